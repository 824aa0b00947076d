package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu's place search, which can't be had here: the details of one place.
 */
public class PoiDetailResult {
    private final String name;
    private final String address;
    private final LatLng location;

    PoiDetailResult(String name, String address, LatLng location) {
        this.name = name;
        this.address = address;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    /** The stand-in keeps no check-ins. */
    public int getCheckinNum() {
        return 0;
    }
}
