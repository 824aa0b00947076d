/*
 * Manages the cities already known to the offline map store, split into an in-progress list and a
 * finished list, each layout shown only when its list is non-empty. initOffLineMap re-reads all
 * update info from the SDK, refills both lists in place and updates the adapters. It runs at
 * setup, on each MessageEventDownStart, and from the downStart and refresh callbacks that adapters
 * reach through MapDownMangerImp. A Timer posts message 1 every 500 ms to a Handler, which redraws
 * only the in-progress adapter so its rows show current progress. onDestroy stops the timer,
 * releases that adapter and destroys the shared MKOfflineMap.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.Event.MessageEventDownStart;
import com.zenrazo.smartcity.UI.Fragment.Adapter.MapDownedMangerAdapter;
import com.zenrazo.smartcity.UI.Fragment.Adapter.MapDowningMangerAdapter;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownMangerImp;
import com.zenrazo.smartcity.Util.ListViewUtility;
import com.zenrazo.smartcity.Util.Logger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapDownMangerFragment extends BaseFragment implements MapDownMangerImp {
    @BindView(R.id.map_downing_list)
    ListView mapDowningList;
    @BindView(R.id.map_downing_layout)
    RelativeLayout mapDowningLayout;
    @BindView(R.id.map_downed_list)
    ListView mapDownedList;
    @BindView(R.id.map_downed_layout)
    RelativeLayout mapDownedLayout;

    private MKOfflineMap offlineMap;
    private Timer timer;
    /**
     * Both lists are given to the adapters once and afterwards only cleared and refilled, never
     * replaced, so the adapters always see the current contents.
     */
    ArrayList<MKOLUpdateElement> downingMKOLs = new ArrayList<>();
    ArrayList<MKOLUpdateElement> downedMKOLs = new ArrayList<>();
    private MapDowningMangerAdapter mapDowningMangerAdapter;
    private MapDownedMangerAdapter mapDownedMangerAdapter;

    /**
     * Created with the looper of the thread that constructs the fragment; the timer thread sends
     * messages here instead of touching views itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1 is the only message sent, by the timer task in initView.
                case 1:
                    if (mapDowningMangerAdapter != null)
                        mapDowningMangerAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    protected int setRootViewId() {
        SDKInitializer.initialize(getActivity().getApplicationContext());
        return R.layout.fragment_map_down;
    }

    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        offlineMap = new MKOfflineMap();
        // The listener is empty, so state changes reach the UI only by timer polling and events.
        offlineMap.init(new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState(int type, int state) {}
        });

        timer = new Timer();
        initOffLineMap();
        // First run after 0 ms, then every 500 ms on the Timer's own thread until onDestroy
        // cancels it.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0,500);
    }

    private void initOffLineMap() {
        if (offlineMap != null) {
            // If the SDK returns null, nothing changes: lists, visibility and adapters keep their
            // previous state.
            ArrayList<MKOLUpdateElement> mkolUpdateElements = offlineMap.getAllUpdateInfo();
            if (mkolUpdateElements != null) {
                downedMKOLs.clear();
                downingMKOLs.clear();
                Logger.d("OFF_LINE_MAP", mkolUpdateElements.size() + "总计数据");
                for (MKOLUpdateElement mkolUpdateElement : mkolUpdateElements) {
                    Logger.d("OFF_LINE_MAP", "数据" + mkolUpdateElement.status + mkolUpdateElement.cityName);
                    // Any status other than FINISHED counts as in progress, so waiting or paused
                    // cities appear in the in-progress list too.
                    if(mkolUpdateElement.status != MKOLUpdateElement.FINISHED) {
                        downingMKOLs.add(mkolUpdateElement);
                        Logger.d("OFF_LINE_MAP", downingMKOLs.size() + "条");
                    } else if(mkolUpdateElement.status == MKOLUpdateElement.FINISHED) {
                        downedMKOLs.add(mkolUpdateElement);
                    }
                }

                if (downingMKOLs.size() > 0) {
                    mapDowningLayout.setVisibility(View.VISIBLE);
                } else {
                    mapDowningLayout.setVisibility(View.GONE);
                }

                if (downedMKOLs.size() > 0) {
                    mapDownedLayout.setVisibility(View.VISIBLE);
                } else {
                    mapDownedLayout.setVisibility(View.GONE);
                }

                // The first call creates each adapter; later calls only notify and re-measure,
                // because the lists are the same objects.
                if (mapDowningMangerAdapter == null) {
                    mapDowningMangerAdapter = new MapDowningMangerAdapter(downingMKOLs, getActivity(), this);
                    mapDowningList.setAdapter(mapDowningMangerAdapter);
                    ListViewUtility.setListViewHeightBasedOnChildren(mapDowningList);
                } else {
                    mapDowningMangerAdapter.notifyDataSetChanged();
                    // Height is measured again because the row count may have changed since the
                    // last call.
                    ListViewUtility.setListViewHeightBasedOnChildren(mapDowningList);
                }

                if (mapDownedMangerAdapter == null) {
                    // Note the argument order here differs from the in-progress adapter's
                    // constructor.
                    mapDownedMangerAdapter = new MapDownedMangerAdapter(downedMKOLs, this, getActivity());
                    mapDownedList.setAdapter(mapDownedMangerAdapter);
                    ListViewUtility.setListViewHeightBasedOnChildren(mapDownedList);
                } else {
                    mapDownedMangerAdapter.notifyDataSetChanged();
                    ListViewUtility.setListViewHeightBasedOnChildren(mapDownedList);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEventDownStart event) {
        if (event != null) {
            initOffLineMap();
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void setInflater(LayoutInflater inflater) {
        super.setInflater(inflater);
    }

    @Override
    public MKOLSearchRecord chekeMapSearch() {
        return null;
    }

    @Override
    public boolean downPause(int cityID) {
        return offlineMap.pause(cityID);
    }

    @Override
    public boolean downStart(int cityID) {
        initOffLineMap();
        return offlineMap.start(cityID);
    }

    @Override
    public boolean mapDelete(int cityID) {
        return offlineMap.remove(cityID);
    }

    /**
     * 实时更新下载进度
     * @param cityID
     * @return
     */
    @Override
    public MKOLUpdateElement postMKOLUpdate(int cityID) {
        return offlineMap.getUpdateInfo(cityID);
    }

    @Override
    public void refresh(ArrayList<MKOLUpdateElement> mkolUpdateElements) {
        initOffLineMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops new messages; the adapter's own destroy runs before the map is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        if (mapDowningMangerAdapter != null) {
            mapDowningMangerAdapter.destroy();
        }
        offlineMap.destroy();
    }
}
