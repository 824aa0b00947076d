/*
 * Hosts one stop-pay page, chosen by the launching intent. The PAGE_TYPE value in the STOP_PAY
 * bundle picks PayWayFragment for PAY_PAGE or BillsInfoFragment for BILL_INFO_PAGE, and the whole
 * bundle is passed on to that fragment. Each instance also joins a static list so FinshAll can
 * close them together, and onDestroy takes it out again.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Fragment.Fee.BillsInfoFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.PayWayFragment;

import java.util.ArrayList;
import java.util.List;

public class StopPayMangerActivity extends BaseActivity {



    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.title_fee)
    RelativeLayout titleFee;
    @BindView(R.id.fm_pay_bills)
    FrameLayout fmPayBills;
    @BindView(R.id.activity_stop_pay_manger)
    RelativeLayout activityStopPayManger;

    /**
     * Shared by every instance. Each instance is added in InitialView and removed when it is
     * destroyed or by FinshAll.
     */
    private static List< Activity> list=new ArrayList<>();

    /**
     * Intent extra key for the bundle that InitialView reads; the launching intent must carry it.
     */
    public static final String STOP_PAY="STOP_PAY";
    public static final String PAGE_TYPE="PAGE_TYPE";
    public static final int PAY_PAGE=1;//支付页面
    public static final int BILL_INFO_PAGE=2;//账单详情

    @Override
    protected int setRootViewId() {
        return R.layout.activity_stop_pay_manger;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // Precondition: the launching intent carries a Bundle under STOP_PAY.
        Bundle b=getIntent().getBundleExtra(STOP_PAY);
        // Bundle.getInt gives 0 when PAGE_TYPE is absent; 0 matches no case, so the frame stays
        // empty.
        int  type=b.getInt(PAGE_TYPE);
        // Added before the restore check, so a rebuilt screen is still in the list.
        list.add(this);
        // A screen the system rebuilds already has its restored page in fm_pay_bills.
        if (getSupportFragmentManager().findFragmentById(R.id.fm_pay_bills) != null) {
            return;
        }
        FragmentManager fragmentManager= getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        switch (type){

            case PAY_PAGE:
                PayWayFragment payWayFragment=new PayWayFragment();
                payWayFragment.setBundle(b);
                fragmentTransaction.add(R.id.fm_pay_bills,payWayFragment);
                fragmentTransaction.commit();
                break;
            case BILL_INFO_PAGE:
                BillsInfoFragment billsInfoFragment=new BillsInfoFragment();
                billsInfoFragment.setBundle(b);
                fragmentTransaction.add(R.id.fm_pay_bills,billsInfoFragment);
                fragmentTransaction.commit();
                break;
        }

    }
    /**
     * Finishes every listed instance, the caller included, then empties the list. finish only
     * schedules teardown, so each onDestroy runs after this loop and its remove finds nothing left
     * to take out.
     */
    public void FinshAll(){
        for (int i=0;i<list.size();i++){
            list.get(i).finish();
        }
        list.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the shared list from holding screens that are already gone.
        list.remove(this);
    }

    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        finish();
    }
}
