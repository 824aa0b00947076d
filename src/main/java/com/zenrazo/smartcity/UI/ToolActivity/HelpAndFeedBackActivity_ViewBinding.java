/*
 * Wires the views of a help-and-feedback layout into the fields of a HelpAndFeedBackActivity, and
 * later releases them. The constructor finds each required view by id in the source view, casts it
 * and stores it on the target. It also routes the feedback button's clicks to the target's
 * onClick. unbind undoes all of this. It must follow the constructor and may run only once,
 * because the first call clears target and a second call then throws.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class HelpAndFeedBackActivity_ViewBinding<T extends HelpAndFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btnFeeBack so that unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View btnFeeBackView;

  @UiThread
  public HelpAndFeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the id is not in source. A
    // layout without the button therefore fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.btn_help_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_help_fee_back, "field 'btnFeeBack'", Button.class);
    btnFeeBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each of these calls finds and type-checks the view together. A view of another class makes
    // the cast fail with the field name in the message.
    target.activityHelpAndFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_help_and_feed_back, "field 'activityHelpAndFeedBack'", LinearLayout.class);
    target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
    target.tvFillEtNumber = Utils.findRequiredViewAsType(source, R.id.tv_fill_et_number, "field 'tvFillEtNumber'", TextView.class);
    target.etFillPhoneMail = Utils.findRequiredViewAsType(source, R.id.et_fill_phone_mail, "field 'etFillPhoneMail'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.rbAdvice = Utils.findRequiredViewAsType(source, R.id.rb_advice, "field 'rbAdvice'", RadioButton.class);
    target.rbAppError = Utils.findRequiredViewAsType(source, R.id.rb_app_error, "field 'rbAppError'", RadioButton.class);
    target.rbLackPark = Utils.findRequiredViewAsType(source, R.id.rb_lack_park, "field 'rbLackPark'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFeeBack = null;
    target.activityHelpAndFeedBack = null;
    target.etAdvice = null;
    target.tvFillEtNumber = null;
    target.etFillPhoneMail = null;
    target.tvSubmit = null;
    target.rbAdvice = null;
    target.rbAppError = null;
    target.rbLackPark = null;
    target.radioGroup = null;

    btnFeeBackView.setOnClickListener(null);
    btnFeeBackView = null;

    this.target = null;
  }
}
