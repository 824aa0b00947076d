/*
 * Tests registration: how it is reached from the login screen, how its agreement link works, and
 * how it handles a lost network or an unreachable server. setUp only resets the process; a test
 * that needs the stub server calls TestSupport.server() itself. form builds a RegisterActivity
 * with a phone and password filled in, and the tests add a verification code and submit.
 * Unreachability is produced by rewriting SmartcityAPI's static BASEURL through reflection and
 * restoring it in a finally block.
 */
package com.zenrazo.smartcity.UI.Register;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zenrazo.smartcity.API.SmartcityAPI;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.ToolActivity.ServiceAgreementAvtivity;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void loginScreenOpensRegisterWhoseAgreementLinkOpensTheTerms() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_button).performClick();
        // TestSupport.follow takes the screen the login started and returns it as a
        // RegisterActivity, so the agreement link is tested on a screen reached the way a user
        // reaches it.
        RegisterActivity register = TestSupport.follow(login, RegisterActivity.class);

        register.findViewById(R.id.tv_stop_agreement).performClick();
        ServiceAgreementAvtivity agreement = TestSupport.follow(register, ServiceAgreementAvtivity.class);
        agreement.findViewById(R.id.btn_fee_back).performClick();
        // The back button on the terms screen finishes that screen.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void registeredButNotLoggedInLeavesNoStoredLogin() throws Exception {
        StubServer server = TestSupport.server();
        RegisterActivity register = form("13722224444");
        register.findViewById(R.id.btn_register_code).performClick();
        // The code comes from the stub server's record for this phone, so the test waits until the
        // code request has reached it.
        TestSupport.waitFor(() -> server.lastCode("13722224444") != null);
        ((EditText) register.findViewById(R.id.text_register_code)).setText(server.lastCode("13722224444"));
        register.findViewById(R.id.btn_register_submit).performClick();
        // The network goes away before the login that follows the registration.
        shadowOf((ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.waitFor(() -> register.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        // The token stays the empty string, so no partial login was stored, and the register
        // screen remains open.
        assertEquals("", AppConfigShared.getToken());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registeringWhileTheServerIsUnreachableSaysSoAndClosesTheWait() throws Exception {
        TestSupport.server();
        RegisterActivity register = form("13722225555");
        ((EditText) register.findViewById(R.id.text_register_code)).setText("123456");
        // BASEURL is a static field, so the change affects every request in this JVM until it is
        // put back.
        Field base = SmartcityAPI.class.getDeclaredField("BASEURL");
        base.setAccessible(true);
        Object url = base.get(null);
        // An unreachable local address, so the connection fails straight away rather than waiting
        // for a remote timeout.
        base.set(null, "http://127.0.0.1:1/app/");
        try {
            register.findViewById(R.id.btn_register_submit).performClick();
            TestSupport.waitFor(() -> register.getString(R.string.connection_service_failed).equals(ShadowToast.getTextOfLatestToast()));
            // Besides the toast, the wait dialog opened for the submit must be dismissed once the
            // failure is handled.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so that a failed assertion still leaves the real base URL for
            // the tests that follow.
            base.set(null, url);
        }
    }

    private static RegisterActivity form(String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.text_register_mobile)).setText(phone);
        ((EditText) register.findViewById(R.id.text_register_password)).setText("135790");
        return register;
    }
}
