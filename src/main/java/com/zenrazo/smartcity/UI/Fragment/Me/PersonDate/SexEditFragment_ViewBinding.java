package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds SexEditFragment's views; cancel and save both call its onClick, which switches on the view
 * id.
 */
public class SexEditFragment_ViewBinding<T extends SexEditFragment> implements Unbinder {
  protected T target;

  private View btnPersonDateEditCancelView;

  private View btnPersonDateEditSavView;

  @UiThread
  public SexEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these fields must change together.
    view = Utils.findRequiredView(source, R.id.btn_person_date_edit_cancel, "field 'btnPersonDateEditCancel' and method 'onClick'");
    target.btnPersonDateEditCancel = Utils.castView(view, R.id.btn_person_date_edit_cancel, "field 'btnPersonDateEditCancel'", Button.class);
    btnPersonDateEditCancelView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_date_edit_sav, "field 'btnPersonDateEditSav' and method 'onClick'");
    target.btnPersonDateEditSav = Utils.castView(view, R.id.btn_person_date_edit_sav, "field 'btnPersonDateEditSav'", Button.class);
    btnPersonDateEditSavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutPersonDateTitleName = Utils.findRequiredViewAsType(source, R.id.layout_person_date_title_name, "field 'layoutPersonDateTitleName'", RelativeLayout.class);
    target.btnEditSexMan = Utils.findRequiredViewAsType(source, R.id.btn_edit_sex_man, "field 'btnEditSexMan'", RadioButton.class);
    target.btnEditSexGrail = Utils.findRequiredViewAsType(source, R.id.btn_edit_sex_grail, "field 'btnEditSexGrail'", RadioButton.class);
    target.groupSex = Utils.findRequiredViewAsType(source, R.id.group_sex, "field 'groupSex'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnPersonDateEditCancel = null;
    target.btnPersonDateEditSav = null;
    target.layoutPersonDateTitleName = null;
    target.btnEditSexMan = null;
    target.btnEditSexGrail = null;
    target.groupSex = null;

    // The private copies are needed because the target's fields are already null; clearing the
    // listeners frees their hold on the target.
    btnPersonDateEditCancelView.setOnClickListener(null);
    btnPersonDateEditCancelView = null;
    btnPersonDateEditSavView.setOnClickListener(null);
    btnPersonDateEditSavView = null;

    this.target = null;
  }
}
