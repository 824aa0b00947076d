/*
 * Finds AuthenticationActivity's back button, stores it on the activity and routes its clicks
 * there. unbind undoes this once and throws if called again.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds AuthenticationActivity's back button; its clicks go to onClick.
 */
public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View btnAuthBackView;

  @UiThread
  public AuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_auth_back, "field 'btnAuthBack' and method 'onClick'");
    target.btnAuthBack = Utils.castView(view, R.id.btn_auth_back, "field 'btnAuthBack'", Button.class);
    btnAuthBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click is debounced, so a quick double tap reaches onClick once.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard stops a second unbind from running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAuthBack = null;

    btnAuthBackView.setOnClickListener(null);
    btnAuthBackView = null;

    this.target = null;
  }
}
