package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for Baidu's map SDK start-up, which can't be had here: the stand-ins need no set-up,
 * so initialize does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
