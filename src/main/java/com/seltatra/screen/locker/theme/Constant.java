/*
 * Holds the fixed names, links and on-disk paths that tie this theme package to the screen-lock
 * app it targets. The theme id 102 recurs in the asset directory names, the file names and the
 * extras sent to the lock app, so changing the theme means changing all of them together. The path
 * constants under THEME_STYLE_PATH are format templates that only become real file paths after
 * String.format fills in the theme id.
 */
package com.seltatra.screen.locker.theme;

import android.os.Environment;

public class Constant {
    public static final String APP_PACKAGE_NAME = "com.seltatra.screen.locker";

    /**
     * Fully qualified class name of the activity in the lock app that CopyService starts once the
     * copy has finished.
     */
    public static final String APP_PACKAGE_THEME_ACTIVITY = APP_PACKAGE_NAME + ".ThemeActivity";

    public static final String THEME_ID_ACTION = "theme_id_action";

    public static final String THEME_ACTIVITY_INTENT_ACTION = "theme_activity_intent_action";

    public static final String APP_LOCK_MARKET_URL = "market://details?id=" + APP_PACKAGE_NAME + "&referrer=utm_source%3DScreenLockTheme102";
    public static final String APP_LOCK_GOOGLE_PLAY_URL = "http://play.google.com/store/apps/details?id=" + APP_PACKAGE_NAME + "&referrer=utm_source%3DScreenLockTheme102";
    /**
     * Root folder on external storage. Each asset directory is copied into a subfolder of the same
     * name below it.
     */
    public static final String BASE_LOCAL_THEME_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ScreenLockTheme";

    public static final int THEME_ID = 102;
    /**
     * Files that must be present in the first entry of dirNames before MainActivity.isInstallTheme
     * reports the theme as installed.
     */
    public static final String[] PATTERN_CHILD_FILE_NAMES = new String[]{"theme_102_icon.png", "theme_102.zip"};
    /**
     * Asset directories whose files are listed and copied. The first one is the one checked for
     * PATTERN_CHILD_FILE_NAMES.
     */
    public static final String[] dirNames = new String[]{"pattern_theme_102", "num_theme_102"};
    /**
     * Template for a theme folder in which %1s takes the theme id. String.format(THEME_PATH, 102)
     * gives BASE_LOCAL_THEME_DIR + "/pattern_theme_102/", which is the same folder the
     * pattern_theme_102 assets are copied into.
     */
    public static final String THEME_PATH = BASE_LOCAL_THEME_DIR + "/" + "pattern_theme_%1s/";


    public interface THEME_STYLE_PATH {

        String THEME_WALLPAPER = THEME_PATH + "wallpaper.png";
        /**
         * Unlike the other templates, this one has a second placeholder, so formatting it needs
         * two arguments.
         */
        String THEME_ICON_PATH = THEME_PATH + "theme_%2s_icon.png";

        // toggle
        String THEME_WIFI_ON = THEME_PATH + "wifi_on.png";
        String THEME_WIFI_OFF = THEME_PATH + "wifi_off.png";
        String THEME_BLUE_ON = THEME_PATH + "blue_on.png";
        String THEME_BLUE_OFF = THEME_PATH + "blue_off.png";

        String THEME_FLASHLIGHT_ON = THEME_PATH + "flashlight_on.png";
        String THEME_FLASHLIGHT_OFF = THEME_PATH + "flashlight_off.png";

        String THEME_RING_NORMAL = THEME_PATH + "ring_normal.png";
        String THEME_RING_SILENT = THEME_PATH + "ring_silent.png";
        String THEME_RING_VIBRATE = THEME_PATH + "ring_vibrate.png";

        String THEME_LOCATION_ON = THEME_PATH + "location_on.png";
        String THEME_LOCATION_OFF = THEME_PATH + "location_off.png";

        //weather icon
        String THEME_WEATHER_01D = THEME_PATH + "weather_icon_01d.png";
        String THEME_WEATHER_01N = THEME_PATH + "weather_icon_01n.png";

        String THEME_WEATHER_02D = THEME_PATH + "weather_icon_02d.png";
        String THEME_WEATHER_02N = THEME_PATH + "weather_icon_02n.png";

        String THEME_WEATHER_03D = THEME_PATH + "weather_icon_03d.png";
        String THEME_WEATHER_03N = THEME_PATH + "weather_icon_03n.png";

        String THEME_WEATHER_04D = THEME_PATH + "weather_icon_04d.png";
        String THEME_WEATHER_04N = THEME_PATH + "weather_icon_04n.png";

        String THEME_WEATHER_09D = THEME_PATH + "weather_icon_09d.png";
        String THEME_WEATHER_09N = THEME_PATH + "weather_icon_09n.png";

        String THEME_WEATHER_10D = THEME_PATH + "weather_icon_10d.png";
        String THEME_WEATHER_10N = THEME_PATH + "weather_icon_10n.png";

        String THEME_WEATHER_11D = THEME_PATH + "weather_icon_11d.png";
        String THEME_WEATHER_11N = THEME_PATH + "weather_icon_11n.png";

        String THEME_WEATHER_13D = THEME_PATH + "weather_icon_13d.png";
        String THEME_WEATHER_13N = THEME_PATH + "weather_icon_13n.png";

        String THEME_WEATHER_50D = THEME_PATH + "weather_icon_50d.png";
        String THEME_WEATHER_50N = THEME_PATH + "weather_icon_50n.png";
    }
}
