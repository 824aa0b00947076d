/*
 * Response whose rtn_code is a boolean, unlike the int code in Result and RegistResult.
 */
package com.zenrazo.smartcity.GsonBean;

public class CheckCustomer {
    private boolean rtn_code;

    public boolean isRtn_code() {
        return rtn_code;
    }

    public void setRtn_code(boolean rtn_code) {
        this.rtn_code = rtn_code;
    }
}
