/*
 * Copies one file from the APK's assets to external storage and skips the write when a file of the
 * same size is already there.
 */
package com.seltatra.screen.locker.theme;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalThemeUtil {

    /**
     * Reads asset fileParent/fileName and writes it to filePath/fileParent/fileName. It returns
     * true when the file was copied or already matched the asset's length, and false when opening
     * or copying threw an IOException. For example, a 4096-byte asset over an existing 4096-byte
     * file is skipped, while an existing 4000-byte file is deleted and rewritten.
     */
    public static boolean copyAssetsFile(Context context, String fileName, String fileParent, String filePath) {

        boolean isSuccess = false;

        File parent = new File(filePath + "/" + fileParent);


        File file = new File(filePath + "/" + fileParent + "/" + fileName);
        System.out.println("file.getAbsolutePath() = " + file.getAbsolutePath());
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        AssetFileDescriptor assetFileDescriptor = null;

        try {

            // The asset is opened before any file is touched, so an asset that cannot be opened
            // leaves the disk unchanged and makes the method return false.
            assetFileDescriptor = context.getAssets().openFd(fileParent + "/" + fileName);
            boolean isCopy = true;
            // When the folder is new the file cannot exist yet, so it is created without a length
            // check.
            if (!parent.exists()) {
                parent.mkdirs();

                System.out.println("l..............." + file.getAbsolutePath());
                file.createNewFile();
            } else {
                if (file.exists()) {
                    long length = file.length();
                    if (assetFileDescriptor != null && assetFileDescriptor.getLength() == length) {
                        // 文件已经存在
                        isCopy = false;
                    } else {
                        file.delete();
                        file.createNewFile();
                    }
                } else {
                    file.createNewFile();
                }
            }

            if (!isCopy) {
                // Returning here still runs the finally block, which closes the asset descriptor.
                return true;
            }

            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            // The copy reads 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = bufferedInputStream.read(buf)) != -1) {
                bufferedOutputStream.write(buf, 0, len);
            }
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The output stream is closed first so that its buffered bytes are flushed to the
                // file.
                if (null != bufferedOutputStream) {
                    bufferedOutputStream.close();
                }

                if (null != bufferedInputStream) {
                    bufferedInputStream.close();
                }
                if (null != assetFileDescriptor) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return isSuccess;
    }

}
