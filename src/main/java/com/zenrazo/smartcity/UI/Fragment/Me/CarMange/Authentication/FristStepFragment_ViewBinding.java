/*
 * Wires a FristStepFragment to its inflated layout. The constructor looks up each annotated view
 * by resource ID, casts it to the field's type and stores it on the fragment. It also attaches a
 * click listener to the step button that forwards to the fragment's no-argument onClick. unbind
 * reverses all of this by nulling every view field, detaching the listener and dropping target, so
 * it belongs after construction and may run once; a second call throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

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

public class FristStepFragment_ViewBinding<T extends FristStepFragment> implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Keeps the step button so unbind can remove the listener set on it, even after the fragment's
   * btnStep field has been nulled.
   */
  private View view2131624269;

  @UiThread
  public FristStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the ID is absent from source or the
    // view has another type. The layout must therefore contain every one of these IDs.
    target.authenWaring = Utils.findRequiredViewAsType(source, R.id.authen_waring, "field 'authenWaring'", TextView.class);
    target.labelSecondStep = Utils.findRequiredViewAsType(source, R.id.label_second_step, "field 'labelSecondStep'", TextView.class);
    target.itemSecondStep = Utils.findRequiredViewAsType(source, R.id.item_second_step, "field 'itemSecondStep'", TextView.class);
    target.labelFirstStep = Utils.findRequiredViewAsType(source, R.id.label_first_step, "field 'labelFirstStep'", TextView.class);
    target.itemThirdStep = Utils.findRequiredViewAsType(source, R.id.item_third_step, "field 'itemThirdStep'", TextView.class);
    target.labelThirdStep = Utils.findRequiredViewAsType(source, R.id.label_third_step, "field 'labelThirdStep'", TextView.class);
    target.textAuthenSecondStep = Utils.findRequiredViewAsType(source, R.id.text_authen_second_step, "field 'textAuthenSecondStep'", TextView.class);
    target.textAuthenFirstStep = Utils.findRequiredViewAsType(source, R.id.text_authen_first_step, "field 'textAuthenFirstStep'", TextView.class);
    target.textAuthenThirdStep = Utils.findRequiredViewAsType(source, R.id.text_authen_third_step, "field 'textAuthenThirdStep'", TextView.class);
    target.authenStepLayout = Utils.findRequiredViewAsType(source, R.id.authen_step_layout, "field 'authenStepLayout'", RelativeLayout.class);
    target.textAuthenName = Utils.findRequiredViewAsType(source, R.id.text_authen_name, "field 'textAuthenName'", EditText.class);
    target.layoutAuthName = Utils.findRequiredViewAsType(source, R.id.layout_auth_name, "field 'layoutAuthName'", RelativeLayout.class);
    target.textAuthenIdNumber = Utils.findRequiredViewAsType(source, R.id.text_authen_id_number, "field 'textAuthenIdNumber'", EditText.class);
    target.layoutAuthIdNumber = Utils.findRequiredViewAsType(source, R.id.layout_auth_id_number, "field 'layoutAuthIdNumber'", RelativeLayout.class);
    target.layoutAuthenInput = Utils.findRequiredViewAsType(source, R.id.layout_authen_input, "field 'layoutAuthenInput'", RelativeLayout.class);
    // The button is fetched once as a plain View, so the same reference can be cast into the
    // field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onClick'");
    target.btnStep = Utils.castView(view, R.id.btn_step, "field 'btnStep'", Button.class);
    view2131624269 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields lets the view tree be collected while the fragment object itself
    // lives on.
    target.authenWaring = null;
    target.labelSecondStep = null;
    target.itemSecondStep = null;
    target.labelFirstStep = null;
    target.itemThirdStep = null;
    target.labelThirdStep = null;
    target.textAuthenSecondStep = null;
    target.textAuthenFirstStep = null;
    target.textAuthenThirdStep = null;
    target.authenStepLayout = null;
    target.textAuthenName = null;
    target.layoutAuthName = null;
    target.textAuthenIdNumber = null;
    target.layoutAuthIdNumber = null;
    target.layoutAuthenInput = null;
    target.btnStep = null;

    // The listener reaches target through the final constructor parameter. Detaching it stops the
    // button from keeping the fragment reachable.
    view2131624269.setOnClickListener(null);
    view2131624269 = null;

    this.target = null;
  }
}
