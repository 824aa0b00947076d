package com.zenrazo.smartcity.Model;

import java.io.Serializable;

/**
 * A login request. Only the fields that are set are sent: phone and pwd (with the device's imei,
 * and vcode on a new device), or phone and token. Serializable so that it can go to
 * CheckMobileCodeActivity in a Bundle.
 */
public class LoginModel implements Serializable {
    private String phone;
    private String pwd;
    private String imei;
    private String vcode;
    private String token;

    /**
     * The password comes first.
     */
    public LoginModel(String pwd, String phone, String imei) {
        this.pwd = pwd;
        this.phone = phone;
        this.imei = imei;
    }

    public LoginModel(String phone, String token) {
        this.phone = phone;
        this.token = token;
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

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getToken() {
        return token;
    }
}
