/*
 * Integer and string codes shared by request, login, verification, download and registration
 * handling. Several groups reuse the same numbers: success, login_success, confirmcod_success and
 * USER_INFO_SUCCESS are all 0, and DOWN_SATRT equals failed at 1. A code therefore only has
 * meaning within the group of the call that produced it.
 */
package com.zenrazo.smartcity.Constant;

public class CustomerConstant {
    public static final int success = 0;
    //请求链接失败
    public static final int failed = 1;

    //服务器错误

    public static final int error = -1;
    //查询用户信息失败
    public static final int check_login_faile = -2;

    //用户token验证失败
    public static final int check_token_faile = -3;

    //登录状况
    //登录成功
    public static final int login_success = 0;
    //登录失败
    public static final int login_faile = 1;
    //最新登录其他手机
    public static final int login_another_phone = 2;

    public static final int confirmcod_success = 0;

    public static final int confirmcod_failed = 1;


    public static final int USER_INFO_SUCCESS = 0;
    //用户信息请求失败
    public static final int USER_INFO_FAILE = 1;

    public static final String BILL_NOT = "0";

    public static final String BILL_HISTORY = "1";

    public static final int DOWN_SATRT = 1;

    public static final int DOWN_WAIT = 2;

    public static final int DOWN_LOAD = 3;
    public static final int DOWN_FINSH = 4;

    /**
     * Registration codes run from 257 to 263, with 259 unused.
     */
    public static final int internet_disconnect = 257;
    public static final int regist_success = 258;
    public static final int regist_failed = 260;
    public static final int regist_error = 261;
    public static final int regist_code_error = 262;
    public static final int regist_already = 263;
}
