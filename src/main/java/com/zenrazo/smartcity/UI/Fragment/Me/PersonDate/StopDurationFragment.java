package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrazo.smartcity.UI.Base.BaseFragment;

public class StopDurationFragment extends BaseFragment {
    @Override
    protected int setRootViewId() {
        return 0;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }
}
