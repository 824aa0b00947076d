/*
 * Hosts the settings screen. InitialView puts a SettingsIndexFragment into setting_fragment_layout
 * and hands this activity to the fragment as its ActivityMesgImp. Through that interface the
 * fragment can call AllFinish, which passes the call on to the base class's FinishAll.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment.SettingsIndexFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.ActivityMesgImp;

public class SettingsActivity extends BaseActivity implements ActivityMesgImp{

    @Override
    protected void InitialView() {
        SettingsIndexFragment fragment=new SettingsIndexFragment();
        // Set before the transaction, so the fragment already holds the callback when it is added.
        fragment.setActivityMesgImp(this);
        FragmentManager fragmentManager= getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.setting_fragment_layout,fragment);
        fragmentTransaction.commit();
        // Registers this activity with the base class through Add.
        Add(this);
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();

    }

    @Override
    public void AllFinish() {
            FinishAll();
    }
}
