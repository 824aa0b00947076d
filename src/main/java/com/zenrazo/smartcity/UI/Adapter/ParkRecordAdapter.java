/*
 * Shows parking records as list rows, each with the weekday, a month-day date, the price in a
 * fixed blue, the car park name and the plate number. Rows are recycled through a ViewHolder tag,
 * and every field is rebound on each getView call.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.ParkRecordBean;
import com.zenrazo.smartcity.R;

import java.util.ArrayList;

/**
 * 停车记录
 */
public class ParkRecordAdapter extends BaseAdapter{
    private Context context;
    ArrayList<ParkRecordBean> messageList;
    ArrayList<ParkRecordBean> parkRecordBeanArrayList;

    public ParkRecordAdapter(Context context, ArrayList<ParkRecordBean> parkRecordBeanArrayList){
        this.context = context;
        this.parkRecordBeanArrayList = parkRecordBeanArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null instead of reading the list.
        return null==parkRecordBeanArrayList?0:parkRecordBeanArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null==parkRecordBeanArrayList?null:parkRecordBeanArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.park_record_item,null);
            holder = new ViewHolder();
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvDay = (TextView)convertView.findViewById(R.id.tv_day);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvParkName = (TextView)convertView.findViewById(R.id.tv_park_name);
            holder.tvPlate = (TextView)convertView.findViewById(R.id.tv_plate);
            convertView.setTag(holder);
        }else{
            holder =(ViewHolder)convertView.getTag();
        }
        holder.tvWeek.setText(parkRecordBeanArrayList.get(position).getWeek());
        // Month and day are joined with a dash, so month 3 and day 15 show as 3-15. Both are
        // objects, so toString is called on each.
        holder.tvDay.setText(parkRecordBeanArrayList.get(position).getMonth().toString() + "-"+parkRecordBeanArrayList.get(position).getDay().toString());
        holder.tvPrice.setText(parkRecordBeanArrayList.get(position).getPrice());
        // The colour is set on every bind, so recycled rows show the same blue as new ones.
        holder.tvPrice.setTextColor(Color.parseColor("#1A78DA"));
        // A dash follows the park name, as in Central-, and the plate goes in its own view after
        // it.
        holder.tvParkName.setText(parkRecordBeanArrayList.get(position).getParkingName()+"-");
        holder.tvPlate.setText(parkRecordBeanArrayList.get(position).getCarNo());
        return convertView;
    }

    static class ViewHolder{
        TextView tvWeek;
        TextView tvMonth;
        TextView tvDay;
        TextView tvPrice;
        TextView tvParkName;
        TextView tvPlate;
    }
}
