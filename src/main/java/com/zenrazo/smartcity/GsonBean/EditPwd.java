package com.zenrazo.smartcity.GsonBean;

import java.io.Serializable;

/**
 * A new password with the SMS code that confirms it. token is set only for a change while logged
 * in; it picks updatePsw.do over forgetPsw.do and is not sent.
 */
public class EditPwd implements Serializable {
    private String phone;
    private String pwd;
    private String code;
    private String token;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
