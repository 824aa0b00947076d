/*
 * Wires the name field and the two buttons to the fragment in the constructor and undoes this in
 * unbind, which may run only once.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.PersonDate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds NameEditFragment's name field and its cancel and save buttons; both buttons call its
 * onClick, which switches on the view id.
 */
public class NameEditFragment_ViewBinding<T extends NameEditFragment> implements Unbinder {
  /**
   * The fragment receiving the views; null after unbind.
   */
  protected T target;

  private View btnPersonDateEditCancelView;

  /**
   * Button views are kept here because unbind nulls the fragment's fields before it removes their
   * listeners.
   */
  private View btnPersonDateEditSavView;

  @UiThread
  public NameEditFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The EditText is looked up and type-checked in one call; a missing id or a wrong type throws.
    target.textPersonEditName = Utils.findRequiredViewAsType(source, R.id.text_person_edit_name, "field 'textPersonEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_person_date_edit_cancel, "field 'btnPersonDateEditCancel' and method 'onClick'");
    target.btnPersonDateEditCancel = Utils.castView(view, R.id.btn_person_date_edit_cancel, "field 'btnPersonDateEditCancel'", Button.class);
    btnPersonDateEditCancelView = view;
    // The debounced listener drops a rapid repeat tap, so one tap runs onClick once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textPersonEditName = null;
    target.btnPersonDateEditCancel = null;
    target.btnPersonDateEditSav = null;

    // Removing the listeners stops the buttons from holding on to the fragment after unbind.
    btnPersonDateEditCancelView.setOnClickListener(null);
    btnPersonDateEditCancelView = null;
    btnPersonDateEditSavView.setOnClickListener(null);
    btnPersonDateEditSavView = null;

    this.target = null;
  }
}
