/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenrazo.smartcity.UI.BaiduMap;

public class BaiDuLocation {}
