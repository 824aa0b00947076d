/*
 * Binds AlterPasswordActivity's annotated fields to views under a source view and connects three
 * click handlers, then reverses all of it in unbind. The menu button calls the no-argument
 * onClick, which goes back; the code and submit buttons both call onClick(View) with the clicked
 * view, so that method can switch on its id. The three clickable views are held in view2131624064,
 * view2131624071 and view2131624072 so that unbind can remove their listeners.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class AlterPasswordActivity_ViewBinding<T extends AlterPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131624064;
  private View view2131624071;
  private View view2131624072;

  @UiThread
  public AlterPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException quoting this
    // field-and-method description.
    view = Utils.findRequiredView(source, R.id.alter_menu_button, "field 'alterMenuButton' and method 'onClick'");
    target.alterMenuButton = Utils.castView(view, R.id.alter_menu_button, "field 'alterMenuButton'", Button.class);
    view2131624064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // findRequiredViewAsType combines the lookup and the type check in one call; a view of the
    // wrong type throws IllegalStateException.
    target.alterNewPwd = Utils.findRequiredViewAsType(source, R.id.alter_new_pwd, "field 'alterNewPwd'", EditText.class);
    target.alterPwd = Utils.findRequiredViewAsType(source, R.id.alter_pwd, "field 'alterPwd'", EditText.class);
    target.alterMenu = Utils.findRequiredViewAsType(source, R.id.alter_menu, "field 'alterMenu'", RelativeLayout.class);
    target.alterNewPwdLabel = Utils.findRequiredViewAsType(source, R.id.alter_new_pwd_label, "field 'alterNewPwdLabel'", TextView.class);
    target.alterPwdLabel = Utils.findRequiredViewAsType(source, R.id.alter_pwd_label, "field 'alterPwdLabel'", TextView.class);
    target.alterCodeLabel = Utils.findRequiredViewAsType(source, R.id.alter_code_label, "field 'alterCodeLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alter_button_code, "field 'alterButtonCode' and method 'onClick'");
    target.alterButtonCode = Utils.castView(view, R.id.alter_button_code, "field 'alterButtonCode'", Button.class);
    view2131624071 = view;
    // Passing p0 rather than a fixed view lets the shared handler tell the code button from the
    // submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alter_pwd_submit, "field 'alterPwdSubmit' and method 'onClick'");
    target.alterPwdSubmit = Utils.castView(view, R.id.alter_pwd_submit, "field 'alterPwdSubmit'", Button.class);
    view2131624072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alterCode = Utils.findRequiredViewAsType(source, R.id.alter_code, "field 'alterCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.alterMenuButton = null;
    target.alterNewPwd = null;
    target.alterPwd = null;
    target.alterMenu = null;
    target.alterNewPwdLabel = null;
    target.alterPwdLabel = null;
    target.alterCodeLabel = null;
    target.alterButtonCode = null;
    target.alterPwdSubmit = null;
    target.alterCode = null;

    // Clearing each listener releases the inner classes' reference to target, so the activity can
    // be collected.
    view2131624064.setOnClickListener(null);
    view2131624064 = null;
    view2131624071.setOnClickListener(null);
    view2131624071 = null;
    view2131624072.setOnClickListener(null);
    view2131624072 = null;

    this.target = null;
  }
}
