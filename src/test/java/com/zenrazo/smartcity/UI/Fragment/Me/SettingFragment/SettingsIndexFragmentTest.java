/*
 * Checks the settings screen's logout against the stub server. A successful logout finishes the
 * screen, leads to login and leaves no server token, and after a fresh process the load screen
 * also goes to login. A second logout, with the session already ended, is refused and leaves the
 * screen open with a toast. logout builds a new settings screen and clicks its button, and each
 * caller then waits for the outcome.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.AppLoad.LoadActivity;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.ToolActivity.SettingsActivity;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsIndexFragmentTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void logoutEndsSessionAndNextStartGoesToLogin() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        SettingsActivity settings = logout();
        TestSupport.waitFor(settings::isFinishing);
        TestSupport.follow(settings, LoginActivity.class);
        // The server no longer holds a token for the phone, so the logout reached the server and
        // was not only cleared locally.
        assertNull(TestSupport.server().tokenOf("13800138000"));

        TestSupport.resetProcess();
        // Marks the app as not on its first run, so the load screen goes toward login rather than
        // to any first-run screen.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Gives the load screen 2000 ms of clock before its next screen is checked.
        TestSupport.advance(2000);
        TestSupport.follow(load, LoginActivity.class);
    }

    @Test
    public void refusedLogoutKeepsUserWithMessage() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        SettingsActivity first = logout();
        TestSupport.waitFor(first::isFinishing);
        // Clears the intents started by the first logout, so the null check below sees only what
        // the refused logout started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The session went with the first logout, so the server refuses this one.
        SettingsActivity settings = logout();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("退出登录失败", ShadowToast.getTextOfLatestToast());
        // On refusal, the screen neither finishes nor starts another activity.
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    private static SettingsActivity logout() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_logout).performClick();
        return settings;
    }
}
