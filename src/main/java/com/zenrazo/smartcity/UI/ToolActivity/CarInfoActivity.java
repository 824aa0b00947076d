/*
 * Container screen that adds a CarInfoFragment to R.id.fm_car_mange in the car-management layout
 * when InitialView runs, in non-fullscreen mode.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.v4.app.FragmentTransaction;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Fragment.Me.CarMange.CarInfoFragment;

public class CarInfoActivity extends BaseActivity {
    @Override
    protected int setRootViewId() {
        return R.layout.activity_car_mange;
    }

    @Override
    protected void InitialView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fm_car_mange, new CarInfoFragment());
        fragmentTransaction.commit();
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }
}
