/*
 * Robolectric tests of LoadActivity on a start that is not the first. A stored login whose token
 * the stub server accepts must lead to the main screen with the customer restored; a refused token
 * must lead to login.
 */
package com.zenrazo.smartcity.UI.AppLoad;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.AppConfig;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityStoredLoginTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.server();
    }

    @Test
    public void laterStartWithAStoredLoginChecksTheTokenAndOpensMainScreen() throws Exception {
        TestSupport.loginAs("13900139000", "654321");
        // Clears statics as a restart would, leaving the stored login in preferences.
        TestSupport.resetProcess();
        assertEquals("com.zenrazo.smartcity.UI.Main.MainTableActivity", laterStart());
        assertEquals("13900139000", SmartcityApplication.getInstance().getAppCustomer().getMoblie());
    }

    @Test
    public void laterStartWithATokenTheServerRefusesOpensLogin() {
        // Writes a stored login directly instead of logging in, so the token is one the server
        // never issued.
        AppConfig stored = new AppConfig();
        stored.setLogin(true);
        stored.setSate(1);
        stored.setUserName("13900139000");
        stored.setToken("expired-token");
        AppConfigShared.putAppConfig(RuntimeEnvironment.getApplication(), stored);
        assertEquals("com.zenrazo.smartcity.UI.Login.Activity.LoginActivity", laterStart());
    }

    /** Starts the app again (not its first start) and returns the class of the screen it opens. */
    private static String laterStart() {
        // Clearing the first-start flag keeps the guide from being shown.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // Moves the clock past LoadActivity's start delay, which ends within two seconds, then
        // polls until the token check lets it finish.
        TestSupport.advance(2000);
        TestSupport.waitFor(load::isFinishing);
        return shadowOf(load).getNextStartedActivity().getComponent().getClassName();
    }
}
