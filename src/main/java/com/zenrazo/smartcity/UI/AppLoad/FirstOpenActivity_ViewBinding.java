/*
 * Wires FirstOpenActivity's two buttons. Each button is looked up in the source view, must exist,
 * is cast into the activity's Button field, and is kept here as well. unbind nulls both fields,
 * removes both listeners through the kept views and drops the target, so a second call throws.
 */
package com.zenrazo.smartcity.UI.AppLoad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds FirstOpenActivity's register and login buttons. Both clicks go to onClick with the view.
 */
public class FirstOpenActivity_ViewBinding<T extends FirstOpenActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's field so unbind can still remove the listener after it has
   * nulled that field.
   */
  private View firstOpenBtnRegisterView;

  private View firstOpenBtnLoginView;

  @UiThread
  public FirstOpenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.first_open_btn_register, "field 'firstOpenBtnRegister' and method 'onClick'");
    target.firstOpenBtnRegister = Utils.castView(view, R.id.first_open_btn_register, "field 'firstOpenBtnRegister'", Button.class);
    firstOpenBtnRegisterView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_open_btn_login, "field 'firstOpenBtnLogin' and method 'onClick'");
    target.firstOpenBtnLogin = Utils.castView(view, R.id.first_open_btn_login, "field 'firstOpenBtnLogin'", Button.class);
    firstOpenBtnLoginView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstOpenBtnRegister = null;
    target.firstOpenBtnLogin = null;

    firstOpenBtnRegisterView.setOnClickListener(null);
    firstOpenBtnRegisterView = null;
    firstOpenBtnLoginView.setOnClickListener(null);
    firstOpenBtnLoginView = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
