package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask, which can't be had here. No payment is made: pay
 * answers "not paid" (resultStatus 6001). Only a test's own call to {@link #setAnswerPaid}
 * makes it answer paid (resultStatus 9000) with the order info as its result; main code
 * never sets it.
 */
public class PayTask {
    private static volatile boolean answerPaid = false;

    /** For tests only: whether pay answers paid (true) or not paid (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Answers at once in the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={支付服务在此不可用，未支付};result={}";
    }
}
