/*
 * Lists unpaid parking bills with a checkbox on each row. The checked state is kept in isSelect by
 * position instead of in the views, so a recycled row shows the state of the bill it now holds.
 * Checkbox changes and row clicks are reported to StopBillsImp, which must be set through
 * setStopBillsImp before the first click. Init and updateList reset every position's state to a
 * single value.
 */
package com.zenrazo.smartcity.UI.Fragment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrazo.smartcity.GsonBean.StopBills;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.ViewFragmentImp.StopBillsImp;
import com.zenrazo.smartcity.Util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class PayBillsAdapter extends BaseAdapter {

    private Context context;
    private StopBillsImp stopBillsImp;

    //存放每一项的选中状态
    private HashMap<Integer, Boolean> isSelect = new HashMap<>();


    private ArrayList<StopBills> billses;

    /**
     * Leaves billses null and isSelect empty, so getCount is 0 until updateList is called.
     */
    public PayBillsAdapter(Context context) {
        this.context = context;
    }

    public PayBillsAdapter(Context context, ArrayList<StopBills> billses) {
        this.context = context;
        this.billses = billses;
        // Gives every position a key; getView unboxes isSelect.get(position), so a missing key
        // would be null and throw NullPointerException.
        Init(false);
    }

    @Override
    public int getCount() {
        return billses == null ? 0 : billses.size();
    }

    @Override
    public Object getItem(int position) {
        return billses == null ? null : billses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CheckListener listener = null;
        BoxOnLick boxListener = null;
        // Both listeners are made once per row view and stored as keyed tags under their view ids,
        // so a reused view gets the same instances back and only their position changes.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            listener = new CheckListener();
            boxListener = new BoxOnLick();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_bills_not_list, null);
            viewHolder.date = (TextView) convertView.findViewById(R.id.text_bills_date);
            viewHolder.address = (TextView) convertView.findViewById(R.id.text_bills_address);
            viewHolder.plate = (TextView) convertView.findViewById(R.id.text_bills_plate);
            viewHolder.monmey = (TextView) convertView.findViewById(R.id.text_bills_price);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_bill_select);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.text_bills_duration);
            viewHolder.imgCarPic = (ImageView) convertView.findViewById(R.id.img_car_pic);
            viewHolder.box = (RelativeLayout) convertView.findViewById(R.id.layout_bills_box);
            viewHolder.checkBox.setOnCheckedChangeListener(listener);
            viewHolder.box.setOnClickListener(boxListener);
            convertView.setTag(viewHolder.box.getId(), boxListener);
            convertView.setTag(viewHolder.checkBox.getId(), listener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            boxListener = (BoxOnLick) convertView.getTag(viewHolder.box.getId());
            listener = (CheckListener) convertView.getTag(viewHolder.checkBox.getId());
        }
        // An empty list returns the view without filling it.
        if (billses == null || billses.size() <= 0) return convertView;

        StopBills stopBills = billses.get(position);


        // 填充数据
        viewHolder.address.setText(stopBills.getParkingName());
        viewHolder.plate.setText(stopBills.getPlateNo());
        // The price is shown as it is, after the "￥" sign, with no formatting.
        viewHolder.monmey.setText("￥" + stopBills.getPrice() + "");
        viewHolder.date.setText(stopBills.getCreatTime());
        viewHolder.duration.setText(stopBills.getChargeReference());
        ImageLoader.getInstance().displayImage(stopBills.getParkingImageUrl(), viewHolder.imgCarPic);

        // Positions are updated before setChecked because setChecked fires the listener when the
        // state changes. Example: a view reused from checked row 0 for unchecked row 5 fires with
        // position 5 and writes false to key 5, leaving key 0 unchanged.
        listener.setPosition(position);
        boxListener.setPosition(position);
        viewHolder.checkBox.setChecked(isSelect.get(position));

        Logger.d("FEE_NOT", "billses：" + billses);

        return convertView;
    }

    private class ViewHolder {
        TextView date;
        TextView address;
        TextView duration;
        TextView plate;
        TextView monmey;
        CheckBox checkBox;
        RelativeLayout box;
        ImageView imgCarPic;
    }

    /**
     * Writes the new state under the row's current position, then calls stopBillsImp.checked so
     * the host can react, which needs stopBillsImp to be set.
     */
    private class CheckListener implements CompoundButton.OnCheckedChangeListener {

        private int position;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                isSelect.put(position, true);
            } else {
                isSelect.put(position, false);
            }
            stopBillsImp.checked();
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * A click on the row area passes the bill at the stored position to offBills.
     */
    class BoxOnLick implements View.OnClickListener {

        int position;
        private CheckBox feeNotCheck;

        @Override
        public void onClick(View v) {
            Logger.d("BILL_PAY", "_____________________");
            switch (v.getId()) {
                case R.id.layout_bills_box:
                    stopBillsImp.offBills(billses.get(position));
                    Logger.d("BILL_PAY", "_____________________");
                    break;
                default:
                    break;
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setFeeNotCheck(CheckBox feeNotCheck) {
            this.feeNotCheck = feeNotCheck;
        }
    }

    /**
     * Replaces the list, marks every row unchecked, then redraws. Keys from earlier, longer lists
     * are dropped by Init.
     */
    public void updateList(ArrayList<StopBills> stopBillses) {
        this.billses = stopBillses;
        Init(false);
        notifyDataSetChanged();
    }

    /**
     * Sets every index from 0 to size-1 to isCheck and drops keys past the list, so callers that
     * read isSelect by position stay inside it. A null list leaves the map unchanged.
     */
    public void Init(boolean isCheck) {
        if (billses!=null){
            isSelect.clear();
            for (int i = 0; i < billses.size(); i++) {
                isSelect.put(i, isCheck);
            }
        }

    }

    public void setStopBillsImp(StopBillsImp stopBillsImp) {
        this.stopBillsImp = stopBillsImp;
    }

    /**
     * Returns the live map, so a caller's changes show on the next redraw.
     */
    public HashMap<Integer, Boolean> getIsSelect() {
        return isSelect;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public ArrayList<StopBills> getBillses() {
        return billses;
    }
}
