/*
 * Shows the payment-failed screen and routes its buttons. The base class supplies the layout id
 * and inflates the root view, and onCreateView then binds the annotated fields through
 * ButterKnife. Cancel closes the hosting activity, while the back button opens MainTableActivity
 * through the generated binding's listener.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee.Pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;

public class PayFailureFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.imagetu)
    ImageView imagetu;
    @BindView(R.id.btn_cancel_pay)
    Button btnCancelPay;
    @BindView(R.id.btn_start_pay)
    Button btnStartPay;
    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    private RadioGroup group;


    @Override
    protected int setRootViewId() {
        return R.layout.fragment_pay_failed;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        btnCancelPay.setOnClickListener(this);
        btnStartPay.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class returns the inflated root first, and the @BindView fields are filled only
        // from this call on.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Cancel finishes the whole hosting activity rather than removing just this fragment; any
     * other id falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_pay:
                getActivity().finish();
                break;

        }
    }

    /**
     * Wired by the generated binding rather than by initView, so taps pass through a debouncing
     * listener before reaching here.
     */
    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        IntentUtils.openActivity(getContext(), MainTableActivity.class);
    }
}
