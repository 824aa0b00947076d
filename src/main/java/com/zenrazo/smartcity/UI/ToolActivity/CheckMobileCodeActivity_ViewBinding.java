/*
 * Binds the code input, send-code button and submit button of a CheckMobileCodeActivity by id, and
 * routes send-code clicks through a debouncing listener to the target's onClick. unbind nulls
 * those three fields, removes the listener and clears the target. Calling it twice throws
 * IllegalStateException.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class CheckMobileCodeActivity_ViewBinding<T extends CheckMobileCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the send-code listener after the field has been nulled.
   */
  private View view2131624095;

  @UiThread
  public CheckMobileCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.checkCodeInput = Utils.findRequiredViewAsType(source, R.id.check_code_input, "field 'checkCodeInput'", EditText.class);
    View view;
    // Found as a plain View so the same instance can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.check_code_btn, "field 'checkCodeBtn' and method 'onClick'");
    target.checkCodeBtn = Utils.castView(view, R.id.check_code_btn, "field 'checkCodeBtn'", Button.class);
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.checkCodeSubmit = Utils.findRequiredViewAsType(source, R.id.check_code_submit, "field 'checkCodeSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkCodeInput = null;
    target.checkCodeBtn = null;
    target.checkCodeSubmit = null;

    view2131624095.setOnClickListener(null);
    view2131624095 = null;

    this.target = null;
  }
}
