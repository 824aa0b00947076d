/*
 * Marks an implementer as refreshable through one no-argument flush call.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

/**
 * 需要刷新时候的Fragment
 */
public interface FlushFragment {
    void flush();
}
