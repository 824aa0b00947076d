package com.zenrazo.smartcity.UI.Base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zenrazo.smartcity.Util.ToastUtils;

/**
 * Sets the screen's layout from setRootViewId and binds its views before subclasses set them up.
 */
public abstract class CommonActivity extends AppCompatActivity {
    /**
     * When true the root view leaves room for the status bar.
     */
    protected boolean isShowBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setIsFull()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(setRootViewId());
        ButterKnife.bind(this);
    }

    protected abstract int setRootViewId();

    protected abstract boolean setIsFull();

    protected void longMsg(String msg) {
        ToastUtils.longMsg(msg);
    }
}
