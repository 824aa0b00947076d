/*
 * Holds the bound views of ConfirmCodeTestActivity for its lifetime. The constructor looks them up
 * in the layout and wires the button; unbind clears every field and the listener, and throws if
 * called again.
 */
package com.zenrazo.smartcity.UnitTest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds ConfirmCodeTestActivity's result text and code button. The button's clicks go to onClick.
 */
public class ConfirmCodeTestActivity_ViewBinding<T extends ConfirmCodeTestActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view the constructor wired.
   */
  private View btnCodeView;

  @UiThread
  public ConfirmCodeTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    btnCodeView = view;
    // Debouncing drops further clicks until a posted task re-enables them, so quick repeated taps
    // reach onClick once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.btnCode = null;

    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    // Clearing target last marks the bindings as gone.
    this.target = null;
  }
}
