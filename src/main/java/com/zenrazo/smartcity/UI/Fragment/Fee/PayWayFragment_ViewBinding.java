/*
 * Binds a PayWayFragment's two TextViews, the ali-pay RadioButton, the RadioGroup and the submit
 * button from its inflated view, and routes submit taps to the fragment's onClick. The submit
 * button's view is kept so unbind can remove its listener after the fields are cleared. A second
 * unbind throws, because the target is dropped at the end of the first.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class PayWayFragment_ViewBinding<T extends PayWayFragment> implements Unbinder {
  protected T target;

  /**
   * Held separately because btnPaySubmit on the target is nulled before the listener is detached.
   */
  private View view2131624405;

  @UiThread
  public PayWayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textPayBillNumber = Utils.findRequiredViewAsType(source, R.id.text_pay_bill_number, "field 'textPayBillNumber'", TextView.class);
    target.textPayTotal = Utils.findRequiredViewAsType(source, R.id.text_pay_total, "field 'textPayTotal'", TextView.class);
    // Every lookup throws if the layout lacks the id or the view's class does not match.
    target.rbtnAliPay = Utils.findRequiredViewAsType(source, R.id.rbtn_ali_pay, "field 'rbtnAliPay'", RadioButton.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", RadioGroup.class);
    // Fetched untyped first so the same view can be cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_submit, "field 'btnPaySubmit' and method 'onClick'");
    target.btnPaySubmit = Utils.castView(view, R.id.btn_pay_submit, "field 'btnPaySubmit'", Button.class);
    view2131624405 = view;
    // Debounced, so a quick double tap sends one payment request rather than two.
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
    // Fails once target has been cleared, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textPayBillNumber = null;
    target.textPayTotal = null;
    target.rbtnAliPay = null;
    target.groupPay = null;
    target.btnPaySubmit = null;

    // Removes the listener that captures the fragment, ending the view's reference to it.
    view2131624405.setOnClickListener(null);
    view2131624405 = null;

    // Dropping the target is what makes a later unbind throw instead of repeating the cleanup.
    this.target = null;
  }
}
