/*
 * Drives the login screen through Robolectric against the stub server that TestSupport provides,
 * covering three cases: a correct login, input rejected before anything is sent, and a wrong
 * password. Each test starts from a reset process and builds its own LoginActivity, either through
 * TestSupport.loginAs or directly. The helper submit fills both fields and clicks the sign-in
 * button, so the result comes from the activity's own checks. Outcomes are read from Robolectric
 * shadows: the next started activity, the latest toast and the latest dialog.
 */
package com.zenrazo.smartcity.UI.Login.Activity;

import android.widget.EditText;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // The reset has to come first so that a token or dialog left by another test cannot
        // satisfy these assertions.
        TestSupport.resetProcess();
        TestSupport.server();
    }

    @Test
    public void loginWithPhoneAndPasswordStoresTheLoginAndOpensMainScreen() throws Exception {
        // Expects a real server round trip: the stored token must equal the one the stub server
        // issued for this phone, not just any non-empty value.
        LoginActivity login = TestSupport.loginAs("13900139000", "654321");
        assertEquals("com.zenrazo.smartcity.UI.Main.MainTableActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TestSupport.server().tokenOf("13900139000"), AppConfigShared.getToken());
        assertEquals("13900139000", AppConfigShared.getAppConfig().getUserName());
    }

    @Test
    public void checkedMistakesSendNothingAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a phone, a password and the toast expected for them. The ten-digit
        // "1390013900" fails the phone format, the five-character "65432" fails the password
        // format, and an empty phone with a valid password is reported as a format error rather
        // than as missing.
        String[][] mistakes = {
                {"", "", login.getString(R.string.waring_pwd_phone_null)},
                {"", "654321", login.getString(R.string.waring_mobile_format)},
                {"1390013900", "654321", login.getString(R.string.waring_mobile_format)},
                {"13900139000", "65432", login.getString(R.string.waring_pwd_format)},
        };
        for (String[] m : mistakes) {
            submit(login, m[0], m[1]);
            // Advancing the clock by zero still runs queued main-thread work, so a toast posted
            // from the click is visible before it is read.
            TestSupport.advance(0);
            assertEquals(m[2], ShadowToast.getTextOfLatestToast());
            // The wait dialog only appears once a request starts, so no latest dialog means the
            // input check stopped the login locally.
            assertNull("nothing is sent", ShadowDialog.getLatestDialog());
        }
        submit(login, "13900139000", "wrong-1");
        // This message comes from the stub server's reply rather than a local check, so waitFor
        // polls until the request has returned.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithoutAModelClosesItsWait() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With null arguments the call must still open and then dismiss its wait dialog; if no
        // dialog were ever created, the following line would throw instead of failing the
        // assertion.
        ServiceHandler.loginCustomer(login, null, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Clicks the real button, so validation, the wait dialog and the request all run the same way
     * as on a user's tap.
     */
    private static void submit(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.text_name)).setText(phone);
        ((EditText) login.findViewById(R.id.text_password)).setText(password);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
    }
}
