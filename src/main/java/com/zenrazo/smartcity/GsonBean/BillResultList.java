/*
 * Response wrapper that pairs a message with a list of BillResult. If the JSON has no data key,
 * getData returns null.
 */
package com.zenrazo.smartcity.GsonBean;

import java.util.List;

public class BillResultList {
    private String rtn_msg;
    private List<BillResult> data;

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    public List<BillResult> getData() {
        return data;
    }

    public void setData(List<BillResult> data) {
        this.data = data;
    }
}
