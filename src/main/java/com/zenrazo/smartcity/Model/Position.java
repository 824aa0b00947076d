/*
 * Pairs a Baidu map LatLng with an area name; both start null and are replaced whole through the
 * setters, with no link checked between them.
 */
package com.zenrazo.smartcity.Model;

import com.baidu.mapapi.model.LatLng;

/**
 * 经纬度model
 */

public class Position {

    //经纬度
    private LatLng areaLatLng;
    //区域名称
    private String areaName;

    public LatLng getAreaLatLng() {
        return areaLatLng;
    }

    public void setAreaLatLng(LatLng areaLatLng) {
        this.areaLatLng = areaLatLng;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
