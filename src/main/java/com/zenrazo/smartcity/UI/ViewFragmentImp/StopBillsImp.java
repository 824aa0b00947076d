/*
 * Callbacks passing one StopBills object through offBills, plus a no-argument checked.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.zenrazo.smartcity.GsonBean.StopBills;

public interface StopBillsImp {
    void offBills(StopBills bills);
    void checked();
}
