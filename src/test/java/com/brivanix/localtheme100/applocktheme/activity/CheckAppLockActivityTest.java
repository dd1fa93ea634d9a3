/*
 * Robolectric tests that start CheckAppLockActivity through the manifest's launcher intent. Each
 * test fakes the lock app as installed or missing through the shadow package manager and runs the
 * CopyService that the activity starts by hand. It then checks toasts, started intents, copied
 * files and the analytics hits that the Tracker stub writes to the log.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;

import com.brivanix.localtheme100.applocktheme.ThemeConfig;
import com.brivanix.localtheme100.applocktheme.service.CopyService;
import com.brivanix.localtheme44.applocktheme.R;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CheckAppLockActivityTest {
    private static final String LOCK_APP = "com.brivanix.app.lock.applock";
    /**
     * These are the four asset paths that a first launch must copy; one test deletes FILES[3] to
     * make a theme incomplete.
     */
    private static final String[] FILES = {"pattern_theme_445/theme_445_icon.jpg", "pattern_theme_445/theme_445.zip",
            "num_theme_345/theme_345_icon.jpg", "num_theme_345/theme_345.zip"};
    private Application app;

    @Before
    public void clearThemes() {
        app = RuntimeEnvironment.getApplication();
        // The theme folder is wiped before each test, so that files copied in one test cannot make
        // the next launch see the themes as installed.
        delete(new File(ThemeConfig.externalThemeDir));
    }

    /**
     * Children go first because File.delete fails on a non-empty folder. listFiles gives null for
     * a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File f) {
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    private ActivityController<CheckAppLockActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CheckAppLockActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(CheckAppLockActivity.class, launcher).setup();
    }

    private CheckAppLockActivity launchAndCopy() {
        PackageInfo lockApp = new PackageInfo();
        lockApp.packageName = LOCK_APP;
        // A package with the lock app's name makes the activity take the copy path instead of
        // showing the install screen.
        shadowOf(app.getPackageManager()).installPackage(lockApp);
        CheckAppLockActivity activity = launch().get();
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(CopyService.class.getName(), sent.getComponent().getClassName());
        // Robolectric does not run started services, so the intent the activity sent is handed to
        // CopyService here and copied at once.
        Robolectric.buildIntentService(CopyService.class, sent).create().handleIntent();
        return activity;
    }

    private static String hit(int index) {
        return ShadowLog.getLogsForTag(Tracker.TAG).get(index).msg;
    }

    @Test
    public void launchReportsScreenViewWithOneTracker() {
        CheckAppLockActivity first = launch().get();
        assertEquals(1, ShadowLog.getLogsForTag(Tracker.TAG).size());
        assertEquals("screen=启动程序 {type=screenview}", hit(0));
        // A second launch must get the very same Tracker object, so the tracker outlives a single
        // activity.
        assertSame(first.tracker, launch().get().tracker);
    }

    @Test
    public void missingLockAppShowsLabelledInstallButton() {
        CheckAppLockActivity activity = launch().get();
        Button install = activity.findViewById(R.id.activity_check_app_lock_install);
        assertEquals(app.getString(R.string.install_app_lock), install.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void installButtonOpensStoreElseWebPageThenSendsEvent() {
        CheckAppLockActivity activity = launch().get();
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        String query = "details?id=" + LOCK_APP + "&referrer=utm_source%3DApplockTheme45";
        assertEquals("market://" + query, shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("screen=启动程序 {type=event, category=显示下载界面, action=下载AppLock}", hit(1));

        String web = "http://play.google.com/store/apps/" + query;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // From here on, a start that resolves to no activity fails. Only the web URL has a
        // ResolveInfo, so the second click must fall back to it.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.activity_check_app_lock_install).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
        // The web fallback reports the same event as the store path.
        assertEquals(hit(1), hit(2));
    }

    @Test
    public void firstLaunchWithLockAppCopiesBothThemes() throws Exception {
        CheckAppLockActivity activity = launchAndCopy();
        assertEquals(app.getString(R.string.loading_theme), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        for (String path : FILES) {
            try (InputStream asset = app.getAssets().open(path)) {
                // Each copy must match its asset byte for byte; path labels the failure message.
                assertArrayEquals(path, asset.readAllBytes(),
                        Files.readAllBytes(new File(ThemeConfig.externalThemeDir, path).toPath()));
            }
        }
    }

    @Test
    public void nextLaunchSaysInstalledAndCopiesNothing() {
        launchAndCopy();
        CheckAppLockActivity activity = launch().get();
        assertEquals(app.getString(R.string.theme_already_installed), ShadowToast.getTextOfLatestToast());
        // launchAndCopy already took the first service from the queue, so null means the second
        // launch started none.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeFolderMissingAListedFileOrUnlistableIsCopiedAgain() throws Exception {
        launchAndCopy();
        File file = new File(ThemeConfig.externalThemeDir, FILES[3]);
        assertTrue(file.delete());
        launch();
        assertNotNull(shadowOf(app).getNextStartedService());
        // The folder is replaced by a plain file of the same name, so listing it gives null, and
        // that must also trigger a copy.
        delete(file.getParentFile());
        assertTrue(file.getParentFile().createNewFile());
        launch();
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void leavingInstallScreenClosesIt() {
        // Pausing and stopping alone must finish the install screen.
        assertTrue(launch().pause().stop().get().isFinishing());
    }
}
