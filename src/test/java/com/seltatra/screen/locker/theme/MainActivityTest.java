/*
 * Robolectric tests of the launch flow. Without the lock app, MainActivity shows an install button
 * that opens the market or falls back to a web store. With the lock app, it hands every theme
 * asset to CopyService and finishes, unless the theme on storage is already complete. Each test
 * captures System.out in mOutput to check the hits Tracker prints, and clears
 * Constant.BASE_LOCAL_THEME_DIR so no copied theme leaks between tests.
 */
package com.seltatra.screen.locker.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ByteArrayOutputStream mOutput = new ByteArrayOutputStream();
    private PrintStream mStdout;
    private Application mApp;

    @Before
    public void setUp() {
        mStdout = System.out;
        // Autoflush is on so each println reaches mOutput before a test reads it.
        System.setOut(new PrintStream(mOutput, true));
        mApp = RuntimeEnvironment.getApplication();
        delete(new File(Constant.BASE_LOCAL_THEME_DIR));
    }

    @After
    public void tearDown() {
        System.setOut(mStdout);
    }

    /**
     * Children are deleted first because File.delete fails on a folder that still has entries; for
     * a missing path listFiles gives null and the final delete just returns false.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Registers a package with the lock app's name in the shadow package manager, so tests reach
     * the installed-app path.
     */
    private void installLockApp() {
        PackageInfo lockApp = new PackageInfo();
        lockApp.packageName = Constant.APP_PACKAGE_NAME;
        shadowOf(mApp.getPackageManager()).installPackage(lockApp);
    }

    private MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible, so onCreate's checks and
        // toasts have already happened.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void withoutLockAppShowsInstallScreenAndStaysOpen() {
        MainActivity activity = start();

        assertNotNull(activity.findViewById(R.id.activity_check_app_lock_install));
        assertFalse(activity.isFinishing());
        // No CopyService is started while the lock app is absent.
        assertNull(shadowOf(mApp).getNextStartedService());
        // Tracker prints the hit map as key=value pairs in insertion order, so action comes right
        // before label.
        assertTrue(mOutput.toString().contains("action=InApp, label=Openapp"));
    }

    @Test
    public void installButtonOpensMarket() {
        MainActivity activity = start();
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse(Constant.APP_LOCK_MARKET_URL), market.getData());
        // NO_HISTORY keeps the store out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK opens
        // it as a task of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                market.getFlags());
        assertTrue(mOutput.toString().contains("label=Install click"));
    }

    @Test
    public void installButtonFallsBackToWebStoreWithoutMarket() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(mApp.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, startActivity throws when nothing resolves; only the web URL
        // resolves, so the market launch fails and the fallback is taken.
        shadowOf(mApp).checkActivities(true);
        MainActivity activity = start();
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(Constant.APP_LOCK_GOOGLE_PLAY_URL), started.getData());
        assertEquals(0, started.getFlags());
    }

    @Test
    public void hideAppIconDisablesLauncherEntry() {
        MainActivity activity = start();
        activity.hideAppIcon();

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                mApp.getPackageManager().getComponentEnabledSetting(new ComponentName(mApp, MainActivity.class)));
    }

    @Test
    public void withLockAppStartsCopyOfEveryAsset() {
        installLockApp();
        MainActivity activity = start();

        assertEquals(mApp.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent service = shadowOf(mApp).getNextStartedService();
        assertEquals(new ComponentName(mApp, CopyService.class), service.getComponent());
        Set<String> files = new HashSet<>();
        // Collected as folder/name paths in a set, so the count ignores order and duplicate
        // entries.
        for (ThemeFileEntity entity : service.<ThemeFileEntity>getParcelableArrayListExtra("ThemeFileEntityList")) {
            files.add(entity.getParentFilePath() + "/" + entity.getFileName());
        }
        // 33 distinct files across the theme's asset folders, including both pattern_theme_102 and
        // num_theme_102.
        assertEquals(33, files.size());
        assertTrue(files.contains("pattern_theme_102/theme_102.zip"));
        assertTrue(files.contains("pattern_theme_102/weather_icon_50n.png"));
        assertTrue(files.contains("num_theme_102/placeholder.png"));
    }

    @Test
    public void copyServiceCopiesEachAssetThenOpensThemeScreen() throws Exception {
        installLockApp();
        start();
        Intent intent = shadowOf(mApp).getNextStartedService();
        ArrayList<ThemeFileEntity> entities = intent.getParcelableArrayListExtra("ThemeFileEntityList");

        // Only create() is run; onStartCommand is called directly below so its return value can be
        // checked.
        ServiceController<CopyService> controller = Robolectric.buildService(CopyService.class, intent).create();
        // Not sticky: a restart after process death would hand onStartCommand a null intent.
        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(intent, 0, 1));
        // Reads the private mCopyThread and joins it, so every copy has finished before files are
        // compared.
        ReflectionHelpers.<Thread>getField(controller.get(), "mCopyThread").join();
        // Runs work posted to the main looper within 200 ms, which the started-activity check
        // below depends on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        for (ThemeFileEntity entity : entities) {
            String asset = entity.getParentFilePath() + "/" + entity.getFileName();
            try (InputStream in = mApp.getAssets().open(asset)) {
                assertArrayEquals(asset, in.readAllBytes(),
                        Files.readAllBytes(new File(Constant.BASE_LOCAL_THEME_DIR, asset).toPath()));
            }
        }
        Intent theme = shadowOf(mApp).getNextStartedActivity();
        assertEquals(new ComponentName(Constant.APP_PACKAGE_NAME, Constant.APP_PACKAGE_THEME_ACTIVITY), theme.getComponent());
        assertTrue(theme.getBooleanExtra(Constant.THEME_ACTIVITY_INTENT_ACTION, false));
        assertEquals(Constant.THEME_ID, theme.getIntExtra(Constant.THEME_ID_ACTION, 0));
        // NEW_TASK is required when an activity is started from a non-activity context such as a
        // service.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY, theme.getFlags());
    }

    @Test
    public void themeOnStorageIsNotCopiedAgainUntilAnImageIsMissing() throws Exception {
        installLockApp();
        // Copies only the pattern_theme_102 folder straight to storage, without going through
        // MainActivity.
        for (String name : mApp.getAssets().list("pattern_theme_102")) {
            LocalThemeUtil.copyAssetsFile(mApp, name, "pattern_theme_102", Constant.BASE_LOCAL_THEME_DIR);
        }

        MainActivity activity = start();
        // That folder alone is enough for the activity to treat the theme as installed and start
        // no copy.
        assertEquals(mApp.getString(R.string.theme_already_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mApp).getNextStartedService());
        assertTrue(activity.isFinishing());

        // Deleting the ring-vibrate image, whose path comes from filling THEME_ID into the format,
        // makes the next start copy again.
        assertTrue(new File(String.format(Constant.THEME_STYLE_PATH.THEME_RING_VIBRATE, Constant.THEME_ID)).delete());
        start();
        assertEquals(mApp.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(mApp).getNextStartedService());
    }
}
