/*
 * Binds the back button, title bar, root layout and car list of a FindCarActivity, failing at once
 * if any id is missing from the source view. Back-button clicks are debounced and sent to the
 * target's onClick. unbind must follow the constructor once: it nulls the four fields, removes the
 * listener and clears the target, and a second call throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class FindCarActivity_ViewBinding<T extends FindCarActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so its listener can be removed in unbind.
   */
  private View view2131624050;

  @UiThread
  public FindCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses the same btn_fee_back id as the car detail binding, so both screens' layouts must
    // define it.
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
    target.activityFindCar = Utils.findRequiredViewAsType(source, R.id.activity_find_car, "field 'activityFindCar'", LinearLayout.class);
    target.lvFindCar = Utils.findRequiredViewAsType(source, R.id.lv_find_car, "field 'lvFindCar'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.titleFee = null;
    target.activityFindCar = null;
    target.lvFindCar = null;

    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
