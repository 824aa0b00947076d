/*
 * Fills a PayFailureFragment's annotated fields from its inflated view tree and attaches the back
 * button's click handler; unbind undoes both. The constructor looks up each view by id and casts
 * it. The back button's view is also kept here, so its listener can be removed after the target's
 * field is cleared.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee.Pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class PayFailureFragment_ViewBinding<T extends PayFailureFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button independently of the target's field, because unbind nulls that field
   * before detaching the listener.
   */
  private View view2131624050;

  @UiThread
  public PayFailureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class, so the layout must hold every bound id.
    target.imagetu = Utils.findRequiredViewAsType(source, R.id.imagetu, "field 'imagetu'", ImageView.class);
    target.btnCancelPay = Utils.findRequiredViewAsType(source, R.id.btn_cancel_pay, "field 'btnCancelPay'", Button.class);
    target.btnStartPay = Utils.findRequiredViewAsType(source, R.id.btn_start_pay, "field 'btnStartPay'", Button.class);
    // The untyped view is fetched first because it is needed both for the cast into the field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    view2131624050 = view;
    // The debouncing listener collapses rapid repeat taps into one call of the fragment's
    // no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second unbind lands here and throws; each binding
    // may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagetu = null;
    target.btnCancelPay = null;
    target.btnStartPay = null;
    target.btnFeeBack = null;
    target.titleFee = null;

    // Removes the listener, which holds the target, so the view no longer refers to the fragment.
    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
