/*
 * Drives the vehicle authentication screens end to end under Robolectric against the server from
 * TestSupport, once as a newly registered user and once as an already authenticated one. Each test
 * resets the process and logs in through newUser or loginAndLoad before it builds
 * AuthenticationActivity. Both helpers wait until UserShared holds the customer, since the
 * starting step differs between a new user and an authenticated one. The remaining helpers type
 * into fields, click with a pause around each click, and answer the photo picker with a generated
 * PNG. After each action the test checks which fragment the step container shows.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication.FristStepFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication.SecondStepFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication.ThirdSetpFragment;
import com.zenrazo.smartcity.Util.UserShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics lets pickPhoto compress a real bitmap into a file, and lets the screen decode
 * that file for its ImageView.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    @Test
    public void newUserAddsCarThroughThreeStepsAndListShowsIt() throws Exception {
        // A fresh account starts at the first step; the car list screen is kept alive so it can be
        // refreshed after the submission.
        String phone = newUser();
        ActivityController<CarInfoActivity> carsScreen = Robolectric.buildActivity(CarInfoActivity.class).setup();
        CarInfoActivity cars = carsScreen.get();
        click(cars, R.id.btn_add_car);
        // follow picks up the AuthenticationActivity that the add button started from the car
        // list.
        AuthenticationActivity auth = TestSupport.follow(cars, AuthenticationActivity.class);

        assertTrue(step(auth) instanceof FristStepFragment);
        type(auth, R.id.text_authen_name, "王芳");
        type(auth, R.id.text_authen_id_number, "11010519491231002X");
        click(auth, R.id.btn_step);

        // The second step refuses to advance until the ID card photo is picked, so this first
        // click only produces the toast.
        assertTrue(step(auth) instanceof SecondStepFragment);
        click(auth, R.id.btn_step);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        pickPhoto(auth, R.id.image_person_card, Color.RED);
        click(auth, R.id.btn_step);

        assertTrue(step(auth) instanceof ThirdSetpFragment);
        // For a new user the step header stays visible on the third step, unlike the authenticated
        // case below, where it is gone.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.layout_step).getVisibility());
        // The plate takes the phone's last five digits, so each run submits a new plate; for
        // example, phone 13756789012 gives 粤D89012.
        String plate = "粤D" + phone.substring(6);
        type(auth, R.id.edit_plate, plate);
        pickPhoto(auth, R.id.image_car_card, Color.BLUE);
        click(auth, R.id.btn_auth_submit);
        // A successful submission finishes the screen, and the toast is checked only after that.
        TestSupport.waitFor(auth::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the car list makes it fetch again, so the new car shows up with its
        // pending status.
        carsScreen.pause().resume();
        ListView list = cars.findViewById(R.id.list_car_info);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // row finds the car by its plate text, so the new car's position in the list does not
        // matter.
        View row = list.getAdapter().getView(CarInfoActivityTest.row(list, plate), null, list);
        assertEquals("认证中", CarInfoActivityTest.text(row, R.id.text_car_inf_auth));
    }

    @Test
    public void firstStepRefusesMissingNameMissingOrInvalidIdNumber() throws Exception {
        newUser();
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        String[][] cases = {
                {"", "11010519491231002X", "请输入姓名"},
                {"王芳", "", "请输入身份证号码"},
                {"王芳", "110105194912310021", "身份证格式错误"},   // wrong check digit
                {"王芳", "110105194913310021", null},   // month 13: the validator throws, no message
        };
        for (String[] c : cases) {
            // Clearing toasts makes the last case, which shows no toast, read as null rather than
            // as the previous case's message.
            ShadowToast.reset();
            type(auth, R.id.text_authen_name, c[0]);
            type(auth, R.id.text_authen_id_number, c[1]);
            click(auth, R.id.btn_step);
            // The ID number serves as the assertion message, so a failing case can be told apart
            // from the others.
            assertEquals(c[1], c[2], ShadowToast.getTextOfLatestToast());
            // Whatever the refusal, the screen stays on the first step.
            assertTrue(step(auth) instanceof FristStepFragment);
        }
    }

    @Test
    public void authenticatedUserGetsThirdStepWithoutHeaderAndRefusals() throws Exception {
        // This account is already authenticated, so the screen opens straight at the third step.
        loginAndLoad("13800138000", "123456");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        assertTrue(step(auth) instanceof ThirdSetpFragment);
        assertEquals(View.GONE, auth.findViewById(R.id.layout_step).getVisibility());

        click(auth, R.id.btn_auth_submit);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.edit_plate, "粤B88888");
        click(auth, R.id.btn_auth_submit);
        assertEquals("请上传行驶证照片", ShadowToast.getTextOfLatestToast());

        // 粤B88888 is another user's car: the server refuses it.
        pickPhoto(auth, R.id.image_car_card, Color.BLUE);
        // Without the reset, waitFor would see the earlier photo refusal toast and pass before the
        // server answered.
        ShadowToast.reset();
        click(auth, R.id.btn_auth_submit);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交失败，请检查车牌号和身份信息", ShadowToast.getTextOfLatestToast());
        // A refusal from the server leaves the screen open for another try.
        assertFalse(auth.isFinishing());
    }

    /** Registers a new user (auth 0) on the server, logs in as it and returns its phone. */
    private static String newUser() throws Exception {
        // Builds an 11-digit number from the clock: nanoTime 123456789012000 gives 123456789012
        // microseconds, whose last eight digits 56789012 make the phone 13756789012.
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        String base = TestSupport.server().baseUrl();
        // The server must issue a code before register.do is called, and lastCode reads that code
        // back so the registration succeeds.
        read(base + "confirmCode.do?phone=" + phone);
        read(base + "register.do?phone=" + phone + "&pwd=abc123&vcode=" + TestSupport.server().lastCode(phone));
        loginAndLoad(phone, "abc123");
        return phone;
    }

    /** Logs in and loads the user's details, as the main screen does on entry. */
    private static void loginAndLoad(String phone, String pwd) throws Exception {
        TestSupport.loginAs(phone, pwd);
        // LoadingConfig fetches the customer asynchronously, so the wait below holds until
        // UserShared has this phone's customer rather than an earlier one.
        Config.LoadingConfig(RuntimeEnvironment.getApplication());
        TestSupport.waitFor(() -> UserShared.getCustomer() != null && phone.equals(UserShared.getCustomer().getPhone()));
    }

    private static void read(String url) throws Exception {
        // The stream is read to its end so each request completes before the next one relies on
        // it.
        try (InputStream in = new URL(url).openStream()) {
            while (in.read() >= 0) {
            }
        }
    }

    private static Fragment step(AuthenticationActivity auth) {
        // Each step is a fragment swapped into this one container, so the fragment found there
        // tells which step is showing.
        return auth.getSupportFragmentManager().findFragmentById(R.id.person_date_autj_fm);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view of the screen, letting ButterKnife's one-click-per-frame guard reset first. */
    private static void click(Activity activity, int id) {
        TestSupport.waitFor(() -> true);
        activity.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Taps the photo, picks the album in SelectImagePop and answers the gallery with a picture. */
    private static void pickPhoto(Activity activity, int imageId, int color) throws Exception {
        ImageView image = activity.findViewById(imageId);
        click(activity, imageId);
        // Tapping the photo opens a popup window, and the application shadow records it as the
        // latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.btn_album).performClick();
        // The album button starts a pick intent for result, which the test answers itself instead
        // of opening a gallery.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File file = File.createTempFile("photo", ".png");
        // A 1200 by 900 image filled with one colour is enough for the screen to decode and
        // display.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries the temp file's Uri, as a gallery would return it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The picked picture must end up in the tapped ImageView as a bitmap.
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
