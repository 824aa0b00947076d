/*
 * Connects the view fields of a BillsInfoFragment to the views found by id in a source view and
 * sends btn_submit taps to its onClick, then clears all of it in unbind. Every lookup is required,
 * so a layout missing any of these ids fails while binding instead of leaving a null field. The
 * submit view is kept in a field of its own, because unbind has to detach the click listener that
 * the constructor attached.
 */
package com.zenrazo.smartcity.UI.Fragment.Fee;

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

public class BillsInfoFragment_ViewBinding<T extends BillsInfoFragment> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  @UiThread
  public BillsInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.textBillMoney = Utils.findRequiredViewAsType(source, R.id.text_bill_money, "field 'textBillMoney'", TextView.class);
    target.imageStopBillsInfo = Utils.findRequiredViewAsType(source, R.id.image_stop_bills_info, "field 'imageStopBillsInfo'", ImageView.class);
    target.textParkName = Utils.findRequiredViewAsType(source, R.id.text_park_name, "field 'textParkName'", TextView.class);
    target.textStopBillMsgLabel = Utils.findRequiredViewAsType(source, R.id.text_stop_bill_msg_label, "field 'textStopBillMsgLabel'", TextView.class);
    target.textBillsInfoMsg = Utils.findRequiredViewAsType(source, R.id.text_bills_info_msg, "field 'textBillsInfoMsg'", TextView.class);
    target.textBillsPlate = Utils.findRequiredViewAsType(source, R.id.text_bills_plate, "field 'textBillsPlate'", TextView.class);
    // The submit button is looked up once and then cast, because the same view serves both the
    // btnSubmit field and the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not start the pay
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.text_end_time, "field 'textEndTime'", TextView.class);
    target.layoutBillInfoSubmit = Utils.findRequiredViewAsType(source, R.id.layout_bill_info_submit, "field 'layoutBillInfoSubmit'", RelativeLayout.class);
    target.btnFeeBack = Utils.findRequiredViewAsType(source, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    target.layoutBillsInfoDate = Utils.findRequiredViewAsType(source, R.id.layout_bills_info_date, "field 'layoutBillsInfoDate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to views after its layout is gone.
    target.textBillMoney = null;
    target.imageStopBillsInfo = null;
    target.textParkName = null;
    target.textStopBillMsgLabel = null;
    target.textBillsInfoMsg = null;
    target.textBillsPlate = null;
    target.btnSubmit = null;
    target.textStartTime = null;
    target.textEndTime = null;
    target.layoutBillInfoSubmit = null;
    target.btnFeeBack = null;
    target.layoutBillsInfoDate = null;

    // Removing the listener breaks the link from the button back to this binding and its target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
