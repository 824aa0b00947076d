package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.kankan.wheel.widget.WheelView;

/**
 * Binds AreaEditFragment's views; the five clickable views (cancel, save, confirm, select address,
 * location) all call target.onClick, which must switch on the view id.
 */
public class AreaEditFragment_ViewBinding<T extends AreaEditFragment> implements Unbinder {
  protected T target;

  private View btnPersonDateEditAddressCancelView;

  private View btnPersonDateEditAddressSavView;

  private View mBtnConfirmView;

  private View btnSelectAddressView;

  private View btnPersonLocationView;

  @UiThread
  public AreaEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup below throws when its id is absent, so all fifteen fields are non-null once the
    // constructor returns.
    View view;
    // Clickable views are looked up untyped first so the same reference can be cast into the field
    // and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_person_date_edit_address_cancel, "field 'btnPersonDateEditAddressCancel' and method 'onClick'");
    target.btnPersonDateEditAddressCancel = Utils.castView(view, R.id.btn_person_date_edit_address_cancel, "field 'btnPersonDateEditAddressCancel'", Button.class);
    btnPersonDateEditAddressCancelView = view;
    // Debounced: a second tap arriving before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_date_edit_address_sav, "field 'btnPersonDateEditAddressSav' and method 'onClick'");
    target.btnPersonDateEditAddressSav = Utils.castView(view, R.id.btn_person_date_edit_address_sav, "field 'btnPersonDateEditAddressSav'", Button.class);
    btnPersonDateEditAddressSavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPersonDateTitleAddress = Utils.findRequiredViewAsType(source, R.id.layout_person_date_title_address, "field 'layoutPersonDateTitleAddress'", RelativeLayout.class);
    target.titleX = Utils.findRequiredViewAsType(source, R.id.title_x, "field 'titleX'", RelativeLayout.class);
    // The three wheels use the project's own WheelView, so the cast fails if the layout swaps in
    // another widget class.
    target.mViewProvince = Utils.findRequiredViewAsType(source, R.id.id_province, "field 'mViewProvince'", WheelView.class);
    target.mViewCity = Utils.findRequiredViewAsType(source, R.id.id_city, "field 'mViewCity'", WheelView.class);
    target.mViewDistrict = Utils.findRequiredViewAsType(source, R.id.id_district, "field 'mViewDistrict'", WheelView.class);
    target.layoutLin = Utils.findRequiredViewAsType(source, R.id.layout_lin, "field 'layoutLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mBtnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_address, "field 'btnSelectAddress' and method 'onClick'");
    target.btnSelectAddress = Utils.castView(view, R.id.btn_select_address, "field 'btnSelectAddress'", Button.class);
    btnSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textAreaName = Utils.findRequiredViewAsType(source, R.id.text_area_name, "field 'textAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_person_location, "field 'btnPersonLocation' and method 'onClick'");
    target.btnPersonLocation = Utils.castView(view, R.id.btn_person_location, "field 'btnPersonLocation'", Button.class);
    btnPersonLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemDetailed = Utils.findRequiredViewAsType(source, R.id.item_detailed, "field 'itemDetailed'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.editDetailAreaName = Utils.findRequiredViewAsType(source, R.id.edit_detail_area_name, "field 'editDetailAreaName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment drop its views; it must not touch them after unbind.
    target.btnPersonDateEditAddressCancel = null;
    target.btnPersonDateEditAddressSav = null;
    target.layoutPersonDateTitleAddress = null;
    target.titleX = null;
    target.mViewProvince = null;
    target.mViewCity = null;
    target.mViewDistrict = null;
    target.layoutLin = null;
    target.mBtnConfirm = null;
    target.btnSelectAddress = null;
    target.textAreaName = null;
    target.btnPersonLocation = null;
    target.itemDetailed = null;
    target.textView = null;
    target.editDetailAreaName = null;

    // Listeners are removed through the private copies, since the target's fields are already
    // null; this frees the listeners that hold the target.
    btnPersonDateEditAddressCancelView.setOnClickListener(null);
    btnPersonDateEditAddressCancelView = null;
    btnPersonDateEditAddressSavView.setOnClickListener(null);
    btnPersonDateEditAddressSavView = null;
    mBtnConfirmView.setOnClickListener(null);
    mBtnConfirmView = null;
    btnSelectAddressView.setOnClickListener(null);
    btnSelectAddressView = null;
    btnPersonLocationView.setOnClickListener(null);
    btnPersonLocationView = null;

    this.target = null;
  }
}
