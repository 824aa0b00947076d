/*
 * Binds MainTableActivity's tbFm and tbRg from the source view, failing if either ID is missing or
 * has the wrong type, and nulls both on unbind.
 */
package com.zenrazo.smartcity.UI.Main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class MainTableActivity_ViewBinding<T extends MainTableActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainTableActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tbFm = Utils.findRequiredViewAsType(source, R.id.tb_fm, "field 'tbFm'", FrameLayout.class);
    target.tbRg = Utils.findRequiredViewAsType(source, R.id.tb_rg, "field 'tbRg'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run once, because target is cleared at the end; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbFm = null;
    target.tbRg = null;

    this.target = null;
  }
}
