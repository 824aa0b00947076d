package com.zenrazo.smartcity.Util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.zenrazo.smartcity.R;

/**
 * Colours the status bar with the app's theme colour where the system allows it.
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.them));
        }
    }
}
