/*
 * Screen that only gives BaseActivity the activity_check_mobile layout and a non-full-screen flag,
 * and adds no view setup of its own.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;

public class CheckMobileActivity extends BaseActivity {


    @Override
    protected int setRootViewId() {
        return R.layout.activity_check_mobile;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {

    }
}
