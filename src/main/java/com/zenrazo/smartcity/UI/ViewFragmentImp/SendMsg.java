/*
 * Single no-argument callback, sendPayMsg, for an implementer to act on.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 支付成功后关闭页面
 */
public interface SendMsg {
    void sendPayMsg();
}
