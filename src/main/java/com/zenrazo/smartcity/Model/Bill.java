/*
 * Plain record of one parking bill, holding plate, arrival and leave times, area, device, price,
 * fee, and paid and message flags, each behind a getter and setter. Every field is a boxed type or
 * a reference, so any field never set reads back as null rather than 0 or false, and callers must
 * check before unboxing.
 */
package com.zenrazo.smartcity.Model;

import java.util.Date;

/**
 * 账单Model
 */

public class Bill {
    //账单id
    private Integer billId;
    //车牌号
    private String plateNo;
    //到达时间
    private Date arriveTime;
    //离开时间
    private Date leaveTime;
    //消费类型
    private Byte consumeType;
    //区域id
    private Integer areaId;

    /**
     * Name of the area; nothing here keeps it in step with areaId, and the two are set separately.
     */
    private String areaName;
    //设备id
    private String deviceCode;
    //停车延迟时间
    private Integer parkDelay;
    //停车单价
    private String parkPrice;
    //停车费用
    private Double parkFee;
    //是否支付（0未支付，1已支付）
    private Byte isPaid;
    //是否推送消息（0未推送，1已推送）
    private Byte isMessage;
    //创建日期
    private Date createTime;

    public Integer getBillId() {
        return billId;
    }

    public void setBillId(Integer billId) {
        this.billId = billId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Returns the stored Date object itself, so changing it also changes this bill's arrival time;
     * the same holds for leaveTime and createTime.
     */
    public Date getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(Date arriveTime) {
        this.arriveTime = arriveTime;
    }

    public Date getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(Date leaveTime) {
        this.leaveTime = leaveTime;
    }

    public Byte getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(Byte consumeType) {
        this.consumeType = consumeType;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getParkDelay() {
        return parkDelay;
    }

    public void setParkDelay(Integer parkDelay) {
        this.parkDelay = parkDelay;
    }

    public String getParkPrice() {
        return parkPrice;
    }

    public void setParkPrice(String parkPrice) {
        this.parkPrice = parkPrice;
    }

    public Double getParkFee() {
        return parkFee;
    }

    /**
     * The fee is a Double while parkPrice is a String, so any arithmetic between the two needs a
     * parse first.
     */
    public void setParkFee(Double parkFee) {
        this.parkFee = parkFee;
    }

    public Byte getIsPaid() {
        return isPaid;
    }

    /**
     * Accepts any Byte or null; the 0 and 1 meanings noted on the field are not enforced.
     */
    public void setIsPaid(Byte isPaid) {
        this.isPaid = isPaid;
    }

    public Byte getIsMessage() {
        return isMessage;
    }

    public void setIsMessage(Byte isMessage) {
        this.isMessage = isMessage;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
