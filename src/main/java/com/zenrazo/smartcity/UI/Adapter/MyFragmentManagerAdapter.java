/*
 * Supplies MainActivity's pager. getItem builds a fragment for a position by matching it against
 * MainActivity's COUNT_ constants.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenrazo.smartcity.UI.Fragment.Fee.PayFeeFragment;
import com.zenrazo.smartcity.UI.Fragment.Index.IndexFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.MeInfoFragment;
import com.zenrazo.smartcity.UI.Fragment.Stop.StopCarFragment;
import com.zenrazo.smartcity.UI.Main.MainActivity;

/**
 * MainActivity's four pages, at the indices its COUNT_ constants give.
 */
public class MyFragmentManagerAdapter extends FragmentPagerAdapter {

    public MyFragmentManagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Case labels must be compile-time constants, so the COUNT_ values are constant ints.
        switch (position) {
            case MainActivity.COUNT_STOP:
                return new StopCarFragment();
            case MainActivity.COUNT_INDEX:
                return new IndexFragment();
            case MainActivity.COUNT_ME:
                return new MeInfoFragment();
            // Any position that matches none of the three constants gets the pay-fee page, so that
            // page's index is never named here.
            default:
                return new PayFeeFragment();
        }
    }

    @Override
    public int getCount() {
        // FragmentPagerAdapter calls getItem only when its fragment manager holds no fragment for
        // a position yet, so each page is normally built once.
        return 4;
    }
}
