/*
 * Connects RegisterActivity's annotated fields and click methods to the views of a layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it to the target. The four clickable views also get a listener that calls the
 * matching onClick. These views are kept here so unbind can remove their listeners after clearing
 * the target's fields. unbind may run only once per instance.
 */
package com.zenrazo.smartcity.UI.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View btnRegisterBackView;

  private View btnRegisterCodeView;

  private View btnRegisterSubmitView;

  private View tvStopAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_register_back, "field 'btnRegisterBack' and method 'onClick'");
    target.btnRegisterBack = Utils.castView(view, R.id.btn_register_back, "field 'btnRegisterBack'", Button.class);
    btnRegisterBackView = view;
    // The debouncing listener drops further taps until the main thread has handled the first, so a
    // quick double tap leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button goes to the no-argument onClick; the other three pass the clicked view
        // so onClick(View) can switch on its id.
        target.onClick();
      }
    });
    // The three text fields get no listener, so only their type is checked and no View reference
    // is kept for them.
    target.textRegisterMobile = Utils.findRequiredViewAsType(source, R.id.text_register_mobile, "field 'textRegisterMobile'", EditText.class);
    target.textRegisterPassword = Utils.findRequiredViewAsType(source, R.id.text_register_password, "field 'textRegisterPassword'", EditText.class);
    target.textRegisterCode = Utils.findRequiredViewAsType(source, R.id.text_register_code, "field 'textRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_code, "field 'btnRegisterCode' and method 'onClick'");
    target.btnRegisterCode = Utils.castView(view, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    btnRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_submit, "field 'btnRegisterSubmit' and method 'onClick'");
    target.btnRegisterSubmit = Utils.castView(view, R.id.btn_register_submit, "field 'btnRegisterSubmit'", Button.class);
    btnRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_agreement, "field 'tvStopAgreement' and method 'onClick'");
    target.tvStopAgreement = Utils.castView(view, R.id.tv_stop_agreement, "field 'tvStopAgreement'", TextView.class);
    tvStopAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRegisterBack = null;
    target.textRegisterMobile = null;
    target.textRegisterPassword = null;
    target.textRegisterCode = null;
    target.btnRegisterCode = null;
    target.btnRegisterSubmit = null;
    target.tvStopAgreement = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    btnRegisterBackView.setOnClickListener(null);
    btnRegisterBackView = null;
    btnRegisterCodeView.setOnClickListener(null);
    btnRegisterCodeView = null;
    btnRegisterSubmitView.setOnClickListener(null);
    btnRegisterSubmitView = null;
    tvStopAgreementView.setOnClickListener(null);
    tvStopAgreementView = null;

    this.target = null;
  }
}
