/*
 * Base for the app's screens. During onCreate it creates a progress dialog, runs the subclass's
 * InitialView and then adjusts the layout for the status bar. A static list shared by all
 * subclasses lets a screen register itself with Add; FinishAll later closes every registered
 * screen at once. Back presses pop the fragment back stack once a fragment has been selected
 * through setSelectedFragment.
 */
package com.zenrazo.smartcity.UI.Base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenrazo.smartcity.UI.ViewFragmentImp.BackHandlerImp;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:把一些公共的方法写在基础的Activity中，减少代码量
 */
public abstract class BaseActivity extends CommonActivity implements BackHandlerImp {
    protected ProgressDialog progressDialog;
    private static List<BaseActivity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before InitialView so subclasses can show or dismiss progress while setting up.
        progressDialog = new ProgressDialog(this);
        InitialView();
        Logger.d("MAIN_MAIN", "_________________" + isShowBar);
        //状态栏自适应
        configuration();
        StatusBarCompat.compat(this);
    }

    /**
     * 展示进度
     *
     * @param msg
     */
    protected void ShowProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 隐藏进度
     */
    protected void DismissProgressDialog() {
        progressDialog.dismiss();
    }


    protected static void Add(BaseActivity activity) {
        // Duplicate adds are ignored, so an activity appears at most once in the list.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    protected static void Remove(BaseActivity activity) {
        activityList.remove(activity);
    }

    /**
     * 销毁Activity集合中的所有Activity
     */
    protected void FinishAll() {
        for (BaseActivity activity : activityList) {
            if (null != activity) {
                activity.finish();
            }
        }
        // Cleared after finishing so the list keeps no references to closed activities.
        activityList.clear();
    }

    protected abstract void InitialView();

    private BaseFragment baseFragment;

    @Override
    public void setSelectedFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public void onBackPressed() {
        // Default back handling applies when no fragment is selected or the back stack is empty.
        // Otherwise one entry is popped and the selected fragment's onDestroy is called directly.
        if (baseFragment == null || getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            Logger.d("PERSON_DATE", "点击返回A" );
        } else {
            Logger.d("PERSON_DATE", "点击返回B" + getSupportFragmentManager().getBackStackEntryCount() + "|" + getFragmentManager().getBackStackEntryCount());
            getSupportFragmentManager().popBackStack();
            baseFragment.onDestroy();
        }
    }

    private void configuration() {
        // When the inherited isShowBar flag is set, the first child of the content view fits
        // system windows, so it gets padding for the status bar.
        if (isShowBar) {
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
            View parentView = contentFrameLayout.getChildAt(0);
            parentView.setFitsSystemWindows(true);
            new View(this);
        }
    }
}
