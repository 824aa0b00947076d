package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;

/**
 * Stand-in for Baidu's place detail search (a server), which can't be had here: looks the uid up
 * in the places file (see Places) and answers its name, address and position on the main thread.
 * An unknown or missing uid is answered as not found: no name, address or position.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult found = new PoiDetailResult(null, null, null);
        for (Places.Place place : Places.load()) {
            if (place.uid.equals(option.uid)) {
                found = new PoiDetailResult(place.name, place.address, new LatLng(place.latitude, place.longitude));
                break;
            }
        }
        final PoiDetailResult result = found;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /** Drops the listener: answers still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
