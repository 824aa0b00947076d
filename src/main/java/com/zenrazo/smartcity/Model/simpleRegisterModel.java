/*
 * Bundles the four registration fields, all fixed at construction with no setters and no checks.
 */
package com.zenrazo.smartcity.Model;

/**
 * A registration request: phone, password, the device's imei and the SMS code.
 */
public class simpleRegisterModel {
    private String phone;
    private String pwd;
    private String imei;
    private String vcode;

    /**
     * Order is phone then password, the reverse of LoginModel's three-argument constructor;
     * swapping them still compiles since both are String.
     */
    public simpleRegisterModel(String phone, String pwd, String imei, String vcode) {
        this.phone = phone;
        this.pwd = pwd;
        this.imei = imei;
        this.vcode = vcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getImei() {
        return imei;
    }

    public String getVcode() {
        return vcode;
    }
}
