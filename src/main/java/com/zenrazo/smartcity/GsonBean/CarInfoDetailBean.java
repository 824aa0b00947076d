package com.zenrazo.smartcity.GsonBean;

/**
 * One car with its owner. CarInfoDetailActivity reads the fields directly, so they are public.
 */
public class CarInfoDetailBean {
    public String carNo;
    public String carType;
    public String carClass;
    /**
     * The owner's real name and phone.
     */
    public String name;
    public String phone;
    /**
     * 0 not authenticated, 1 under review, 2 rejected, 3 authenticated.
     */
    public int carStatus;
}
