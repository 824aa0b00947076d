package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map view (a map renderer), which can't be had here: a plain view that
 * shows each marker put on its map as a small icon, placed by its distance from the map's centre
 * (about 20 m a pixel), and tells the map's marker-click listener when one is tapped. The icon
 * views carry the marker as their tag and its title as their content description.
 */
public class MapView extends FrameLayout {
    private static final double METRES_PER_PIXEL = 20;
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng centre = map.centre;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (centre == null || !(child.getTag() instanceof Marker)) continue;
            LatLng at = ((Marker) child.getTag()).getPosition();
            double east = (at.longitude - centre.longitude) * 111320 * Math.cos(Math.toRadians(centre.latitude));
            double north = (at.latitude - centre.latitude) * 111320;
            child.setTranslationX((float) ((right - left - child.getWidth()) / 2.0 + east / METRES_PER_PIXEL));
            child.setTranslationY((float) ((bottom - top) / 2.0 - child.getHeight() - north / METRES_PER_PIXEL));
        }
    }
}
