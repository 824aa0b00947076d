/*
 * Fills the fragment's nine view fields by id from the inflated layout. It throws an exception
 * naming the field when a view is missing or has the wrong type. It also routes the submit
 * button's clicks to the fragment's onClick. unbind undoes all of it, so the fragment holds no
 * views afterwards, and a second call throws.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class FeeNotpayFragment_ViewBinding<T extends FeeNotpayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can take the listener off the button.
   */
  private View btnSubmitFeeView;

  @UiThread
  public FeeNotpayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.checkSelectAll = Utils.findRequiredViewAsType(source, R.id.check_select_all, "field 'checkSelectAll'", CheckBox.class);
    target.textTotal = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'textTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit_fee, "field 'billNotSubmit' and method 'onClick'");
    target.billNotSubmit = Utils.castView(view, R.id.btn_submit_fee, "field 'billNotSubmit'", Button.class);
    btnSubmitFeeView = view;
    // Clicks that arrive right after one that is already being handled are dropped, so a double
    // tap starts the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBillsNot = Utils.findRequiredViewAsType(source, R.id.layout_bills_not, "field 'layoutBillsNot'", RelativeLayout.class);
    target.listFeeNot = Utils.findRequiredViewAsType(source, R.id.list_fee_not, "field 'listFeeNot'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_not_pay_search, "field 'etSearch'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_not_pay_search, "field 'imgSearch'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the fragment keeps no references to the views of a destroyed
    // layout.
    target.checkSelectAll = null;
    target.textTotal = null;
    target.billNotSubmit = null;
    target.layoutBillsNot = null;
    target.listFeeNot = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.imgSearch = null;
    target.llTitle = null;

    btnSubmitFeeView.setOnClickListener(null);
    btnSubmitFeeView = null;

    this.target = null;
  }
}
