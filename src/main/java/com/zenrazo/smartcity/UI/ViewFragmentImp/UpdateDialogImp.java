/*
 * Single no-argument callback, off, invoked on the implementer.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * UpdateDialog 关闭后的接口回调
 */

public interface UpdateDialogImp {
    void off();
}
