/*
 * Drives the me tab inside a bare host activity under Robolectric and checks what it shows and
 * which screens its buttons start. Each test first calls TestSupport.resetProcess, then logs in or
 * registers a user through the app's own screens against the stub server. openMeTab returns only
 * once the stored customer carries the expected phone, so the tab's views can be read straight
 * away. Button checks go through click, which takes the next intent recorded by the host's shadow.
 * The tests also cover the tab being destroyed before its user request is answered, and the
 * authentication prompt for a user whose auth value is zero.
 */
package com.zenrazo.smartcity.UI.Fragment.Me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Register.RegisterActivity;
import com.zenrazo.smartcity.UI.View.CustomAlertDialog;
import com.zenrazo.smartcity.Util.UserShared;
import com.zenrazo.stubserver.StubServer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeInfoFragmentTest {

    /** The me tab on its own, as the main screen's tab host will hold it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the tab's layout inflates with AppTheme's
            // attributes rather than the activity's default theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // commitNow adds the fragment synchronously, so its views already exist when setup()
            // returns and the host's findViewById reaches them.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeInfoFragment()).commitNow();
        }
    }

    @Before
    public void setUp() {
        // Runs before every test so each one starts from the same process state instead of
        // whatever the previous test left.
        TestSupport.resetProcess();
    }

    private Host openMeTab(String phone) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The tab's views are filled from the same answer that stores the customer, so waiting for
        // the phone to match means the user request has been answered.
        TestSupport.waitFor(() -> phone.equals(UserShared.getCustomer().getPhone()));
        return host;
    }

    /** Clicks the view and answers which screen the tab asked for. */
    private static Intent click(Host host, int id) {
        host.findViewById(id).performClick();
        // The clock is advanced before the intent is read so that work the click posts gets a
        // chance to run.
        TestSupport.advance(10);
        // getNextStartedActivity removes the intent it returns, so consecutive clicks each see
        // only their own intent, and it gives null when nothing was started.
        return shadowOf(host).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Only intents with a component work here; a chooser intent has none, which is why the
        // share check below reads the action instead.
        return intent.getComponent().getClassName();
    }

    @Test
    public void showsUserAndEachButtonOpensItsScreen() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        Host host = openMeTab("13800138000");
        assertEquals("小张", ((TextView) host.findViewById(R.id.text_nick_name)).getText().toString());
        assertEquals("广东省 深圳市 福田区", ((TextView) host.findViewById(R.id.text_area_name)).getText().toString());
        // The head image comes from the server's address, rounded (the placeholder is not).
        ImageView head = host.findViewById(R.id.btn_me_heard);
        TestSupport.waitFor(() -> head.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        String p = "com.zenrazo.smartcity.";
        assertEquals(p + "UI.PersonData.PersonDataActivity", screen(click(host, R.id.me_person)));
        assertEquals(p + "UI.ToolActivity.CarInfoActivity", screen(click(host, R.id.btn_me_car_info)));
        assertEquals(p + "UI.ToolActivity.ParkRecordActivity", screen(click(host, R.id.me_btn_stop_car_log)));
        assertEquals(p + "UI.ToolActivity.NewsMangerActivity", screen(click(host, R.id.me_btn_news_manger)));
        assertEquals(p + "UI.ToolActivity.AboutUsActivity", screen(click(host, R.id.btn_about_us)));
        assertEquals(p + "UI.ToolActivity.SettingsActivity", screen(click(host, R.id.me_setting)));
        // The change-password button reuses the lost-password screen, and this test pins the value
        // 1 under LOST_PWD_POST_TAG in the LOST_PWD_TAG bundle.
        Intent pwd = click(host, R.id.me_btn_alter_pwd);
        assertEquals(p + "UI.ToolActivity.LostPasswordFragmentActivity", screen(pwd));
        assertEquals(1, pwd.getBundleExtra("LOST_PWD_TAG").getInt("LOST_PWD_POST_TAG"));

        // Share starts a chooser that wraps an ACTION_SEND intent, and that intent's text must
        // contain the download address.
        Intent share = click(host, R.id.me_btn_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://a.parking-app.example/dl"));
    }

    @Test
    public void answerArrivingAfterTheTabIsGoneIsStoredOnly() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        // The tab is left before its user request is answered.
        Robolectric.buildActivity(Host.class).create().start().stop().destroy();
        TestSupport.waitFor(() -> "13800138000".equals(UserShared.getCustomer().getPhone()));
        assertEquals("小张", UserShared.getCustomer().getNickName());
    }

    @Test
    public void unauthenticatedUserIsAskedToAuthenticate() throws Exception {
        StubServer server = TestSupport.server();
        // The suffix ranges from 100 to 999, so the number is unlikely to have been registered
        // before; for example, a random value of 0.5 gives 100 + 450 = 550 and the phone
        // 13700137550.
        String phone = "13700137" + (100 + (int) (Math.random() * 900));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.text_register_mobile)).setText(phone);
        register.findViewById(R.id.btn_register_code).performClick();
        // The verification code is taken from the stub server once it has been issued for this
        // phone, just as a user would type in the code they received.
        TestSupport.waitFor(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.text_register_code)).setText(server.lastCode(phone));
        ((EditText) register.findViewById(R.id.text_register_password)).setText("abc123");
        register.findViewById(R.id.btn_register_submit).performClick();
        TestSupport.waitFor(register::isFinishing);
        // Consumes the screen that registration started, so the intents read later come only from
        // the tab.
        shadowOf(register).getNextStartedActivity();

        Host host = openMeTab(phone);
        // A newly registered user has an auth value of 0, and this is the condition that makes the
        // car-info button prompt instead of opening its screen.
        assertEquals(0, UserShared.getCustomer().getAuth());
        host.findViewById(R.id.btn_me_car_info).performClick();
        TestSupport.advance(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        assertEquals("您还没有认证，是否去认证？",
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The negative button only closes the dialog, which the null started intent confirms.
        dialog.findViewById(R.id.btn_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Clicking again shows a new dialog, and its positive button is the path that leads to the
        // authentication screen.
        host.findViewById(R.id.btn_me_car_info).performClick();
        TestSupport.advance(10);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_dialog_positive).performClick();
        assertFalse(again.isShowing());
        assertEquals("com.zenrazo.smartcity.UI.ToolActivity.AuthenticationActivity",
                screen(shadowOf(host).getNextStartedActivity()));
    }
}
