/*
 * Reads an image file at a path into a Bitmap, closing the stream even when decoding throws.
 */
package com.seltatra.screen.locker.theme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * Decodes the image file at path; a missing file throws FileNotFoundException.
     */
    public static Bitmap getBitmapFromPath(String path) throws IOException {
        InputStream inputStream = new FileInputStream(path);
        try {
            // decodeStream returns null, not an exception, when the bytes are not an image.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }
}
