/*
 * Lists the signed-in user's parking records, five per request, with a footer that loads the next
 * page. getParkRecord returns a map from an Integer key to the records under that key. On each
 * success, every entry's records are appended to totalList and its key to monthList. The list then
 * gets a new ParkRecordAdapter over totalList. failed disables the footer, and error rolls the
 * page counter back.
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

public class ParkRecordActivity extends BaseActivity {

    @BindView(R.id.lv_park_record)
    ListView lvParkRecord;
    @BindView(R.id.btn_fee_back)
    Button btnFeeBack;

    /**
     * 引入视图
     */
    @Override
    protected int setRootViewId() {
        return R.layout.activity_park_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) fills lvParkRecord and btnFeeBack and wires the back button's
        // @OnClick.
        ButterKnife.bind(this);
    }

    /**
     * 设置全屏状态
     */
    @Override
    protected boolean setIsFull() {
        return false;
    }

    View footerView;
    private TextView tv_load_more;
    /**
     * Holds the map from the latest response only; after each success its entries have already
     * been copied into totalList and monthList.
     */
    Map<Integer,ArrayList<ParkRecordBean>> messageList = null;
    /**
     * Page number, starting at 1 and raised before each footer request.
     */
    public int Pager = 1;
    /**
     * Grows with every page and is never cleared, so each new adapter shows every record loaded so
     * far.
     */
    ArrayList<ParkRecordBean> totalList = new ArrayList<ParkRecordBean>();
    ArrayList<ParkRecordBean>  parkRecordBeanArrayList = new ArrayList<ParkRecordBean>();
    /**
     * Receives each response's keys in the map's iteration order. A key that comes back on two
     * pages is added twice.
     */
    List<Integer> monthList=new ArrayList<Integer>();

    @Override
    protected void InitialView() {
        footerView = View.inflate(this, R.layout.loadmore, null);
        lvParkRecord.addFooterView(footerView);
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Pager++;
                init(Pager);
            }
        });


        init(Pager);
    }

    /**
     * The parameter shadows the Pager field. Inside the callbacks, Pager therefore means the page
     * this call asked for, not the field's current value.
     */
    private void init(int Pager) {

        ServiceHandler.getParkRecord(this, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), "" + Pager, "5", new HandlerParseFace() {

            @Override
            public void success(Object obj) {

                messageList = (Map<Integer, ArrayList<ParkRecordBean>>) obj;
                Log.e("messageList", "" + messageList);

                Set<Map.Entry<Integer, ArrayList<ParkRecordBean>>> sets = messageList.entrySet();
                Iterator<Map.Entry<Integer, ArrayList<ParkRecordBean>>> iter = sets.iterator();
                // For a map with keys such as 3 and 4, both record lists are appended in the order
                // the map's iterator yields them. That order depends on the map type
                // ServiceHandler builds.
                while (iter.hasNext()) {
                    Map.Entry<Integer, ArrayList<ParkRecordBean>> entry = iter.next();
                    Log.e("totalList", "key:" + String.valueOf(entry.getKey()) + " Values: " + String.valueOf(entry.getValue()));
                    //总列表

                    parkRecordBeanArrayList = entry.getValue();
                    totalList.addAll(parkRecordBeanArrayList);//将当月记录加入总列表
                    Log.e("parkRecordBeanArrayList", "" + parkRecordBeanArrayList);
                    monthList.add(entry.getKey());
                }

                ParkRecordAdapter adapter = new ParkRecordAdapter(ParkRecordActivity.this, totalList);

                lvParkRecord.setAdapter(adapter);

            }

            // No network (ServiceHandler has said so): the counter goes back, so the next footer
            // tap asks for this page again.
            @Override
            public void error() {
                // For a request of page 3, the field becomes 2, whatever it holds at that moment.
                ParkRecordActivity.this.Pager = Pager - 1;
            }

            @Override
            public void failed(int what) {
                footerView.setEnabled(false);
                tv_load_more.setText("没有更多了");
            }
        });
    }

    @OnClick(R.id.btn_fee_back)
    public void onClick() {
        this.finish();
    }

}
