/*
 * Result callback with three outcomes: success, failed with an int code, or error.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 基础的接口回调
 */

public interface HandlerBaseFace {
    void success();
    void failed(int code);
    void error();
}
