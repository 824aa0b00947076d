package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's location SDK (the device's position), which can't be had here. The
 * position comes from system properties, read at each fix:
 * smartcity.location.lat / .lng (degrees) and, when the option asks for the address,
 * smartcity.location.province / .city / .district / .address; unset ones default to a fixed place
 * in Shenzhen. With smartcity.location.available=false the device has no GPS or network to fix
 * by, and each fix is a failed one (BDLocation.TypeCriteriaException). After start() the first fix
 * is posted to the main thread, then one every scan span (if above 0) until stop(). Calling
 * start() while started does nothing.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Handler handler;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler = new Handler(Looper.getMainLooper());
        handler.post(fix);
    }

    public void stop() {
        started = false;
        if (handler != null) handler.removeCallbacks(fix);
    }

    private BDLocation readLocation() {
        BDLocation location = new BDLocation();
        if (!Boolean.parseBoolean(System.getProperty("smartcity.location.available", "true"))) {
            location.setLocType(BDLocation.TypeCriteriaException);
            location.setLatitude(Double.MIN_VALUE);
            location.setLongitude(Double.MIN_VALUE);
            return location;
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(Double.parseDouble(System.getProperty("smartcity.location.lat", "22.543099")));
        location.setLongitude(Double.parseDouble(System.getProperty("smartcity.location.lng", "114.057868")));
        if (option.isNeedAddress) {
            location.setProvince(System.getProperty("smartcity.location.province", "广东省"));
            location.setCity(System.getProperty("smartcity.location.city", "深圳市"));
            location.setDistrict(System.getProperty("smartcity.location.district", "福田区"));
            location.setAddrStr(System.getProperty("smartcity.location.address", "广东省深圳市福田区福中三路"));
        }
        return location;
    }
}
