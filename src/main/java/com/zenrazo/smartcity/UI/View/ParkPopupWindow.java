/*
 * Shows a small popup with one car park's details. The constructor stores the MapPark, and init
 * inflates the layout and fills in free spaces, park type, price and distance from it.
 * showPopupWindow drops the window below an anchor view unless it is already open.
 */
package com.zenrazo.smartcity.UI.View;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrazo.smartcity.Model.MapPark;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Util.Logger;

public class ParkPopupWindow extends PopupWindow {
    public MapPark mapPark;
    public Context context;

    TextView tvParkFree;
    TextView tvParkType;
    TextView tvParkPrice;
    TextView tvParkDistance;
    TextView tvInstanceUnit;

    public ParkPopupWindow(Context context, MapPark mapPark) {
        super(context);
        this.mapPark = mapPark;
        init(context);
    }

    public void init(Context context) {


        View view = View.inflate(context, R.layout.park_popupwindow, null);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches enabled, a tap outside the window closes it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setContentView(view);
        tvParkFree = (TextView) view.findViewById(R.id.tv_park_free);
        tvParkType = (TextView) view.findViewById(R.id.tv_park_type);
        tvParkPrice = (TextView) view.findViewById(R.id.tv_park_price);
        tvParkDistance = (TextView) view.findViewById(R.id.tv_park_distance);
        tvInstanceUnit = (TextView) view.findViewById(R.id.tv_instance_unit);
        // With a null park the layout's own texts stay as they are.
        if (mapPark != null) {
            Logger.d("MAIN_STOP", "mapPark" + mapPark.toString());

            tvParkFree.setText(mapPark.getEmptyNo() + "");
            // Type 1 reads as outside parking and type 2 as inside; any other value leaves the
            // layout's text.
            if (mapPark.getParkingType() == 1) {
                tvParkType.setText(R.string.outside_park);

            } else if (mapPark.getParkingType() == 2) {
                tvParkType.setText(R.string.inside_park);
            }

            tvParkPrice.setText(mapPark.getPrice() + "");
            // Above 1000 the distance is divided by 1000 and labelled km; exactly 1000 still shows
            // as 1000 m.
            if (mapPark.getDistance() > 1000) {
                tvParkDistance.setText((mapPark.getDistance() / 1000) + "");
                tvInstanceUnit.setText("km");
            } else {
                tvParkDistance.setText(mapPark.getDistance() + "");
                tvInstanceUnit.setText("m");
            }

        }

    }

    public void showPopupWindow(View view) {
        // Keeps an already open window from being shown a second time.
        if (!this.isShowing()) {

            this.showAsDropDown(view);
        }
    }
}
