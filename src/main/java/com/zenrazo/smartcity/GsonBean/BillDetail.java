/*
 * Bill record filled by Gson from response JSON. It has no accessors, and each field name must
 * match its JSON key exactly as spelled, because Gson matches by field name.
 */
package com.zenrazo.smartcity.GsonBean;

public class BillDetail {
    private String address;

    private String chargeReference;

    private String creatTime;

    private String endTime;

    private int isPaid;

    private String name;

    private String orderId;

    private int orderType;

    private String parkingImageUrl;

    private String parkingTypey;

    private String plateNo;

    private double price;

    private String startTiem;

    private int total;
}
