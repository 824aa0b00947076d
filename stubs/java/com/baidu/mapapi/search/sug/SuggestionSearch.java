package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;

/**
 * Stand-in for Baidu's place suggestion search (a server), which can't be had here: finds the
 * places of the places file (see Places) in the option's city whose name or address contains the
 * keyword, at most 10, and answers on the main thread. An empty keyword finds nothing. A place
 * with an empty uid (a district, say) is suggested with no uid, as Baidu does.
 */
public class SuggestionSearch {
    private static final int MAX = 10;
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase();
        if (!keyword.isEmpty()) {
            for (Places.Place place : Places.load()) {
                if (result.getAllSuggestions().size() >= MAX) break;
                if (!Places.sameCity(option.city, place.city)) continue;
                if (!place.name.toLowerCase().contains(keyword) && !place.address.toLowerCase().contains(keyword)) continue;
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.uid = place.uid.isEmpty() ? null : place.uid;
                info.pt = new LatLng(place.latitude, place.longitude);
                result.getAllSuggestions().add(info);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Drops the listener: answers still on their way are not delivered. */
    public void destroy() {
        listener = null;
    }
}
