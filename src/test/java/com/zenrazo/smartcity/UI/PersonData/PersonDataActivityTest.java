/*
 * Exercises the personal data screen for the stub server's seeded user: showing the profile,
 * editing nickname, sex, area and head photo, and reloading the profile after each save. setUp
 * logs in, loads the user into UserShared through Config.LoadingConfig and waits for it before
 * building the activity, because the screen fills its rows from that stored user. Each editor is a
 * fragment found by shown, driven through click, which idles the main looper after each tap.
 * restoreProfile posts the seed values straight to the server after every test, so edits made in
 * one test do not leak into the next.
 */
package com.zenrazo.smartcity.UI.PersonData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Tools.kankan.wheel.widget.WheelView;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.AreaEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.HeadEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.NameEditFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.PersonDate.SexEditFragment;
import com.zenrazo.smartcity.Util.UserShared;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonDataActivityTest {
    private static final String PHONE = "13800138000";
    /**
     * Stored as "region|detail": the part before the bar fills the area row and the part after it
     * the detail field.
     */
    private static final String SEED_AREA = "广东省 深圳市 福田区|福中三路1号";

    private PersonDataActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.loginAs(PHONE, "123456");
        // As the main screen does after a login: the user is loaded into UserShared.
        Config.LoadingConfig(RuntimeEnvironment.getApplication());
        // Polls until the customer record for this phone is in UserShared; building the activity
        // earlier would show an empty or stale profile.
        TestSupport.waitFor(() -> PHONE.equals(UserShared.getCustomer().getPhone()));
        activity = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
    }

    /** Puts back the seed's nickname, sex and area, which other tests read. */
    @After
    public void restoreProfile() throws Exception {
        // A URL-encoded form body with sex=0 and the seed area, authorised by the token the stub
        // server issued at login.
        String form = "phone=" + PHONE + "&token=" + TestSupport.server().tokenOf(PHONE) + "&nickName="
                + URLEncoder.encode("小张", "UTF-8") + "&sex=0&address=" + URLEncoder.encode(SEED_AREA, "UTF-8");
        HttpURLConnection http = (HttpURLConnection) new URL(TestSupport.server().baseUrl() + "updateCustomer.do").openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // A non-200 reply fails the test here, rather than leaving changed data for whichever test
        // runs next.
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void showsProfileOfStoredUser() {
        assertEquals("小张", text(R.id.text_person_date_name));
        // The stored sex is 0, which this screen shows as the R.string.body text.
        assertEquals(activity.getString(R.string.body), text(R.id.text_person_date_sex));
        assertEquals("广东省 深圳市 福田区", text(R.id.text_person_date_area));
        // UserShared used to read parkTime into the birthday, so this row stayed blank.
        assertTrue(text(R.id.text_person_date_duration), text(R.id.text_person_date_duration).matches("\\d+小时\\d+分钟"));
    }

    @Test
    public void editNicknameRefusedKeepsEditorSavedReloadsProfileCancelCloses() {
        click(R.id.btn_person_date_name);
        NameEditFragment editor = shown(NameEditFragment.class);
        // The nickname field starts empty and carries the current nickname only as a hint, which
        // is why clicking save straight away sends an empty nickname.
        assertEquals("小张", ((EditText) activity.findViewById(R.id.text_person_edit_name)).getHint().toString());

        // The server refuses an empty nickname: its message shows and the editor stays.
        click(R.id.btn_person_date_edit_sav);
        // The editor stays added after a refusal, so the user can correct the name without
        // reopening it.
        TestSupport.waitFor(() -> "修改失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(editor.isAdded());

        ((EditText) activity.findViewById(R.id.text_person_edit_name)).setText("停车达人");
        click(R.id.btn_person_date_edit_sav);
        // Both waits are needed, because the row text and the editor's removal are updated by
        // separate steps after the reply.
        TestSupport.waitFor(() -> "停车达人".equals(text(R.id.text_person_date_name)));
        TestSupport.waitFor(() -> !editor.isAdded());
        assertEquals("停车达人", UserShared.getCustomer().getNickName());

        click(R.id.btn_person_date_name);
        NameEditFragment again = shown(NameEditFragment.class);
        click(R.id.btn_person_date_edit_cancel);
        assertFalse(again.isAdded());
        assertEquals("停车达人", text(R.id.text_person_date_name));
    }

    @Test
    public void changeSexStartsAtStoredSexAndSaves() {
        click(R.id.btn_person_date_sex);
        SexEditFragment editor = shown(SexEditFragment.class);
        // Stored sex 0 preselects the man button, so the editor opens on the saved value.
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_edit_sex_man)).isChecked());
        ((RadioButton) activity.findViewById(R.id.btn_edit_sex_grail)).setChecked(true);
        click(R.id.btn_person_date_edit_sav);
        TestSupport.waitFor(() -> !editor.isAdded());
        TestSupport.waitFor(() -> activity.getString(R.string.grail).equals(text(R.id.text_person_date_sex)));

        click(R.id.btn_person_date_sex);
        shown(SexEditFragment.class);
        // Reopening after the save shows the new choice, so the editor reads the updated stored
        // sex, not the seed.
        assertTrue(((RadioButton) activity.findViewById(R.id.btn_edit_sex_grail)).isChecked());
    }

    @Test
    public void setAreaFromWheelsAndFromLocation() {
        click(R.id.btn_person_date_area);
        AreaEditFragment editor = shown(AreaEditFragment.class);
        // The stored "region|detail" fills both fields and turns the wheels to the region.
        assertEquals("广东省 深圳市 福田区", text(R.id.text_area_name));
        assertEquals("福中三路1号", text(R.id.edit_detail_area_name));
        // The city wheel's current row is Shenzhen, showing the wheels were turned to the stored
        // region, not left at their first rows.
        assertEquals("深圳市", wheelText(R.id.id_city));

        click(R.id.btn_select_address);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_lin).getVisibility());
        WheelView province = (WheelView) activity.findViewById(R.id.id_province);
        // One row below Guangdong is Jiangsu; the city wheel resets to Jiangsu's first city and
        // the district wheel follows. City row 1 then gives Suzhou, whose first district is 姑苏区.
        province.setCurrentItem(province.getCurrentItem() + 1);
        assertEquals("南京市", wheelText(R.id.id_city));
        ((WheelView) activity.findViewById(R.id.id_city)).setCurrentItem(1);
        assertEquals("姑苏区", wheelText(R.id.id_district));
        click(R.id.btn_confirm);
        // Confirm writes province, city and district joined by spaces and hides the wheel panel.
        assertEquals("江苏省 苏州市 姑苏区", text(R.id.text_area_name));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_lin).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_detail_area_name)).setText("观前街8号");
        click(R.id.btn_person_date_edit_address_sav);
        TestSupport.waitFor(() -> "江苏省 苏州市 姑苏区".equals(text(R.id.text_person_date_area)));
        TestSupport.waitFor(() -> !editor.isAdded());
        // The saved value joins the region and the detail with a bar, the same format as
        // SEED_AREA.
        assertEquals("江苏省 苏州市 姑苏区|观前街8号", UserShared.getCustomer().getArea());

        click(R.id.btn_person_date_area);
        shown(AreaEditFragment.class);
        click(R.id.btn_person_location);
        // In this environment the location button fills the region and turns the province and
        // district wheels to Guangdong and Futian.
        assertEquals("广东省 深圳市 福田区", text(R.id.text_area_name));
        assertEquals("广东省", wheelText(R.id.id_province));
        assertEquals("福田区", wheelText(R.id.id_district));
    }

    @Test
    public void changeHeadPhotoFromAlbumAndCameraUploadsAndShowsIt() throws Exception {
        click(R.id.btn_person_date_head);
        HeadEditFragment editor = shown(HeadEditFragment.class);
        ShadowActivity shadow = shadowOf((Activity) activity);
        // Drops the screens started before this one (the login's).
        while (shadow.getNextStartedActivity() != null) {
        }

        // Cancel only closes the chooser; it used to fail on the TakePhoto that was never made.
        click(R.id.btn_head_edit_select);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(pop.isShowing());
        // Cancel must start no picker or camera screen.
        assertNull(shadow.getNextStartedActivity());

        // Lets the closing popup finish before the next chooser opens from the same button.
        idle();
        Intent pick = choose(shadow, R.id.btn_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        int green = Color.rgb(46, 125, 50);
        File file = new File(activity.getCacheDir(), "album.png");
        // A uniform 40 by 30 PNG, so whatever part of it the head view shows has the same colour.
        writePhoto(file, green);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        ImageView head = (ImageView) activity.findViewById(R.id.image_person_data_head);
        // Polls because the chosen image is handled after the result arrives; the editor closing
        // and the head showing green must both have happened.
        TestSupport.waitFor(() -> !editor.isAdded() && isColour(head.getDrawable(), green));
        // The head image path is expected under the app's files directory, not the album's cache
        // file.
        assertTrue(UserShared.getHeadImage().contains("/app/files/"));

        // By camera: the camera writes its photo into the file it was handed.
        click(R.id.btn_person_date_head);
        HeadEditFragment again = shown(HeadEditFragment.class);
        Intent capture = choose(shadow, R.id.btn_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        int orange = Color.rgb(239, 108, 0);
        // The camera intent's EXTRA_OUTPUT names the file the screen will read, so the test writes
        // the photo there before reporting success with an empty result intent.
        writePhoto(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), orange);
        shadow.receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> !again.isAdded() && isColour(head.getDrawable(), orange));
    }

    /** Opens the head editor's chooser, taps the given choice and returns the screen it asked for. */
    private Intent choose(ShadowActivity shadow, int choice) {
        // Each call opens a new popup and reads the latest one, so an earlier popup that is still
        // open is never tapped.
        click(R.id.btn_head_edit_select);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(choice).performClick();
        // Takes the intent from the queue of screens started for a result, which receiveResult
        // then answers.
        return shadow.getNextStartedActivityForResult().intent;
    }

    private static void writePhoto(File file, int colour) throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so the pixels decode back to the
            // exact colour.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static boolean isColour(Drawable drawable, int colour) {
        // A drawable that is not a bitmap, such as a placeholder, is treated as not showing the
        // photo yet.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Reads the centre pixel, (20, 15) for the 40 by 30 photo, and allows each channel to
        // differ by up to 9. For example, a read of (46, 130, 50) against green (46, 125, 50)
        // differs by 0, 5 and 0 and passes.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 10 && Math.abs(Color.green(pixel) - Color.green(colour)) < 10
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 10;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the wheel's middle (current) row. */
    private String wheelText(int id) {
        WheelView wheel = (WheelView) activity.findViewById(id);
        // The current row sits in the middle of the wheel's children: with five child rows, index
        // 5 / 2 = 2.
        return ((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString();
    }

    /** Clicks the view, then lets the main thread run, as between two taps. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the type that is both added and visible, and fails with the
     * type's name when there is none.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
