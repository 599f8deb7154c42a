/*
 * Acts as the entry screen of the theme package: it checks that the screen-lock app is installed
 * and, if so, starts installing theme 102 into external storage. Without the lock app it shows a
 * screen whose button leads to the app's store page. With it, the activity checks whether the
 * theme's images are already present. If they are not, it lists the files under each asset
 * directory in Constant.dirNames and hands that list to CopyService, which copies them and then
 * opens the lock app. In that branch the activity finishes at once.
 */
package com.seltatra.screen.locker.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every launch is reported as an Openapp analytics event before any check runs.
        super.onCreate(savedInstanceState);
        Analytics.getInstance(this)._sendEvent(getPackageName(), "InApp", "Openapp");
        // Only this branch leaves the activity open, showing the install button.
        if (!isExistAPP(this, Constant.APP_PACKAGE_NAME)) {
            setContentView(R.layout.activity_check_app_lock);
            findViewById(R.id.activity_check_app_lock_install).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance(getApplicationContext())._sendEvent(getPackageName(), "InApp", "Install click");
                    // The market: link opens the store app directly. If no app handles it, the
                    // ActivityNotFoundException leads to a fallback that opens the web URL of the
                    // same store page.
                    Uri uri = Uri.parse(Constant.APP_LOCK_MARKET_URL);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL)));
                    }
                }
            });
        } else {
            // A theme that is already on disk is not copied again, and the user only sees a toast.
            if (CacheIsHaveThemeById(Constant.THEME_ID)) {
                Toast.makeText(this, R.string.theme_already_installed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.loading_theme, Toast.LENGTH_SHORT).show();

                ArrayList<ThemeFileEntity> themeFileEntities = new ArrayList<>();
                // Both asset directories go into one list. Each entry carries its directory so
                // that CopyService can rebuild the same layout under BASE_LOCAL_THEME_DIR.
                for (String dirName : Constant.dirNames) {
                    themeFileEntities.addAll(getAllAssetsFile(dirName));
                }
                Intent intent = new Intent(MainActivity.this, CopyService.class);
                intent.putParcelableArrayListExtra("ThemeFileEntityList", themeFileEntities);
                startService(intent);
            }

            // The activity finishes whether or not a copy was started, because the copying
            // continues in CopyService after the activity is gone.
            finish();
        }
    }

    /**
     * Decides whether the theme is cached by building 30 image paths for the given id (the
     * wallpaper, eleven toggle icons and eighteen weather icons) and loading each one, then
     * discarding the bitmaps. The result is false only when one of these calls throws, and a
     * themeId of 0 returns true without loading anything. For id 102 the first path is
     * BASE_LOCAL_THEME_DIR + "/pattern_theme_102/wallpaper.png".
     */
    public static boolean CacheIsHaveThemeById(int themeId) {
        boolean issuccess = true;
        if (themeId != 0) {
            try {
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WALLPAPER, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WIFI_ON, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WIFI_OFF, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_FLASHLIGHT_ON, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_FLASHLIGHT_OFF, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_RING_NORMAL, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_RING_SILENT, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_RING_VIBRATE, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_BLUE_ON, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_BLUE_OFF, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_LOCATION_ON, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_LOCATION_OFF, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_01D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_01N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_02D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_02N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_03D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_03N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_04D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_04N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_09D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_09N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_10D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_10N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_11D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_11N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_13D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_13N, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_50D, themeId));
                BitmapUtils.getBitmapFromPath(String.format(Constant.THEME_STYLE_PATH.THEME_WEATHER_50N, themeId));
                issuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                issuccess = false;
            }
        }
        return issuccess;
    }

    /**
     * Checks the copied folders directly. Every directory in Constant.dirNames must exist, and the
     * first must also contain both PATTERN_CHILD_FILE_NAMES, while the second directory's contents
     * are not checked. For example, pattern_theme_102 holding theme_102_icon.png and
     * theme_102.zip, together with an existing num_theme_102, gives true.
     */
    private boolean isInstallTheme() {
        boolean isInstallTheme = false;
        for (String dirName : Constant.dirNames) {
            File dirFile = new File(Constant.BASE_LOCAL_THEME_DIR, dirName);
            if (!dirFile.exists()) {
                return false;
            }
            File[] files = dirFile.listFiles();
            // Names are mapped to paths so the required files can be looked up by name, though
            // only the keys are used.
            Map<String, String> filePaths = new HashMap<>();
            for (File file : files) {
                filePaths.put(file.getName(), file.getAbsolutePath());
            }
            if (dirName.equals(Constant.dirNames[0])) {
                for (String fileName : Constant.PATTERN_CHILD_FILE_NAMES) {
                    if (!filePaths.containsKey(fileName)) {
                        return false;
                    }
                }
                isInstallTheme = true;
            }

        }
        return isInstallTheme;
    }

    /**
     * Walks the whole installed-package list and compares names without regard to case. A null or
     * empty name returns false without querying the package manager.
     */
    private boolean isExistAPP(Context context, String packagename) {
        if (!TextUtils.isEmpty(packagename)) {
            PackageManager manager = context.getPackageManager();
            List<PackageInfo> pinfo = manager.getInstalledPackages(0);
            System.out.println("pinfo.size() = " + pinfo.size());
            for (int i = 0; i < pinfo.size(); i++) {
                PackageInfo packageInfo = pinfo.get(i);
                String packageName = packageInfo.packageName;
                if (packageName.equalsIgnoreCase(packagename)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Resets this activity's enabled state to what its manifest declares. DONT_KILL_APP keeps the
     * app's process alive across the change.
     */
    private void showAppIcon() {
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    /**
     * Disables this activity as a component, so it can no longer be launched. DONT_KILL_APP keeps
     * the process alive.
     */
    public void hideAppIcon() {
        PackageManager p = getPackageManager();
        p.setComponentEnabledSetting(getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Lists the top-level entries of one asset directory and pairs each name with that directory
     * as its parent, without descending into subfolders. An IOException from the listing is logged
     * and yields an empty list, so nothing from that directory gets copied.
     */
    public ArrayList<ThemeFileEntity> getAllAssetsFile(String dirName) {
        ArrayList<ThemeFileEntity> fileNames = new ArrayList<>();
        AssetManager assetManager = getAssets();
        try {
            String[] files = assetManager.list(dirName);
            for (String fileName : files) {
                fileNames.add(new ThemeFileEntity(fileName, dirName));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileNames;
    }
}
