/*
 * Generic server reply holding a message and an integer return code, without the extra field that
 * RegistResult adds.
 */
package com.zenrazo.smartcity.GsonBean;

public class Result {
    private String rtn_msg;
    private int rtn_code;

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    public int getRtn_code() {
        return rtn_code;
    }

    public void setRtn_code(int rtn_code) {
        this.rtn_code = rtn_code;
    }
}
