/*
 * Serializable description of one parking area for map display, holding id, name, coordinates,
 * image address, type, price, several integer counters, distance, message, address and plate
 * number, each read and written through a getter and setter. Primitive fields read as 0 until set,
 * while string fields read as null. The three PARK_TYPE constants give the values 0, 1 and 2 for
 * all, outdoor and indoor parks, but setParkingType accepts any int and nothing checks it against
 * them.
 */
package com.zenrazo.smartcity.Model;

import java.io.Serializable;

/**
 * 地图停车场model
 */

public class MapPark implements Serializable {
    /**
     * The id is a String, so comparisons must use equals rather than ==.
     */
    private String parkingAreaId;
    private String parkingName;
    /**
     * Latitude and longitude are plain doubles with no range checks; a park never given
     * coordinates sits at 0, 0.
     */
    private double latitude;
    private double longitude;
    private String imageUrl;
    /**
     * Holds any int; see the PARK_TYPE constants below for the named values.
     */
    private int parkingType;
    private String chargeReferencee;
    private String parkingInfo;
    /**
     * Price is a double here, while chargeReferencee is kept as a separate string.
     */
    private double price;
    private int shareNo;
    private int emptyNo;
    private int paringNo;
    /**
     * Distance is a float, narrower than the double coordinates, and this class never computes it;
     * it only stores what setDistance receives.
     */
    private float distance;
    private int stopNo;
    private String msg;
    private String parkingAddress;//停车场地址

    /**
     * PARK_TYPE_ALL shares the value 0 with an unset parkingType, so a freshly built MapPark reads
     * as this type.
     */
    public static final int PARK_TYPE_ALL = 0;//所有停车场
    public static final int PARK_TYPE_OUTDORR = 1;//室外停车场
    public static final int PARK_TYPE_INDORR = 2;//室内停车场

    //车牌号
    private String plateNum;

    public String getParkingAreaId() {
        return parkingAreaId;
    }

    public void setParkingAreaId(String parkingAreaId) {
        this.parkingAreaId = parkingAreaId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getParkingType() {
        return parkingType;
    }

    public void setParkingType(int parkingType) {
        this.parkingType = parkingType;
    }

    public String getChargeReferencee() {
        return chargeReferencee;
    }

    public void setChargeReferencee(String chargeReferencee) {
        this.chargeReferencee = chargeReferencee;
    }

    public String getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(String parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getShareNo() {
        return shareNo;
    }

    public void setShareNo(int shareNo) {
        this.shareNo = shareNo;
    }

    public int getEmptyNo() {
        return emptyNo;
    }

    public void setEmptyNo(int emptyNo) {
        this.emptyNo = emptyNo;
    }

    public int getParingNo() {
        return paringNo;
    }

    public void setParingNo(int paringNo) {
        this.paringNo = paringNo;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getStopNo() {
        return stopNo;
    }

    public void setStopNo(int stopNo) {
        this.stopNo = stopNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public String getParkingAddress() {
        return parkingAddress;
    }

    public void setParkingAddress(String parkingAddress) {
        this.parkingAddress = parkingAddress;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    @Override
    public String toString() {
        // Lists every instance field in declaration order and wraps string fields in single
        // quotes, so a null string prints as 'null', which looks the same as the text null.
        return "MapPark{" +
                "parkingAreaId='" + parkingAreaId + '\'' +
                ", parkingName='" + parkingName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", imageUrl='" + imageUrl + '\'' +
                ", parkingType=" + parkingType +
                ", chargeReferencee='" + chargeReferencee + '\'' +
                ", parkingInfo='" + parkingInfo + '\'' +
                ", price=" + price +
                ", shareNo=" + shareNo +
                ", emptyNo=" + emptyNo +
                ", paringNo=" + paringNo +
                ", distance=" + distance +
                ", stopNo=" + stopNo +
                ", msg='" + msg + '\'' +
                ", parkingAddress='" + parkingAddress + '\'' +
                ", plateNum='" + plateNum + '\'' +
                '}';
    }
}
