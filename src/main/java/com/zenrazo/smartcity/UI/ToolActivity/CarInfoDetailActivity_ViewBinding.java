/*
 * Connects a CarInfoDetailActivity to its views. The constructor finds each view by id in the
 * source view, casts it and stores it in the matching target field, and routes back-button clicks
 * to the target's onClick. unbind undoes this: it nulls every assigned field, removes the click
 * listener and drops the target. It must run at most once after construction, since a second call
 * throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class CarInfoDetailActivity_ViewBinding<T extends CarInfoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can still remove its click listener after the target's own
   * field has been nulled.
   */
  private View view2131624050;

  @UiThread
  public CarInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up first as a plain View and then cast, because the same view feeds both the typed
    // field and the listener. A missing id makes the lookup throw, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    view2131624050 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable step runs
    // on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
    target.imgCarPhoto = Utils.findRequiredViewAsType(source, R.id.img_car_photo, "field 'imgCarPhoto'", ImageView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", Button.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarClass = Utils.findRequiredViewAsType(source, R.id.tv_car_class, "field 'tvCarClass'", TextView.class);
    target.tvCarMaster = Utils.findRequiredViewAsType(source, R.id.tv_car_master, "field 'tvCarMaster'", TextView.class);
    target.tvCarMasterPhone = Utils.findRequiredViewAsType(source, R.id.tv_car_master_phone, "field 'tvCarMasterPhone'", TextView.class);
    target.tvCarPlateAgain = Utils.findRequiredViewAsType(source, R.id.tv_car_plate_again, "field 'tvCarPlateAgain'", TextView.class);
    target.tvCarClassAgain = Utils.findRequiredViewAsType(source, R.id.tv_car_class_again, "field 'tvCarClassAgain'", TextView.class);
    target.activityCarInfoDetail = Utils.findRequiredViewAsType(source, R.id.activity_car_info_detail, "field 'activityCarInfoDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so this check stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.titleFee = null;
    target.imgCarPhoto = null;
    target.tvCarPlate = null;
    target.btnStatus = null;
    target.tvCarType = null;
    target.tvCarClass = null;
    target.tvCarMaster = null;
    target.tvCarMasterPhone = null;
    target.tvCarPlateAgain = null;
    target.tvCarClassAgain = null;
    target.activityCarInfoDetail = null;

    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
