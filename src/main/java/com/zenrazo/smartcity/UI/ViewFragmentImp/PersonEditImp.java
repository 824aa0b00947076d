/*
 * Single no-argument callback, editFinish, signalled to an implementer.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 个人信息编辑结束
 */
public interface PersonEditImp {
    void editFinish();
}
