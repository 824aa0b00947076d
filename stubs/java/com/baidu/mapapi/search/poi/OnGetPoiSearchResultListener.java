package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's place search, which can't be had here: told search answers on the main
 * thread. Only detail answers are ever given.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
