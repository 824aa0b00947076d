/*
 * Three-outcome callback: success passes an untyped Object, failed passes an int code, and error
 * passes nothing.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * handler 带对象回调接口
 */

public interface HandlerParseFace {
    void success(Object value);
    void failed(int code);
    void error();
}
