package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Tencent's XG push SDK, which can't be had here. There is no push service, so
 * nothing is registered: the plain call does nothing, and the call with a callback answers
 * onFail on the main thread.
 */
public class XGPushManager {
    /** Error code given to onFail: no push service here. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public static void registerPush(Context context) {
        // No push service to register with.
    }

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(null, ERROR_NOT_AVAILABLE,
                        "push service is not available here; account " + account + " not registered");
            }
        });
    }
}
