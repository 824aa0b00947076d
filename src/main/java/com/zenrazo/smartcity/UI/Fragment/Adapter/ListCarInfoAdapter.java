/*
 * Adapter that shows one row per CarInfoBean, with its plate number, type, class and a status
 * label taken from string resources. getView reuses rows through a ViewHolder tag and rewrites
 * each text field for the current item. A null list is reported as zero rows.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.CarInfoBean;
import com.zenrazo.smartcity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表数据填充适配器
 */
public class ListCarInfoAdapter extends BaseAdapter {

    private List<CarInfoBean> list = new ArrayList<>();
    private Context context;

    /**
     * The list comes first and the context second, the reverse of the other adapters in this
     * package.
     */
    public ListCarInfoAdapter(List<CarInfoBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position, or null when no list was given.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_view_car_info, null);
            viewHolder.textIndex = (TextView) convertView.findViewById(R.id.index);
            viewHolder.textViewAuth = (TextView) convertView.findViewById(R.id.text_car_inf_auth);
            viewHolder.textPlate = (TextView) convertView.findViewById(R.id.text_car_inf_plate);
            viewHolder.tvCarClass = (TextView) convertView.findViewById(R.id.tv_car_class);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CarInfoBean carInfo = list.get(position);
        viewHolder.textPlate.setText(carInfo.getCarNo());
        viewHolder.tvCarClass.setText(carInfo.getCarClass());
        // A null type shows "未填写" in the index field; otherwise the type itself is shown there.
        if (carInfo.getCarType() == null) {
            viewHolder.textIndex.setText("未填写");
        }else{
            if(carInfo.getCarType() != null){
                viewHolder.textIndex.setText(carInfo.getCarType());
            }
        }
        // A null class replaces the class text set above with "未填写"; a non-null class keeps the
        // getCarClass value already set.
        if (carInfo.getCarClass() == null) {
            viewHolder.tvCarClass.setText("未填写");
        }else {
            if(carInfo.getCarType() == null) {
                viewHolder.tvCarClass.setText(carInfo.getCarClass());
            }
        }
        Log.d("Tag", list.toString());
        // Statuses 0 to 3 map, in order, to the auth_no, auth_load, auth_come and auth_complete
        // strings. Any other value sets nothing, so a recycled row keeps its previous label.
        switch (carInfo.getCarStatus()) {
            case 0:
                viewHolder.textViewAuth.setText(context.getString(R.string.auth_no));
                break;
            case 1:
                viewHolder.textViewAuth.setText(context.getString(R.string.auth_load));
                break;
            case 2:
                viewHolder.textViewAuth.setText(context.getString(R.string.auth_come));
                break;
            case 3:
                viewHolder.textViewAuth.setText(context.getString(R.string.auth_complete));
                break;
        }
        return convertView;
    }

    /**
     * Holds the four TextViews found once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    private class ViewHolder {
        private TextView textPlate;
        private TextView textIndex;
        private TextView textViewAuth;
        private TextView tvCarClass;

    }
}
