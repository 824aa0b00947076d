/*
 * Tests the stop tab: nearby parks shown as markers on the map, the park-type radios and an
 * EventBus message that reload them, the popup and info boxes for a chosen or handed-over park,
 * and a place search whose result becomes the new location. It also covers the find-car list, the
 * location permission request, and the search screen's handling of stale replies, rotation and
 * places without a location. Each test logs in first. openStopTab builds a bare host, adds a new
 * StopCarFragment and records the controller in opened, so tearDown destroys every host a test
 * opened. Markers are map children tagged with a Marker, named by content description, and
 * carrying their MapPark under the key "park".
 */
package com.zenrazo.smartcity.UI.Fragment.Stop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.BaiduMap.SearchPOIActivity;
import com.zenrazo.smartcity.UI.Event.MessageEventInside;
import com.zenrazo.smartcity.UI.ToolActivity.FindCarActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StopCarFragmentTest {
    /**
     * The same order is expected in the permission request and used in the result arrays below.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Expected names for each park type, compared as sets because marker order is not checked.
     */
    private static final List<String> OUTDOOR = Arrays.asList("福华三路路边停车", "深南大道辅道停车", "华强北路边停车", "莲花山公园南门停车场");
    private static final List<String> INDOOR = Arrays.asList("市民中心地下停车场", "会展中心停车场", "购物公园停车场", "车公庙地下停车场");

    /** The stop tab on its own, as the main screen will hold it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            // Unlike the me tab's host, this one adds no fragment, so openStopTab can add a new
            // StopCarFragment after the host is set up.
            super.onCreate(savedInstanceState);
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The most recently opened host; its shadow is where the tab's started activities and
     * permission requests are read.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.loginAs("13800138000", "123456");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Each host opened in the test is destroyed, including both hosts in the permission
            // test.
            controller.pause().stop().destroy();
        }
    }

    private StopCarFragment openStopTab() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        opened.add(controller);
        host = controller.get();
        StopCarFragment stop = new StopCarFragment();
        // commitNow makes the fragment's view available as soon as this method returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stop).commitNow();
        return stop;
    }

    private static void grantLocation() {
        // Granting before the tab opens means the tab can locate without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
    }

    private static List<View> markers(View root) {
        ViewGroup map = root.findViewById(R.id.baidu_map_view);
        List<View> markers = new ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            // Only children tagged with a Marker count, so other children of the map view are
            // skipped.
            if (map.getChildAt(i).getTag() instanceof Marker) markers.add(map.getChildAt(i));
        }
        return markers;
    }

    private static HashSet<String> parksOnMap(View root) {
        HashSet<String> names = new HashSet<>();
        for (View marker : markers(root)) names.add(marker.getContentDescription().toString());
        return names;
    }

    private static MapPark parkOnMap(View root, String name) {
        for (View marker : markers(root)) {
            if (name.contentEquals(marker.getContentDescription())) {
                return (MapPark) ((Marker) marker.getTag()).getExtraInfo().getSerializable("park");
            }
        }
        // Null when no marker has that name, which the search test relies on while parks reload.
        return null;
    }

    private static void choosePark(View root, String name) {
        for (View marker : markers(root)) {
            // Every marker with the name is clicked, not only the first.
            if (name.contentEquals(marker.getContentDescription())) marker.performClick();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void parksNearMeShowOnTheMapAndTheTypeRadiosAndEventsReloadThem() {
        grantLocation();
        View root = openStopTab().getView();
        // The first load shows the outdoor parks, so outdoor is the type chosen when the tab
        // opens.
        TestSupport.waitFor(() -> parksOnMap(root).equals(new HashSet<>(OUTDOOR)));
        assertEquals("广东省深圳市福田区福中三路", text(root, R.id.text_stop_now_location));

        root.findViewById(R.id.stop_indoor).performClick();
        TestSupport.waitFor(() -> parksOnMap(root).equals(new HashSet<>(INDOOR)));

        root.findViewById(R.id.stop_outdoor).performClick();
        TestSupport.waitFor(() -> parksOnMap(root).equals(new HashSet<>(OUTDOOR)));
        // The message with "1" and "inside" switches the tab to indoor parks and also checks the
        // indoor radio.
        EventBus.getDefault().post(new MessageEventInside("1", "inside"));
        TestSupport.waitFor(() -> parksOnMap(root).equals(new HashSet<>(INDOOR)));
        assertTrue(((RadioButton) root.findViewById(R.id.stop_indoor)).isChecked());
    }

    @Test
    public void aChosenOrHandedOverParkShowsInThePopupAndTheInfoBox() {
        grantLocation();
        StopCarFragment stop = openStopTab();
        View root = stop.getView();
        TestSupport.waitFor(() -> parksOnMap(root).size() == 4);

        // Choosing a marker opens the popup and fills the short info box, while the full box stays
        // hidden.
        choosePark(root, "福华三路路边停车");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("8", text(popup.getContentView(), R.id.tv_park_free));
        assertEquals("路边停车场", text(popup.getContentView(), R.id.tv_park_type));
        assertEquals(View.VISIBLE, root.findViewById(R.id.stop_park_simple_info_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.stop_park_info_layout).getVisibility());
        assertEquals("福华三路路边停车", text(root, R.id.text_stop_park_name));
        // Distances under a kilometre are shown in metres; the handed-over park below, at 1234, is
        // shown as 1.2 with the kilometre unit.
        assertEquals("681米", text(root, R.id.text_stop_park_distance));
        // Shown as free places over the total, here 8 of 40.
        assertEquals("8/40", text(root, R.id.text_stop_park_number));
        assertEquals("6.0元/小时", text(root, R.id.text_stop_park_price));

        // The open and off buttons switch between the short box and the full box, so only one of
        // them is visible at a time.
        root.findViewById(R.id.stop_park_simple_info_open).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.stop_park_info_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.stop_park_simple_info_layout).getVisibility());
        assertEquals("深圳市福田区福华三路", text(root, R.id.text_stop_park_address));
        assertEquals("8", text(root, R.id.text_remain_number));
        assertEquals("40", text(root, R.id.text_park_number_m));
        assertEquals("6元/小时，不足1小时按1小时计", text(root, R.id.tv_fee_standard));
        TestSupport.advance(100);
        root.findViewById(R.id.stop_park_info_off).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.stop_park_info_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.stop_park_simple_info_layout).getVisibility());

        MapPark handed = new MapPark();
        handed.setParkingName("会展中心停车场");
        handed.setParkingType(MapPark.PARK_TYPE_INDORR);
        handed.setEmptyNo(120);
        handed.setParingNo(800);
        handed.setDistance(1234);
        // A park handed over directly, not chosen from a marker, replaces the open popup: the
        // first popup is dismissed and the second shows the indoor type.
        stop.locationPark(handed);
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(second.isShowing() && !popup.isShowing());
        assertEquals("室内停车场", text(second.getContentView(), R.id.tv_park_type));
        assertEquals("会展中心停车场", text(root, R.id.text_stop_park_name));
        assertEquals("1.2千米", text(root, R.id.text_stop_park_distance));
        assertEquals("120/800", text(root, R.id.text_stop_park_number));
    }

    @Test
    public void aSearchedPlaceIsReturnedAndParksAreLookedForNearIt() {
        grantLocation();
        View root = openStopTab().getView();
        TestSupport.waitFor(() -> parksOnMap(root).size() == 4);
        // Before the search, this park lies 1489 from the current location; the delta of 0
        // requires the exact value.
        assertEquals(1489, parkOnMap(root, "莲花山公园南门停车场").getDistance(), 0);

        root.findViewById(R.id.search_stop).performClick();
        // peek leaves the request in place, so follow can still open the search screen and the
        // saved intent can be matched when the result is handed back.
        Intent request = shadowOf(host).peekNextStartedActivityForResult().intent;
        SearchPOIActivity search = TestSupport.follow(host, SearchPOIActivity.class);
        EditText area = search.findViewById(R.id.search_area);
        shadowOf(search).setCurrentFocus(area); // as after the user's tap into the field
        area.setText("莲花山");
        ListView list = search.findViewById(R.id.list_area);
        // The suggestions arrive asynchronously, so the list is polled until its single row for
        // the typed text appears.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("莲花山公园", text(row, R.id.text_search_poi_name));
        assertEquals("深圳市福田区红荔路6030号", text(row, R.id.text_search_poi_address));
        row.performClick();
        assertTrue(search.isFinishing());

        ShadowActivity searchShadow = shadowOf(search);
        // The search screen's result code and intent are passed to the host by hand, which
        // delivers them to the tab.
        shadowOf(host).receiveResult(request, searchShadow.getResultCode(), searchShadow.getResultIntent());
        assertEquals("莲花山公园", text(root, R.id.text_stop_now_location));
        // A distance under 1000, compared with 1489 earlier, shows the parks were reloaded around
        // the chosen place.
        TestSupport.waitFor(() -> parkOnMap(root, "莲花山公园南门停车场") != null
                && parkOnMap(root, "莲花山公园南门停车场").getDistance() < 1000);
    }

    @Test
    public void findCarListsTheParkedCarsOrSaysThereAreNone() throws Exception {
        grantLocation();
        openStopTab().getView().findViewById(R.id.ll_find_car).performClick();
        FindCarActivity find = TestSupport.follow(host, FindCarActivity.class);
        ListView list = find.findViewById(R.id.lv_find_car);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("粤B12345", text(row, R.id.text_find_car_plate));
        assertEquals("会展中心停车场", text(row, R.id.text_find_car_park));
        assertEquals("深圳市福田区福华三路111号", text(row, R.id.text_find_car_address));

        // The second user has no parked car, so a new find-car screen reports that through a toast
        // instead of a list.
        TestSupport.loginAs("13900139000", "654321");
        opened.add(Robolectric.buildActivity(FindCarActivity.class).setup());
        TestSupport.waitFor(() -> "您的车辆当前没有停在停车场".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutLocationPermissionItAsksAndLoadsOnlyWhenGranted() {
        StopCarFragment refused = openStopTab();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(LOCATION, asked.requestedPermissions);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denied result produces the toast, and 2000 ms later the map still has no markers, so
        // nothing was loaded.
        host.onRequestPermissionsResult(asked.requestCode, LOCATION, denied);
        assertEquals("无法定位，查询附近停车场失败", ShadowToast.getTextOfLatestToast());
        TestSupport.advance(2000);
        assertTrue(parksOnMap(refused.getView()).isEmpty());

        StopCarFragment stop = openStopTab();
        asked = shadowOf(host).getLastRequestedPermission();
        // Permissions are granted before the result is delivered, so the tab receives a granted
        // result that matches the app's actual permission state.
        grantLocation();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        host.onRequestPermissionsResult(asked.requestCode, LOCATION, granted);
        TestSupport.waitFor(() -> parksOnMap(stop.getView()).size() == 4);
    }

    @Test
    public void searchListShowsOnlyTheRepliesOfTheLatestText() {
        SearchPOIActivity search = Robolectric.buildActivity(SearchPOIActivity.class).setup().get();
        EditText area = search.findViewById(R.id.search_area);
        ListView list = search.findViewById(R.id.list_area);
        area.setText("莲花山");
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The replies of "深圳" (ten places) are still on their way when "深圳北" is typed.
        area.setText("深圳");
        area.setText("深圳北");
        // After the clock advances, only the reply for the latest text remains, so the earlier
        // text's replies never replace it.
        TestSupport.advance(1000);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("深圳北站", text(list.getAdapter().getView(0, null, list), R.id.text_search_poi_name));

        // Text with no match empties the list, but the adapter stays set.
        area.setText("无此地点");
        TestSupport.advance(1000);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchScreenKeepsOneSearchSkipsPlacesWithoutLocationAndOutlivesItsReplies() throws Exception {
        ActivityController<SearchPOIActivity> controller = Robolectric.buildActivity(SearchPOIActivity.class).setup();
        controller.recreate(); // as on a rotation
        // After recreation, the screen holds exactly one fragment, so recreating does not add a
        // second.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        ((EditText) controller.get().findViewById(R.id.search_area)).setText("莲花山");
        controller.pause().stop().destroy();
        TestSupport.advance(1000); // the replies find the screen gone

        // A suggestion with no place id gets a detail reply with no location.
        File places = File.createTempFile("places", ".txt");
        // Columns are tab-separated; the first row leaves the sixth column empty, which is the
        // suggestion without a place id.
        Files.write(places.toPath(), ("深圳市\t福田区\t深圳市福田区\t22.52\t114.05\t\t福田区\n"
                + "深圳市\t莲花山公园\t深圳市福田区红荔路6030号\t22.554713\t114.059720\tsz0012\t福田区\n").getBytes(StandardCharsets.UTF_8));
        // The property points the app at this temporary places file, and the finally block clears
        // it and deletes the file, so later tests fall back to the default places.
        System.setProperty("smartcity.places", places.getPath());
        try {
            SearchPOIActivity search = Robolectric.buildActivity(SearchPOIActivity.class).setup().get();
            ListView list = search.findViewById(R.id.list_area);
            ((EditText) search.findViewById(R.id.search_area)).setText("福田");
            TestSupport.advance(1000);
            // Both rows match the typed text, but only the place that has a location is listed.
            assertEquals(1, list.getAdapter().getCount());
            assertEquals("莲花山公园", text(list.getAdapter().getView(0, null, list), R.id.text_search_poi_name));
        } finally {
            System.clearProperty("smartcity.places");
            places.delete();
        }
    }
}
