/*
 * Serializable holder of the user's session and install settings: a login flag, a token, a user
 * name, an install state in sate and a VSION_CODE number, each read and written through plain
 * getters and setters with no checks. The static constants belong to the class, so they are not
 * part of the serialized state.
 */
package com.zenrazo.smartcity.Model;

import java.io.Serializable;

/**
 * 配置文件
 * 普通用户 类型
 */
public class AppConfig implements Serializable {
    //是否登录 默认为false
    private boolean isLogin;
    //用户数据 TOKEN
    private String token;
    //用户名称
    private String userName;
    //用户安装状态 默认为 ：0
    private int sate;
    private int VSION_CODE;
    public final static String APP_VERSION = "1.0";

    /**
     * FRIST_INSTALL equals 0, which is the value sate holds before setSate is ever called.
     */
    public final static int FRIST_INSTALL = 0;
    public final static int GROWN_INSTALL = 1;




    public int getVSION_CODE() {
        return VSION_CODE;
    }

    public void setVSION_CODE(int VSION_CODE) {
        this.VSION_CODE = VSION_CODE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSate() {
        return sate;
    }

    public void setSate(int sate) {
        this.sate = sate;
    }

    @Override
    public String toString() {
        // Lists every instance field, token included, but none of the static constants.
        return "AppConfig{" +
                "isLogin=" + isLogin +
                ", token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                ", sate=" + sate +
                ", VSION_CODE=" + VSION_CODE +
                '}';
    }
}
