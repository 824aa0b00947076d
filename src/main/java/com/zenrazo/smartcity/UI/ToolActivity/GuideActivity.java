package com.zenrazo.smartcity.UI.ToolActivity;

import android.view.View;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.AppLoad.FirstOpenActivity;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

/**
 * The guide shown on the first launch. Leaving it ends the first launch and opens the first-open
 * screen with its login and register buttons.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int setRootViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean setIsFull() {
        return true;
    }

    @Override
    protected void InitialView() {
        findViewById(R.id.guide_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesHelper.getInstance(GuideActivity.this).setIsFirst(false);
                IntentUtils.openActivity(GuideActivity.this, FirstOpenActivity.class);
                finish();
            }
        });
    }
}
