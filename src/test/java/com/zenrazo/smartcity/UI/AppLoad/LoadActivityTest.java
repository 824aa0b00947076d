/*
 * Robolectric tests of the app's first screens: LoadActivity's timed hand-off to the guide on a
 * first launch and to login on later launches without a login, the first-open login button, and a
 * full registration with an SMS code from the stub server that ends on the main screen.
 */
package com.zenrazo.smartcity.UI.AppLoad;

import android.widget.EditText;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.Register.RegisterActivity;
import com.zenrazo.smartcity.UI.ToolActivity.GuideActivity;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import com.zenrazo.stubserver.StubServer;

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
public class LoadActivityTest {

    /**
     * Only the registration test needs the stub server, and it starts the server itself.
     */
    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    /**
     * The whole first run as a user goes: guide, register with an SMS code, then the main screen
     * with the user's token stored.
     */
    @Test
    public void firstLaunchShowsGuideThenRegistersIntoTheMainScreen() throws Exception {
        StubServer server = TestSupport.server();
        String phone = "13722223333";
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // The hand-off is timed: nothing has started after one second, and the guide has after
        // two.
        TestSupport.advance(1000);
        assertNull(shadowOf(load).getNextStartedActivity());
        TestSupport.advance(1000);
        GuideActivity guide = TestSupport.follow(load, GuideActivity.class);

        guide.findViewById(R.id.guide_btn_start).performClick();
        FirstOpenActivity firstOpen = TestSupport.follow(guide, FirstOpenActivity.class);
        // Pressing start has already cleared the first-launch flag, so later starts skip the
        // guide.
        assertFalse(SharedPreferencesHelper.getInstance(guide).isFirst());

        firstOpen.findViewById(R.id.first_open_btn_register).performClick();
        RegisterActivity register = TestSupport.follow(firstOpen, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.text_register_mobile)).setText(phone);
        register.findViewById(R.id.btn_register_code).performClick();
        // The code request is asynchronous; the stub server records the code it sent, which is
        // then typed back as a user would.
        TestSupport.waitFor(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.text_register_code)).setText(server.lastCode(phone));
        ((EditText) register.findViewById(R.id.text_register_password)).setText("13579");
        register.findViewById(R.id.btn_register_submit).performClick();
        // A five-digit password is rejected at once with this toast.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // Lets ButterKnife's posted task re-enable clicks, which the first submit click disabled,
        // so the second click is not dropped.
        TestSupport.advance(10);
        ((EditText) register.findViewById(R.id.text_register_password)).setText("135790");
        register.findViewById(R.id.btn_register_submit).performClick();
        TestSupport.waitFor(register::isFinishing);

        TestSupport.follow(register, MainTableActivity.class);
        // The stored token must be the one the server issued for this phone.
        assertEquals(server.tokenOf(phone), AppConfigShared.getToken());
        assertEquals(phone, AppConfigShared.getAppConfig().getUserName());
    }

    @Test
    public void firstOpenLoginButtonOpensLogin() {
        FirstOpenActivity firstOpen = Robolectric.buildActivity(FirstOpenActivity.class).setup().get();
        firstOpen.findViewById(R.id.first_open_btn_login).performClick();
        TestSupport.follow(firstOpen, LoginActivity.class);
    }

    @Test
    public void laterLaunchWithoutLoginOpensLogin() {
        // With the first-launch flag cleared and no stored login, the load screen goes to login
        // once its delay runs.
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        TestSupport.advance(2000);
        TestSupport.follow(load, LoginActivity.class);
    }
}
