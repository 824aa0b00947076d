/*
 * Robolectric tests of the fee tab. A bare host activity holds one PayFeeFragment, and each test
 * reaches the unpaid, pay-for-others or history page through that fragment's child fragment
 * manager. The tests then drive rows, search boxes, load-more footers and pull-to-reload the way a
 * user would. Paying hands off to StopPayMangerActivity, and the fragment in its fm_pay_bills
 * container tells which pay step is on show. setUp resets the process and logs in before the host
 * is built, so every test starts from the same account and first page.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;
import com.zenrazo.smartcity.UI.Adapter.BillListViewAdapter;
import com.zenrazo.smartcity.UI.Fragment.Fee.Pay.PayFailureFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.Pay.PaySuccessFragment;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.ToolActivity.PayCostRecordActivity;
import com.zenrazo.smartcity.UI.ToolActivity.StopPayMangerActivity;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayFeeFragmentTest {

    /** The fee tab on its own, as the main screen's tab host will hold it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate so views inflated while the activity is created use the
            // app theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // commitNow attaches the fee fragment synchronously, so by the time setup() returns it
            // already sits in android.R.id.content, where page() looks for it.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PayFeeFragment()).commitNow();
        }
    }

    /**
     * Built fresh by setUp for each test; tests that need a second fee tab build another Host of
     * their own.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Order matters: reset and login come first and the host is built last, so the fragment it
        // creates starts from that state.
        TestSupport.resetProcess();
        TestSupport.loginAs("13800138000", "123456");
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Searches only the fee fragment's child fragments, not the activity's, and returns the view
     * of the first one of the given type. With none, it fails the test with an AssertionError
     * naming the type instead of returning null.
     */
    private View page(FragmentActivity activity, Class<? extends Fragment> type) {
        Fragment fee = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : fee.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The fragment now in the pay screen's fm_pay_bills container; tests use instanceof on it to
     * tell the pay-way, detail, success and failure steps apart.
     */
    private static Fragment shown(StopPayMangerActivity pay) {
        return pay.getSupportFragmentManager().findFragmentById(R.id.fm_pay_bills);
    }

    /**
     * Counts data rows only: a list with five bills and one load-more footer has getCount() 6,
     * giving 5.
     */
    private static int bills(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /**
     * getChildAt takes an index among the views on screen, so the adapter position is shifted by
     * the first visible one: position 3 with rows from 2 on screen gives child 1, and an
     * off-screen position gives null.
     */
    private static View row(ListView list, int position) {
        TestSupport.advance(20);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every click through this helper is followed by the same advance(20) that row() makes before
     * reading, so work the click posts gets its turn before the caller asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        TestSupport.advance(20);
    }

    /**
     * Types the plate into the given search box and presses its search button; an incomplete or
     * empty plate is answered with a toast, as the tests check, not with a load.
     */
    private static void search(View page, int field, int button, String plate) {
        ((EditText) page.findViewById(field)).setText(plate);
        click(page, button);
    }

    /** A finger moving on the list, as a drag on it begins. */
    private static void drag(View list) {
        // A lone ACTION_MOVE at (100, 100) with no ACTION_DOWN before it; the event is recycled
        // once dispatched because obtain() takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Ticks rows on a device whose digits are not ASCII (Arabic, Egypt). */
    private static void tickInArabic(ListView list, int... positions) {
        // The old default is kept and restored in finally, so a failing click cannot leave later
        // tests running under ar-EG.
        Locale locale = Locale.getDefault();
        // Only the ticking happens under ar-EG; the totals the tests read afterwards are still
        // expected in ASCII digits, such as ￥: 55.0.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            for (int position : positions) {
                click(row(list, position), R.id.check_bill_select);
            }
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Opens the screen that the activity asked for, then the system rebuilds it, as on a rotation. */
    private static StopPayMangerActivity rebuilt(FragmentActivity from) {
        // getNextStartedActivity consumes the intent the activity started, and that intent must
        // name StopPayMangerActivity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(StopPayMangerActivity.class.getName(), next.getComponent().getClassName());
        // recreate() after setup() destroys the screen and builds it again from its saved state,
        // so the callers' checks see the restored page, not the first one.
        return Robolectric.buildActivity(StopPayMangerActivity.class, next).setup().recreate().get();
    }

    private static View footer(ListView list) {
        // The footer is last, at getCount() - 1 (position 5 when five bills show). With footers,
        // ListView wraps the adapter in its header/footer adapter, which returns the footer view
        // itself, so clicks and text reads reach the real footer.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    /**
     * Drags the list down from its top and lets go, as a user pulls to reload. Robolectric draws
     * nothing, so the spinner's animation never ends by itself: the test ends it.
     */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // All four events share the down time t and come 20 ms apart. y runs 10, 30, 200, 400, so
        // the finger travels 390 px down from near the top and is released there.
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 30, 200, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            swipe.dispatchTouchEvent(e);
            e.recycle();
        }
        // A release past the pull threshold leaves the layout refreshing; this confirms the pull
        // started a refresh.
        assertTrue(swipe.isRefreshing());
        // mRefreshListener is a private field of the support SwipeRefreshLayout, read by
        // reflection; if the library renames it, getDeclaredField throws NoSuchFieldException.
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(swipe)).onAnimationEnd(null);
        // Calling onAnimationEnd on that listener by hand does what the end of the spinner
        // animation would; the 2000 advance then gives the reload time to run.
        TestSupport.advance(2000);
    }

    @Test
    public void unpaidBillsShowPageReloadAndSearch() throws Exception {
        View page = page(host, FeeNotpayFragment.class);
        ListView list = page.findViewById(R.id.list_fee_not);
        // The first page holds five bills. The row picture is awaited separately below because it
        // arrives later than the row's text.
        TestSupport.waitFor(() -> bills(list) == 5);
        View row = row(list, 0);
        assertEquals("车公庙地下停车场", text(row, R.id.text_bills_address));
        assertEquals("粤B6789Z", text(row, R.id.text_bills_plate));
        assertEquals("￥45.0", text(row, R.id.text_bills_price));
        assertEquals("2025-06-18 16:20:00", text(row, R.id.text_bills_date));
        assertEquals("停车时长4小时20分钟", text(row, R.id.text_bills_duration));
        ImageView picture = row.findViewById(R.id.img_car_pic);
        TestSupport.waitFor(() -> picture.getDrawable() != null);
        // The plain bill list shows the same bill in its row.
        View plain = new BillListViewAdapter(host, Collections.singletonList((StopBills) list.getItemAtPosition(0)),
                1, null).getView(0, null, list);
        assertEquals("车公庙地下停车场", text(plain, R.id.bill_not_place));
        assertEquals("停车时长4小时20分钟", text(plain, R.id.bill_not_duration));
        assertEquals("￥45.0", text(plain, R.id.bill_not_price));

        // The first footer click brings a second page of two more bills (5 to 7). The second click
        // finds no more, so the footer shows 没有更多了, is disabled, and the count stays 7.
        footer(list).performClick();
        TestSupport.waitFor(() -> bills(list) == 7);
        footer(list).performClick();
        TestSupport.waitFor(() -> "没有更多了".equals(text(footer(list), R.id.tv_consumer_load_more)));
        assertFalse(footer(list).isEnabled());
        assertEquals(7, bills(list));

        // A partial plate, 粤b123, is refused with a toast instead of being searched.
        search(page, R.id.et_not_pay_search, R.id.img_not_pay_search, "粤b123");
        assertEquals("请输入完整车牌号", ShadowToast.getTextOfLatestToast());

        // After paging on with every row ticked, a search shows only its plate's bills, and
        // ticking one counts just that one.
        click(page, R.id.check_select_all);
        // The search is typed in lower case and returns 粤B6789Z, so matching here does not depend
        // on letter case.
        search(page, R.id.et_not_pay_search, R.id.img_not_pay_search, "粤b6789z");
        TestSupport.waitFor(() -> bills(list) == 1 && "粤B6789Z".equals(((StopBills) list.getItemAtPosition(0)).getPlateNo()));
        // A search result enables the footer again, unlike the last page of paging above.
        assertTrue(footer(list).isEnabled());
        click(row(list, 0), R.id.check_bill_select);
        // Only the one row ticked after the search counts, so the select-all over seven bills made
        // before it does not carry into the total: 45.0.
        assertEquals("￥: 45.0", text(page, R.id.text_total));

        ((EditText) page.findViewById(R.id.et_not_pay_search)).setText("");
        // The search box is emptied first so the pull reloads the plain first page of five bills;
        // after the reload nothing is ticked and the total text is empty.
        pullDown(page.findViewById(R.id.swipeLayout));
        TestSupport.waitFor(() -> bills(list) == 5);
        assertEquals("", text(page, R.id.text_total));
    }

    @Test
    public void payingTickedBillsShowsFailureWhileAlipayAnswersUnpaid() {
        View page = page(host, FeeNotpayFragment.class);
        ListView list = page.findViewById(R.id.list_fee_not);
        TestSupport.waitFor(() -> bills(list) == 5);
        // Rows 0 and 1 are ticked under ar-EG; row 0 costs 45.0, so the total of 55.0 puts row 1
        // at 10.0.
        tickInArabic(list, 0, 1);
        assertEquals("￥: 55.0", text(page, R.id.text_total));

        // Submitting starts StopPayMangerActivity, and rebuilt() recreates it. After the rebuild
        // there must still be exactly one fragment, the pay-way step, showing two bills and 55.0.
        click(page, R.id.btn_submit_fee);
        StopPayMangerActivity pay = rebuilt(host);
        TestSupport.advance(20);
        assertTrue(shown(pay) instanceof PayWayFragment);
        assertEquals(1, pay.getSupportFragmentManager().getFragments().size());
        assertEquals("2", text(pay.findViewById(R.id.fm_pay_bills), R.id.text_pay_bill_number));
        assertEquals("55.0", text(pay.findViewById(R.id.fm_pay_bills), R.id.text_pay_total));
        // Paying one's own bills leaves otherPay at 0.
        assertEquals("0", SharedPreferencesHelper.getInstance(pay).getOtherPay());

        // PayTask answers unpaid unless setAnswerPaid(true) is in force, so this flow ends on
        // PayFailureFragment with a 支付失败 toast.
        click(pay.findViewById(R.id.fm_pay_bills), R.id.btn_pay_submit);
        TestSupport.waitFor(() -> shown(pay) instanceof PayFailureFragment);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billDetailShowsBillAndPaysItAsOwnBill() {
        View page = page(host, FeeNotpayFragment.class);
        ListView list = page.findViewById(R.id.list_fee_not);
        TestSupport.waitFor(() -> bills(list) == 5);
        // A pay for another plate left its flag behind.
        SharedPreferencesHelper.getInstance(host).setOtherPay("1");
        // Tapping the row box, not its tick box, opens the bill detail: StopPayMangerActivity
        // showing BillsInfoFragment.
        click(row(list, 0), R.id.layout_bills_box);
        StopPayMangerActivity detail = TestSupport.follow(host, StopPayMangerActivity.class);
        TestSupport.advance(20);
        assertTrue(shown(detail) instanceof BillsInfoFragment);
        View info = detail.findViewById(R.id.fm_pay_bills);
        assertEquals("停车车牌 :粤B6789Z", text(info, R.id.text_bills_plate));
        assertEquals("￥:45.0", text(info, R.id.text_bill_money));
        assertEquals("车公庙地下停车场", text(info, R.id.text_park_name));
        // The detail gives start and end times to the minute, while the list row gave its date
        // with seconds.
        assertEquals("2025-06-18 12:00", text(info, R.id.text_start_time));
        assertEquals("2025-06-18 16:20", text(info, R.id.text_end_time));
        ImageView picture = info.findViewById(R.id.image_stop_bills_info);
        TestSupport.waitFor(() -> picture.getDrawable() != null);

        // Paying from the detail sets otherPay back to 0 before the pay screen opens, clearing the
        // flag planted above.
        click(info, R.id.btn_submit);
        assertEquals("0", SharedPreferencesHelper.getInstance(host).getOtherPay());
        StopPayMangerActivity pay = TestSupport.follow(detail, StopPayMangerActivity.class);
        TestSupport.advance(20);
        View way = pay.findViewById(R.id.fm_pay_bills);
        assertEquals("1", text(way, R.id.text_pay_bill_number));
        assertEquals("45.0", text(way, R.id.text_pay_total));

        // The paid answer is switched on only around this click and reset in finally, so other
        // tests keep the unpaid default.
        PayTask.setAnswerPaid(true);
        try {
            click(way, R.id.btn_pay_submit);
            TestSupport.waitFor(() -> shown(pay) instanceof PaySuccessFragment);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success starts MainTableActivity by itself. The back button then starts it again, and
        // the second check sees that new intent because the first getNextStartedActivity already
        // consumed the earlier one.
        assertEquals(MainTableActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        View success = shown(pay).getView();
        assertEquals("B20250618007", text(success, R.id.text_order_code));
        click(success, R.id.btn_register_back);
        assertEquals(MainTableActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        // Alipay told the server: on the next fee tab the bill has left 未缴费 and stands in 已缴费.
        Host next = Robolectric.buildActivity(Host.class).setup().get();
        ListView unpaid = page(next, FeeNotpayFragment.class).findViewById(R.id.list_fee_not);
        // The unpaid list still fills a five-bill first page, but the paid order must be none of
        // its bills.
        TestSupport.waitFor(() -> bills(unpaid) == 5);
        for (int i = 0; i < bills(unpaid); i++) {
            assertNotEquals("B20250618007", ((StopBills) unpaid.getItemAtPosition(i)).getOrderId());
        }
        // fee_history is a tab button inside the fee tab's view; the paid order must come first in
        // the history list.
        click(next.findViewById(android.R.id.content), R.id.fee_history);
        ListView paid = page(next, FeeHistoryFragment.class).findViewById(R.id.list_fee_history);
        TestSupport.waitFor(() -> bills(paid) >= 1);
        assertEquals("B20250618007", ((StopBills) paid.getItemAtPosition(0)).getOrderId());
    }

    @Test
    public void payForAnotherPlateSendsOtherPay() {
        // Choosing the pay-for-others tab makes the record link tv_fee_record visible.
        click(host.findViewById(android.R.id.content), R.id.fee_other);
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_fee_record).getVisibility());
        View page = page(host, FeeOtherpayFragment.class);
        ListView list = page.findViewById(R.id.list_fee_not);
        // The drag comes before any search, while the list has no rows.
        drag(list);
        // An empty plate gets the same toast as an incomplete one.
        search(page, R.id.et_search, R.id.img_search, "");
        assertEquals("请输入完整车牌号", ShadowToast.getTextOfLatestToast());

        search(page, R.id.et_search, R.id.img_search, "粤B88888");
        // 粤B88888 has two bills; ticking the first gives a total of 6.0.
        TestSupport.waitFor(() -> bills(list) == 2);
        assertEquals("粤B88888", text(row(list, 0), R.id.text_bills_plate));
        tickInArabic(list, 0);
        assertEquals("￥: 6.0", text(page, R.id.text_total));
        click(page, R.id.btn_submit_fee);
        StopPayMangerActivity pay = TestSupport.follow(host, StopPayMangerActivity.class);
        TestSupport.advance(20);
        // Here the flag is 1, the reverse of the own-bill pay above.
        assertEquals("1", SharedPreferencesHelper.getInstance(pay).getOtherPay());
        // The server takes another plate's bill only with otherPay 1; then Alipay answers unpaid.
        click(pay.findViewById(R.id.fm_pay_bills), R.id.btn_pay_submit);
        TestSupport.waitFor(() -> shown(pay) instanceof PayFailureFragment);
    }

    @Test
    public void pagesComeBackWithTheFeeTab() {
        // Kept so its child pages can still be inspected after the fee fragment leaves the screen.
        Fragment fee = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListView before = page(host, FeeNotpayFragment.class).findViewById(R.id.list_fee_not);
        TestSupport.waitFor(() -> bills(before) == 5);
        footer(before).performClick();
        TestSupport.waitFor(() -> bills(before) == 7);
        // Replacing the fee fragment with an empty one on the back stack takes its views away but
        // keeps it for popping back.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        TestSupport.advance(20);
        // Out of sight, the pages have no views, and no clear event reaches them.
        for (Fragment f : fee.getChildFragmentManager().getFragments()) {
            // Checked for every child page fragment, not just the unpaid one.
            assertFalse(EventBus.getDefault().isRegistered(f));
        }

        // Popping the back stack brings the fee tab back; the list is looked up again because its
        // views were rebuilt.
        host.getSupportFragmentManager().popBackStackImmediate();
        ListView list = page(host, FeeNotpayFragment.class).findViewById(R.id.list_fee_not);
        // A drag before the page's answer comes finds no rows yet; then the first page shows anew.
        drag(list);
        // After coming back, the list shows the five-bill first page again, not the seven rows it
        // held before leaving.
        TestSupport.waitFor(() -> bills(list) == 5);
    }

    @Test
    public void historyShowsPaidBillsAndDeletesTickedOnes() {
        click(host.findViewById(android.R.id.content), R.id.fee_history);
        View page = page(host, FeeHistoryFragment.class);
        ListView list = page.findViewById(R.id.list_fee_history);
        // At least two paid bills are needed: one to delete alone and the rest for the select-all
        // delete at the end.
        TestSupport.waitFor(() -> bills(list) >= 2);
        int before = bills(list);

        click(row(list, 0), R.id.layout_bills_box);
        // A paid bill's detail hides its pay bar, layout_bill_info_submit.
        StopPayMangerActivity detail = rebuilt(host);
        TestSupport.advance(20);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bill_info_submit).getVisibility());

        // Nothing ticked: the server refuses, and the screen's own dialog goes away.
        click(page, R.id.btn_delete_fee);
        // Once the failure toast is up, every dialog shown so far must be closed.
        TestSupport.waitFor(() -> "删除订单失败...".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }

        String deleted = ((StopBills) list.getItemAtPosition(0)).getOrderId();
        click(row(list, 0), R.id.check_bill_select);
        // One ticked row reads as 1条记录.
        assertEquals("1条记录", text(page, R.id.text_bill_number));
        click(page, R.id.btn_delete_fee);
        // The reload comes back one bill shorter, and the deleted order id appears in no row.
        TestSupport.waitFor(() -> bills(list) == before - 1);
        assertEquals("删除订单成功..", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < bills(list); i++) {
            assertNotEquals(deleted, ((StopBills) list.getItemAtPosition(i)).getOrderId());
        }

        // Deleting the last paid bills: the reload finds none, and no row or bottom bar is left.
        click(page, R.id.check_select_all);
        click(page, R.id.btn_delete_fee);
        TestSupport.waitFor(() -> bills(list) == 0);
        assertEquals(View.GONE, page.findViewById(R.id.layout_bills_history).getVisibility());
    }

    @Test
    public void payForOthersRecordsOpenFromTheTabAndPageOn() {
        click(host.findViewById(android.R.id.content), R.id.fee_other);
        // The record link is pressed only after the pay-for-others tab is chosen, the tab that
        // shows it.
        click(host.findViewById(android.R.id.content), R.id.tv_fee_record);
        PayCostRecordActivity records = TestSupport.follow(host, PayCostRecordActivity.class);
        ListView list = records.findViewById(R.id.lv_pay_cost_record);
        TestSupport.waitFor(() -> bills(list) == 2);
        View row = row(list, 0);
        // A record row splits its date into a week text and a day text and gives the price with
        // two decimals.
        assertEquals("周六", text(row, R.id.tv_week));
        assertEquals("5-24", text(row, R.id.tv_day));
        assertEquals("16.00", text(row, R.id.tv_price));
        assertEquals("会展中心停车场-", text(row, R.id.tv_park_name));
        assertEquals("粤B88888", text(row, R.id.tv_plate));
        // A single footer click ends paging here: the footer turns to 没有更多了.
        footer(list).performClick();
        TestSupport.waitFor(() -> "没有更多了".equals(text(footer(list), R.id.tv_consumer_load_more)));
    }
}
