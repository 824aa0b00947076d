/*
 * Starts a payment through the SDK's PayTask on a background thread and delivers the raw result
 * string to the caller's Handler.
 */
package com.zenrazo.smartcity.Util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

public class Pay  {
    private PayTask payTask;
    private String orderInfo;
    private boolean isShowLoding;

    public void setShowLoding(boolean showLoding) {
        isShowLoding = showLoding;
    }

    public Pay(Activity activity) {
        this.activity= activity;
    }

    private Activity activity;
    public final static int AIL_PAY_FLAG=1;

    /**
     * Runs PayTask.pay on a new thread so the calling thread is not held while the payment runs.
     * The result comes back as a Message with what set to AIL_PAY_FLAG (1) and obj set to the
     * result string, handled on the Handler's own thread.
     */
    public void AilPay(final String orderInfo, final boolean isShowLoding, final Handler handler){
        Logger.d("BILL_PAY","支付宝支付订单请求");
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                PayTask payTask=new PayTask(activity);
                Logger.d("BILL_PAY","支付信息请求"+orderInfo);
                String orderResult= payTask.pay(orderInfo,isShowLoding);
                Logger.d("BILL_PAY","支付信息结果"+orderResult);
                Message msg=new Message();
                msg.what=AIL_PAY_FLAG;
                msg.obj=orderResult;
                handler.sendMessage(msg);
            }
        };
        Thread payThread=new Thread(payRun);
        payThread.start();
    }

}
