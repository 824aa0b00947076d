package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK, which can't be had here: makes map view changes.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng centre) {
        return new MapStatusUpdate(centre);
    }
}
