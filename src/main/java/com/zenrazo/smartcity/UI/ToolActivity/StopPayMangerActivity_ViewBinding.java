/*
 * Binds StopPayMangerActivity's views. The constructor looks up each required view by id in
 * source, casts it and writes it into the target's fields, and wires the back button to
 * target.onClick through a debouncing listener. unbind reverses this by clearing the fields and
 * the button's listener, and it may run only once.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class StopPayMangerActivity_ViewBinding<T extends StopPayMangerActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131624050;

  @UiThread
  public StopPayMangerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    view2131624050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
    target.fmPayBills = Utils.findRequiredViewAsType(source, R.id.fm_pay_bills, "field 'fmPayBills'", FrameLayout.class);
    target.activityStopPayManger = Utils.findRequiredViewAsType(source, R.id.activity_stop_pay_manger, "field 'activityStopPayManger'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.titleFee = null;
    target.fmPayBills = null;
    target.activityStopPayManger = null;

    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
