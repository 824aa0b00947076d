package com.zenrazo.smartcity.GsonBean;

import java.io.Serializable;

/**
 * One parking bill, as the bill lists get it. Serializable so that it can go to the detail screen
 * in a Bundle.
 */
public class StopBills implements Serializable {
    private String orderId;
    private double price;
    /**
     * Only 0 and 4 may be paid.
     */
    private int billStatus;
    /**
     * 1 paid, 0 not.
     */
    private int isPaid;
    private String plateNo;
    private String parkingName;
    private String address;
    private String chargeReference;
    private String creatTime;
    private String startTime;
    private String endTime;
    private String parkingImageUrl;

    public String getOrderId() {
        return orderId;
    }

    public double getPrice() {
        return price;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public int getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(int isPaid) {
        this.isPaid = isPaid;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getAddress() {
        return address;
    }

    public String getChargeReference() {
        return chargeReference;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getParkingImageUrl() {
        return parkingImageUrl;
    }
}
