/*
 * Home-page payload that Config.LoadingMainPage caches through AppConfigShared.putMainPage. It
 * carries three lists: carousel slides, recommended parking lots and hot activities. Each list has
 * no initialiser, so it stays null when its key is absent from the JSON. ParkingRecommend is an
 * inner class describing one lot, so each instance is tied to an enclosing MainPage object.
 */
package com.zenrazo.smartcity.GsonBean;

import java.util.List;

/**
 * 主页面
 */
public class MainPage {
    /**
     * rollPics 轮播图
     */
    private List<Carousel> rollPics;

    /**
     * parkinglots 推荐列表
     */
    private List<ParkingRecommend> parkinglots;

    /**
     * hotavtives 热点活动
     */
    private List<HotActivity> hotavtives;

    /**
     * The getters return the stored list itself rather than a copy, so a caller that adds or
     * removes items changes this MainPage's content.
     */
    public List<Carousel> getRollPics() {
        return rollPics;
    }

    public void setRollPics(List<Carousel> rollPics) {
        this.rollPics = rollPics;
    }


    public List<ParkingRecommend> getParkinglots() {
        return parkinglots;
    }

    /**
     * Stores the given reference as is; later changes to that list by the caller show up here.
     */
    public void setParkinglots(List<ParkingRecommend> parkinglots) {
        this.parkinglots = parkinglots;
    }

    public List<HotActivity> getHotavtives() {
        return hotavtives;
    }

    public void setHotavtives(List<HotActivity> hotavtives) {
        this.hotavtives = hotavtives;
    }

    /**
     * List.toString calls each element's toString. HotActivity and ParkingRecommend entries print
     * their fields, Carousel entries print as class name and hash, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "MainPage{" +
                "rollPics=" + rollPics +
                ", parkinglots=" + parkinglots +
                ", hotavtives=" + hotavtives +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing MainPage, and
     * code outside MainPage must create one as mainPage.new ParkingRecommend().
     */
    public class ParkingRecommend {

        private String parkAreaId;
        /**
         * The coordinates are doubles while distance below is a float, so distance carries less
         * precision than the position values.
         */
        private double latitude;
        private double longitude;
        private String imageUrl;
        private float distance;
        private String parkingName;
        private String parkingAddress;
        /**
         * A raw int; the values it may take are not defined in this class.
         */
        private int parkingType;
        private double price;
        private int emptyNo;
        private int parkingNo;
        private String chargeReferencee;
        private String parkingInfo;
        private String msg;

        public String getParkAreaId() {
            return parkAreaId;
        }

        public void setParkAreaId(String parkAreaId) {
            this.parkAreaId = parkAreaId;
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

        /**
         * Returned as a float. Widened to double it shows float rounding: for example, 0.1f
         * becomes 0.10000000149011612.
         */
        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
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

        public int getParkingType() {
            return parkingType;
        }

        public void setParkingType(int parkingType) {
            this.parkingType = parkingType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getEmptyNo() {
            return emptyNo;
        }

        public void setEmptyNo(int emptyNo) {
            this.emptyNo = emptyNo;
        }

        public int getParkingNo() {
            return parkingNo;
        }

        public void setParkingNo(int parkingNo) {
            this.parkingNo = parkingNo;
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

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * String fields are quoted and numbers are printed raw. Because price is a double, a price
         * of 5 prints as price=5.0.
         */
        @Override
        public String toString() {
            return "ParkingRecommend{" +
                    "parkAreaId='" + parkAreaId + '\'' +
                    ", latitude=" + latitude +
                    ", longitude=" + longitude +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", distance=" + distance +
                    ", parkingName='" + parkingName + '\'' +
                    ", parkingAddress='" + parkingAddress + '\'' +
                    ", parkingType=" + parkingType +
                    ", price=" + price +
                    ", emptyNo=" + emptyNo +
                    ", parkingNo=" + parkingNo +
                    ", chargeReferencee='" + chargeReferencee + '\'' +
                    ", parkingInfo='" + parkingInfo + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
