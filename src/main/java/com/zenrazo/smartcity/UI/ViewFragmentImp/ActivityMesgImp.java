/*
 * Single no-argument callback, AllFinish, for an implementing host to handle.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * Fragment与Activity直接的接口实现
 */
public interface ActivityMesgImp {
    void AllFinish();
}
