/*
 * Attaches click listeners to the two settings rows of SettingsIndexFragment's view and removes
 * them in unbind. No fields on the fragment are set, so only listener references are kept.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Wires the two settings entries, offline maps and logout, to onClick.
 */
public class SettingsIndexFragment_ViewBinding<T extends SettingsIndexFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the offline-map row's listener off again.
   */
  private View view2131624401;

  private View view2131624402;

  @UiThread
  public SettingsIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Only a listener is bound here, so the failure text names just the method, not a field.
    view = Utils.findRequiredView(source, R.id.settings_offline_map, "method 'onClick'");
    view2131624401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_logout, "method 'onClick'");
    view2131624402 = view;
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
    // There are no fragment fields to clear. The guard only stops a second unbind.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131624401.setOnClickListener(null);
    view2131624401 = null;
    view2131624402.setOnClickListener(null);
    view2131624402 = null;

    this.target = null;
  }
}
