package com.tencent.android.tpush;

/**
 * Stand-in for Tencent's XG push SDK, which can't be had here: the callback that
 * {@link XGPushManager#registerPush(android.content.Context, String, XGIOperateCallback)} answers.
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
