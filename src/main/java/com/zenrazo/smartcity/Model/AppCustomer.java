/*
 * Holds only a moblie string, which stays null until setMoblie is called; nothing checks its
 * format.
 */
package com.zenrazo.smartcity.Model;

/**
 * APPCUSTOMER表 登录以后 返回的数据
 */

public class AppCustomer {

    private String moblie;

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }
}
