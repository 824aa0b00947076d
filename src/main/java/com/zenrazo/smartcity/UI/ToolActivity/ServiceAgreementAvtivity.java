/*
 * Shows a fixed agreement screen. The layout supplies the title bar and the text, ButterKnife
 * binds the views after the base onCreate, and the back button closes the activity. InitialView is
 * empty, so no content is set from code.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;

public class ServiceAgreementAvtivity extends BaseActivity {
    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    /**
     * Its text comes from the layout; nothing in this class sets it.
     */
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.activity_service_agreement_avtivity)
    LinearLayout activityServiceAgreementAvtivity;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_service_agreement_avtivity;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        finish();
    }
}
