/*
 * Connects FeeHistoryFragment's annotated fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each view by id, failing if one is missing or of the
 * wrong type, and makes the delete button call the fragment's onClick. unbind sets those fields
 * back to null and may run only once per binding.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class FeeHistoryFragment_ViewBinding<T extends FeeHistoryFragment> implements Unbinder {
    /**
     * Fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View btnDeleteFeeView;

    @UiThread
    public FeeHistoryFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_select_all, "field 'checkSelectAll'", CheckBox.class);
        target.textBillNumber = Utils.findRequiredViewAsType(source, R.id.text_bill_number, "field 'textBillNumber'", TextView.class);
        // Looked up untyped first because the same view receives both the field and the click
        // listener.
        View view = Utils.findRequiredView(source, R.id.btn_delete_fee, "field 'btnDeleteFee' and method 'onClick'");
        target.btnDeleteFee = Utils.castView(view, R.id.btn_delete_fee, "field 'btnDeleteFee'", Button.class);
        btnDeleteFeeView = view;
        // DebouncingOnClickListener drops quick repeated taps, so a fast double tap starts one
        // delete rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.layoutBillsHistory = Utils.findRequiredViewAsType(source, R.id.layout_bills_history, "field 'layoutBillsHistory'", RelativeLayout.class);
        target.listFeeHistory = Utils.findRequiredViewAsType(source, R.id.list_fee_history, "field 'listFeeHistory'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_pay_history_search, "field 'etSearch'", EditText.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_pay_history_search, "field 'imgSearch'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkSelectAll = null;
        target.textBillNumber = null;
        target.btnDeleteFee = null;
        target.layoutBillsHistory = null;
        target.listFeeHistory = null;
        target.swipeRefreshLayout = null;
        target.etSearch = null;
        target.imgSearch = null;

        // Removing the listener drops the view's reference back to the fragment through the click
        // handler.
        btnDeleteFeeView.setOnClickListener(null);
        btnDeleteFeeView = null;

        this.target = null;
    }
}
