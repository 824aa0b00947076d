/*
 * Hosts three fee pages in a ViewPager and keeps them in step with a three-button radio group.
 * Checking a radio button moves the pager to that page, and once the pager settles after a swipe,
 * the matching button is checked. Every page selection posts a MessageEventClear on EventBus,
 * which FeeOtherpayFragment uses to empty its search box. The record link is shown only while the
 * third tab is checked. initView also starts sendPayMsg, which checks the customer's plate binding
 * both through CustomerDAL and through the service.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventClear;
import com.zenrazo.smartcity.UI.Fragment.Adapter.FeeAdapter;
import com.zenrazo.smartcity.UI.ToolActivity.PayCostRecordActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.FlushFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MainPageShowImp;
import com.zenrazo.smartcity.UI.ViewFragmentImp.SendMsg;
import com.zenrazo.smartcity.Util.ServiceHandler;

import org.greenrobot.eventbus.EventBus;

public class PayFeeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, SendMsg {

    @BindView(R.id.fee_not)
    RadioButton feeNot;
    @BindView(R.id.fee_history)
    RadioButton feeHistory;
    @BindView(R.id.fee_other)
    RadioButton feeOther;
    @BindView(R.id.fee_radio_group)
    RadioGroup feeRadioGroup;
    @BindView(R.id.fee_viewPage)
    ViewPager feeViewPage;
    @BindView(R.id.tv_fee_record)
    TextView tvFeeRecord;
    @BindView(R.id.pay_bn_rd)
    PercentRelativeLayout payBnRd;
    Unbinder unbinder;

    private FeeAdapter feeAdapter;
    private FlushFragment flushFragment;
    private MainPageShowImp mainPageShowImp;

    public PayFeeFragment() {

    }


    @Override
    @Nullable
    protected int setRootViewId() {
        return R.layout.fragment_fee;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pages belong to this fragment, so they go and come back with its view.
        feeAdapter = new FeeAdapter(getChildFragmentManager());
        feeViewPage.setAdapter(feeAdapter);
        feeViewPage.setCurrentItem(0);
        feeRadioGroup.setOnCheckedChangeListener(this);
        feeViewPage.addOnPageChangeListener(this);
        // Keeps up to three pages on each side alive, so with three pages none is destroyed when
        // the user switches tabs.
        feeViewPage.setOffscreenPageLimit(3);
        sendPayMsg();
        tvFeeRecord.setVisibility(View.GONE);
        tvFeeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.openActivity(getContext(), PayCostRecordActivity.class);

            }
        });


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.fee_not:
                feeViewPage.setCurrentItem(0);
                tvFeeRecord.setVisibility(View.GONE);

                break;
            case R.id.fee_history:
                feeViewPage.setCurrentItem(1);
                tvFeeRecord.setVisibility(View.GONE);

                break;
            case R.id.fee_other:
                feeViewPage.setCurrentItem(2);
                tvFeeRecord.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //取消所有已选订单
        EventBus.getDefault().post(new MessageEventClear("1", "cleart"));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // During settling, getCurrentItem already holds the target page. Checking its radio button
        // fires onCheckedChanged, which sets that same page again and sets the record link's
        // visibility.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            switch (feeViewPage.getCurrentItem()) {
                case 0:
                    feeNot.setChecked(true);
                    break;
                case 1:
                    feeHistory.setChecked(true);
                    break;
                case 2:
                    feeOther.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void sendPayMsg() {
        SmartcityApplication application = SmartcityApplication.getInstance();
        CustomerDAL.CheckBindPlate(application.getAppCustomer().getMoblie(), checkPlate);
        ServiceHandler.checkPlateBind(getContext(), application.getAppCustomer().getMoblie(), new HandlerBaseFace() {
            @Override
            public void success() {
            }

            @Override
            public void error() {
            }

            @Override
            public void failed(int what) {

            }
        });

    }

    /**
     * Stores the main-page callback; nothing in this class calls it.
     */
    public void setMainPageshow(MainPageShowImp mainPageshow) {
        this.mainPageShowImp = mainPageshow;
    }

    /**
     * Handler passed to CustomerDAL.CheckBindPlate; its switch has no cases, so every message is
     * ignored.
     */
    Handler checkPlate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SmartcityApplication instance = SmartcityApplication.getInstance();
            switch (msg.what) {
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields once the base class has built the root view; onDestroyView undoes
        // it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
