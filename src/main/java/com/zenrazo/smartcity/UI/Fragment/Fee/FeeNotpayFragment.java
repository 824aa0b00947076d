/*
 * Lists the current customer's bills of type 0 in pages and lets the user pick payable ones and
 * send them to the payment screen. Each load goes through postData, which asks the server for five
 * bills of one page, filtered by the text in the search box. In the answer, makeList uses the
 * field state, set before the request, to decide whether the page replaces the shown rows (refresh
 * or search) or is appended to them (load-more). LoadDate hands the rows to the adapter. DateCount
 * recounts the selected bills after each change of selection, which sets the shown total and
 * whether the submit button is enabled.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.BillResult;
import com.zenrazo.smartcity.GsonBean.PostBills;
import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventClear;
import com.zenrazo.smartcity.UI.Fragment.Adapter.PayBillsAdapter;
import com.zenrazo.smartcity.UI.ToolActivity.StopPayMangerActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.StopBillsImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ListViewUtility;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class FeeNotpayFragment extends BaseFragment {
    /**
     * Page type sent to the payment screen when a single bill is opened from the list;
     * postPayPage's literal request code 2 has the same value.
     */
    public static final int BILL_PAY = 2;

    @BindView(R.id.check_select_all)
    CheckBox checkSelectAll;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.btn_submit_fee)
    Button billNotSubmit;
    @BindView(R.id.layout_bills_not)
    RelativeLayout layoutBillsNot;
    @BindView(R.id.list_fee_not)
    ListView listFeeNot;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_not_pay_search)
    EditText etSearch;
    @BindView(R.id.img_not_pay_search)
    ImageView imgSearch;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    Unbinder unbinder;
    private boolean isRef = false;
    private boolean isUpdate = false;
    /**
     * Page last asked for. Load-more raises it before the request and error() lowers it again, so
     * right after a refresh it is 1 and the first load-more asks for page 2.
     */
    private int pageNumber = 1;
    /**
     * Request code used when one bill's detail screen is opened.
     */
    private final int BILL_INFO = 1;

    private PayBillsAdapter payBillsAdapter;
    /**
     * Sum of the selected payable bills, rounded to two decimals by DateCount.
     */
    private double total;
    /**
     * Order ids of the selected payable bills, each followed by a comma, rebuilt on every
     * DateCount call.
     */
    StringBuffer strBills;
    /**
     * Number of bills whose ids DateCount put into strBills.
     */
    int number = 0;
    /**
     * Rows shown in the list; makeList replaces or extends it.
     */
    ArrayList<StopBills> bills = new ArrayList<>(); //订单信息
    /**
     * Holds PULL_DOWN or PILL_UP and is set just before each request, so makeList knows whether
     * the answer replaces or extends the rows.
     */
    private int state = 1;
    private final int PULL_DOWN = 1;
    private final int PILL_UP = 0;
    private TextView tv_load_more;
    public int Pager = 1;
    /**
     * Bills from the latest successful answer; not null after the first one.
     */
    ArrayList<StopBills> mBills;
    /**
     * Load-more footer; its enabled state and the tv_load_more text show whether further pages may
     * be asked for.
     */
    View footerView;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_fee_not;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and the submit click to this view; the unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered so that a MessageEventClear can empty the search box.
        EventBus.getDefault().register(this);
        checkSelectAll.setOnCheckedChangeListener(onCheckedChangeListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.them);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.white);
        // After a swipe, the spinner is hidden two seconds later and the list reloads from page 1.
        // The selection is cleared on every row and on the select-all box, so no stale pick stays
        // in the total.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (mBills != null) {
                            mBills.clear();
                        }
                        onDownPullRefresh();
                        pageNumber = 1;
                        footerView.setEnabled(true);
                        tv_load_more.setText("点击加载更多");
                        payBillsAdapter.Init(false);
                        checkSelectAll.setChecked(false);
                        payBillsAdapter.notifyDataSetChanged();
                    }
                }, 2000);
            }
        });
        //进入加载数据
        footerView = View.inflate(getContext(), R.layout.loadmore, null);
        // The footer is added before LoadDate sets the adapter, which older Android versions
        // require.
        listFeeNot.addFooterView(footerView);
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onLoadingMore();
            }
        });
        // The first query uses whatever text the search box already holds, which may be empty. A
        // rebuilt view starts paging over too, so its first page replaces what was held.
        onDownPullRefresh(); //默认首次查询
        listFeeNot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_MOVE is handled; returning false lets the list scroll as usual.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        // Until an answer sets the adapter the list has no row to measure.
                        if (listFeeNot.getChildCount() == 0) {
                            break;
                        }
                        Log.d("Measure", "listFeeNot.getListPaddingTop():" + listFeeNot.getListPaddingTop() + " listFeeNot.getTop():" + listFeeNot.getTop() + "listFeeNot.getChildAt(0).getTop():" + listFeeNot.getChildAt(0).getTop());

                        // Swipe-to-refresh is allowed only while the first row sits at or below
                        // the top padding. A downward swipe while the list is scrolled therefore
                        // scrolls it instead of reloading.
                        if (listFeeNot.getFirstVisiblePosition() == 0 && listFeeNot.getChildAt(0).getTop() >= listFeeNot.getListPaddingTop()) {
                            swipeRefreshLayout.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                }
                return false;
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search runs only for text of exactly seven characters; any other length shows
                // a toast and keeps the current rows.
                if (etSearch.getText().toString().length() != 7) {
                    ToastUtils.msg("请输入完整车牌号");
                } else {
                    // A new search starts paging over, so its first page replaces the list.
                    onDownPullRefresh();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is taken off while the text is replaced, because setText would
                // otherwise call onTextChanged again without end. The cursor is then put back at
                // the end of the upper-cased text.
                etSearch.removeTextChangedListener(this);
                etSearch.setText(s.toString().toUpperCase());
                etSearch.setSelection(s.toString().length());
                etSearch.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the current customer's phone and token with the page number and plate. Each answer
     * ends in exactly one of the three callbacks below, and each of them calls LoadDate.
     */
    private void postData(int pager, String plate) {
        String phone = SmartcityApplication.getInstance().getAppCustomer().getMoblie();
        String token = AppConfigShared.getToken();
        PostBills postBills = new PostBills();
        postBills.setPageNumber(pager);
        postBills.setPageSize(5);
        postBills.setPlate(plate);

        postBills.setToken(token);
        postBills.setType(0);
        postBills.setPhone(phone);

        ServiceHandler.postBills(getActivity(), postBills, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                BillResult billResult = (BillResult) object;
                // An answer without a bill list counts as an empty page, so a refresh empties the
                // rows and a load-more adds nothing.
                if (billResult.getBlvos() == null) {
                    mBills = new ArrayList<>();
                    LogUtil.e("mBills" + mBills.toString());
                } else {
                    mBills = (ArrayList<StopBills>) billResult.getBlvos();
                }
                // makeList applies the state chosen before the request, so the same answer
                // replaces or extends the rows depending on what asked for it.
                LoadDate(makeList(mBills));
            }

            @Override
            public void error() {
                // Nothing was asked, so the next load-more asks for this page again.
                if (pager > 1) {
                    pageNumber--;
                }
                LoadDate(bills);
            }

            @Override
            public void failed(int requestCode) {
                // A failed first page (refresh or search) shows an empty list; a later page keeps
                // the rows. Either way load-more stays off until the next refresh or search.
                LoadDate(pager == 1 ? makeList(new ArrayList<StopBills>()) : bills);
                footerView.setEnabled(false);
                tv_load_more.setText("没有更多了");
                ToastUtils.msg("没有查询到相关信息!");

            }
        });
    }

    /**
     * Creates the adapter on the first call and measures the list height only then; later calls
     * pass the rows to the existing adapter. A null argument changes nothing. layoutBillsNot shows
     * only when there is at least one row.
     */
    public void LoadDate(ArrayList<StopBills> billses) {
        if (billses != null) {
            if (billses.size() >= 1)
                layoutBillsNot.setVisibility(View.VISIBLE);
            else
                layoutBillsNot.setVisibility(View.GONE);
            if (payBillsAdapter == null) {
                payBillsAdapter = new PayBillsAdapter(getActivity(), billses);
                this.payBillsAdapter.setStopBillsImp(stopBillsImp);
                listFeeNot.setAdapter(payBillsAdapter);
                ListViewUtility.setListViewHeightBasedOnChildren(listFeeNot);
            } else {
                payBillsAdapter.updateList(billses);
            }
            Logger.d("FEE_NOTDATE", "数据长度" + billses.size());
        }
    }


    @OnClick(R.id.btn_submit_fee)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_submit_fee: {  //底部支付按钮
                MakeBills();
            }
            break;

        }
    }

    private void MakeBills() {
        DateCount();
        // Nothing is sent when no payable bill is selected, because DateCount then leaves strBills
        // empty.
        if (strBills.length() >= 1) {
            Logger.d("FEE_NOT", "将要提交的订单" + strBills + "金额" + total);
            postPayPage(strBills.toString(), total, number);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initView, so a rebuilt view registers again.
        EventBus.getDefault().unregister(this);
        // The adapter belongs to the list that goes away; a rebuilt list gets a new one.
        payBillsAdapter = null;
        unbinder.unbind();
    }

    /**
     * Opens the payment screen for the picked bills. "bills" carries the comma-separated order ids
     * from DateCount, together with the total and the count. The other-pay flag is stored as "0"
     * first.
     */
    private void postPayPage(String json, double total, int number) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bills", json);
        bundle.putDouble("total", total);
        bundle.putInt("number", number);
        bundle.putInt("PAGE_TYPE", 1);
        intent.putExtra("STOP_PAY", bundle);
        SharedPreferencesHelper.getInstance(getContext()).setOtherPay("0");
        intent.setClass(getActivity(), StopPayMangerActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * CheckBox OnCheckedChangeListener接口
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Select-all marks or clears every row through the adapter, and then the total is
            // recounted. The uncheck done by a refresh also lands here.
            if (isChecked) {
                payBillsAdapter.Init(true);
                payBillsAdapter.notifyDataSetChanged();

            } else {
                payBillsAdapter.Init(false);
                payBillsAdapter.notifyDataSetChanged();
            }
            DateCount();
        }
    };

    //统计已选中的待支付账单的订单号、金额和数量
    private void DateCount() {
        // The results are cleared first, so with no adapter yet the fields read zero and empty
        // while the total text and the button keep their state.
        total = 0;
        strBills = new StringBuffer();
        number = 0;
        if (payBillsAdapter != null) {
            ArrayList<StopBills> stopBillses = payBillsAdapter.getBillses();
            HashMap<Integer, Boolean> isSelect = payBillsAdapter.getIsSelect();
            // A '.' and ASCII digits whatever the device's locale, so parseDouble reads it back.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));//保留两位小数
            if (stopBillses != null && isSelect != null) {
                // isSelect is read by positions 0 to size-1 of the adapter's bills. Only selected
                // bills with status 0 or 4 are counted.
                for (int i = 0; i < isSelect.size(); i++) {
                    if (isSelect.get(i)) {
                        StopBills bills = stopBillses.get(i);
                        if (bills.getBillStatus() == 0 || bills.getBillStatus() == 4) {
                            strBills.append(stopBillses.get(i).getOrderId() + ",");
                            total += stopBillses.get(i).getPrice();
                            Logger.d("FEE_NOT", "金额" + stopBillses.get(i).getPrice());

                            number++;
                        }
                    }
                }
            }
            // Rounds through text: picks of 12.5 and 3.333 add up to 15.833, the format gives
            // "15.83", and the label then reads "￥: 15.83".
            total = Double.parseDouble(df.format(total));
            if (number > 0) {
                billNotSubmit.setEnabled(true);
                textTotal.setText("￥: " + total);
            } else {
                textTotal.setText("");
                billNotSubmit.setEnabled(false);
            }
        }
    }

    public void onDownPullRefresh() {
        // Every reload from page 1 starts paging over, with the footer able to load more.
        pageNumber = 1;
        footerView.setEnabled(true);
        tv_load_more.setText("点击加载更多");
        state = PULL_DOWN;
        postData(1, etSearch.getText().toString());
    }


    public void onLoadingMore() {
        pageNumber++;
        state = PILL_UP;
        postData(pageNumber, etSearch.getText().toString());
    }


    /**
     * Returns the rows to show. With PILL_UP the answer is appended to bills, so 5 shown rows plus
     * a page of 5 give 10. With PULL_DOWN, bills becomes the answer list itself.
     */
    private ArrayList<StopBills> makeList(ArrayList<StopBills> billses) {
        //根据state的改变来相应的方式获取新的数据
        switch (state) {
            case PILL_UP://当上拉加载更多的时候
                Iterator<StopBills> stopBillsIterator = billses.listIterator();//遍历列表，返回一个列表迭代器
                while (stopBillsIterator.hasNext()) {  //返回true如果此列表迭代器在正向遍历列表中的元素时，还有更多的元素
                    StopBills stopBills = stopBillsIterator.next();
                    Logger.d("FEE_NOT", "___" + stopBills.getAddress());
                    bills.add(stopBills);
                }
                break;
            case PULL_DOWN:
                bills.clear();
                bills = billses;
                break;
        }
        Logger.d("FEE_NOT", "_刷新数据条数" + bills.size());
        return bills;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventClear eventClear) {
        // Only empties the search box without reloading, so the next refresh or load-more asks
        // with an empty plate.
        if (eventClear != null) {
            etSearch.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //账单列表项回调
    StopBillsImp stopBillsImp = new StopBillsImp() {
        @Override
        public void offBills(StopBills bills) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bills);
            bundle.putInt("PAGE_TYPE", BILL_PAY);
            // The detail screen pays the user's own bill.
            bundle.putString("otherPay", "0");
            intent.putExtra("STOP_PAY", bundle);
            intent.setClass(getActivity(), StopPayMangerActivity.class);
            startActivityForResult(intent, BILL_INFO);
        }

        @Override
        public void checked() {
            DateCount();
        }
    };

}
