package com.zenrazo.smartcity.UI.BaiduMap;

import android.support.v4.app.FragmentTransaction;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Fragment.Stop.SearchParkFragment;

public class SearchPOIActivity extends BaseActivity {
    @Override
    protected int setRootViewId() {
        return R.layout.activity_search_poi;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void InitialView() {
        // Runs on every creation; a fresh fragment goes into fm_search_poi only when the system has
        // not restored one there. It is not on the back stack, so back closes the activity.
        if (getSupportFragmentManager().findFragmentById(R.id.fm_search_poi) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SearchParkFragment fragment = new SearchParkFragment();
        fragmentTransaction.add(R.id.fm_search_poi, fragment);
        fragmentTransaction.commit();
    }
}
