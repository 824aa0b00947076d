/*
 * Lists the user's payment records five per page, in a ListView with a tap-to-load footer.
 * InitialView adds the footer and asks for page 1, and each footer tap raises Pager and asks for
 * the next page through ServiceHandler.getPayCostRecord, passing the customer's mobile and the
 * stored token. On success the response is a map from an integer key to a list of records. Every
 * list is appended to totalList, each key goes to monthList, and the adapter is rebuilt over
 * everything loaded so far. On failure the footer is disabled and shows a no-more message.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.ParkRecordBean;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Adapter.ParkRecordAdapter;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缴费记录
 */

public class PayCostRecordActivity extends BaseActivity {


    /**
     * 1-based page number. It is incremented before each footer-triggered request and goes back
     * only when that request finds no network, so pages accumulate for the life of the screen.
     */
    public int Pager=1;


    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;
    @BindView(R.id.lv_pay_cost_record)
   ListView lvPayCostRecord;
    /**
     * Every record loaded so far, in arrival order; the adapter is always built over this list, so
     * all loaded pages show together.
     */
    ArrayList<ParkRecordBean> totalList=new ArrayList<>();
    /**
     * Holds only the last list read from the most recent response.
     */
    ArrayList<ParkRecordBean> parkRecordBeanArrayList=new ArrayList<>();
    /**
     * Keys of each response map, appended in the map's iteration order; a key seen on two pages is
     * added twice.
     */
    List<Integer> monthList=new ArrayList<>();
   /**
    * The most recent response, replaced on each success.
    */
   Map<Integer,ArrayList<ParkRecordBean>> messageList=null;
    View footerView;
    private TextView tv_load_more;
    @Override
    protected int setRootViewId() {
        return R.layout.activity_pay_cost_record;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // The footer is inflated with no parent and added before any adapter is set.
        footerView = View.inflate(this, R.layout.loadmore, null);
        lvPayCostRecord.addFooterView(footerView);
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        // Example: after page 1 has loaded, a tap sets Pager to 2 and asks for the next five
        // records, 6 to 10.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pager++;
                init(Pager);

            }
        });
        init(Pager);

    }

    private void init(int Pager) {
        // Page number and page size are sent as strings, and the size is always "5".
        ServiceHandler.getPayCostRecord(this, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(),
                ""+Pager,"5",new HandlerParseFace() {
            @Override
            public void success(Object obj) {
                messageList= (  Map<Integer,ArrayList<ParkRecordBean>>)obj;
                Log.e("messageList",""+messageList);
                Set<Map.Entry<Integer, ArrayList<ParkRecordBean>>> sets = messageList.entrySet();
                Iterator<Map.Entry<Integer, ArrayList<ParkRecordBean>>> iter = sets.iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, ArrayList<ParkRecordBean>> entry = iter.next();
                    Log.e("totalList","key:" + String.valueOf(entry.getKey()) + " Values: "  + String.valueOf(entry.getValue()));

                    parkRecordBeanArrayList= entry.getValue();
                    totalList.addAll(parkRecordBeanArrayList);
                    Log.e("parkRecordBeanArrayList",""+parkRecordBeanArrayList);
                    monthList.add(entry.getKey());
                }
                // A new adapter over totalList each time, so earlier pages stay on screen and the
                // list redraws as a whole.
                ParkRecordAdapter adapter = new ParkRecordAdapter(PayCostRecordActivity.this,totalList);
                lvPayCostRecord.setAdapter(adapter);
            }

            // No network (ServiceHandler has said so): the counter goes back, so the next footer
            // tap asks for this page again.
            @Override
            public void error() {
                PayCostRecordActivity.this.Pager = Pager - 1;
            }

            @Override
            public void failed(int what) {
                // Once disabled, the footer takes no more taps, so this screen asks for no further
                // pages.
                footerView.setEnabled(false);
                tv_load_more.setText("没有更多了");
            }
        });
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
