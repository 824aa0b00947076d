/*
 * Checks the parking record screen's list and paging, and the answer CustomerDAL passes on for a
 * page past the end. The first test loads pages of five, makes one footer tap without a network,
 * then taps on until the footer reports the end at 11 rows. The second test asks both record lists
 * for page 99 and collects each message code on a main-looper Handler.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParkRecordActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetProcess();
    }

    private static int rows(ListView list) {
        // getCount includes the footer view, so it is subtracted.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsParkingRecordsAndPagesOnToTheEnd() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        ParkRecordActivity records = Robolectric.buildActivity(ParkRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.lv_park_record);
        TestSupport.waitFor(() -> rows(list) == 5);
        // getChildAt reads laid-out children, not adapter views, so a little time passes for the
        // list to lay out before the first row is read.
        TestSupport.advance(20);
        View row = list.getChildAt(0);
        assertEquals("周三", text(row, R.id.tv_week));
        assertEquals("6-18", text(row, R.id.tv_day));
        assertEquals("45.00", text(row, R.id.tv_price));
        assertEquals("车公庙地下停车场-", text(row, R.id.tv_park_name));
        assertEquals("粤B6789Z", text(row, R.id.tv_plate));

        // The footer sits at the adapter's last position, and getView there returns the footer
        // view itself.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        // A tap without network is told so, and the next tap asks for that page again.
        ConnectivityManager connectivity = (ConnectivityManager) records.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so it can be put back after the offline tap.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        // With no active network, the tap only shows a toast and loads nothing.
        footer.performClick();
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        network.setActiveNetworkInfo(online);
        footer.performClick();
        // The retry loads the second page, so 5 rows become 10.
        TestSupport.waitFor(() -> rows(list) == 10);
        footer.performClick();
        // The third page holds one record, giving 11.
        TestSupport.waitFor(() -> rows(list) == 11);
        footer.performClick();
        // One more tap finds no further records, and the footer text says so.
        TestSupport.waitFor(() -> "没有更多了".equals(text(footer, R.id.tv_consumer_load_more)));
        assertEquals(11, rows(list));
    }

    /** A page past the end answers code 1 with no data: the handler gets that code, for both lists. */
    @Test
    public void aPagePastTheEndReachesTheHandlerAsCodeOne() throws Exception {
        TestSupport.loginAs("13800138000", "123456");
        String token = TestSupport.server().tokenOf("13800138000");
        List<Integer> answers = new ArrayList<>();
        // The callback returns what List.add returns, which is true, so the Handler treats each
        // message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what));
        CustomerDAL.getParkRecord("13800138000", token, "99", "5", handler);
        CustomerDAL.getPayCostRecord("13800138000", token, "99", "5", handler);
        // Both requests run at once, so the wait is for two answers in either order, and both must
        // be 1.
        TestSupport.waitFor(() -> answers.size() == 2);
        assertEquals(Arrays.asList(1, 1), answers);
    }
}
