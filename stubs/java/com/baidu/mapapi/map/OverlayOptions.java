package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK, which can't be had here: what describes an overlay before it is
 * put on the map.
 */
public abstract class OverlayOptions {
}
