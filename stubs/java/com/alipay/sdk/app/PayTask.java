package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask, which can't be had here. No payment is made: pay
 * answers "not paid" (resultStatus 6001) and tells nobody. Only a test's own call to
 * {@link #setAnswerPaid} makes it answer paid (resultStatus 9000) with the order info as its
 * result; it then first posts the trade's success to the order's notify_url, as Alipay tells the
 * merchant's server. Main code never sets it.
 */
public class PayTask {
    private static volatile boolean answerPaid = false;

    /** For tests only: whether pay answers paid (true) or not paid (false, the default). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Answers in the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (answerPaid) {
            notifyPaid(orderInfo);
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={支付服务在此不可用，未支付};result={}";
    }

    /** Posts out_trade_no and trade_status=TRADE_SUCCESS to the order's notify_url, if it has one. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (order.get("notify_url") == null || order.get("out_trade_no") == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String body = "out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            Log.d("PayTask", "notify " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.w("PayTask", "notify failed", e);
        }
    }
}
