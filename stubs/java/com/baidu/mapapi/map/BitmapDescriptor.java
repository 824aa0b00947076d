package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK, which can't be had here: a marker's icon, kept as the drawable
 * resource it comes from.
 */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
