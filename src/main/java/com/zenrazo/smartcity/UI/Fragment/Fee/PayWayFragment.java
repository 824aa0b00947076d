/*
 * Lets the user pay a set of bills. Init reads the bill count, bills string and total from the
 * fragment arguments and shows the count and total. On submit, if the ali-pay option is checked, a
 * BillPay request goes through ServiceHandler.ALiPay; aliHand passes the returned order string to
 * Pay.AilPay, whose result arrives as a Message on aliPayhandler. That handler reads the result
 * status and swaps this fragment for the success or failure fragment in fm_pay_bills, or only
 * toasts for a pending status. Arguments must be set through setBundle before initView runs.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.BillPay;
import com.zenrazo.smartcity.GsonBean.PayResult;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.Pay.PayFailureFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.Pay.PaySuccessFragment;
import com.zenrazo.smartcity.UI.Main.MainTableActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Pay;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

public class PayWayFragment extends BaseFragment {

    /**
     * Both come from the arguments in Init and are reused when submitPay builds the request.
     */
    private double total;
    private String bills;
    @BindView(R.id.text_pay_bill_number)
    TextView textPayBillNumber;
    @BindView(R.id.text_pay_total)
    TextView textPayTotal;
    @BindView(R.id.rbtn_ali_pay)
    RadioButton rbtnAliPay;
    @BindView(R.id.group_pay)
    RadioGroup groupPay;
    @BindView(R.id.btn_pay_submit)
    Button btnPaySubmit;

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_pay_way;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Init();
    }

    /**
     * Returns null if setBundle was never called, which makes Init throw.
     */
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * Kept as the fragment's arguments, so a fragment the system rebuilds still has it.
     */
    public void setBundle(Bundle bundle) {
        setArguments(bundle);
    }

    /**
     * Expects the keys "number" (int), "bills" (String) and "total" (double); a missing key yields
     * 0 or null. Concatenating with "" uses Double.toString, so a total of 100 shows as "100.0"
     * and 12.5 as "12.5".
     */
    private void Init() {
        Bundle bundle = getBundle();
         int number =bundle.getInt("number");
        bills = bundle.getString("bills");
        total =bundle.getDouble("total") ;
        textPayBillNumber.setText("" + number);
        textPayTotal.setText("" + total);
    }

    @OnClick(R.id.btn_pay_submit)
    public void onClick() {
        submitPay();
    }

    private void submitPay() {
        // Only rbtn_ali_pay has a case; with nothing checked the id is -1 and the tap does
        // nothing.
        switch (groupPay.getCheckedRadioButtonId()) {
            case R.id.rbtn_ali_pay:
                // The request carries the bills and total read in Init, the current customer's
                // phone from the application object, the stored token and the stored other-pay
                // value.
                BillPay billPay = new BillPay();
                billPay.setBills(this.bills);
                billPay.setPayType(0);
                billPay.setPhone(SmartcityApplication.getInstance().getAppCustomer().getMoblie());
                billPay.setToken(AppConfigShared.getToken());
                billPay.setAppid("123456");
                billPay.setTotal(total);
                billPay.setOtherPay(SharedPreferencesHelper.getInstance(getContext()).getOtherPay());
                // The service answers through aliHand rather than returning a value.
                ServiceHandler.ALiPay(getActivity(), billPay, aliHand);
                break;

        }
    }

    /**
     * success casts the response to String, so the service must deliver the order info as one;
     * error and failed leave the screen unchanged.
     */
    HandlerParseFace aliHand = new HandlerParseFace() {
        @Override
        public void success(Object response) {
            String orderInfo = (String) response;
            Pay pay = new Pay(getActivity());
            // aliPayhandler is passed in, so the payment result comes back later as a Message
            // instead of a return value.
            pay.AilPay(orderInfo, true, aliPayhandler);
        }

        @Override
        public void error() {

        }

        @Override
        public void failed(int code) {

        }
    };
    /**
     * Built with the no-argument constructor, this Handler uses the looper of the thread that
     * constructs the fragment, and handleMessage runs on that thread.
     */
    Handler aliPayhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The answer may come after the user has left this screen.
            if (getActivity() == null) {
                return;
            }
            // Only what == 1 is handled, and its obj must be the raw result string that PayResult
            // parses.
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success fragment replaces the contents of fm_pay_bills and this
                        // fragment is hidden in the same transaction; MainTableActivity is then
                        // opened as well.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        PaySuccessFragment paySuccessFragment = new PaySuccessFragment();
                        transaction.replace(R.id.fm_pay_bills, paySuccessFragment);
                        transaction.hide(PayWayFragment.this);
                        transaction.commit();
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        IntentUtils.openActivity(getContext(), MainTableActivity.class);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending status only toasts, leaving this fragment showing so the
                            // user stays on the pay screen.
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // Reached by any other status, including null, since
                            // TextUtils.equals(null, "9000") is false.
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            PayFailureFragment payFailureFragment = new PayFailureFragment();
                            transaction.replace(R.id.fm_pay_bills, payFailureFragment);
                            transaction.hide(PayWayFragment.this);
                            transaction.commit();
                        }
                    }
                    break;
                }

                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };
}
