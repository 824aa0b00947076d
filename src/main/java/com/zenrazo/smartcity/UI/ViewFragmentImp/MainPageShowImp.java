/*
 * Three no-argument callbacks, show, hind and back, for an implementer to handle.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 主页   显示路况
 */
public interface MainPageShowImp {
    void show();
    void hind();
    void back();
}
