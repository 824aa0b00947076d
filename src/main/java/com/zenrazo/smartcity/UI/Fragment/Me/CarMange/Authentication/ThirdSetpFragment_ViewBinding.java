package com.zenrazo.smartcity.UI.Fragment.Me.CarMange.Authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds ThirdSetpFragment's views into its fields; both clickable views call its single onClick,
 * which must tell them apart by view id.
 */
public class ThirdSetpFragment_ViewBinding<T extends ThirdSetpFragment> implements Unbinder {
  protected T target;

  private View imageCarCardView;

  private View btnAuthSubmitView;

  @UiThread
  public ThirdSetpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these fields must change together.
    target.layoutStep = Utils.findRequiredViewAsType(source, R.id.layout_step, "field 'layoutStep'", RelativeLayout.class);
    target.editPlate = Utils.findRequiredViewAsType(source, R.id.edit_plate, "field 'editPlate'", EditText.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_car_card, "field 'imageCarCard' and method 'onClick'");
    target.imageCarCard = Utils.castView(view, R.id.image_car_card, "field 'imageCarCard'", ImageView.class);
    imageCarCardView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth_submit, "field 'btnAuthSubmit' and method 'onClick'");
    target.btnAuthSubmit = Utils.castView(view, R.id.btn_auth_submit, "field 'btnAuthSubmit'", Button.class);
    btnAuthSubmitView = view;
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
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutStep = null;
    target.editPlate = null;
    target.layoutImage = null;
    target.imageCarCard = null;
    target.btnAuthSubmit = null;

    // The private view copies are needed here because the target's fields are already null.
    imageCarCardView.setOnClickListener(null);
    imageCarCardView = null;
    btnAuthSubmitView.setOnClickListener(null);
    btnAuthSubmitView = null;

    this.target = null;
  }
}
