/*
 * Fills in a payment receipt when the fragment's view is built. The bill codes come from the host
 * activity's intent, the pay way is fixed text, and the time is read from the device clock at that
 * moment.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee.Pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 支付成功界面：显示所付账单、支付方式和支付时间，返回按钮回到主界面。
 */
public class PaySuccessFragment extends BaseFragment {
    @BindView(R.id.imagetu)
    ImageView imagetu;
    @BindView(R.id.text_order_code)
    TextView textOrderCode;
    @BindView(R.id.text_pay_way)
    TextView textPayWay;
    @BindView(R.id.text_pay_time)
    TextView textPayTime;
    @BindView(R.id.btn_register_back)
    Button btnRegisterBack;
    @BindView(R.id.title_register)
    RelativeLayout titleRegister;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The paid bills are those the pay screen was opened with, e.g. "B1,B2," shows "B1,B2".
        Bundle pay = getActivity().getIntent().getBundleExtra("STOP_PAY");
        // A missing "STOP_PAY" bundle or "bills" key gives an empty string, so the field shows
        // blank instead of throwing.
        String bills = pay == null || pay.getString("bills") == null ? "" : pay.getString("bills");
        textOrderCode.setText(bills.endsWith(",") ? bills.substring(0, bills.length() - 1) : bills);
        // Fixed text, not read from the payment.
        textPayWay.setText("支付宝");
        // This is the time the view was built, formatted as year-month-day hour:minute on a
        // 24-hour clock.
        textPayTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
    }

    @OnClick(R.id.btn_register_back)
    public void onClick() {
        // Starts MainTableActivity with no intent flags set here.
        IntentUtils.openActivity(getContext(), MainTableActivity.class);
    }
}
