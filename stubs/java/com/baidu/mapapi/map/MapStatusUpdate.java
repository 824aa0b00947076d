package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's map SDK, which can't be had here: a change of the map's view, here only
 * its centre.
 */
public class MapStatusUpdate {
    final LatLng centre;

    MapStatusUpdate(LatLng centre) {
        this.centre = centre;
    }
}
