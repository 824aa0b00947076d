/*
 * One billing entry, made up of a fee summary and a list of StopBills.
 */
package com.zenrazo.smartcity.GsonBean;

import java.util.List;

public class BillResult {
    private TotalFee totalFee;
    private List<StopBills> blvos;


    public TotalFee getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(TotalFee totalFee) {
        this.totalFee = totalFee;
    }

    public List<StopBills> getBlvos() {
        return blvos;
    }

    public void setBlvos(List<StopBills> blvos) {
        this.blvos = blvos;
    }

    /**
     * TotalFee has no accessors, so its count and total fee can only be reached by reflection,
     * which is how Gson fills them.
     */
    public class TotalFee {
        private int payNo;
        private double allFee;


    }
}
