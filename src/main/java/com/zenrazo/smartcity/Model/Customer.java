/*
 * Plain record of one customer, holding account name, password, real-name details, plate, token
 * and the customerImei string, each behind a getter and setter with no validation. Fields are
 * boxed types or references, so unset ones read back as null.
 */
package com.zenrazo.smartcity.Model;

/**
 * 用户Model
 */

public class Customer {
    //用户id
    private Integer customerId;
    //用户名称
    private String customerName;

    /**
     * Kept as whatever string setCustomerPassword receives; this class applies no change to it.
     */
    private String customerPassword;
    //真实姓名
    private String realName;
    //性别（0女，1男）
    private Byte realSex;
    //电子邮箱
    private String realEmail;
    //电话号码
    private Long realMoblie;
    //身份证号码
    private String realIdentity;
    //车牌号
    private String customerPlate;
    //用户Token
    private String customerToken;

    /**
     * Free-form string with no format checks, set only through setCustomerImei.
     */
    private String customerImei;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPassword() {
        return customerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        this.customerPassword = customerPassword;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Byte getRealSex() {
        return realSex;
    }

    /**
     * Takes any Byte or null; only 0 and 1 have a meaning, per the field note.
     */
    public void setRealSex(Byte realSex) {
        this.realSex = realSex;
    }

    public String getRealEmail() {
        return realEmail;
    }

    public void setRealEmail(String realEmail) {
        this.realEmail = realEmail;
    }

    public Long getRealMoblie() {
        return realMoblie;
    }

    /**
     * Stored as a Long, unlike RegistModel's String realMobile, so moving a number between the two
     * needs a conversion, and a Long keeps no leading zeros.
     */
    public void setRealMoblie(Long realMoblie) {
        this.realMoblie = realMoblie;
    }

    public String getRealIdentity() {
        return realIdentity;
    }

    public void setRealIdentity(String realIdentity) {
        this.realIdentity = realIdentity;
    }

    public String getCustomerPlate() {
        return customerPlate;
    }

    public void setCustomerPlate(String customerPlate) {
        this.customerPlate = customerPlate;
    }

    /**
     * Token held for this customer; nothing here copies it to or from the token in AppConfig.
     */
    public String getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(String customerToken) {
        this.customerToken = customerToken;
    }

    public String getCustomerImei() {
        return customerImei;
    }

    public void setCustomerImei(String customerImei) {
        this.customerImei = customerImei;
    }
}
