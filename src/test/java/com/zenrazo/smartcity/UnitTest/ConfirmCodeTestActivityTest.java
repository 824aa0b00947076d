/*
 * Checks that the code test screen's button asks the server for a code and shows the success text.
 * TestSupport.server() is called before the screen starts, so the server exists when the button's
 * request goes out.
 */
package com.zenrazo.smartcity.UnitTest;

import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ConfirmCodeTestActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void sendsACodeAndShowsTheResult() throws Exception {
        TestSupport.server();
        ConfirmCodeTestActivity screen = Robolectric.buildActivity(ConfirmCodeTestActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.tv_result);
        screen.findViewById(R.id.btn_code).performClick();
        // The result text stays empty until the answer arrives.
        TestSupport.waitFor(() -> result.length() > 0);
        assertEquals("验证码发送成功！", result.getText().toString());
        // The server must have recorded a code for the number the screen sent to.
        assertNotNull(TestSupport.server().lastCode("13800000000"));
    }
}
