/*
 * Lists nearby car parks as rows showing area name, free spaces and distance, and turns a tap on a
 * row into a navigation request. The fragment passed to the constructor is cast to Navigation, so
 * it must implement that interface. Each row owns one ParkListClick, stored as a tag and given a
 * fresh Position on every getView, so a tap sends the park now displayed to startNavi.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zenrazo.smartcity.Model.NearPark;
import com.zenrazo.smartcity.Model.Position;
import com.zenrazo.smartcity.R;

import java.util.ArrayList;

public class StopParkAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Navigation navigation;
    private ArrayList<NearPark> nearParks;
    public StopParkAdapter(Context context, ArrayList<NearPark> nearParks,Fragment f){
        this.nearParks=nearParks;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException when the fragment does not implement Navigation.
        navigation=(Navigation)f;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {

        return nearParks.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearPark nearPark =new NearPark();
        ViewHolder viewHolder=null;
        ParkListClick parkListClick;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.list_stop_park,null);
            viewHolder.box=(RelativeLayout)convertView.findViewById(R.id.stop_park_list_box);
            viewHolder.stopParkAddress=(TextView)convertView.findViewById(R.id.stop_park_address);
            viewHolder.stopPakeDistince=(TextView)convertView.findViewById(R.id.stop_park_distance);
            viewHolder.stopParkNumber=(TextView)convertView.findViewById(R.id.stop_park_number);
            parkListClick=new ParkListClick();
            // The listener is set on the whole box and also kept under the box's id, so a recycled
            // row reuses it.
            viewHolder.box.setOnClickListener(parkListClick);
            convertView.setTag(viewHolder);
            convertView.setTag(viewHolder.box.getId(),parkListClick);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
            parkListClick=(ParkListClick) convertView.getTag(viewHolder.box.getId());
        }

        nearPark=nearParks.get(position);
        viewHolder.stopParkAddress.setText(nearPark.getAREA_NAME());
        viewHolder.stopParkNumber.setText(nearPark.getREMIAN_PARK_NUM()+"个空车位");
        // Distances over 1000 are divided by 1000 and labelled 千米; others, including exactly 1000,
        // are labelled 米. Both read as an upper bound, as in <距离500米.
        if(nearPark.getDistance()>1000){
            viewHolder.stopPakeDistince.setText("<距离"+nearPark.getDistance()/1000+"千米");
        }else {
            viewHolder.stopPakeDistince.setText("<距离"+nearPark.getDistance()+"米");
        }
        // Builds the navigation target from this park's coordinates and area name. A new Position
        // on each bind keeps rows from sharing one object.
        Position mPosition=new Position();
        LatLng latLng=new LatLng(nearPark.getLatitude(),nearPark.getLongitude());
        mPosition.setAreaLatLng(latLng);
        mPosition.setAreaName(nearPark.getAREA_NAME());
        parkListClick.setPosition(mPosition);
        return convertView;
    }
    private class ViewHolder{
        TextView stopParkAddress;
        TextView stopParkNumber;
        TextView stopPakeDistince;
        RelativeLayout box;

    }
    /**
     * Implemented by the hosting fragment; it receives the chosen park's coordinates and area
     * name.
     */
    public interface Navigation{
        public void startNavi(Position position);
    }
    private class ParkListClick implements View.OnClickListener{
        private Position position;
        @Override
        public void onClick(View v) {
            // Sends whatever Position getView last set for this row.
            navigation.startNavi(position);
        }
        public void setPosition(Position position){
            this.position=position;
        }

    }
}
