package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for Baidu's map SDK, which can't be had here: something put on the map, with the
 * extra information given with it.
 */
public class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
