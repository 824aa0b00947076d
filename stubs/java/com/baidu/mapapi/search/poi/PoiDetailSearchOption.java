package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's place search, which can't be had here: which place to detail, by uid.
 */
public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
