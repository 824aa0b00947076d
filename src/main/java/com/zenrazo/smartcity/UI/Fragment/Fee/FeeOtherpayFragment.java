/*
 * Lets the user look up parking bills for a plate number typed into the search box, page through
 * them, select some, and open a payment screen for the selection. A search or a pull-down refresh
 * goes through onDownPullRefresh, which resets paging and asks postData for page 1. A footer click
 * goes through onLoadingMore, which asks for the next page. Each reply passes through makeList,
 * where the shared state field decides whether the page replaces or extends the bills list, and
 * then through LoadDate into the adapter. Any change in selection runs DateCount, which rebuilds
 * strBills, total and number, and the submit button sends those to the pay screen.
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

public class FeeOtherpayFragment extends BaseFragment {

    @BindView(R.id.check_select_all)
    CheckBox checkSelectAll;
    @BindView(R.id.text_total)
    TextView textTotal;
    @BindView(R.id.btn_submit_fee)
    Button billNotSubmit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.list_fee_not)
    ListView listFeeNot;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_bills_not)
    RelativeLayout layoutBillsNot;
    /**
     * Footer label; it switches between the load-more prompt and the no-more text as paging is
     * reset or a request fails.
     */
    private TextView tv_load_more;
    View footerView;
    Unbinder unbinder;

    private boolean isRef = false;// 是否正在刷新中
    private boolean isUpdate = false;//要判断是否有新的滑动数据
    /**
     * Last page asked for: onDownPullRefresh sets it to 1, onLoadingMore raises it before asking,
     * and error lowers it again.
     */
    private int pageNumber = 1;  //初始化一个参数和一个常量
    /**
     * Request code used when a single bill's detail screen is opened from a row.
     */
    private final int BILL_INFO = 1;
    /**
     * Request code used when the pay screen is opened for the selected bills.
     */
    public static final int BILL_PAY = 2;

    private PayBillsAdapter payBillsAdapter;
    /**
     * Order ids of the selected payable bills, each followed by a comma (for example "A,B,");
     * DateCount rebuilds it.
     */
    StringBuffer strBills;
    int number = 0;
    private double total;
    /**
     * Rows currently shown. makeList appends a load-more page to it, and on a pull-down it becomes
     * the new page's own list.
     */
    ArrayList<StopBills> bills = new ArrayList<>();


    public FeeOtherpayFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setRootViewId() {
        return R.layout.fragment_fee_other;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so no clear event reaches a view that is
        // gone, and a rebuilt view registers again.
        EventBus.getDefault().register(this);
        checkSelectAll.setOnCheckedChangeListener(onCheckedChangeListener);
        //搜索按钮
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches only when the text is exactly seven characters long; six or eight
                // characters show a prompt instead.
                if (etSearch.getText().toString().length()!=7){
                    ToastUtils.msg("请输入完整车牌号");
                }else {
                    // A new search starts paging over, so its first page replaces the list.
                    onDownPullRefresh();
                }
            }
        });
        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.them);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新的时候执行onDownPullRefresh()，完毕后显示更新
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        onDownPullRefresh();
                        pageNumber = 1;
                        footerView.setEnabled(true);//滑动的时候使底部触发其加载事件
                        tv_load_more.setText("点击加载更多");   //更改后的底部为“点击加载更多”
                    }
                }, 2000);
            }
        });
        //设置底部加载更多
        footerView = View.inflate(getContext(), R.layout.loadmore, null);   //设置底部
        // The footer is added here, before any adapter exists; LoadDate sets the adapter once the
        // first reply arrives.
        listFeeNot.addFooterView(footerView);  //向listview添加底部
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadingMore();
            }
        });
        //解决上拉与下拉事件冲突
        listFeeNot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Until a search sets the adapter the list has no row to measure.
                        if (listFeeNot.getChildCount() == 0) {
                            break;
                        }
                        Log.d("Measure", "listview.getListPaddingTop():" + listFeeNot.getListPaddingTop()
                                + " listview.getTop():" + listFeeNot.getTop()
                                + "listview.getChildAt(0).getTop():" + listFeeNot.getChildAt(0).getTop());
                        // At the top means the first row is visible and its top edge has not moved
                        // above the list's top padding.
                        if (listFeeNot.getFirstVisiblePosition() == 0 &&
                                listFeeNot.getChildAt(0).getTop() >= listFeeNot.getListPaddingTop()) {
                            swipeRefreshLayout.setEnabled(true);
                            Log.d("TAG", "reach top!!!");
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener removes itself before setText, because setText would otherwise call
                // onTextChanged again without end; the caret then goes back to the end of the
                // upper-cased text.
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
     * Asks the service for one page of six bills for the given plate, sending the type value 2,
     * the logged-in customer's phone number and the stored token; the callbacks below decide what
     * the list shows.
     */
    private void postData(int index, String plate) {
        String mobile = SmartcityApplication.getInstance().getAppCustomer().getMoblie();
        String token = AppConfigShared.getToken();
        PostBills postBills = new PostBills();
        postBills.setPlate(plate);
        postBills.setPageNumber(index);
        postBills.setPageSize(6);
        postBills.setToken(token);
        postBills.setType(2);
        postBills.setPhone(mobile);
        ServiceHandler.postBills(getActivity(), postBills, new HandlerParseFace() {
            @Override
            public void success(Object obj) {
                BillResult result = (BillResult) obj;
                ArrayList<StopBills> mBills = new ArrayList<>();
                // A missing bill array is treated as an empty page, so makeList always gets a
                // list.
                if (result.getBlvos() == null) {
                    mBills = new ArrayList<>();
                } else {
                    mBills = (ArrayList) result.getBlvos();
                }

                LoadDate(makeList(mBills));

            }

            @Override
            public void error() {
                // Nothing was asked, so the next load-more asks for this page again.
                if (index > 1) {
                    pageNumber--;
                }
                LoadDate(bills);

            }

            @Override
            public void failed(int what) {
                // A failed first page shows an empty list; a failed later page keeps the rows. The
                // footer stops loading until a pull-down refresh or a new search enables it again.
                LoadDate(index == 1 ? makeList(new ArrayList<StopBills>()) : bills);
                footerView.setEnabled(false);
                tv_load_more.setText("没有更多了");
            }
        });

    }


    /**
     * A null list is ignored. The bills layout is shown only when there is at least one row. The
     * first call creates the adapter, sets the row callbacks and attaches it to the list; later
     * calls hand the new list to the same adapter.
     */
    public void LoadDate(ArrayList<StopBills> stopBillses) {
        if (stopBillses != null) {
            if (stopBillses.size() >= 1) {
                layoutBillsNot.setVisibility(View.VISIBLE);
            } else {
                layoutBillsNot.setVisibility(View.GONE);
            }

            if (payBillsAdapter == null) {
                payBillsAdapter = new PayBillsAdapter(getActivity(), stopBillses);
                payBillsAdapter.setStopBillsImp(stopBillsImp);
                listFeeNot.setAdapter(payBillsAdapter);
            } else {
                payBillsAdapter.updateList(stopBillses);
            }
            Logger.d("FEE_NOTDATE", "数据长度" + stopBillses.size());

        }

    }

    /**
     * Select-all marks or clears every row through the adapter's Init, redraws the rows, then
     * recounts; before the first search it only recounts, which leaves the totals untouched.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 尚未查询到账单时没有适配器
            if (payBillsAdapter != null) {
                if (isChecked) {
                    payBillsAdapter.Init(true);
                    payBillsAdapter.notifyDataSetChanged();
                } else {
                    payBillsAdapter.Init(false);
                    payBillsAdapter.notifyDataSetChanged();
                }
            }
            DateCount();

        }
    };

    @OnClick({R.id.btn_submit_fee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_fee:
                MakeBills();
                break;

        }
    }


    /**
     * The recount runs first so that strBills matches what is ticked right now; the pay screen
     * opens only when at least one payable bill is selected.
     */
    private void MakeBills() {
        DateCount();
        if (strBills.length() >= 1) {
            Logger.d("FEE_NOT", "将要提交的订单" + strBills + "金额" + total);
            postPayPage(strBills.toString(), total, number);
        }

    }

    /**
     * Row callbacks given to the adapter. offBills opens the detail screen for one bill with
     * PAGE_TYPE 2, and checked recounts the selection.
     */
    StopBillsImp stopBillsImp = new StopBillsImp() {
        @Override
        public void offBills(StopBills bills) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bills);
            bundle.putInt("PAGE_TYPE", 2);
            // The detail screen pays for another plate.
            bundle.putString("otherPay", "1");
            intent.putExtra("STOP_PAY", bundle);
            intent.setClass(getActivity(), StopPayMangerActivity.class);
            startActivityForResult(intent, BILL_INFO);

        }

        @Override
        public void checked() {
            DateCount();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The adapter belongs to the list that goes away; a rebuilt list gets a new one.
        payBillsAdapter = null;
        unbinder.unbind();
    }

    /**
     * Opens the pay screen with PAGE_TYPE 1, the id string, the total and the count. The other-pay
     * flag is stored in shared preferences before the screen starts.
     */
    private void postPayPage(String bills, double total, int number) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bills", bills);
        bundle.putDouble("total", total);
        bundle.putInt("number", number);
        bundle.putInt("PAGE_TYPE", 1);
        intent.putExtra("STOP_PAY", bundle);
        SharedPreferencesHelper.getInstance(getContext()).setOtherPay("1");
        intent.setClass(getActivity(), StopPayMangerActivity.class);
        startActivityForResult(intent, BILL_PAY);

    }

    /**
     * 计算选中的订单数量和金额
     */
    private void DateCount() {
        // Resets the totals first, so that each call counts from zero. When there is no adapter,
        // the values stay at zero and neither the label nor the button changes.
        total = 0;
        strBills = new StringBuffer();
        number = 0;
        if (payBillsAdapter != null) {
            ArrayList<StopBills> stopBillses = payBillsAdapter.getBillses();
            HashMap<Integer, Boolean> isSelect = payBillsAdapter.getIsSelect();

            // This rounds the sum to at most two decimals, e.g. 0.1 + 0.2 = 0.30000000000000004
            // becomes "0.3" and then 0.3, with a '.' and ASCII digits whatever the device's locale.
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

            if (stopBillses != null && isSelect != null) {
                // Walks the selection map by index, from 0 to its size minus one, and reads the
                // bill at the same index. Only bills with status 0 or 4 count. For example, if
                // rows 0 and 2 are ticked with status 0, ids X and Y, and prices 5 and 3.5, the
                // result is "X,Y,", a total of 8.5 and a count of 2.
                for (int i = 0; i < isSelect.size(); i++) {
                    if (isSelect.get(i)) {
                        StopBills stopBills = stopBillses.get(i);
                        if (stopBills.getBillStatus() == 0 || stopBills.getBillStatus() == 4) {
                            strBills.append(stopBillses.get(i).getOrderId() + ",");
                            total += stopBillses.get(i).getPrice();
                            Logger.d("FEE_NOT", "金额" + stopBillses.get(i).getPrice());
                            number++;
                        }

                    }
                }
            }
            total = Double.parseDouble(df.format(total));
            // The submit button is enabled only while at least one payable bill is counted, and
            // the label shows the rounded sum.
            if (number > 0) {
                billNotSubmit.setEnabled(true);
                textTotal.setText("￥: " + total);
            } else {
                textTotal.setText("");
                billNotSubmit.setEnabled(false);
            }
        }

    }

    /**
     * 下拉刷新
     */
    public void onDownPullRefresh() {
        // Every reload from page 1 starts paging over, with the footer able to load more.
        pageNumber = 1;
        footerView.setEnabled(true);
        tv_load_more.setText("点击加载更多");
        state = PULL_DOWN;
        if (etSearch.getText().length()==0){
            ToastUtils.msg("请输入要查询的车牌号");
        }else {
            postData(1, etSearch.getText().toString());
        }


    }

    /**
     * Moves to the next page number and sets the append state, so that makeList adds the reply to
     * the rows already shown.
     */
    public void onLoadingMore() {
        pageNumber++;
        state = PILL_UP;
        postData(pageNumber, etSearch.getText().toString());
    }

    /**
     * Values of state read by makeList: PULL_DOWN replaces the list and PILL_UP appends to it.
     */
    private final int PULL_DOWN = 1;
    private final int PILL_UP = 0;
    private int state = PULL_DOWN;
    public int Pager = 1;

    /**
     * For example, with six rows already shown, a load-more page of four makes the list ten rows
     * long. A pull-down with three bills makes bills that new three-row list, and LoadDate then
     * hands it to the adapter.
     */
    private ArrayList<StopBills> makeList(ArrayList<StopBills> stopBills) {
        switch (state) {
            case PILL_UP:  //State=0
                Iterator<StopBills> iterator = stopBills.listIterator();
                while (iterator.hasNext()) {
                    StopBills bill = iterator.next();
                    Logger.d("FEE_NOT", "___" + bill.getAddress());
                    bills.add(bill);
                }
                break;
            case PULL_DOWN:   //State=1
                bills.clear();
                bills = stopBills;
                break;
        }
        Logger.d("FEE_NOT", "_刷新数据条数" + bills.size());
        return bills;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root view; onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    /**
     * Handles the clear event posted when PayFeeFragment changes page. It empties the search box,
     * and the upper-casing watcher runs on the empty text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventClear event) {
        if (event != null) {
            etSearch.setText("");

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
