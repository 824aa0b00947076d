/*
 * Supplies a two-page pager: page 0 is the download manager fragment and page 1 the city list.
 * Both fragments are created once with the adapter and getItem returns those same instances, and
 * the getters let the host reach them directly.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment.MapCityListFragment;
import com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment.MapDownMangerFragment;

/**
 * OffLineMap的FragmentAdapter
 */
public class OffLineMapMangerAdapter extends FragmentPagerAdapter {

    /**
     * Page positions returned to getItem; getCount keeps the pager to these two.
     */
    public static final int MAP_DOWN_MANGEER = 0;
    public static final int MAP_CITY_LIST = 1;

    private MapDownMangerFragment mapDownMangerFragment = new MapDownMangerFragment();
    private MapCityListFragment mapCityListFragment = new MapCityListFragment();
    private FragmentTransaction fragmentTransaction;


    public OffLineMapMangerAdapter(FragmentManager fm) {
        super(fm);
        // Both fragments are marked visible to the user before the pager adds them.
        mapCityListFragment.setUserVisibleHint(true);
        mapDownMangerFragment.setUserVisibleHint(true);
        fragmentTransaction = fm.beginTransaction();
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0 or 1 returns this empty Fragment.
        Fragment fragment = new Fragment();
        switch (position) {
            case MAP_DOWN_MANGEER:
                fragment = mapDownMangerFragment;
                break;
            case MAP_CITY_LIST:
                fragment = mapCityListFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup vg, int position) {
        // Only passes the call on, so the FragmentPagerAdapter behaviour is unchanged.
        return super.instantiateItem(vg, position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void cleanFragment() {
    }

    public MapDownMangerFragment getMapDownMangerFragment() {
        return mapDownMangerFragment;
    }

    public MapCityListFragment getMapCityListFragment() {
        return mapCityListFragment;
    }
}
