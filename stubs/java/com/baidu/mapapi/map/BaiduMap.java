package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map (a map renderer), which can't be had here: keeps the markers put on
 * it as icon views in its MapView, its centre, and the listener told when a marker is tapped.
 */
public class BaiduMap {
    private final MapView view;
    private OnMarkerClickListener markerClickListener;
    LatLng centre;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Puts a marker on the map; the view shows it until clear(). */
    public Overlay addOverlay(OverlayOptions options) {
        final Marker marker = ((MarkerOptions) options).build();
        ImageView icon = new ImageView(view.getContext());
        icon.setImageResource(marker.icon.resourceId);
        icon.setTag(marker);
        icon.setContentDescription(marker.getTitle());
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
            }
        });
        view.addView(icon, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Takes every marker off the map. */
    public void clear() {
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i).getTag() instanceof Marker) view.removeViewAt(i);
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        centre = update.centre;
        view.requestLayout();
    }
}
