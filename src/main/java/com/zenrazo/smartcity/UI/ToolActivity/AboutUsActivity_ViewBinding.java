/*
 * Wires AboutUsActivity's annotated fields and its back-button click to views found under a source
 * view, and undoes that wiring in unbind. The constructor looks up each view by id, checks its
 * type and stores it on the target; the back button also gets a debounced listener that calls the
 * target's no-argument onClick. That button is kept in view2131624050 so unbind can detach its
 * listener.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  private View view2131624050;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    view2131624050 = view;
    // Repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
    target.llNowVersion = Utils.findRequiredViewAsType(source, R.id.ll_now_version, "field 'llNowVersion'", LinearLayout.class);
    target.llUpdateVersion = Utils.findRequiredViewAsType(source, R.id.ll_update_version, "field 'llUpdateVersion'", LinearLayout.class);
    target.llHelpFeedBack = Utils.findRequiredViewAsType(source, R.id.ll_help_feed_back, "field 'llHelpFeedBack'", LinearLayout.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvStopAgreement = Utils.findRequiredViewAsType(source, R.id.tv_stop_agreement, "field 'tvStopAgreement'", TextView.class);
    target.activityMessageCenter = Utils.findRequiredViewAsType(source, R.id.activity_message_center, "field 'activityMessageCenter'", LinearLayout.class);
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.titleFee = null;
    target.llNowVersion = null;
    target.llUpdateVersion = null;
    target.llHelpFeedBack = null;
    target.llScore = null;
    target.tvStopAgreement = null;
    target.activityMessageCenter = null;
    target.tvNowVersion = null;

    // Detaching the listener drops its reference to target, so the activity is not held after
    // unbinding.
    view2131624050.setOnClickListener(null);
    view2131624050 = null;

    this.target = null;
  }
}
