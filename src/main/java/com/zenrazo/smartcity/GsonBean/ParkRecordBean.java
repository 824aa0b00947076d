package com.zenrazo.smartcity.GsonBean;

/**
 * One parking or pay-for-others record. The server groups them by month number.
 */
public class ParkRecordBean {
    /**
     * The weekday as text, e.g. "周一".
     */
    private String week;
    private Integer month;
    private Integer day;
    /**
     * Shown as it is, so the server formats it.
     */
    private String price;
    private String parkingName;
    private String carNo;

    public String getWeek() {
        return week;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }

    public String getPrice() {
        return price;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getCarNo() {
        return carNo;
    }
}
