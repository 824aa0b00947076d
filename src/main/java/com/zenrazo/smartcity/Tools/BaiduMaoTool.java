package com.zenrazo.smartcity.Tools;

import com.baidu.location.BDLocation;

/**
 * Helpers for Baidu's map and location SDK.
 */
public class BaiduMaoTool {

    /**
     * A fix with a position, by GPS, network or offline data. A failed fix (no GPS or network)
     * carries an error type and no position.
     */
    public static boolean isFix(BDLocation location) {
        return location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation);
    }
}
