package com.zenrazo.smartcity.GsonBean;

/**
 * One row of the user's car list.
 */
public class CarInfoBean {
    public String carNo;
    /**
     * carType and carClass stay null when the server has none; the list then shows "未填写".
     */
    private String carType;
    private String carClass;
    /**
     * 0 not authenticated, 1 under review, 2 rejected, 3 authenticated.
     */
    private int carStatus;

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarClass() {
        return carClass;
    }

    public int getCarStatus() {
        return carStatus;
    }
}
