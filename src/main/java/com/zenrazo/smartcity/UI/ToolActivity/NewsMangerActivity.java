/*
 * Shows the signed-in user's message list, five items per page, and loads more when the list
 * footer is tapped. Each page is requested through ServiceHandler.getMessageList with the
 * customer's mobile number, the saved token, the page number and a page size of "5". The result
 * comes back on a HandlerParseFace callback. Each page is appended to totalList, which is then
 * shown through a new MessageListAdapter. failed marks the end by disabling the footer.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.MessageListBean;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Adapter.MessageListAdapter;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsMangerActivity extends BaseActivity {

    @BindView(R.id.btn_news_back)
    Button newsMangerMenuButton;
    @BindView(R.id.lv_message_list)
    ListView lvMessageList;

    /**
     * The footer serves as the "load more" button and is added to the list before any adapter is
     * set.
     */
    View footerView;
    private TextView tv_load_more;
    /**
     * Holds only the latest page; totalList keeps every page received so far.
     */
    List<MessageListBean> messageList = null;

    /**
     * Page number sent to the server, starting at 1 and increased before each further request;
     * a request that ends in error takes it back, so the footer asks for that page again.
     */
    public int Pager = 1;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_news_mangerctivity;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        footerView = View.inflate(this, R.layout.loadmore, null);
        lvMessageList.addFooterView(footerView);
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page number is raised first and then passed on, so with Pager at 1 a tap
                // asks for page 2. If that request errors, Pager goes back to 1 and the next tap
                // asks for page 2 again.
                Pager++;
                init(Pager);


            }
        });
        init(Pager);

    }

    /**
     * Grows with every successful page and is never cleared, so the list shows page 1, then pages
     * 1 and 2, and so on.
     */
    List<MessageListBean> totalList = new ArrayList<MessageListBean>();//新建一个列表加载数据

    private void init(int Pager) {
        // 初始化
        ServiceHandler.getMessageList(this,SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), "" + Pager, "5",
                new HandlerParseFace() {
                    @Override
                    public void success(Object obj) {


                        messageList = (List<MessageListBean>) obj;
                        totalList.addAll(messageList);
                        Log.e("messageList", "" + messageList);
                        // A new adapter is built for each page rather than notifying the old one,
                        // so the whole list is rebuilt from totalList each time.
                        MessageListAdapter messageListAdapter = new MessageListAdapter(NewsMangerActivity.this, totalList);

                        lvMessageList.setAdapter(messageListAdapter);
                        //自动将listview移至底部
                        lvMessageList.setSelection(messageListAdapter.getCount() - 1);


                        lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ToastUtils.msg("" + position);
                            }
                        });
                    }

                    // A request error shows a message; the footer stays enabled.
                    @Override
                    public void error() {
                        NewsMangerActivity.this.Pager--;
                        ToastUtils.msg("查看信息列表失败...");
                    }

                    // Disables the footer and sets its text to say there is nothing more to load.
                    @Override
                    public void failed(int what) {
                        footerView.setEnabled(false);
                        tv_load_more.setText("没有更多了");
                    }
                });
    }


    @OnClick(R.id.btn_news_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
