/*
 * Fills FeeOtherpayFragment's fields from its layout. Eight views are looked up by id, each must
 * exist and have the right type, and the submit button's clicks go to the fragment's onClick with
 * the view. unbind nulls every field, removes the one listener, and marks the binding cleared, so
 * a second call throws.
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

public class FeeOtherpayFragment_ViewBinding<T extends FeeOtherpayFragment> implements Unbinder {
  protected T target;

  /**
   * Only the submit button gets a listener, so it is the only view kept for unbind.
   */
  private View btnSubmitFeeView;

  @UiThread
  public FeeOtherpayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CheckBox. The quoted string names the field
    // in that error.
    target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_select_all, "field 'checkSelectAll'", CheckBox.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    // The field billNotSubmit is bound to id btn_submit_fee, so the field and id names differ. The
    // kept-view name follows the id.
    view = Utils.findRequiredView(source, R.id.btn_submit_fee, "field 'billNotSubmit' and method 'onClick'");
    target.billNotSubmit = Utils.castView(view, R.id.btn_submit_fee, "field 'billNotSubmit'", Button.class);
    btnSubmitFeeView = view;
    // Debounced: a second click before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.listFeeNot = Utils.findRequiredViewAsType(source, R.id.list_fee_not, "field 'listFeeNot'", ListView.class);
    // The layout id is swipeLayout, not the field's name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutBillsNot = Utils.findRequiredViewAsType(source, R.id.layout_bills_not, "field 'layoutBillsNot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkSelectAll = null;
    target.textTotal = null;
    target.billNotSubmit = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.listFeeNot = null;
    target.swipeRefreshLayout = null;
    target.layoutBillsNot = null;

    // Removing the listener stops the button from holding the fragment after unbind.
    btnSubmitFeeView.setOnClickListener(null);
    btnSubmitFeeView = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
