/*
 * Builds a fresh fee fragment for each position: 1 gives the history page, 2 the pay-for-others
 * page, and anything else the not-paid list.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrazo.smartcity.UI.Fragment.Fee.FeeHistoryFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.FeeNotpayFragment;
import com.zenrazo.smartcity.UI.Fragment.Fee.FeeOtherpayFragment;

/**
 * 缴费页的三个分页，顺序与单选按钮一致：未缴费、缴费历史、代缴费。
 */
public class FeeAdapter extends FragmentPagerAdapter {

    public FeeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new FeeHistoryFragment();
            case 2:
                return new FeeOtherpayFragment();
            // Position 0 reaches here, as would any position outside the three cases.
            default:
                return new FeeNotpayFragment();
        }
    }

    @Override
    public int getCount() {
        // Keeps positions within 0..2.
        return 3;
    }
}
