/*
 * Adapter that lists offline-map cities from MKOLSearchRecord entries, showing each city's name,
 * package size and a download button. The button's look depends on the city type and the city's
 * local download state. The fragment passed in must implement MapDownCityListImp. getView asks it
 * for a city's MKOLUpdateElement to choose the button state, and each row's MapDownManger click
 * listener uses it to start downloads or open a child-city list. After each download click the
 * listener posts MessageEventDownMap and MessageEventDownStart on the default EventBus.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Event.MessageEventDownMap;
import com.zenrazo.smartcity.UI.Event.MessageEventDownStart;
import com.zenrazo.smartcity.UI.ViewFragmentImp.MapDownCityListImp;
import com.zenrazo.smartcity.Util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

/**
 * 城市列表展示适配器
 */
public class MapCityListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MKOLSearchRecord> mkolSearchRecords;
    private MapDownCityListImp mapDownImp;
    private Fragment fragment;

    public MapCityListAdapter() {
    }

    /**
     * The cast throws ClassCastException unless the fragment implements MapDownCityListImp. The
     * fragment is also kept so its activity can supply drawables and strings.
     */
    public MapCityListAdapter(Context context, ArrayList<MKOLSearchRecord> records, Fragment fragment) {
        mkolSearchRecords = records;
        this.context = context;
        this.mapDownImp = (MapDownCityListImp) fragment;
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        return mkolSearchRecords.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_map_caity_list, null);
            viewHolder.cityNmae = (TextView) convertView.findViewById(R.id.map_city_list_name);
            viewHolder.mapSie = (TextView) convertView.findViewById(R.id.map_size);
            viewHolder.btnDonw = (ImageButton) convertView.findViewById(R.id.btn_map_down);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A new listener on every bind is tied to this row's holder and, once given the record
        // below, to the current city, so a recycled row never acts on the city it showed before.
        final MapDownManger mapDownManger = new MapDownManger(viewHolder);

        // setText clears any status suffix a recycled row appended earlier. It must run before the
        // append calls below, or the suffixes would pile up.
        viewHolder.cityNmae.setText(mkolSearchRecords.get(position).cityName);

        // The element is looked up once per bind; in the type 0/2 branch, a null result leads to
        // the enabled download icon.
        MKOLUpdateElement element = mapDownImp.checkUpdate(mkolSearchRecords.get(position).cityID);
        mapDownManger.setMkolSearchRecord(mkolSearchRecords.get(position));
        viewHolder.btnDonw.setOnClickListener(mapDownManger);

        // Type 1 rows stay enabled because their click opens the child list instead of starting a
        // download.
        if (mkolSearchRecords.get(position).cityType == 1) { //有子城市的图标显示
            viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.map_chhild_city));
            viewHolder.btnDonw.setEnabled(true);
        } else if (mkolSearchRecords.get(position).cityType == 2 || mkolSearchRecords.get(position).cityType == 0) {
            // Any existing element disables the button and shows the btn_map_down icon. FINISHED
            // appends the down_finish text, and every other status appends down_started.
            if (element != null) {
                Logger.d("OFF_LINE_MAP", "离线地图准状态" + element.status + "城市ID");
                if (element.status == MKOLUpdateElement.FINISHED) {
                    viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down));
                    viewHolder.btnDonw.setEnabled(false);
                    viewHolder.cityNmae.append(fragment.getActivity().getString(R.string.down_finish));
                } else {
                    viewHolder.btnDonw.setEnabled(false);
                    viewHolder.cityNmae.append(fragment.getActivity().getString(R.string.down_started));
                    viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down));
                }
            } else {
                viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down_en));
                viewHolder.btnDonw.setEnabled(true);
            }
        } else {
            viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down_en));
            viewHolder.btnDonw.setEnabled(true);
        }

        // Integer division truncates: 5,500,000 bytes shows 5M, 2,048 bytes shows 2KB. Sizes below
        // 1024 set no text.
        if (mkolSearchRecords.get(position).size >= 1024 * 1024) {
            viewHolder.mapSie.setText(mkolSearchRecords.get(position).size / 1024 / 1024 + "M");
        }
        if (1024 <= mkolSearchRecords.get(position).size && mkolSearchRecords.get(position).size < 1024 * 1024) {
            viewHolder.mapSie.setText(mkolSearchRecords.get(position).size / 1024 + "KB");
        }

        LogUtil.e("mkolSearchRecords:" + mkolSearchRecords);
        return convertView;
    }

    /**
     * Only the reference is replaced; the caller must call notifyDataSetChanged for getCount and
     * getView to use the new list.
     */
    public void setData(ArrayList<MKOLSearchRecord> data) {
        this.mkolSearchRecords = data;
    }

    private class ViewHolder {
        TextView cityNmae, mapSie;
        ImageButton btnDonw;
    }

    private class MapDownManger implements View.OnClickListener {

        private MKOLUpdateElement mkolUpdateElement;
        private int cityId;
        private ViewHolder viewHolder;
        private MKOLSearchRecord mkolSearchRecord;

        public MapDownManger(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void onClick(View view) {
            if (mkolSearchRecord.cityType == 2 || mkolSearchRecord.cityType == 0) {
                // The element is queried again at click time instead of reusing the bind-time one,
                // so a download started after the row was drawn is seen.
                mkolUpdateElement = mapDownImp.checkUpdate(cityId);
                if (mkolUpdateElement != null) {
                    Logger.d("OFF_LINE_MAP", "离线地图_"+mkolUpdateElement.status + mkolUpdateElement.cityName);
                    // Any unfinished element, including one with status 6, is first passed to
                    // startDown. Only a true result appends down_started and disables the button.
                    if (mkolUpdateElement.status != MKOLUpdateElement.FINISHED) {
                        if (mapDownImp.startDown(cityId)) {
                            viewHolder.cityNmae.append(fragment.getActivity().getString(R.string.down_started));
                            viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down));
                            viewHolder.btnDonw.setEnabled(false);
                        }
                    }
                    // Status 6 also shows the connection_service_failed toast, whether or not
                    // startDown succeeded.
                    if (mkolUpdateElement.status == 6) {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.connection_service_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (mapDownImp.startDown(cityId)) {
                        viewHolder.cityNmae.append(fragment.getActivity().getString(R.string.down_started));
                        viewHolder.btnDonw.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.btn_map_down));
                        viewHolder.btnDonw.setEnabled(false);
                    }
                }
                // Both events are posted after every type 0/2 click, with CityID 0, even when
                // startDown returned false or the map was already finished.
                EventBus.getDefault().post(new MessageEventDownMap(0));
                EventBus.getDefault().post(new MessageEventDownStart(0));
            } else if (mkolSearchRecord.cityType == 1) {

                mapDownImp.openChildCityList(mkolSearchRecord.childCities);
            }
        }

        /**
         * Must run before any click, because onClick reads cityType from the record and uses
         * cityId, which is copied here from the record's cityID.
         */
        public void setMkolSearchRecord(MKOLSearchRecord mkolSearchRecord) {
            this.mkolSearchRecord = mkolSearchRecord;
            this.cityId = mkolSearchRecord.cityID;
        }
    }
}
