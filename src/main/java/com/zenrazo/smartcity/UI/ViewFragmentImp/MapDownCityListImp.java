/*
 * Offline-map city list callbacks: start a city's download by id, open a list of child city
 * records, and fetch a city's update entry.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import java.util.ArrayList;

public interface MapDownCityListImp {
    boolean startDown(int cityId);
    void openChildCityList(ArrayList<MKOLSearchRecord> childCities);
    MKOLUpdateElement checkUpdate(int cityId);
}
