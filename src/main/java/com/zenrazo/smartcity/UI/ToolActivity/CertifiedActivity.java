/*
 * Screen that only inflates activity_certified on creation, on the cascade package's BaseActivity
 * rather than the app's UI base class.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.os.Bundle;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.mrwujay.cascade.activity.BaseActivity;

public class CertifiedActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certified);
    }
}
