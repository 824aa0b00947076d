/*
 * Carries registration or login form input as strings: a mobile number, a cCode value and a
 * password, plus name, plate, sex and mobileDeviceId where given. The three constructors fill
 * different subsets of these fields, and the setters can complete the rest.
 */
package com.zenrazo.smartcity.Model;

public class RegistModel {
    /**
     * Fills only mobile, cCode and password; the other five fields stay null.
     */
    public RegistModel(String realMobile, String cCode, String customerPassword) {
        this.realMobile = realMobile;
        this.cCode = cCode;
        this.customerPassword = customerPassword;
    }

    /**
     * Leaves every field null, for building the object through setters.
     */
    public RegistModel() {

    }

    /**
     * All eight parameters are Strings, so swapping two arguments still compiles; pass them in the
     * order realName, realMobile, customerName, plate, customerPassword, realSex, cCode,
     * mobileDeviceId.
     */
    public RegistModel(String realName, String realMobile, String customerName, String plate, String customerPassword, String realSex, String cCode, String mobileDeviceId) {
        this.realName = realName;
        this.realMobile = realMobile;
        this.customerName = customerName;
        this.plate = plate;
        this.customerPassword = customerPassword;
        this.realSex = realSex;
        this.cCode = cCode;
        this.mobileDeviceId = mobileDeviceId;
    }

    private String realName;
    private String realMobile;
    private String customerName;
    private String plate;
    private String customerPassword;
    /**
     * Sex is a String here, while Customer keeps realSex as a Byte, so a conversion is needed
     * between them.
     */
    private String realSex;
    private String cCode;
    private String mobileDeviceId;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealMobile() {
        return realMobile;
    }

    public void setRealMobile(String realMobile) {
        this.realMobile = realMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getCustomerPassword() {
        return customerPassword;
    }

    public void setCustomerPassword(String customerPassword) {
        this.customerPassword = customerPassword;
    }

    public String getRealSex() {
        return realSex;
    }

    public void setRealSex(String realSex) {
        this.realSex = realSex;
    }

    /**
     * The accessor names follow the field cCode as written, which gives getcCode and setcCode.
     */
    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getMobileDeviceId() {
        return mobileDeviceId;
    }

    public void setMobileDeviceId(String mobileDeviceId) {
        this.mobileDeviceId = mobileDeviceId;
    }
}
