/*
 * Callback that passes a list of BillResult objects to an implementer through submit.
 */
package com.zenrazo.smartcity.UI.ViewFragmentImp;

import com.zenrazo.smartcity.GsonBean.BillResult;

import java.util.List;

/**
 * 选中的账单执行费用
 */
public interface BillSubmit {
    void submit(List<BillResult> list);
}
