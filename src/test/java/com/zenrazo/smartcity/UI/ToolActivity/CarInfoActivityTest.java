/*
 * Checks the car list and car detail screens against the server as an existing account, along with
 * the raw car query of SmartcityAPI. Setup logs in before every test, so the list and detail
 * screens load that account's cars. AuthenticationActivityTest reuses the static row and text
 * helpers to find a car by plate and read a row's fields.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrazo.smartcity.API.SmartcityAPI;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.common.Callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetProcess();
        TestSupport.loginAs("13800138000", "123456");
    }

    @Test
    public void listShowsEachCarWithTypeClassAndStatus_andRowOpensDetail() {
        CarInfoActivity cars = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        ListView list = cars.findViewById(R.id.list_car_info);
        // The adapter is set only once the server's answer arrives, so its presence marks the end
        // of loading.
        TestSupport.waitFor(() -> list.getAdapter() != null);

        int authenticated = row(list, "粤B12345");
        View row = list.getAdapter().getView(authenticated, null, list);
        assertEquals("小型轿车", text(row, R.id.index));
        assertEquals("蓝牌", text(row, R.id.tv_car_class));
        assertEquals("已认证", text(row, R.id.text_car_inf_auth));
        // A row view reused for a car without type and class shows the placeholder, and back.
        View reused = list.getAdapter().getView(row(list, "粤B6789Z"), row, list);
        assertEquals("未填写", text(reused, R.id.index));
        assertEquals("未填写", text(reused, R.id.tv_car_class));
        assertEquals("认证中", text(reused, R.id.text_car_inf_auth));
        // Binding the authenticated car back into the same view must restore its type, which shows
        // that each bind writes every field.
        assertEquals("小型轿车", text(list.getAdapter().getView(authenticated, reused, list), R.id.index));

        // The click goes through the list's item listener, with the row's position passed as both
        // position and id.
        list.performItemClick(row, authenticated, authenticated);
        CarInfoDetailActivity detail = TestSupport.follow(cars, CarInfoDetailActivity.class);
        // The owner field arrives last, so a non-empty owner marks the detail as loaded.
        TestSupport.waitFor(() -> text(detail, R.id.tv_car_master).length() > 0);
        assertEquals("粤B12345", text(detail, R.id.tv_car_plate));
        assertEquals("已认证", text(detail, R.id.btn_status));
        assertEquals("小型轿车", text(detail, R.id.tv_car_type));
        assertEquals("蓝牌", text(detail, R.id.tv_car_class));
        assertEquals("张伟", text(detail, R.id.tv_car_master));
        assertEquals("13800138000", text(detail, R.id.tv_car_master_phone));
    }

    @Test
    public void detailOfAnotherUsersCarShowsFailure() {
        // The detail screen reads the plate from the "plate" extra; this plate belongs to another
        // account.
        Intent intent = new Intent().putExtra("plate", "粤B88888");
        CarInfoDetailActivity detail = Robolectric.buildActivity(CarInfoDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取车辆信息失败...1", ShadowToast.getTextOfLatestToast());
        // On failure no field is filled, so the plate text stays empty.
        assertEquals("", text(detail, R.id.tv_car_plate));
    }

    /** The query without paging asks the car list, which wants a page, and binds no plate. */
    @Test
    public void carQueryWithoutPagingAsksTheCarList() throws Exception {
        // A one-element array lets the callback hand its answer back to the test; onError stores
        // the exception text so the assertion message shows it.
        String[] answer = new String[1];
        SmartcityAPI.queryCar("13800138000", TestSupport.server().tokenOf("13800138000"), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                answer[0] = String.valueOf(ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
        TestSupport.waitFor(() -> answer[0] != null);
        // Whether it came through onSuccess or onError, the answer must carry the server's
        // page-number complaint.
        assertTrue(answer[0], answer[0].contains("页码不正确"));
    }

    /**
     * Binds each position into a fresh view and compares its plate text; a plate that is not
     * listed fails the test with an AssertionError instead of returning an index.
     */
    static int row(ListView list, String plate) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (plate.equals(text(adapter.getView(i, null, list), R.id.text_car_inf_plate))) {
                return i;
            }
        }
        throw new AssertionError(plate + " not listed");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Reads through the decor view, so fields anywhere in the activity's window are found.
        return text(activity.getWindow().getDecorView(), id);
    }
}
