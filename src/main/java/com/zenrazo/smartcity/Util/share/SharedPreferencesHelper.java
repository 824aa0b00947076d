/*
 * Holds one process-wide instance that stores account values such as username, token and phone
 * under fixed string keys, using the inherited SharedPreferencesWrapper methods. The string
 * setters write through the static instance rather than through the object they are called on.
 * getInstance must therefore have run before any of those setters is used.
 */
package com.zenrazo.smartcity.Util.share;

import android.content.Context;

public class SharedPreferencesHelper extends SharedPreferencesWrapper {
    private static SharedPreferencesHelper sharedPreferencesHelper;

    SharedPreferencesHelper(Context context) {
        super(context);
    }

    public static SharedPreferencesHelper getInstance(Context context) {

        // Only the first call's context builds the instance; contexts passed in later calls are
        // ignored.
        if (sharedPreferencesHelper == null) {
            sharedPreferencesHelper = new SharedPreferencesHelper(context);
        }

        return sharedPreferencesHelper;
    }

    public void setUserName(String userName) {
        sharedPreferencesHelper.putString("username", userName);
    }

    public String getUserName() {
        return getString("username");
    }

    public void setIsFirst(boolean isFirst) {
        setBoolean("isFirst", isFirst);
    }

    public boolean isFirst() {
        // Reports true until setIsFirst has stored a value.
        return getBoolean("isFirst", true);
    }

    public void setNickName(String nickName) {
        sharedPreferencesHelper.putString("nickName", nickName);
    }

    public String getNickName() {
        return getString("nickName");
    }

    public void setAreaName(String areaName) {
        sharedPreferencesHelper.putString("areaName", areaName);
    }

    public String getAreaName() {
        return getString("areaName");
    }

    public void setSex(String sex) {
        sharedPreferencesHelper.putString("sex", sex);
    }

    public String getSex() {
        return getString("sex");
    }

    public void setPhone(String phone) {
        sharedPreferencesHelper.putString("phone", phone);
    }

    public String getPhone() {
        return getString("phone");
    }

    public void setOtherPay(String otherPay) {
        sharedPreferencesHelper.putString("otherPay", otherPay);
    }

    public String getOtherPay() {
        return getString("otherPay");
    }

    public void setToken(String token) {
        sharedPreferencesHelper.putString("token", token);
    }

    public String getToken() {
        return getString("token");
    }
}
