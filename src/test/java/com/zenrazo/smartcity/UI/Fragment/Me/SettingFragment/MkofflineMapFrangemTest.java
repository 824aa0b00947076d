/*
 * Exercises the offline map page that opens from the settings screen: its two pager pages, the
 * hot, all-city and province lists, and the download manager's rows as a download runs, pauses,
 * finishes and is deleted. The test keeps its own offline map instance, and the assertions rely on
 * that instance seeing and removing the same downloads the page starts, addressed by city id.
 * setUp clears every recorded download before it opens the page. Clicks go through click, which
 * idles the main looper afterwards, and list rows are compared as the text that shown joins from
 * their views.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Fragment.Adapter.MapDownedMangerAdapter;
import com.zenrazo.smartcity.UI.Fragment.Adapter.MapDowningMangerAdapter;
import com.zenrazo.smartcity.UI.ToolActivity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MkofflineMapFrangemTest {
    /**
     * Looked up by city id throughout: the first hot city's download is read as 131 and the
     * second's as 289.
     */
    private final MKOfflineMap offlineMap = new MKOfflineMap();
    private ActivityController<SettingsActivity> controller;
    private MkofflineMapFrangem offline;
    private View page;

    @Before
    public void setUp() {
        TestSupport.resetProcess();
        // Removes every download left by a previous test, so the manager lists start empty and row
        // 0 is always the city this test started.
        for (MKOLUpdateElement e : offlineMap.getAllUpdateInfo()) {
            offlineMap.remove(e.cityID);
        }
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The offline page opens by clicking the settings entry, which places it in
        // setting_fragment_layout, where the next line finds it.
        click(controller.get().findViewById(R.id.settings_offline_map));
        offline = (MkofflineMapFrangem) controller.get().getSupportFragmentManager().findFragmentById(R.id.setting_fragment_layout);
        page = offline.getView();
    }

    @After
    public void tearDown() {
        // Destroys the settings activity after each test so pages opened by one test do not stay
        // live into the next.
        controller.pause().stop().destroy();
    }

    @Test
    public void pageButtonsSwitchPagesAndBackLeaves() throws Exception {
        // Page 0 is the download manager and page 1 is the city list; the activated state marks
        // which button matches the current page.
        assertEquals(0, offline.offLineMapViewPage.getCurrentItem());
        assertTrue(offline.btnMapDown.isActivated());

        click(offline.btnCityMap);
        assertEquals(1, offline.offLineMapViewPage.getCurrentItem());
        assertTrue(offline.btnCityMap.isActivated());
        assertFalse(offline.btnMapDown.isActivated());

        click(offline.btnMapDown);
        assertEquals(0, offline.offLineMapViewPage.getCurrentItem());
        assertTrue(offline.btnMapDown.isActivated());
        assertFalse(offline.btnCityMap.isActivated());

        // Leaving destroys the offline map engine of both pages.
        int live = liveMaps();
        click(page.findViewById(R.id.title_off_map_back));
        assertEquals(live - 2, liveMaps());
        assertTrue(controller.get().findViewById(R.id.settings_offline_map).isShown());
        // Back brings the settings index fragment back into the same container.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.setting_fragment_layout) instanceof SettingsIndexFragment);
    }

    @Test
    public void cityListShowsSizesOpensProvincesAndStartsDownload() {
        click(offline.btnCityMap);
        // Each row reads as its name and size texts joined by a space, in child order.
        assertEquals(Arrays.asList("北京市 35M", "上海市 30M", "广州市 26M", "深圳市 24M", "杭州市 20M"), rows(R.id.map_hot_city_list));
        List<String> all = rows(R.id.all_city_list);
        assertEquals(8, all.size());
        assertEquals("广东省 62M", all.get(5));

        // On a province row, the download button opens that province's cities instead of starting
        // a download, and the city list is hidden meanwhile.
        click(row(R.id.all_city_list, 5).findViewById(R.id.btn_map_down));
        assertFalse(page.findViewById(R.id.city_list_layout).isShown());
        assertEquals(Arrays.asList("广州市 26M", "深圳市 24M", "佛山市 12M", "珠海市 900KB"), rows(R.id.child_city_list));
        click(page.findViewById(R.id.map_child_off));
        assertFalse(page.findViewById(R.id.child_city_layout).isShown());
        assertTrue(page.findViewById(R.id.city_list_layout).isShown());

        View shenzhen = row(R.id.map_hot_city_list, 3);
        click(shenzhen.findViewById(R.id.btn_map_down));
        // Starting a download marks the row as downloading and disables its button, so the same
        // city cannot be started twice.
        assertEquals("深圳市(正在下载)", text(shenzhen, R.id.map_city_list_name));
        assertFalse(shenzhen.findViewById(R.id.btn_map_down).isEnabled());
        // That row reused for a province still opens its cities.
        ListView allList = page.findViewById(R.id.all_city_list);
        // Binding position 5 into Shenzhen's disabled row as convertView checks that the adapter
        // turns the button back on for a province rather than keeping the recycled state.
        assertTrue(allList.getAdapter().getView(5, shenzhen, allList).findViewById(R.id.btn_map_down).isEnabled());
    }

    @Test
    public void downloadManagerFollowsProgressPauseFinishAndDelete() {
        click(offline.btnCityMap);
        click(row(R.id.map_hot_city_list, 0).findViewById(R.id.btn_map_down));
        click(offline.btnMapDown);
        // The row text is name and size, the manage label, the progress value 0, the pause label
        // and the delete label; the finished list stays hidden while nothing has completed.
        assertEquals(Arrays.asList("北京市(35M) 管理 0 暂停 删除"), rows(R.id.map_downing_list));
        assertFalse(page.findViewById(R.id.map_downed_layout).isShown());

        runUntil(() -> progress() > 0);
        View beijing = row(R.id.map_downing_list, 0);
        // The row's open control is clicked before pause or delete each time these tests use a
        // row's buttons.
        click(beijing.findViewById(R.id.map_downing_open));
        click(beijing.findViewById(R.id.map_downing_pause));
        assertEquals("开始", text(beijing, R.id.map_downing_pause));
        // While paused, the ratio must not change across 1200 ms of clock.
        int paused = offlineMap.getUpdateInfo(131).ratio;
        TestSupport.advance(1200);
        assertEquals(paused, offlineMap.getUpdateInfo(131).ratio);
        click(beijing.findViewById(R.id.map_downing_pause));
        assertEquals("暂停", text(beijing, R.id.map_downing_pause));

        // getChildAt gives null until the finished list has laid out a row, which is what ends
        // this wait.
        runUntil(() -> row(R.id.map_downed_list, 0) != null);
        assertFalse(page.findViewById(R.id.map_downing_layout).isShown());
        assertEquals(Arrays.asList("北京市(35M) 管理 更新 删除"), rows(R.id.map_downed_list));
        assertEquals("北京市(已下载)", text(row(R.id.map_hot_city_list, 0), R.id.map_city_list_name));

        View done = row(R.id.map_downed_list, 0);
        click(done.findViewById(R.id.map_downed_open));
        // Deleting a finished city removes it from the engine and frees the hot list's download
        // button again.
        click(done.findViewById(R.id.map_downed_delete));
        assertFalse(page.findViewById(R.id.map_downed_layout).isShown());
        assertNull(offlineMap.getUpdateInfo(131));
        assertTrue(row(R.id.map_hot_city_list, 0).findViewById(R.id.btn_map_down).isEnabled());

        click(offline.btnCityMap);
        click(row(R.id.map_hot_city_list, 1).findViewById(R.id.btn_map_down));
        click(offline.btnMapDown);
        View shanghai = row(R.id.map_downing_list, 0);
        click(shanghai.findViewById(R.id.map_downing_open));
        // Delete also works on a download that is still running, not only on a finished one.
        click(shanghai.findViewById(R.id.map_downing_delete));
        assertFalse(page.findViewById(R.id.map_downing_layout).isShown());
        assertNull(offlineMap.getUpdateInfo(289));
    }

    @Test
    public void pauseAndDeleteOnACityTheEngineNoLongerHas() {
        click(offline.btnCityMap);
        click(row(R.id.map_hot_city_list, 0).findViewById(R.id.btn_map_down));
        click(offline.btnMapDown);
        View beijing = row(R.id.map_downing_list, 0);
        click(beijing.findViewById(R.id.map_downing_open));
        // The city is removed from the engine behind the page, so the pause and delete below act
        // on a download the engine no longer knows.
        offlineMap.remove(131);

        click(beijing.findViewById(R.id.map_downing_pause));
        // Pause on the missing city leaves its label as it was, and delete still removes the row.
        assertEquals("暂停", text(beijing, R.id.map_downing_pause));
        click(beijing.findViewById(R.id.map_downing_delete));
        assertFalse(page.findViewById(R.id.map_downing_layout).isShown());
    }

    @Test
    public void finishedRowReusedForACityWithAnUpdateOffersIt() {
        MKOLUpdateElement current = new MKOLUpdateElement();
        MKOLUpdateElement outdated = new MKOLUpdateElement();
        outdated.update = true;
        ListView list = page.findViewById(R.id.map_downed_list);
        // The adapter is built directly, so the two elements are only distinguished by their
        // update flag.
        MapDownedMangerAdapter adapter = new MapDownedMangerAdapter(new ArrayList<>(Arrays.asList(current, outdated)),
                offline.offLineMapMangerAdapter.getMapDownMangerFragment(), controller.get());
        View row = adapter.getView(0, null, list);
        assertFalse(row.findViewById(R.id.map_downed_update).isEnabled());
        // Row 0's view is reused for position 1, so this checks that binding turns the update
        // button on for the outdated element instead of keeping the disabled state.
        assertTrue(adapter.getView(1, row, list).findViewById(R.id.map_downed_update).isEnabled());
    }

    @Test
    public void finishedCityLeavesTheRowsBeingDrawnAsTheyAre() {
        click(offline.btnCityMap);
        click(row(R.id.map_hot_city_list, 0).findViewById(R.id.btn_map_down));
        // Beijing starts at 0 ms and Shanghai at 600 ms; the snapshot is taken at 2700 ms, and by
        // 3000 ms Beijing is FINISHED while the snapshot still holds both cities.
        TestSupport.advance(600);
        click(row(R.id.map_hot_city_list, 1).findViewById(R.id.btn_map_down));
        TestSupport.advance(2100);
        ArrayList<MKOLUpdateElement> listed = offlineMap.getAllUpdateInfo();
        TestSupport.advance(300);
        assertEquals(MKOLUpdateElement.FINISHED, offlineMap.getUpdateInfo(131).status);

        // Rows are asked for as a ListView measures them: the count first, then each position.
        ListView list = page.findViewById(R.id.map_downing_list);
        // The adapter is given the snapshot taken before Beijing finished, as the page would be
        // while it is still drawing those rows.
        MapDowningMangerAdapter adapter = new MapDowningMangerAdapter(listed, controller.get(), offline.offLineMapMangerAdapter.getMapDownMangerFragment());
        int count = adapter.getCount();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(text(adapter.getView(i, null, list), R.id.map_downing_name));
        }
        // Both names are still drawn and the list still holds two elements, so a city finishing
        // does not change the list of rows being drawn.
        assertEquals(Arrays.asList("北京市(35M)", "上海市(30M)"), names);
        assertEquals(2, listed.size());
    }

    /** Lets the downloads go on (the clock) while the screen redraws on its own timer. */
    private static void runUntil(BooleanSupplier condition) {
        TestSupport.waitFor(() -> {
            // Each poll moves the clock 30 ms, so the downloads progress and the page's redraw
            // timer fires between checks.
            TestSupport.advance(30);
            return condition.getAsBoolean();
        });
    }

    /** Offline map engines initialised and not yet destroyed. */
    private static int liveMaps() throws ReflectiveOperationException {
        // LIVE is a private static list on the offline map class, reached by reflection; field
        // name and type must match it.
        Field live = MKOfflineMap.class.getDeclaredField("LIVE");
        live.setAccessible(true);
        return ((List<?>) live.get(null)).size();
    }

    private int progress() {
        return ((ProgressBar) row(R.id.map_downing_list, 0).findViewById(R.id.map_downing_progress)).getProgress();
    }

    private View row(int listId, int i) {
        // Only laid-out children are returned, so a row index past the visible rows gives null.
        return ((ListView) page.findViewById(listId)).getChildAt(i);
    }

    private List<String> rows(int listId) {
        ListView list = page.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim removes the space that shown puts before the first text.
            rows.add(shown(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /** The texts and progress a row shows, in order. */
    private static String shown(View v) {
        // ProgressBar is tested before TextView, and any other view that is not a group
        // contributes an empty string; each leaf value is prefixed with a space, so a name
        // followed by progress 0 reads " 北京市(35M) 0".
        if (v instanceof ProgressBar) return " " + ((ProgressBar) v).getProgress();
        if (v instanceof TextView) return " " + ((TextView) v).getText();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs the work the click posted, so page switches and list updates
        // are visible to the assertion that follows.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
