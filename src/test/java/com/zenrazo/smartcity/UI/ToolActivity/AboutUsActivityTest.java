/*
 * Tests the About Us screen: its version label, the update check against the stub server, the two
 * links, and the notification-driven download started from the update dialog. setUp resets the
 * process, starts the server and builds the activity that every test uses. setInstalledVersionCode
 * edits the installed package info so each check compares against a chosen code, and
 * checkForUpdate clicks the update row and waits for the UpdateDialog. The download tests mount
 * fake external storage first, then watch notification id 100 and the downloaded file.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Tools.UpdateDialog;
import com.zenrazo.smartcity.Util.NotificationUtil;
import com.zenrazo.smartcity.Util.VersionWaringShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private AboutUsActivity about;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.server();
        about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private void setInstalledVersionCode(int code) {
        Application app = RuntimeEnvironment.getApplication();
        // Changes the package info Robolectric keeps for this app, so later reads of the installed
        // versionCode return the new value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
    }

    private UpdateDialog checkForUpdate() {
        about.findViewById(R.id.ll_update_version).performClick();
        // Polls because the dialog appears only after the version request returns.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutUsShowsVersionChecksUpdatesAndLinks() {
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_now_version)).getText().toString());

        // Server version 2 is not above an installed 2: up to date.
        setInstalledVersionCode(2);
        about.findViewById(R.id.ll_update_version).performClick();
        TestSupport.waitFor(() -> "已是最新".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog at all, not just a closed one, when the installed code equals the server's.
        assertNull(ShadowDialog.getLatestDialog());

        // Above the installed 1: the dialog; "don't remind me" silences this version.
        setInstalledVersionCode(1);
        Dialog dialog = checkForUpdate();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString().contains("1.1"));
        // The reminder flag for "1.1" is true before the user chooses not to be reminded and false
        // after, which is what silences the prompt on the main screen.
        assertTrue(VersionWaringShared.getVersioonSate("1.1"));
        dialog.findViewById(R.id.btn_update_no_remind).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(VersionWaringShared.getVersioonSate("1.1"));

        about.findViewById(R.id.ll_help_feed_back).performClick();
        TestSupport.follow(about, HelpAndFeedBackActivity.class);
        about.findViewById(R.id.tv_stop_agreement).performClick();
        TestSupport.follow(about, ServiceAgreementAvtivity.class);
    }

    @Test
    public void updateDeletesAnArchiveThatIsNotThisApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Marks external storage as mounted and registers block counts for its directory, so the
        // download can write its file there.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);

        checkForUpdate().findViewById(R.id.btn_update_now).performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "Csoon/Smartcity.apk");
        // Right after the click, the notification with id 100 is posted and the target file
        // exists.
        assertNotNull(shadowOf(notifications).getNotification(100));
        assertTrue(apk.exists());

        // The server's file is a plain zip: downloaded, refused, deleted, never installed.
        TestSupport.waitFor(() -> !apk.exists());
        assertNull(shadowOf(notifications).getNotification(100));
        Intent started = shadowOf(about).getNextStartedActivity();
        assertNull(started);
    }

    @Test
    public void aFailedDownloadRemovesItsNotification() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        NotificationManager notifications = (NotificationManager) about.getSystemService(Context.NOTIFICATION_SERVICE);
        VersionResult missing = new VersionResult();
        // An address the stub server has no file for, so the download fails.
        missing.setDownloadAddress(TestSupport.server().baseUrl() + "download/missing.apk");

        // Calls NotificationUtil directly without the dialog; the notification must be present at
        // once and removed once the download fails.
        new NotificationUtil(about, missing).showNotification(100);
        assertNotNull(shadowOf(notifications).getNotification(100));
        TestSupport.waitFor(() -> shadowOf(notifications).getNotification(100) == null);
    }
}
