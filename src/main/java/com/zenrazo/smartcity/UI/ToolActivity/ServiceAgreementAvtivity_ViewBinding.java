/*
 * Fills ServiceAgreementAvtivity's view fields from its inflated layout in the constructor and
 * clears them in unbind, which must run at most once; the button view is also kept here so its
 * listener can be removed.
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

/**
 * Binds ServiceAgreementAvtivity's title bar, text and root. The back button's clicks go to
 * onClick.
 */
public class ServiceAgreementAvtivity_ViewBinding<T extends ServiceAgreementAvtivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  protected T target;

  private View btnFeeBackView;

  @UiThread
  public ServiceAgreementAvtivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The one view with both a field and a handler is found untyped first, so it can be cast and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    btnFeeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The remaining views have no handlers and are looked up with their type checked; any missing
    // id throws.
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.activityServiceAgreementAvtivity = Utils.findRequiredViewAsType(source, R.id.activity_service_agreement_avtivity, "field 'activityServiceAgreementAvtivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.titleFee = null;
    target.tvAgreement = null;
    target.activityServiceAgreementAvtivity = null;

    btnFeeBackView.setOnClickListener(null);
    btnFeeBackView = null;

    this.target = null;
  }
}
