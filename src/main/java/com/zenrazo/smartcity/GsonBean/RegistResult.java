/*
 * Registration response holding an int code, a message and an extra string rtn_ext. It uses the
 * same rtn_ prefix as Result but adds the extra field.
 */
package com.zenrazo.smartcity.GsonBean;

public class RegistResult {
    private int rtn_code;
    private String rtn_msg;
    private String rtn_ext;

    public int getRtn_code() {
        return rtn_code;
    }

    public void setRtn_code(int rtn_code) {
        this.rtn_code = rtn_code;
    }

    public String getRtn_ext() {
        return rtn_ext;
    }

    public void setRtn_ext(String rtn_ext) {
        this.rtn_ext = rtn_ext;
    }

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }
}
