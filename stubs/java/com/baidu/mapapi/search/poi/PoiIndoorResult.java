package com.baidu.mapapi.search.poi;

/**
 * Stand-in for Baidu's place search, which can't be had here: an indoor search answer, which the
 * stand-in never gives; it exists for the listener's signature.
 */
public class PoiIndoorResult {
}
