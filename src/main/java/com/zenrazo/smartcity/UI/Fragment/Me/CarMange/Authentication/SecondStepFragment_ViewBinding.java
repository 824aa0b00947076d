/*
 * Binds a SecondStepFragment to its layout. Text and layout views are looked up by ID and stored
 * in the fragment's fields. The step button and the image_person_card view each get a click
 * listener that calls the fragment's single onClick(View), so the fragment tells the two apart by
 * the view passed in. unbind clears all fields, detaches both listeners and nulls target; calling
 * it twice throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class SecondStepFragment_ViewBinding<T extends SecondStepFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the step button so unbind can remove the listener set on it.
   */
  private View view2131624269;

  /**
   * Holds the person-card image view for the same reason.
   */
  private View view2131624272;

  @UiThread
  public SecondStepFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its ID is missing from source or has the wrong type. Lookups run in
    // the order written, so the first failure stops the rest.
    target.authenWaring = Utils.findRequiredViewAsType(source, R.id.authen_waring, "field 'authenWaring'", TextView.class);
    target.labelFirstStep = Utils.findRequiredViewAsType(source, R.id.label_first_step, "field 'labelFirstStep'", TextView.class);
    target.labelSecondStep = Utils.findRequiredViewAsType(source, R.id.label_second_step, "field 'labelSecondStep'", TextView.class);
    target.itemSecondStep = Utils.findRequiredViewAsType(source, R.id.item_second_step, "field 'itemSecondStep'", TextView.class);
    target.itemThirdStep = Utils.findRequiredViewAsType(source, R.id.item_third_step, "field 'itemThirdStep'", TextView.class);
    target.labelThirdStep = Utils.findRequiredViewAsType(source, R.id.label_third_step, "field 'labelThirdStep'", TextView.class);
    target.textAuthenSecondStep = Utils.findRequiredViewAsType(source, R.id.text_authen_second_step, "field 'textAuthenSecondStep'", TextView.class);
    target.textAuthenFirstStep = Utils.findRequiredViewAsType(source, R.id.text_authen_first_step, "field 'textAuthenFirstStep'", TextView.class);
    target.textAuthenThirdStep = Utils.findRequiredViewAsType(source, R.id.text_authen_third_step, "field 'textAuthenThirdStep'", TextView.class);
    // Fetched once as a View so the same reference serves the field, the stored copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onClick'");
    target.btnStep = Utils.castView(view, R.id.btn_step, "field 'btnStep'", Button.class);
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so the fragment's onClick can branch on its ID.
        target.onClick(p0);
      }
    });
    // The image view is made clickable too and routes to the same handler as the step button.
    view = Utils.findRequiredView(source, R.id.image_person_card, "field 'imagePersonCard' and method 'onClick'");
    target.imagePersonCard = Utils.castView(view, R.id.image_person_card, "field 'imagePersonCard'", ImageView.class);
    view2131624272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three layout fields get no listener from this binding, so unbind only needs to null
    // them.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.layoutStep = Utils.findRequiredViewAsType(source, R.id.layout_step, "field 'layoutStep'", RelativeLayout.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authenWaring = null;
    target.labelFirstStep = null;
    target.labelSecondStep = null;
    target.itemSecondStep = null;
    target.itemThirdStep = null;
    target.labelThirdStep = null;
    target.textAuthenSecondStep = null;
    target.textAuthenFirstStep = null;
    target.textAuthenThirdStep = null;
    // The button and image fields are cleared here, but their listeners are removed further down
    // through the stored private references.
    target.btnStep = null;
    target.imagePersonCard = null;
    target.layout = null;
    target.layoutStep = null;
    target.layoutImage = null;

    // Each stored view carries its own listener instance, so each is detached separately before
    // its reference is dropped.
    view2131624269.setOnClickListener(null);
    view2131624269 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;

    this.target = null;
  }
}
