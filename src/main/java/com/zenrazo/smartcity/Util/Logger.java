package com.zenrazo.smartcity.Util;

import android.util.Log;

/**
 * Debug log shared by the app.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
