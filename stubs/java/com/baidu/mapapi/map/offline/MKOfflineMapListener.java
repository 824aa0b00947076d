package com.baidu.mapapi.map.offline;

/**
 * Stand-in for Baidu's offline map SDK, which can't be had here: told, on the main thread, that a
 * city's download moved (type MKOfflineMap.TYPE_DOWNLOAD_UPDATE, state the city id).
 */
public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
