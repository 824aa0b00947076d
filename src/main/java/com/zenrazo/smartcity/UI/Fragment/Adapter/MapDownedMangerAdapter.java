/*
 * Adapter for managing downloaded offline maps. Each MKOLUpdateElement row shows the city name
 * with its server package size, plus buttons to toggle a button group, update the map or delete
 * it. The fragment passed in must implement MapDownMangerImp, which carries out the update and
 * delete. Each inflated row gets one MapDownedOnclick shared by its three buttons, stored as a
 * keyed tag and given a new position and cityId on every bind. A successful delete removes the
 * item and redraws, and every delete click posts MessageEventDownMap and MessageEventDownStart on
 * the default EventBus.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Event.MessageEventDownMap;
import com.zenrazo.smartcity.UI.Event.MessageEventDownStart;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownMangerImp;
import com.zenrazo.smartcity.Util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 已下载离线地图管理
 */
public class MapDownedMangerAdapter extends BaseAdapter {

    private ArrayList<MKOLUpdateElement> mkolUpdateElements;
    private Context context;
    private Fragment fragment;
    private MapDownMangerImp mapDownMangerImp;

    public MapDownedMangerAdapter(ArrayList<MKOLUpdateElement> mkolUpdateElements, Fragment fragment, Context context) {
        this.mkolUpdateElements = mkolUpdateElements;
        this.fragment = fragment;
        this.context = context;
        // The cast throws ClassCastException unless the fragment implements MapDownMangerImp.
        this.mapDownMangerImp = (MapDownMangerImp) fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapDownedViewHolder viewHolder = null;
        MapDownedOnclick mapDownOnclick = null;
        if (convertView == null) {
            viewHolder = new MapDownedViewHolder();
            mapDownOnclick = new MapDownedOnclick(viewHolder);
            convertView = LayoutInflater.from(context).inflate(R.layout.view_map_downed_manger, null);
            viewHolder.btnGroup = (RelativeLayout) convertView.findViewById(R.id.map_downed_manger_group);
            viewHolder.mapCityNmae = (TextView) convertView.findViewById(R.id.map_downed_name);
            viewHolder.mapDownOpen = (Button) convertView.findViewById(R.id.map_downed_open);
            viewHolder.mapDelete = (Button) convertView.findViewById(R.id.map_downed_delete);
            viewHolder.mapUpdate = (Button) convertView.findViewById(R.id.map_downed_update);
            viewHolder.mapDownOpen.setOnClickListener(mapDownOnclick);
            viewHolder.mapDelete.setOnClickListener(mapDownOnclick);
            viewHolder.mapUpdate.setOnClickListener(mapDownOnclick);
            convertView.setTag(viewHolder);
            // The listener is stored as a second tag keyed by btnGroup's resource id, so a
            // recycled row hands back the same listener and it can be pointed at the new item
            // below.
            convertView.setTag(viewHolder.btnGroup.getId(), mapDownOnclick);
        } else {
            viewHolder = (MapDownedViewHolder) convertView.getTag();
            mapDownOnclick = (MapDownedOnclick) convertView.getTag(viewHolder.btnGroup.getId());
        }

        MKOLUpdateElement mkolUpdateElement = mkolUpdateElements.get(position);
        // Position and city id are reset on every bind, so a recycled listener updates or deletes
        // the item now shown, not the one bound before.
        mapDownOnclick.setPosition(position);
        if (mkolUpdateElement != null) {
            // The update button is enabled only when the element's update flag is set.
            viewHolder.mapUpdate.setEnabled(mkolUpdateElement.update);
            mapDownOnclick.setCityId(mkolUpdateElement.cityID);
            // setText replaces a recycled row's earlier name and size suffix, so the appends below
            // never pile up.
            viewHolder.mapCityNmae.setText(mkolUpdateElement.cityName);
            // The size uses integer division: 3,145,728 bytes appends (3M), 51,200 bytes appends
            // (50KB), and anything under 1024 appends nothing.
            int size = mkolUpdateElement.serversize;
            Logger.d("OFF_LINE_MAP", size + "数据包大小");
            if (size >= 1024 * 1024) {
                viewHolder.mapCityNmae.append("(" + size / 1024 / 1024 + "M)");
            }
            if (1024 <= size && size < 1024 * 1024) {
                viewHolder.mapCityNmae.append("(" + size / 1024 + "KB)");
            }

            mapDownOnclick.setCityId(mkolUpdateElement.cityID);
            Logger.d("OFF_LINE_MAP", mkolUpdateElement.status + "数据下载状态");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mkolUpdateElements.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Replaces the list reference without redrawing; delete clicks remove from whichever list is
     * current.
     */
    public void setDate(ArrayList<MKOLUpdateElement> data) {
        this.mkolUpdateElements = data;
    }

    private class MapDownedOnclick implements View.OnClickListener {
        private int cityId;
        private MapDownedViewHolder viewHolder;
        private int position;

        public MapDownedOnclick(MapDownedViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        public void setPosition(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            boolean deleted;
            switch (view.getId()) {
                case R.id.map_downed_open:
                    // Toggles btnGroup between VISIBLE and GONE; an INVISIBLE group counts as
                    // hidden and becomes VISIBLE.
                    if (viewHolder.btnGroup.getVisibility() == View.VISIBLE) {
                        viewHolder.btnGroup.setVisibility(View.GONE);
                    } else {
                        viewHolder.btnGroup.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.map_downed_update:
                    // Starts a new download for the row's city. The button can only be clicked
                    // when the element's update flag was set at bind time.
                    mapDownMangerImp.downStart(cityId);
                    break;
                case R.id.map_downed_delete:
                    // mapDelete reports success. Only then is the entry at the stored position
                    // removed and the list redrawn, and the redraw rebinds visible rows, which
                    // refreshes each listener's position after the removal.
                    deleted = mapDownMangerImp.mapDelete(cityId);
                    if (deleted) {
                        Logger.d("OFF_LINE_MAP", "数据长度" + mkolUpdateElements.size());
                        mkolUpdateElements.remove(position);
                        Logger.d("OFF_LINE_MAP", "数据长度" + mkolUpdateElements.size());
                        notifyDataSetChanged();
                    }
                    // Both events are posted after every delete click, with CityID 0, even when
                    // mapDelete returned false.
                    EventBus.getDefault().post(new MessageEventDownMap(0));
                    EventBus.getDefault().post(new MessageEventDownStart(0));
                    Logger.d("OFF_LINE_MAP", deleted + "删除状态");
                    break;
            }
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }
    }

    /**
     * Holds the views found once per inflated row; btnGroup's id also serves as the key of the
     * listener tag.
     */
    public class MapDownedViewHolder {
        public RelativeLayout btnGroup;
        public TextView mapCityNmae;
        public Button mapDownOpen;
        public Button mapDelete;
        public Button mapUpdate;
        MKOLUpdateElement mkolUpdateElement;
    }
}
