/*
 * Lists parking bills in one of two row layouts, chosen by the type passed in: unpaid bills with a
 * tappable check box (BILL_NOT) or history bills with a delete button (BILL_HISTORY). For unpaid
 * bills it keeps isSelect, a map from list position to checked state. Init fills the map and the
 * OnLick row listener flips its entries. Callers read the map with getIsSelect and match its
 * positions against getObjectList.
 */
package com.zenrazo.smartcity.UI.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillListViewAdapter extends BaseAdapter {
    public final int BILL_HISTORY=2;
    public final  int BILL_NOT=1;
    private Fragment fragment;
    private LayoutInflater inflater;
    private List<StopBills> billList;
    private int Bill_TYPE;
    /**
     * Keys are list positions, not bill ids, so they need rebuilding whenever billList is
     * replaced; setDate does this for unpaid bills.
     */
    private HashMap<Integer, Boolean> isSelect = new HashMap<>();

    public BillListViewAdapter(Context context, List<StopBills> list, int type, Fragment f) {
        billList = list;
        inflater = LayoutInflater.from(context);
        Bill_TYPE = type;
        fragment = f;
        // Unpaid lists start with every bill unchecked; three bills, for example, give {0=false,
        // 1=false, 2=false}.
        if (Bill_TYPE == BILL_NOT) {
            Init(false);
        }
    }
    // 初始化isSelected的数据
    public void Init(boolean select) {
        // Sets every position from 0 to size-1 to the same value, so Init(true) selects all and
        // Init(false) clears all. Keys at or beyond the size keep their old values.
        for (int i = 0; i < billList.size(); i++) {
            isSelect.put(i, select);
        }
    }


    @Override
    public int getCount() {
        return billList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout for Bill_TYPE and stores two tags: the ViewHolder under
        // the default key, and its OnLick under the id of the check box or delete button. A
        // recycled row fetches the same listener again through that id.
        if (convertView == null) {
            switch (Bill_TYPE) {
                case BILL_NOT: {
                    ViewHolder viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.list_fee_not, null);
                    viewHolder.priceType = (TextView) convertView.findViewById(R.id.bill_not_type);
                    viewHolder.data = (TextView) convertView.findViewById(R.id.bill_not_data);
                    viewHolder.duration = (TextView) convertView.findViewById(R.id.bill_not_duration);
                    viewHolder.place = (TextView) convertView.findViewById(R.id.bill_not_place);
                    viewHolder.monmey = (TextView) convertView.findViewById(R.id.bill_not_money);
                    viewHolder.Price = (TextView) convertView.findViewById(R.id.bill_not_price);
                    viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.bill_yes);
                    viewHolder.box = (RelativeLayout) convertView.findViewById(R.id.fee_not_box);
                    // The listener holds this row's check box and position. A tap anywhere on the
                    // box, not only on the check box, toggles both the box and isSelect.
                    OnLick onLick=new OnLick();
                    onLick.setFeeNotCheck(viewHolder.checkBox);
                    onLick.setPosition(position);
                    viewHolder.box.setOnClickListener(onLick);
                    convertView.setTag(viewHolder.checkBox.getId(), onLick);
                    convertView.setTag(viewHolder);
                    break;
                }
                case BILL_HISTORY: {
                    ViewHolder viewHolder = new ViewHolder();
                    convertView = inflater.inflate(R.layout.list_fee_history, null);
                    viewHolder.priceType = (TextView) convertView.findViewById(R.id.bill_history_type);
                    viewHolder.data = (TextView) convertView.findViewById(R.id.bill_history_data);
                    viewHolder.duration = (TextView) convertView.findViewById(R.id.bill_history_duration);
                    viewHolder.place = (TextView) convertView.findViewById(R.id.bill_history_place);
                    viewHolder.monmey = (TextView) convertView.findViewById(R.id.bill_history_money);
                    viewHolder.Price = (TextView) convertView.findViewById(R.id.bill_history_price);
                    viewHolder.delete = (Button) convertView.findViewById(R.id.bill_delete);
                    OnLick onLick=new OnLick();
                    viewHolder.delete.setOnClickListener(onLick);
                    convertView.setTag(viewHolder.delete.getId(), onLick);
                    convertView.setTag(viewHolder);
                    break;
                }


            }

        } else {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            //对应不同布局 根据getTag()获得ConvertView对应的viewHolder和点击监听
            if (Bill_TYPE == BILL_NOT) {
             // A recycled unpaid row points its existing listener at the new position, so a tap
             // updates the isSelect entry of the bill now shown.
             OnLick onLick=(OnLick) convertView.getTag(viewHolder.checkBox.getId());
             onLick.setPosition(position);

            }if (Bill_TYPE == BILL_HISTORY) {
                OnLick onLick=(OnLick) convertView.getTag(viewHolder.delete.getId());
            }
        }
        // Every row, new or recycled, shows its own bill.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The holder's view names do not match the data they show: priceType shows the plate
        // number, duration the charge reference and data the creation time. A price of 12.5 reads
        // ￥12.5.
        StopBills bills = billList.get(position);
        viewHolder.place.setText(bills.getParkingName());
        viewHolder.priceType.setText(bills.getPlateNo());
        viewHolder.duration.setText(bills.getChargeReference());
        viewHolder.data.setText(bills.getCreatTime());
        viewHolder.Price.setText("￥" + bills.getPrice());
        if (Bill_TYPE == BILL_NOT) {
            // A new or recycled row shows the check state from isSelect. A position with no entry
            // shows unchecked.
            viewHolder.checkBox.setChecked(Boolean.TRUE.equals(isSelect.get(position)));
        }


        return convertView;
    }

    /**
     * Assigns the given list without copying it. For unpaid bills every check state is reset to
     * unchecked. The list view redraws only after notifyDataSetChanged is called.
     */
    public void setDate(ArrayList<StopBills> bills) {
        billList = bills;
        if (Bill_TYPE == BILL_NOT) {
            Init(false);
        }
    }
    /**
     * Returns the live map, so later taps show up in it. To collect the chosen bills, take each
     * key mapped to true as an index into getObjectList.
     */
    public HashMap<Integer, Boolean> getIsSelect(){
        return isSelect;
    }
    public List<StopBills> getObjectList(){
        return billList;
    }
    private class ViewHolder {
        TextView priceType;
        TextView data;
        TextView duration;
        TextView place;
        TextView monmey;
        TextView Price;
        Button delete;
        RelativeLayout box;

        CheckBox checkBox;
    }

    class OnLick implements View.OnClickListener {
        int position;
        private CheckBox feeNotCheck;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fee_not_box:
                    // Flips the check box and writes the same value to isSelect at the stored
                    // position, keeping the map and the row in step.
                    if (feeNotCheck.isChecked()){
                        feeNotCheck.setChecked(false);
                        isSelect.put(position, false);
                    }else {
                        feeNotCheck.setChecked(true);
                        isSelect.put(position, true);
                    }
                    break;


            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public CheckBox getFeeNotCheck() {
            return feeNotCheck;
        }

        public void setFeeNotCheck(CheckBox feeNotCheck) {
            this.feeNotCheck = feeNotCheck;
        }
    }





}
