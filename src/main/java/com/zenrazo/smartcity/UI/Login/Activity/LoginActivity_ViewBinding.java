/*
 * Binds the login screen's two text fields and three buttons from the activity's view. Each
 * button's view is also kept here so unbind can remove its listener. The constructor must run
 * before the activity reads these fields, and unbind may be called once.
 */
package com.zenrazo.smartcity.UI.Login.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds LoginActivity's fields and buttons. Sign-in goes to the no-argument onClick; register and
 * lost password go to onClick with the view.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * The activity, until unbind sets this to null; the guard in unbind relies on that null.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the sign-in button's listener after the activity's field is
   * cleared.
   */
  private View mobileSignInButtonView;

  private View loginLostPasswordButtonView;

  private View loginRegisterButtonView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The name and password fields get no listeners and are only stored on the activity; a missing
    // or wrongly typed view throws here.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", AutoCompleteTextView.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mobile_sign_in_button, "field 'mobileSignInButton' and method 'onClick'");
    target.mobileSignInButton = Utils.castView(view, R.id.mobile_sign_in_button, "field 'mobileSignInButton'", Button.class);
    mobileSignInButtonView = view;
    // Sign-in goes to the no-argument onClick. The other two buttons pass their view so one method
    // can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_lost_password_button, "field 'loginLostPasswordButton' and method 'onClick'");
    target.loginLostPasswordButton = Utils.castView(view, R.id.login_lost_password_button, "field 'loginLostPasswordButton'", Button.class);
    loginLostPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_button, "field 'loginRegisterButton' and method 'onClick'");
    target.loginRegisterButton = Utils.castView(view, R.id.login_register_button, "field 'loginRegisterButton'", Button.class);
    loginRegisterButtonView = view;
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
    // A second unbind throws here instead of failing on the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textName = null;
    target.textPassword = null;
    target.mobileSignInButton = null;
    target.loginLostPasswordButton = null;
    target.loginRegisterButton = null;

    // Listeners are detached before the references are dropped, so the buttons stop calling into
    // the activity.
    mobileSignInButtonView.setOnClickListener(null);
    mobileSignInButtonView = null;
    loginLostPasswordButtonView.setOnClickListener(null);
    loginLostPasswordButtonView = null;
    loginRegisterButtonView.setOnClickListener(null);
    loginRegisterButtonView = null;

    this.target = null;
  }
}
