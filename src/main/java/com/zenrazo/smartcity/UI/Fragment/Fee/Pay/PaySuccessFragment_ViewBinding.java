/*
 * Binds a PaySuccessFragment's image, three TextViews, back button and title bar from the inflated
 * view, and routes back-button taps to the fragment's no-argument onClick. The constructor
 * resolves each id and casts it to the field's type, keeping the back button's view so unbind can
 * later detach its listener. unbind clears every bound field, removes that listener and drops the
 * target, after which another unbind throws.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee.Pay;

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

public class PaySuccessFragment_ViewBinding<T extends PaySuccessFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so its listener can still be removed after the fragment's field has been
   * nulled.
   */
  private View view2131624148;

  @UiThread
  public PaySuccessFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class.
    target.imagetu = Utils.findRequiredViewAsType(source, R.id.imagetu, "field 'imagetu'", ImageView.class);
    target.textOrderCode = Utils.findRequiredViewAsType(source, R.id.text_order_code, "field 'textOrderCode'", TextView.class);
    target.textPayWay = Utils.findRequiredViewAsType(source, R.id.text_pay_way, "field 'textPayWay'", TextView.class);
    target.textPayTime = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'textPayTime'", TextView.class);
    // The view is looked up untyped because it serves both the cast into btnRegisterBack and the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.btn_register_back, "field 'btnRegisterBack' and method 'onClick'");
    target.btnRegisterBack = Utils.castView(view, R.id.btn_register_back, "field 'btnRegisterBack'", Button.class);
    view2131624148 = view;
    // Debounced so that rapid repeated taps yield a single onClick on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleRegister = Utils.findRequiredViewAsType(source, R.id.title_register, "field 'titleRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagetu = null;
    target.textOrderCode = null;
    target.textPayWay = null;
    target.textPayTime = null;
    target.btnRegisterBack = null;
    target.titleRegister = null;

    // Detaching the listener breaks the view's reference to the fragment held by the anonymous
    // listener.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;

    this.target = null;
  }
}
