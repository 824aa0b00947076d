/*
 * Calls a download-manager view makes on its implementer: refresh with offline-map update entries,
 * start, pause or delete a city by id, and fetch update or search records.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.ArrayList;

/**
 * 上传目前数据列表
 */
public interface MapDownMangerImp {
    void refresh(ArrayList<MKOLUpdateElement> lMapUpdateList);
    boolean downStart(int cityId);
    boolean downPause(int cityId);
    boolean mapDelete(int cityId);
    MKOLUpdateElement postMKOLUpdate(int cityID);
    MKOLSearchRecord chekeMapSearch();
}
