package com.zenrazo.smartcity.GsonBean;

public class LogoutResult {
    /**
     * A boolean, like CheckCustomer's; a missing key reads as false.
     */
    private boolean rtn_code;

    public boolean isRtn_code() {
        return rtn_code;
    }
}
