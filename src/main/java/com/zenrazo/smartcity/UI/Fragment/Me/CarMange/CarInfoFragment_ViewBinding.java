/*
 * Connects a CarInfoFragment to its layout. The back and add-car buttons are looked up, stored on
 * the fragment and given listeners that call its onClick(View). The title layout and the list are
 * only stored. unbind nulls those four fields, detaches both listeners and clears target, and
 * throws if it runs again.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class CarInfoFragment_ViewBinding<T extends CarInfoFragment> implements Unbinder {
  protected T target;

  /**
   * The back button, kept so unbind can detach its listener.
   */
  private View view2131624289;

  /**
   * The add-car button, kept for the same reason.
   */
  private View view2131624290;

  @UiThread
  public CarInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_car_info_back, "field 'btnCarInfoBack' and method 'onClick'");
    target.btnCarInfoBack = Utils.castView(view, R.id.btn_car_info_back, "field 'btnCarInfoBack'", Button.class);
    view2131624289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the fragment's switch on its ID can pick the action.
        target.onClick(p0);
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    view2131624290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ListView is only stored here. Its adapter and item listener are set later by the
    // fragment after a successful query.
    target.listCarInfo = Utils.findRequiredViewAsType(source, R.id.list_car_info, "field 'listCarInfo'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCarInfoBack = null;
    target.titleFee = null;
    target.btnAddCar = null;
    target.listCarInfo = null;

    // Detaching each listener drops its captured reference to the fragment.
    view2131624289.setOnClickListener(null);
    view2131624289 = null;
    view2131624290.setOnClickListener(null);
    view2131624290 = null;

    this.target = null;
  }
}
