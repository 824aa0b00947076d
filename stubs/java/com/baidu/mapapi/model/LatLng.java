package com.baidu.mapapi.model;

/**
 * Stand-in for Baidu's map SDK point type, which can't be had here: a latitude and a longitude in
 * degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
