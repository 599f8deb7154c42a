/*
 * Robolectric tests of two copy rules. LocalThemeUtil.copyAssetsFile leaves an existing target
 * alone when its size matches the asset and overwrites it when the size differs. ThemeFileEntity
 * keeps its file name and folder through a Parcel round trip.
 */
package com.seltatra.screen.locker.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CopyRulesTest {
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void copyAssetsFileKeepsSameSizedFileAndReplacesOtherSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        byte[] asset;
        try (InputStream in = context.getAssets().open("pattern_theme_102/wallpaper.png")) {
            asset = in.readAllBytes();
        }
        File target = new File(mFolder.getRoot(), "pattern_theme_102/wallpaper.png");
        target.getParentFile().mkdirs();
        // The file is all zero bytes at the asset's length, so it differs in content but not in
        // size; the next assert shows it is kept.
        byte[] sameSize = new byte[asset.length];
        Files.write(target.toPath(), sameSize);

        assertTrue(LocalThemeUtil.copyAssetsFile(context, "wallpaper.png", "pattern_theme_102", mFolder.getRoot().getPath()));
        assertArrayEquals(sameSize, Files.readAllBytes(target.toPath()));

        // A 3-byte file differs from the asset's size, so the copy must replace it with the
        // asset's bytes.
        Files.write(target.toPath(), new byte[]{1, 2, 3});
        assertTrue(LocalThemeUtil.copyAssetsFile(context, "wallpaper.png", "pattern_theme_102", mFolder.getRoot().getPath()));
        assertArrayEquals(asset, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void themeFileEntityKeepsNameAndFolderThroughParcel() {
        Parcel parcel = Parcel.obtain();
        new ThemeFileEntity("wallpaper.png", "pattern_theme_102").writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0);

        ThemeFileEntity read = ThemeFileEntity.CREATOR.createFromParcel(parcel);
        assertEquals("wallpaper.png", read.getFileName());
        assertEquals("pattern_theme_102", read.getParentFilePath());
        parcel.recycle();
    }
}
