/*
 * Wires up PayFeeFragment's view fields for ButterKnife. The constructor finds each view by its id
 * in the source view and stores it in the matching field; Utils.findRequiredViewAsType throws if
 * the view is missing or has the wrong type. unbind sets the same fields back to null.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class PayFeeFragment_ViewBinding<T extends PayFeeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayFeeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.feeNot = Utils.findRequiredViewAsType(source, R.id.fee_not, "field 'feeNot'", RadioButton.class);
    target.feeHistory = Utils.findRequiredViewAsType(source, R.id.fee_history, "field 'feeHistory'", RadioButton.class);
    target.feeOther = Utils.findRequiredViewAsType(source, R.id.fee_other, "field 'feeOther'", RadioButton.class);
    target.feeRadioGroup = Utils.findRequiredViewAsType(source, R.id.fee_radio_group, "field 'feeRadioGroup'", RadioGroup.class);
    target.feeViewPage = Utils.findRequiredViewAsType(source, R.id.fee_viewPage, "field 'feeViewPage'", ViewPager.class);
    target.tvFeeRecord = Utils.findRequiredViewAsType(source, R.id.tv_fee_record, "field 'tvFeeRecord'", TextView.class);
    target.payBnRd = Utils.findRequiredViewAsType(source, R.id.pay_bn_rd, "field 'payBnRd'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feeNot = null;
    target.feeHistory = null;
    target.feeOther = null;
    target.feeRadioGroup = null;
    target.feeViewPage = null;
    target.tvFeeRecord = null;
    target.payBnRd = null;

    this.target = null;
  }
}
