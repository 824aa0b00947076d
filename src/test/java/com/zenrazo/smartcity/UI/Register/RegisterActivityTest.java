package com.zenrazo.smartcity.UI.Register;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.ToolActivity.ServiceAgreementAvtivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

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
        RegisterActivity register = TestSupport.follow(login, RegisterActivity.class);

        register.findViewById(R.id.tv_stop_agreement).performClick();
        ServiceAgreementAvtivity agreement = TestSupport.follow(register, ServiceAgreementAvtivity.class);
        agreement.findViewById(R.id.btn_fee_back).performClick();
        assertTrue(agreement.isFinishing());
    }
}
