/*
 * Shows short or long toasts through the application context, so callers need no Context and any
 * thread with a Looper may call.
 */
package com.zenrazo.smartcity.Util;

import android.widget.Toast;

import com.zenrazo.smartcity.Application.SmartcityApplication;

/**
 * 吐司提醒公共类
 */
public class ToastUtils {

    public static  void msg(String mesg){
        Toast.makeText(SmartcityApplication.getContext(),mesg,Toast.LENGTH_SHORT).show();
    }

    public static  void longMsg(String mesg){
        Toast.makeText(SmartcityApplication.getContext(),mesg,Toast.LENGTH_LONG).show();
    }
}
