package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK, which can't be had here: told each position fix, on the main
 * thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
