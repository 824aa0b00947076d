/*
 * Binds ParkRecordActivity's record list and back button from its layout into the activity's
 * fields and routes the button's debounced clicks to onClick; unbind clears them, and a second
 * unbind throws.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class ParkRecordActivity_ViewBinding<T extends ParkRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view to remove its
   * listener.
   */
  private View btnFeeBackView;

  @UiThread
  public ParkRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvParkRecord = Utils.findRequiredViewAsType(source, R.id.lv_park_record, "field 'lvParkRecord'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    btnFeeBackView = view;
    // ButterKnife's debouncing lets one click through and ignores the rest until a posted task
    // re-enables clicks, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvParkRecord = null;
    target.btnFeeBack = null;

    btnFeeBackView.setOnClickListener(null);
    btnFeeBackView = null;

    this.target = null;
  }
}
