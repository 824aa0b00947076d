/*
 * Connects the views of LostPasswordFragmentActivity's layout to its fields. Clicks on the menu
 * button go to its onClick(View), which gets the clicked view so the activity can switch on its
 * id. unbind nulls the fields, removes that listener, and throws IllegalStateException if called
 * again.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class LostPasswordFragmentActivity_ViewBinding<T extends LostPasswordFragmentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the button after the activity's field has
   * been cleared.
   */
  private View checkMobileMenuButtonView;

  @UiThread
  public LostPasswordFragmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.checkMobileInput = Utils.findRequiredViewAsType(source, R.id.lost_mobile, "field 'checkMobileInput'", EditText.class);
    // checkMobileButton gets no listener here. The activity assigns one at run time, depending on
    // the mode it was started in.
    target.checkMobileButton = Utils.findRequiredViewAsType(source, R.id.check_mobile_button, "field 'checkMobileButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.check_mobile_menu_button, "field 'checkMobileMenuButton' and method 'onClick'");
    target.checkMobileMenuButton = Utils.castView(view, R.id.check_mobile_menu_button, "field 'checkMobileMenuButton'", Button.class);
    checkMobileMenuButtonView = view;
    // The debouncing wrapper drops repeated clicks that arrive before the first has been handled,
    // so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lostPassword = Utils.findRequiredViewAsType(source, R.id.lost_password, "field 'lostPassword'", EditText.class);
    target.lostMobileLayout = Utils.findRequiredViewAsType(source, R.id.lost_mobile_layout, "field 'lostMobileLayout'", RelativeLayout.class);
    target.lostPwdLayout = Utils.findRequiredViewAsType(source, R.id.lost_pwd_layout, "field 'lostPwdLayout'", RelativeLayout.class);
    target.lostPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.lost_password_confirm, "field 'lostPasswordConfirm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a second call, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkMobileInput = null;
    target.checkMobileButton = null;
    target.checkMobileMenuButton = null;
    target.lostPassword = null;
    target.lostMobileLayout = null;
    target.lostPwdLayout = null;
    target.lostPasswordConfirm = null;

    checkMobileMenuButtonView.setOnClickListener(null);
    checkMobileMenuButtonView = null;

    this.target = null;
  }
}
