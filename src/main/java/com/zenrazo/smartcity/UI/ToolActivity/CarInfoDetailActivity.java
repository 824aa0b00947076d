/*
 * Shows one vehicle's details, looked up by the plate number passed in the launching intent.
 * InitialView binds the views, reads the plate extra and calls init, which asks the server through
 * ServiceHandler.queryCarDetail with the current customer's mobile, the stored token and the
 * plate. The success callback copies the returned CarInfoDetailBean into the labels, mapping the
 * numeric status to a text and using a placeholder for a missing type or class; failures only show
 * a toast.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.CarInfoDetailBean;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

public class CarInfoDetailActivity extends BaseActivity {


    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    @BindView(R.id.img_car_photo)
    ImageView imgCarPhoto;
    @BindView(R.id.tv_car_plate)
    TextView tvCarPlate;
    @BindView(R.id.btn_status)
    Button btnStatus;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_car_class)
    TextView tvCarClass;
    @BindView(R.id.tv_car_master)
    TextView tvCarMaster;
    @BindView(R.id.tv_car_master_phone)
    TextView tvCarMasterPhone;
    @BindView(R.id.tv_car_plate_again)
    TextView tvCarPlateAgain;
    @BindView(R.id.tv_car_class_again)
    TextView tvCarClassAgain;
    @BindView(R.id.activity_car_info_detail)
    LinearLayout activityCarInfoDetail;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_car_info_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // Binding must come before init, because the server callback writes straight into the
        // bound views.
        ButterKnife.bind(this);
        Intent intent =getIntent();
        // Requires the caller to supply a plate extra; with no extras at all getExtras returns
        // null and the next line throws.
        Bundle bundle = intent.getExtras();
        String plate = bundle.getString("plate");
        init(plate);
    }


    public void init(String plate){
        // getAppCustomer() must return a customer, since its mobile is read before the request is
        // sent.
        ServiceHandler.queryCarDetail(this, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), plate, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                CarInfoDetailBean carInfoDetailBeen = (CarInfoDetailBean) object;
                Log.e("carInfoDetailBeen", "" + carInfoDetailBeen);
                tvCarPlate.setText(carInfoDetailBeen.carNo);
                // Statuses 0 to 3 each map to a label; any other value leaves the button text as
                // the layout set it.
                if (carInfoDetailBeen.carStatus == 0) {
                    btnStatus.setText("未认证");
                } else if (carInfoDetailBeen.carStatus == 1) {
                    btnStatus.setText("认证中");
                } else if (carInfoDetailBeen.carStatus == 2) {
                    btnStatus.setText("已驳回");
                } else if (carInfoDetailBeen.carStatus == 3) {
                    btnStatus.setText("已认证");
                }
                // A null type shows the not-filled placeholder instead of an empty label.
                if (carInfoDetailBeen.carType == null) {
                    tvCarType.setText("未填写");
                } else {
                    tvCarType.setText(carInfoDetailBeen.carType);
                }
                if (carInfoDetailBeen.carClass == null) {
                    tvCarClass.setText("未填写");
                } else {
                    tvCarClass.setText(carInfoDetailBeen.carClass);
                }
                tvCarMaster.setText(carInfoDetailBeen.name);
                tvCarMasterPhone.setText(carInfoDetailBeen.phone);
                tvCarPlateAgain.setText(carInfoDetailBeen.carNo);
                // The class appears twice on screen, so the same null check is repeated for the
                // second label.
                if (carInfoDetailBeen.carClass == null) {
                    tvCarClassAgain.setText("未填写");
                } else {
                    tvCarClassAgain.setText(carInfoDetailBeen.carClass);
                }
            }

            @Override
            public void failed(int what) {
                // The failure code is appended, e.g. what 401 gives the fixed message followed by
                // 401.
                ToastUtils.msg("获取车辆信息失败..." + what);
            }

            @Override
            public void error() {
                // error() carries no code, so only the fixed message is shown.
                ToastUtils.msg("获取车辆信息失败...");
            }
        });
    }
    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        finish();
    }
}
