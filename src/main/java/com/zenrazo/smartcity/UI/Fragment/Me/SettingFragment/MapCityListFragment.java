/*
 * Shows the offline-map city lists from the Baidu map SDK. There is a hot-city list and a full
 * city list, both inside one scroll view, plus a child-city panel that takes their place when
 * opened. The fragment passes itself to every MapCityListAdapter as the MapDownCityListImp
 * callback, so rows start downloads, read update info and open child lists through it. It
 * registers on EventBus in initView and unregisters in onDestroy, and each MessageEventDownMap
 * makes every existing adapter redraw. The MKOfflineMap created in init serves all these calls and
 * is destroyed last in onDestroy.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventDownMap;
import com.zenrazo.smartcity.UI.Fragment.Adapter.MapCityListAdapter;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownCityListImp;
import com.zenrazo.smartcity.Util.ListViewUtility;
import com.zenrazo.smartcity.Util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapCityListFragment extends BaseFragment implements MapDownCityListImp {
    @BindView(R.id.map_hot_city_list)
    ListView mapCityList;
    @BindView(R.id.all_city_list)
    ListView allCityList;
    @BindView(R.id.child_city_list)
    ListView childCityList;
    @BindView(R.id.child_city_layout)
    RelativeLayout childCityLayout;
    @BindView(R.id.city_list_layout)
    ScrollView cityListLayout;
    @BindView(R.id.map_child_off)
    Button mapChildOff;

    /**
     * Created in init; startDown and checkUpdate call it directly, so adapters must not call back
     * before initView has run.
     */
    private MKOfflineMap offlineMap;
    private MapCityListAdapter mapCityListAdapter;
    ArrayList<MKOLSearchRecord> allCityInfo;
    ArrayList<MKOLSearchRecord> mkolSearchRecords;
    MapCityListAdapter allCityAdapter;
    MapCityListAdapter mapChildCityListAdapter;
    /**
     * Initializes the Baidu map SDK with the application context as a side effect of supplying the
     * layout id.
     */
    protected int setRootViewId() {
        SDKInitializer.initialize(getActivity().getApplicationContext());
        return R.layout.fragment_map_city_list;
    }

    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; the event handler uses adapters that init creates
        // right after this.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        Logger.d("OFF_LINE_MAP", "离线地图列表");
        offlineMap = new MKOfflineMap();
        // The listener is empty, so download progress reaches these lists only through
        // MessageEventDownMap events.
        offlineMap.init(new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState(int type, int state) {

            }
        });
        mkolSearchRecords = offlineMap.getHotCityList();

        // Reuses the adapter if one already exists, swapping in the freshly read hot-city list
        // instead of creating a second adapter.
        if (mapCityListAdapter == null) {
            mapCityListAdapter = new MapCityListAdapter(getActivity(), mkolSearchRecords, this);
            mapCityList.setAdapter(mapCityListAdapter);
        } else {
            mapCityListAdapter.setData(mkolSearchRecords);
            mapCityListAdapter.notifyDataSetChanged();
        }

        // Called after setAdapter so the utility measures the rows of the list just set.
        ListViewUtility.setListViewHeightBasedOnChildren(mapCityList);

        allCityInfo = offlineMap.getOfflineCityList();
        allCityAdapter = new MapCityListAdapter(getActivity(), allCityInfo, this);
        allCityList.setAdapter(allCityAdapter);
        ListViewUtility.setListViewHeightBasedOnChildren(allCityList);
    }

    @Override
    public boolean startDown(int cityID) {
        boolean started = offlineMap.start(cityID);
        Logger.d("OFF_LINE_MAP", "是否启动了下载：" + started);
        return started;
    }

    @Override
    public MKOLUpdateElement checkUpdate(int cityID) {
        return offlineMap.getUpdateInfo(cityID);
    }

    /**
     * 打开子城市列表
     * @param mkolSearchRecords
     */
    @Override
    public void openChildCityList(ArrayList<MKOLSearchRecord> mkolSearchRecords) {
        cityListLayout.setVisibility(View.GONE);
        childCityLayout.setVisibility(View.VISIBLE);
        mapChildCityListAdapter = new MapCityListAdapter(getActivity(), mkolSearchRecords, this);
        childCityList.setAdapter(mapChildCityListAdapter);
    }

    @OnClick(R.id.map_child_off)
    public void onClick() {
        childCityLayout.setVisibility(View.GONE);
        cityListLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventDownMap event) {
        if (event != null) {
            mapCityListAdapter.notifyDataSetChanged();
            allCityAdapter.notifyDataSetChanged();

            if (mapChildCityListAdapter != null)
                mapChildCityListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before destroying the offline map, so no event handler reaches a destroyed
        // map afterwards.
        EventBus.getDefault().unregister(this);
        offlineMap.destroy();
    }
}
