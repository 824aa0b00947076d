/*
 * Two no-argument callbacks, binMsgShow and bindMsgHide, for an implementer to show or hide its
 * display.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 申请接管理车辆进度显示
 */
public interface BindMsg {
    void binMsgShow();
    void bindMsgHide();
}
