/*
 * Shows the user's paid bills in a list that loads five at a time, lets the user search by plate
 * and deletes the checked bills. Every load goes through postData. Its success passes the page to
 * makeList, where the state field set by onDownPullRefresh or onLoadingMore decides whether the
 * page replaces stopBillses or is appended to it; LoadDate then hands the result to the adapter.
 * The select-all box and the adapter's row callbacks both call DateCount, which rebuilds the
 * checked order-id string and count that delete sends. pageNumber is shared by the reload,
 * load-more and error paths.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.BillResult;
import com.zenrazo.smartcity.GsonBean.PostBills;
import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Adapter.BillListViewAdapter;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventClear;
import com.zenrazo.smartcity.UI.Fragment.Adapter.PayBillsAdapter;
import com.zenrazo.smartcity.UI.ToolActivity.StopPayMangerActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.StopBillsImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缴费历史记录界面
 */

public class FeeHistoryFragment extends BaseFragment {
    /**
     * Request built by the latest postData call; a new one is made on every call.
     */
    PostBills postBills;
    /**
     * Rows of the last page received. It stays null until the first success, and a reply without a
     * list makes it empty rather than null.
     */
    ArrayList<StopBills> mBills;
    @BindView(R.id.text_bill_number)
    TextView textBillNumber;
    @BindView(R.id.btn_delete_fee)
    Button btnDeleteFee;
    @BindView(R.id.layout_bills_history)
    RelativeLayout layoutBillsHistory;
    @BindView(R.id.list_fee_history)
    ListView listFeeHistory;
    @BindView(R.id.check_select_all)
    CheckBox checkSelectAll;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.et_pay_history_search)
    EditText etSearch;
    @BindView(R.id.img_pay_history_search)
    ImageView imgSearch;
    private BillListViewAdapter billListViewAdapter;
    private PayBillsAdapter payBillsAdapter;
    private boolean isUpdate = false;
    private boolean isRef = false;
    private ArrayList<BillResult> deleteBills = new ArrayList<>();
    /**
     * Page last asked for. onLoadingMore raises it before asking, and error lowers it again for
     * pages after the first.
     */
    private int pageNumber = 1;
    /**
     * Request code passed to startActivityForResult when a bill row is opened.
     */
    private int BILL_INFO = 3;
    private String plate;
    int number = 0;

    /**
     * List handed to the adapter: makeList replaces it on a page-1 reply and appends to it on a
     * later page.
     */
    ArrayList<StopBills> stopBillses = new ArrayList<>();
    /**
     * Either PULL_DOWN or PILL_UP. makeList reads it when a reply arrives, so it reflects the last
     * load started, not necessarily the one now answering.
     */
    private int state = 1;
    private final int PULL_DOWN = 1;
    private final int PILL_UP = 0;
    View footerView;
    private TextView tv_load_more;
    private Toast toast;
    public int Pager = 1;
    Unbinder unbinder;
    /**
     * Comma-joined order ids of the checked rows; DateCount builds it and delete sends it.
     */
    private StringBuffer strBills;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_fee_history;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // state starts at PULL_DOWN, so this first page replaces the list.
        postData(1, etSearch.getText().toString());
        //事件监听
        EventBus.getDefault().register(this);
        checkSelectAll.setOnCheckedChangeListener(onCheckedChangeListener);

        swipeRefreshLayout.setColorSchemeResources(R.color.them);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.white);
        // A pull-down waits 2000 ms, then stops the spinner and reloads page 1.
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
                        // mBills is null only if no page has ever succeeded, and that case is
                        // reported as having no paid records.
                        if (mBills != null) {
                            payBillsAdapter.Init(false);
                            // Unchecking fires onCheckedChangeListener, which recounts the
                            // selection; if the box was already unchecked, no callback runs.
                            checkSelectAll.setChecked(false);

                        } else {
                            ToastUtils.msg("没有已缴费记录！");
                        }

                    }
                }, 2000);
            }
        });

        // Footer row that works as the load-more button. onDownPullRefresh enables it and failed
        // disables it.
        footerView = View.inflate(getContext(), R.layout.loadmore, null);
        listFeeHistory.addFooterView(footerView);
        tv_load_more = (TextView) footerView.findViewById(R.id.tv_consumer_load_more);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadingMore();
            }
        });
        // A rebuilt view starts paging over, so its first page replaces what was held.
        onDownPullRefresh();
        // Lets swipe-to-refresh start only when the list is scrolled to its very top, so dragging
        // down in the middle of the list scrolls the list instead.
        listFeeHistory.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mBills == null || listFeeHistory.getChildCount() == 0) {
                        return false;
                    }
                    // The list counts as at the top when the first row is visible and its top edge
                    // is not above the list's top padding.
                    if (listFeeHistory.getFirstVisiblePosition() == 0 && listFeeHistory.getChildAt(0).getTop() >= listFeeHistory.getListPaddingTop()) {
                        swipeRefreshLayout.setEnabled(true);
                        Log.d("TAG", "reach top!!!");
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }

                }
                // Returning false leaves the event to the list's own scrolling.
                return false;
            }

        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a text of exactly 7 characters starts a search; shorter or longer input
                // shows a prompt and sends no request.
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
                // The listener removes itself before setText, because setText would otherwise call
                // onTextChanged again without end. The cursor is then put back at the end of the
                // new text.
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


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Asks the server for one page of five bills of type 1 for the signed-in user's phone and the
     * current plate text. The reply goes through makeList and then LoadDate. page is the number
     * asked for, and the error and failed callbacks use it to tell the first page from later ones.
     */
    private void postData(int page, String plate) {
        final String mobile = SmartcityApplication.getInstance().getAppCustomer().getMoblie();
        String token = AppConfigShared.getToken();
        postBills = new PostBills();
        postBills.setPageNumber(page);
        postBills.setPageSize(5);
        postBills.setToken(token);
        postBills.setPlate(plate);
        postBills.setType(1);
        postBills.setPhone(mobile);
        ServiceHandler.postBills(getActivity(), postBills, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                BillResult billResult = (BillResult) object;
                // A reply without a list counts as an empty page, so makeList and LoadDate never
                // get null from here.
                if (billResult.getBlvos() == null) {
                    mBills = new ArrayList<>();
                } else {
                    mBills = (ArrayList<StopBills>) billResult.getBlvos();
                }
                LoadDate(makeList(mBills));
            }

            @Override
            public void error() {
                // Nothing was asked, so the next load-more asks for this page again.
                if (page > 1) {
                    pageNumber--;
                }
            }

            @Override
            public void failed(int what) {
                // A failed first page (e.g. the reload after deleting the last bills) shows an empty
                // list; a later page keeps its rows. The footer stays off until the next reload.
                if (page == 1) {
                    LoadDate(makeList(new ArrayList<StopBills>()));
                }
                footerView.setEnabled(false);
                tv_load_more.setText("没有更多了");

            }
        });
    }


    /**
     * Shows layoutBillsHistory only when there is at least one row and hides it for an empty list;
     * a null list changes nothing.
     */
    public void LoadDate(ArrayList<StopBills> stopBillses) {
        if (stopBillses != null) {
            if (stopBillses.size() >= 1) {
                layoutBillsHistory.setVisibility(View.VISIBLE);
            } else {
                layoutBillsHistory.setVisibility(View.GONE);
            }
            // The adapter is created once per view and receives stopBillsImp for its row
            // callbacks; later pages only update its list.
            if (payBillsAdapter == null) {
                payBillsAdapter = new PayBillsAdapter(getActivity(), stopBillses);
                payBillsAdapter.setStopBillsImp(stopBillsImp);
                listFeeHistory.setAdapter(payBillsAdapter);

            } else {
                payBillsAdapter.updateList(stopBillses);
            }
            Logger.d("FEE_HISDATE", "数据长度" + stopBillses.size());
        }
    }

    /**
     * Recounts the selection first, so the id string matches the rows checked right now, then
     * sends it with the phone and token.
     */
    public void delete() {
        DateCount();
        ServiceHandler.deleteOrder(getActivity(), SmartcityApplication.getInstance().getAppCustomer().getMoblie(), strBills.toString(), AppConfigShared.getToken(), new HandlerBaseFace() {
            @Override
            public void success() {
                ToastUtils.msg("删除订单成功..");
                DismissProgressDialog();
                // Reloads from page 1, replacing the list, so the deleted rows go away.
                onDownPullRefresh();
            }

            @Override
            public void error() {
                DismissProgressDialog();
            }

            @Override
            public void failed(int what) {
                ToastUtils.msg("删除订单失败...");
                DismissProgressDialog();
            }
        });
    }

    /**
     * Walks the selection map by position from 0 to size-1, appending each checked row's order id
     * plus a comma and counting it. Example: rows with ids A, B, C and selections {0: true, 1:
     * false, 2: true} give "A,C," and number 2, so the label reads "2条记录" and delete is enabled.
     * With no checked row the label is emptied and the button disabled.
     */
    private void DateCount() {
        number = 0;
        ArrayList<StopBills> stopBillses = payBillsAdapter.getBillses();
        HashMap<Integer, Boolean> isSelect = payBillsAdapter.getIsSelect();
        strBills = new StringBuffer();
        if (stopBillses != null && isSelect != null) {
            for (int i = 0; i < isSelect.size(); i++) {
                if (isSelect.get(i)) {
                    strBills.append(stopBillses.get(i).getOrderId() + ",");
                    Logger.d("FEE_NOT", "金额" + stopBillses.get(i).getPrice());
                    number++;
                }
            }
        }
        if (number > 0) {
            btnDeleteFee.setEnabled(true);
            textBillNumber.setText(number + "条记录");
        } else {
            textBillNumber.setText("");
            btnDeleteFee.setEnabled(false);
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


    /**
     * Moves to the next page and switches makeList to appending; the footer click is its caller
     * here.
     */
    public void onLoadingMore() {
        pageNumber++;
        state = PILL_UP;
        postData(pageNumber, etSearch.getText().toString());
    }

    @OnClick(R.id.btn_delete_fee)
    public void onClick() {
        // The dialog is dismissed when the delete call answers.
        ShowProgressDialog("请稍候..");

        delete();
    }

    /**
     * Sets every row's check to match the box and redraws the list, then recounts so the label and
     * delete button follow.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
    /**
     * Row callbacks from PayBillsAdapter: opening a bill, and a row's check being toggled.
     */
    StopBillsImp stopBillsImp = new StopBillsImp() {

        @Override
        public void offBills(StopBills bills) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bills);
            bundle.putInt("PAGE_TYPE", 2);
            intent.putExtra("STOP_PAY", bundle);
            intent.setClass(getActivity(), StopPayMangerActivity.class);
            // Marks the row's own bill object as paid (1), then opens the payment screen. The bill
            // and PAGE_TYPE 2 travel in the STOP_PAY bundle.
            bills.setIsPaid(1);
            startActivityForResult(intent, BILL_INFO);
        }

        @Override
        public void checked() {
            DateCount();
        }
    };

    /**
     * Builds the list to show from a reply. In PILL_UP the page is appended to stopBillses; in
     * PULL_DOWN the old list is emptied and the page itself becomes stopBillses. Example: after a
     * first page of 5 rows, a load-more reply of 3 rows gives 8, and a later reload gives just its
     * own rows.
     */
    private ArrayList<StopBills> makeList(ArrayList<StopBills> mBills) {
        switch (state) {
            case PILL_UP:
                for (Iterator<StopBills> iterator = mBills.listIterator(); iterator.hasNext(); ) {
                    StopBills bills = iterator.next();
                    Logger.d("FEE_NOT", "___" + bills.getAddress());
                    stopBillses.add(bills);
                }
                break;
            case PULL_DOWN:
                // clear() empties the old list object before the field is pointed at the new page,
                // so anything still holding the old list sees it empty.
                stopBillses.clear();
                stopBillses = mBills;
                break;
        }
        Logger.d("FEE_NOT", "_刷新数据条数" + stopBillses.size());
        return stopBillses;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated views into their fields on the root the base class created, and
        // keeps the Unbinder for onDestroyView.
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so a rebuilt view registers again.
        EventBus.getDefault().unregister(this);
        // The adapter belongs to the list that goes away; a rebuilt list gets a new one.
        payBillsAdapter = null;
        // Runs after unregister, so no clear event can reach etSearch once unbinding has set it to
        // null.
        unbinder.unbind();
    }

    /**
     * Empties the search box on the main thread whenever a MessageEventClear is posted.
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
