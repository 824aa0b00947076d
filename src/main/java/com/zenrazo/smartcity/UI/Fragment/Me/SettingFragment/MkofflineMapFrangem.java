/*
 * Hosts the offline-map screen: a ViewPager whose adapter supplies the download manager page (0)
 * and the city list page (1), with two tab buttons marking the active page. Swiping and tapping a
 * tab run the same steps: select the page, activate one button and deactivate the other, then call
 * onResume on the shown fragment and onPause on the hidden one. The back button pops the
 * activity's fragment back stack.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Fragment.Adapter.OffLineMapMangerAdapter;
import com.zenrazo.smartcity.Util.Logger;

public class MkofflineMapFrangem extends BaseFragment{

    @BindView(R.id.off_line_map_view_page)
    ViewPager offLineMapViewPage;
    @BindView(R.id.btn_map_down)
    Button btnMapDown;
    @BindView(R.id.btn_city_map)
    Button btnCityMap;

    OffLineMapMangerAdapter offLineMapMangerAdapter;
    @BindView(R.id.title_off_map_back)
    Button titleOffMapBack;

    protected int setRootViewId() {
        return R.layout.fragment_map_off_line;
    }

    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d("OFF_LINE_MAP", "离线地图");
        // The child fragment manager makes the two pages children of this fragment rather than of
        // the activity.
        offLineMapMangerAdapter = new OffLineMapMangerAdapter(getChildFragmentManager());
        offLineMapViewPage.setAdapter(offLineMapMangerAdapter);
        // The pager opens on page 0, so the download tab starts active to match.
        btnMapDown.setActivated(true);
        offLineMapViewPage.setVisibility(View.VISIBLE);
        offLineMapViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int page) {
                if (page == 0) {
                    offLineMapViewPage.setCurrentItem(0);
                    // Lifecycle methods are called directly here; the overrides shown in both page
                    // fragments only call super.
                    offLineMapMangerAdapter.getMapCityListFragment().onPause();
                    offLineMapMangerAdapter.getMapDownMangerFragment().onResume();
                    btnMapDown.setActivated(true);
                    btnCityMap.setActivated(false);
                } else if (page == 1) {
                    offLineMapViewPage.setCurrentItem(1);
                    btnMapDown.setActivated(false);
                    btnCityMap.setActivated(true);
                    offLineMapMangerAdapter.getMapCityListFragment().onResume();
                    offLineMapMangerAdapter.getMapDownMangerFragment().onPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @OnClick({R.id.btn_map_down, R.id.btn_city_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_map_down:
                offLineMapViewPage.setCurrentItem(0);
                offLineMapMangerAdapter.getMapCityListFragment().onPause();
                offLineMapMangerAdapter.getMapDownMangerFragment().onResume();
                btnMapDown.setActivated(true);
                btnCityMap.setActivated(false);
                break;
            case R.id.btn_city_map:
                offLineMapViewPage.setCurrentItem(1);
                btnMapDown.setActivated(false);
                btnCityMap.setActivated(true);
                offLineMapMangerAdapter.getMapCityListFragment().onResume();
                offLineMapMangerAdapter.getMapDownMangerFragment().onPause();
                break;
        }
    }

    @OnClick(R.id.title_off_map_back)
    public void onClick() {
        // Pops the activity's back stack, which assumes this screen was added to it.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
