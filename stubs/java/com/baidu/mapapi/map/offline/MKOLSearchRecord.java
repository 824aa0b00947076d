package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * Stand-in for Baidu's offline map SDK, which can't be had here: one entry of the city list.
 * cityType 0 is the national overview, 1 a province (its cities in childCities), 2 a city; size is
 * the download size in bytes.
 */
public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int cityType;
    public int size;
    public ArrayList<MKOLSearchRecord> childCities;
}
