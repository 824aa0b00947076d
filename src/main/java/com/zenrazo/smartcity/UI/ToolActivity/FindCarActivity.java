/*
 * On setup, asks the server where the signed-in customer's cars are parked and shows the answer as
 * a list. Each MapPark becomes a row of plate, park name and address. Failures only show a toast,
 * and the back button closes the screen.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找车: where the user's cars are parked now, one row a car (plate, parking, address).
 */
public class FindCarActivity extends BaseActivity {
    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    @BindView(R.id.activity_find_car)
    LinearLayout activityFindCar;
    @BindView(R.id.lv_find_car)
    ListView lvFindCar;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_find_car;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // The query runs once when the view is set up; the screen has no refresh, so a new result
        // needs the activity to be reopened.
        ServiceHandler.queryCarLocation(this, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), new HandlerParseFace() {
            @Override
            public void success(Object value) {
                // The keys used for each row must match the from-array given to the adapter, or
                // those columns stay empty.
                List<Map<String, String>> rows = new ArrayList<>();
                for (MapPark mapPark : (List<MapPark>) value) {
                    Map<String, String> row = new HashMap<>();
                    row.put("plate", mapPark.getPlateNum());
                    row.put("park", mapPark.getParkingName());
                    row.put("address", mapPark.getParkingAddress());
                    rows.add(row);
                }
                // Keys and view ids pair by position: plate goes to text_find_car_plate, park to
                // text_find_car_park, address to text_find_car_address.
                lvFindCar.setAdapter(new SimpleAdapter(FindCarActivity.this, rows, R.layout.list_find_car,
                        new String[]{"plate", "park", "address"},
                        new int[]{R.id.text_find_car_plate, R.id.text_find_car_park, R.id.text_find_car_address}));
            }

            @Override
            public void failed(int code) {
                // Code 1 means no car is currently parked; any other code is shown as a failed
                // query. The list is left as it was.
                ToastUtils.msg(code == 1 ? "您的车辆当前没有停在停车场" : "查询车辆位置失败");
            }

            @Override
            public void error() {
            }
        });
    }

    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        // finish only closes this screen, returning to whatever started it.
        finish();
    }
}
