/*
 * Parked-car location payload holding the lot, coordinates, start time, fee, plate and space. The
 * fields have no accessors, so only reflection such as Gson's reads them.
 */
package com.zenrazo.smartcity.GsonBean;

/**
 * 定位爱车
 */
public class LocationCar {
    //        msg 反馈信息
    private String msg;
    private String parkingAddress;
    private String parkingName;
    private double longitude;
    private double latitude;
    private int parkingType;
    private String startTime;
    private String imageUrl;
    private double fee;
    private String distance;
    private String plateNum;
    private String parkingInfo;
    private String spaceNum;
    private String chargeReferencee;


}
