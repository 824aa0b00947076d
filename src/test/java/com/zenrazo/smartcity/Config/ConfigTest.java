/*
 * Robolectric tests of Config.LoadingConfig against the stub server. After a real login through
 * the login screen, it must store the profile the server returns and report a refused token with a
 * toast. It must also write each user's profile to a preferences file named from that user's
 * phone.
 */
package com.zenrazo.smartcity.Config;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private Context app;

    /**
     * Resetting first stops answers left over from an earlier test from reaching this one.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loadingConfigAfterLoginStoresTheUser() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        Config.LoadingConfig(app);
        // The profile arrives on a background call, so the test polls the main looper until the
        // nickname appears.
        TestSupport.waitFor(() -> "小张".equals(UserShared.getCustomer().getNickName()));
        User user = UserShared.getCustomer();
        assertEquals("13800138000", user.getPhone());
        assertEquals(2, user.getAuth());
    }

    @Test
    public void loadingConfigWithAnExpiredTokenSaysSo() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        // Overwrites the token that login stored with one the server does not accept.
        AppConfigShared.putToken("expired");
        Config.LoadingConfig(app);
        TestSupport.waitFor(() -> "登录身份错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The user file is named from the app's customer, whose phone must come from the stored login:
     * on a fresh start, before any screen sets it, and again after another user logs in.
     */
    @Test
    public void userFileFollowsTheStoredLoginOnAFreshStartAndAfterTheNextLogin() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        // Acts as an app restart: static state and the application's customer are cleared while
        // preferences stay.
        TestSupport.resetProcess();
        assertEquals("13800138000", SmartcityApplication.getInstance().getAppCustomer().getMoblie());
        Config.LoadingConfig(app);
        TestSupport.waitFor(() -> "小张".equals(userFile("13800138000").getString("nickName", null)));

        TestSupport.loginAs("13900139000", "654321");
        Config.LoadingConfig(app);
        TestSupport.waitFor(() -> "娜娜".equals(userFile("13900139000").getString("nickName", null)));
        assertEquals("娜娜", UserShared.getCustomer().getNickName());
        // The second login must not overwrite the first user's file.
        assertEquals("小张", userFile("13800138000").getString("nickName", null));
    }

    /**
     * For example, phone 13800138000 gives the file info13800138000.
     */
    private SharedPreferences userFile(String phone) {
        return app.getSharedPreferences("info" + phone, Context.MODE_PRIVATE);
    }
}
