/*
 * Covers the code check screen on three paths: logging in from a device other than the registered
 * one, resetting a forgotten password, and changing the password while logged in. Accounts are
 * registered through CustomerDAL, with a main-looper Handler collecting each answer's message
 * code, and the verification code is read back from the server by phone. submitCode asks for a
 * code, waits until the server has one and the button is counting down, then enters the code and
 * waits for the screen to finish. Each test then checks which screen comes next and that the new
 * token or password holds.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.Model.simpleRegisterModel;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckMobileCodeActivityTest {
    /**
     * Compared with the class name taken from the started intent's component.
     */
    private static final String MAIN = "com.zenrazo.smartcity.UI.Main.MainTableActivity";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        server = TestSupport.server();
    }

    @Test
    public void loginOnANewDeviceAsksForACodeAndLogsInWithIt() {
        String phone = newUser("13700000001", "device-1");
        // Registration recorded device-1, so reporting device-2 makes the login demand a code.
        deviceId("device-2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(login, R.id.text_name, phone);
        text(login, R.id.text_password, "abc123");
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        // The login screen finishes and starts the code check instead of the main screen.
        TestSupport.waitFor(login::isFinishing);
        CheckMobileCodeActivity check = TestSupport.follow(login, CheckMobileCodeActivity.class);

        // The code button goes through its guard: a wait while the code is asked for, then a
        // countdown during which a click asks for no new code.
        Button codeButton = check.findViewById(R.id.check_code_btn);
        codeButton.performClick();
        // Asking for a code shows a progress dialog until the server answers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server holding a code and the button being disabled together mark the start of the
        // countdown.
        TestSupport.waitFor(() -> server.lastCode(phone) != null && !codeButton.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        String code = server.lastCode(phone);
        // A click during the countdown, even a second later, leaves the stored code unchanged.
        codeButton.performClick();
        TestSupport.advance(1000);
        assertEquals(code, server.lastCode(phone));

        text(check, R.id.check_code_input, code);
        check.findViewById(R.id.check_code_submit).performClick();
        TestSupport.waitFor(check::isFinishing);
        assertEquals(MAIN, shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // Submitting the right code logs in and stores the server's token for this phone.
        assertEquals(server.tokenOf(phone), AppConfigShared.getToken());
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndThenLogsIn() {
        // A null device registers the account without one.
        String phone = newUser("13700000002", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_lost_password_button).performClick();
        LostPasswordFragmentActivity lost = TestSupport.follow(login, LostPasswordFragmentActivity.class);
        text(lost, R.id.lost_mobile, phone);
        text(lost, R.id.lost_password, "xyz789");
        text(lost, R.id.lost_password_confirm, "xyz789");
        lost.findViewById(R.id.check_mobile_button).performClick();
        submitCode(TestSupport.follow(lost, CheckMobileCodeActivity.class), phone);

        // After the reset, the lost password screen closes and the login screen beneath it stays,
        // ready for the new password.
        assertTrue(lost.isFinishing());
        assertFalse("back on the login screen", login.isFinishing());
        text(login, R.id.text_name, phone);
        text(login, R.id.text_password, "xyz789");
        TestSupport.advance(0);
        login.findViewById(R.id.mobile_sign_in_button).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(MAIN, shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordChangedWhileLoggedInReturnsToTheMainScreen() throws Exception {
        String phone = newUser("13700000003", null);
        TestSupport.loginAs(phone, "abc123");
        ActivityController<MainTableActivity> main = Robolectric.buildActivity(MainTableActivity.class).setup();
        ((RadioButton) main.get().getTbRg().getChildAt(3)).performClick();
        main.get().findViewById(R.id.me_btn_alter_pwd).performClick();
        LostPasswordFragmentActivity lost = TestSupport.follow(main.get(), LostPasswordFragmentActivity.class);
        // Pausing and stopping the main screen mimics it being covered by the password screen.
        main.pause().stop();
        // The phone is already known while logged in, so the phone field is hidden.
        assertEquals(View.GONE, lost.findViewById(R.id.lost_mobile_layout).getVisibility());
        text(lost, R.id.lost_password, "new456");
        text(lost, R.id.lost_password_confirm, "new456");
        lost.findViewById(R.id.check_mobile_button).performClick();
        submitCode(TestSupport.follow(lost, CheckMobileCodeActivity.class), phone);

        assertTrue(lost.isFinishing());
        // Unlike the forgotten password path, no login screen is involved, and the main screen
        // stays open.
        assertFalse("the main screen stays", main.get().isFinishing());
        // Logging in with the new password is the last check that the server accepted the change.
        TestSupport.loginAs(phone, "new456");
    }

    private void submitCode(CheckMobileCodeActivity check, String phone) {
        check.findViewById(R.id.check_code_btn).performClick();
        // Enters the code only once the server has issued it and the countdown has started.
        TestSupport.waitFor(() -> server.lastCode(phone) != null && !check.findViewById(R.id.check_code_btn).isEnabled());
        text(check, R.id.check_code_input, server.lastCode(phone));
        check.findViewById(R.id.check_code_submit).performClick();
        TestSupport.waitFor(check::isFinishing);
    }

    /** Registers phone with password abc123 and the given device, through the app's DAL. */
    private String newUser(String phone, String device) {
        List<Integer> answers = new ArrayList<>();
        // Messages are handled on the main looper, which waitFor runs, so answers fills in order.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(msg.what);
            }
        };
        CustomerDAL.ConfirmCode(phone, handler);
        // Registration needs the code that ConfirmCode issued, so it starts only after the first
        // answer arrives.
        TestSupport.waitFor(() -> answers.size() == 1);
        CustomerDAL.simpleRegist(new simpleRegisterModel(phone, "abc123", device, server.lastCode(phone)), handler);
        TestSupport.waitFor(() -> answers.size() == 2);
        // The second answer, the one from registration, must carry message code 258.
        assertEquals(Integer.valueOf(258), answers.get(1));
        return phone;
    }

    private static void deviceId(String id) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the device id that the app reads from the telephony service.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    private static void text(android.app.Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }
}
