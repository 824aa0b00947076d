package com.zenrazo.smartcity.UI.Register;

import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void registerWithSmsCodeLogsInAndOpensMainScreen() throws Exception {
        StubServer server = TestSupport.server();
        String phone = "13711112222";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_button).performClick();
        RegisterActivity register = TestSupport.follow(login, RegisterActivity.class);

        register.findViewById(R.id.tv_stop_agreement).performClick();
        ServiceAgreementAvtivity agreement = TestSupport.follow(register, ServiceAgreementAvtivity.class);
        agreement.findViewById(R.id.btn_fee_back).performClick();
        assertTrue(agreement.isFinishing());

        ((EditText) register.findViewById(R.id.text_register_mobile)).setText(phone);
        TestSupport.advance(0);
        register.findViewById(R.id.btn_register_code).performClick();
        TestSupport.waitFor(() -> server.lastCode(phone) != null && !register.findViewById(R.id.btn_register_code).isEnabled());
        ((EditText) register.findViewById(R.id.text_register_code)).setText(server.lastCode(phone));
        ((EditText) register.findViewById(R.id.text_register_password)).setText("abc123");
        register.findViewById(R.id.btn_register_submit).performClick();
        TestSupport.waitFor(register::isFinishing);

        assertEquals("com.zenrazo.smartcity.UI.Main.MainTableActivity",
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(server.tokenOf(phone), AppConfigShared.getToken());
        assertEquals(phone, AppConfigShared.getAppConfig().getUserName());
    }
}
