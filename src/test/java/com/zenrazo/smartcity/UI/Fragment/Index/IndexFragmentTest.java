/*
 * Robolectric tests of the home tab in MainTableActivity. Each test opens the main screen through
 * an ActivityController, either with location already granted or answering the permission request
 * itself. It then waits for the park gallery and checks the carousel, recommended parks, activity
 * list, shortcuts, cached page and location handling. The controller is kept in a field so
 * tearDown can close any screen a test left open, and tearDown also clears the
 * smartcity.location.available property. setUp logs in and calls
 * VersionWaringShared.putVersioonSate before any screen is built.
 */
package com.zenrazo.smartcity.UI.Fragment.Index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.Tools.Gallery.android.WGallery;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.ToolActivity.Html5Activity;
import com.zenrazo.smartcity.UI.ToolActivity.NewsMangerActivity;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.VersionWaringShared;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * Both location permissions are granted together by openMain and answered together by
     * answerLocationRequest, which is why that method sends a two-element result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Null until openMain runs, and set back to null by a test that closes its screen itself; that
     * is why tearDown checks it.
     */
    private ActivityController<MainTableActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.loginAs("13800138000", "123456");
        VersionWaringShared.putVersioonSate("1.1", false);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        // Cleared whether or not the test set it, so the failed-fix test cannot carry its setting
        // into later tests.
        System.clearProperty("smartcity.location.available");
    }

    private MainTableActivity openMain(boolean locationAllowed) {
        // Permissions are granted before the activity is built. With false, the test answers the
        // screen's request later through answerLocationRequest.
        if (locationAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        controller = Robolectric.buildActivity(MainTableActivity.class).setup();
        return controller.get();
    }

    private static WGallery waitForParks(MainTableActivity main, int count) {
        WGallery gallery = main.findViewById(R.id.index_gallery);
        // A non-zero width is awaited as well, because callers measure card positions right after
        // this returns.
        TestSupport.waitFor(() -> gallery.getChildCount() == count && gallery.getWidth() > 0);
        return gallery;
    }

    /** Timer threads started since the given ones, as the carousel's is. */
    private static long newTimerThreads(Set<Thread> before) {
        // Counts only threads missing from the snapshot whose stack holds a
        // ScheduledThreadPoolExecutor frame, so executors that were already running before the
        // snapshot never count.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> !before.contains(e.getKey()))
                .filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().contains("ScheduledThreadPoolExecutor")))
                .count();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        // Every touch is placed at the view's vertical middle at the given x and carries down time
        // 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void homePageShowsCarouselRecommendedParksAndActivities() throws Exception {
        // Taken before the screen opens, so only timer threads the screen starts are counted at
        // the end.
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        MainTableActivity main = openMain(true);
        WGallery gallery = waitForParks(main, 5);
        // nearest first; the middle card is the second nearest, drawn full size, its neighbours smaller
        assertEquals("市民中心地下停车场", text(gallery.getChildAt(0), R.id.text_index_gallery_name));
        assertEquals("56/300个", text(gallery.getChildAt(0), R.id.text_index_park_number));
        assertEquals("￥10.0/h起", text(gallery.getChildAt(0), R.id.tv_price_hour));
        assertTrue(text(gallery.getChildAt(0), R.id.tv_instance).endsWith("m"));
        assertEquals("福华三路路边停车", text(gallery.getChildAt(1), R.id.text_index_gallery_name));
        assertEquals(1f, gallery.getChildAt(1).getScaleX(), 0.01f);
        assertTrue(gallery.getChildAt(2).getScaleX() < 0.9f);

        ListView activities = main.findViewById(R.id.list_index_activity);
        assertEquals(2, activities.getAdapter().getCount());
        // A positive height means the list got an explicit height rather than a wrap or match
        // value.
        assertTrue(activities.getLayoutParams().height > 0);
        // Both activity rows are tapped in turn; row i opens Html5Activity on /page/activity/(i +
        // 1).html.
        for (int i = 0; i < 2; i++) {
            activities.getChildAt(i).performClick();
            Html5Activity activity = TestSupport.follow(main, Html5Activity.class);
            String url = shadowOf((WebView) activity.findViewById(R.id.web_view_html5)).getLastLoadedUrl();
            assertTrue(url, url.endsWith("/page/activity/" + (i + 1) + ".html"));
        }
        // The loaded page is also stored in AppConfigShared, holding the same five parks.
        assertEquals(5, AppConfigShared.getMainPage().getParkinglots().size());

        ViewPager pager = main.findViewById(R.id.lope_view_page);
        ViewGroup dots = main.findViewById(R.id.lope_view_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        int first = pager.getCurrentItem();
        // With three pages the carousel's next item is (first + 1) % 3, so from page 2 it wraps to
        // 0.
        TestSupport.waitFor(() -> pager.getCurrentItem() == (first + 1) % 3);
        TestSupport.advance(1000);
        // The visible page is the child whose left edge is currentItem × width: with width w, item
        // 1 sits at left w.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) pager.getChildAt(i).performClick();
        }
        Html5Activity page = TestSupport.follow(main, Html5Activity.class);
        String link = shadowOf((WebView) page.findViewById(R.id.web_view_html5)).getLastLoadedUrl();
        // Link numbers count from 1, so current item 0 opens roll/1.html.
        assertTrue(link, link.endsWith("/page/roll/" + ((first + 1) % 3 + 1) + ".html"));

        // Closed, the screen leaves no carousel timer running.
        controller.pause().stop().destroy();
        // Nulled so tearDown does not close the same screen a second time.
        controller = null;
        TestSupport.waitFor(() -> newTimerThreads(threads) == 0);
    }

    /** The first time the stop tab opens from the home tab, it has its views and hears the event. */
    @Test
    public void tappingRecommendedParkShowsItOnTheStopTab() {
        MainTableActivity main = openMain(true);
        WGallery gallery = waitForParks(main, 5);
        // middle is the gallery's centre x and step the spacing between neighbouring cards. A drag
        // right by one step moves the card on the left of the centre into the middle.
        int middle = gallery.getWidth() / 2;
        int step = gallery.getChildAt(1).getLeft() - gallery.getChildAt(0).getLeft();
        // drag one card to the right: the nearest park (indoor) comes to the middle; tap it
        touch(gallery, MotionEvent.ACTION_DOWN, middle);
        touch(gallery, MotionEvent.ACTION_MOVE, middle + step / 2f);
        touch(gallery, MotionEvent.ACTION_MOVE, middle + step);
        touch(gallery, MotionEvent.ACTION_UP, middle + step);
        TestSupport.advance(100);
        touch(gallery, MotionEvent.ACTION_DOWN, middle);
        touch(gallery, MotionEvent.ACTION_UP, middle);
        TestSupport.advance(100);

        // The second button of getTbRg is the stop tab, which is checked after the tap.
        assertTrue(((RadioButton) main.getTbRg().getChildAt(1)).isChecked());
        View stop = main.findViewById(R.id.stop_park_info_box);
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertTrue(stop.isShown());
        assertEquals("市民中心地下停车场", text(stop, R.id.text_stop_park_name));
        assertTrue(((RadioButton) main.findViewById(R.id.stop_indoor)).isChecked());
        // Once the stop tab is up, the home gallery is no longer shown.
        assertFalse(main.findViewById(R.id.index_gallery).isShown());
    }

    @Test
    public void shortcutsOpenTheirTabsShareAndMessages() {
        MainTableActivity main = openMain(true);
        waitForParks(main, 5);
        RadioButton home = (RadioButton) main.getTbRg().getChildAt(0);

        // The road shortcut opens the stop tab with outdoor checked; the business shortcut checks
        // indoor; the fee shortcut checks the third tab and shows fee_viewPage.
        main.findViewById(R.id.index_btn_stop_road).performClick();
        assertTrue(((RadioButton) main.getTbRg().getChildAt(1)).isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.stop_outdoor)).isChecked());
        assertTrue(main.findViewById(R.id.stop_outdoor).isShown());
        // Home is checked again before each shortcut, so each one starts from the home tab.
        home.setChecked(true);
        TestSupport.advance(100);
        main.findViewById(R.id.index_btn_stop_business).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.stop_indoor)).isChecked());

        home.setChecked(true);
        TestSupport.advance(100);
        main.findViewById(R.id.index_btn_fee).performClick();
        assertTrue(((RadioButton) main.getTbRg().getChildAt(2)).isChecked());
        assertTrue(main.findViewById(R.id.fee_viewPage).isShown());

        home.setChecked(true);
        TestSupport.advance(100);
        ShadowActivity shadow = shadowOf(main);
        // Earlier started activities are cleared so that getNextStartedActivity returns the share
        // intent.
        shadow.clearNextStartedActivities();
        main.findViewById(R.id.index_btn_share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries an ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        TestSupport.advance(100);
        main.findViewById(R.id.news_manger).performClick();
        TestSupport.follow(main, NewsMangerActivity.class);
    }

    @Test
    public void withoutAnAnswerTheCachedPageShows() {
        // A cached page with one park, 3 of 9 spaces free, is saved before the screen opens.
        MainPage cached = GsonUtils.fromJson("{\"rollPics\":[],\"hotavtives\":[],\"parkinglots\":"
                + "[{\"parkingName\":\"缓存停车场\",\"parkingType\":1,\"emptyNo\":3,\"parkingNo\":9}]}", MainPage.class);
        AppConfigShared.putMainPage(cached);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the cached page is the only data the screen can show.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainTableActivity main = openMain(true);
        WGallery gallery = waitForParks(main, 1);
        assertEquals("缓存停车场", text(gallery.getChildAt(0), R.id.text_index_gallery_name));
        // Spaces read free/total: 3/9个.
        assertEquals("3/9个", text(gallery.getChildAt(0), R.id.text_index_park_number));
    }

    @Test
    public void failedFixesLoadNothingAndTheFirstRealFixLoadsThePage() {
        // Location is reported unavailable through the first 3000 ms and available afterwards; the
        // parks load only then.
        System.setProperty("smartcity.location.available", "false");
        MainTableActivity main = openMain(true);
        TestSupport.advance(3000);
        System.setProperty("smartcity.location.available", "true");
        TestSupport.advance(1000);
        WGallery gallery = waitForParks(main, 5);
        assertEquals("市民中心地下停车场", text(gallery.getChildAt(0), R.id.text_index_gallery_name));
        // The distance comes from the first real fix: 157.0m.
        assertEquals("157.0m", text(gallery.getChildAt(0), R.id.tv_instance));
    }

    private static void answerLocationRequest(MainTableActivity main, int result) {
        // Reuses the request code and permission list of the screen's last request, as the system
        // would return them.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
    }

    @Test
    public void refusedLocationShowsItsMessageAndAllowedLocationLoadsThePage() {
        MainTableActivity main = openMain(false);
        // A refusal brings a toast and an alert dialog, and no park loads even after 2000 ms.
        answerLocationRequest(main, PackageManager.PERMISSION_DENIED);
        assertEquals("无法定位，获取数据失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        TestSupport.advance(2000);
        assertEquals(0, ((WGallery) main.findViewById(R.id.index_gallery)).getChildCount());
        // Closed here because the second openMain replaces controller; tearDown closes the second
        // screen.
        controller.pause().stop().destroy();

        main = openMain(false);
        // Granted in the application shadow before the GRANTED answer, so any permission check the
        // screen makes afterwards agrees with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        answerLocationRequest(main, PackageManager.PERMISSION_GRANTED);
        waitForParks(main, 5);
    }
}
