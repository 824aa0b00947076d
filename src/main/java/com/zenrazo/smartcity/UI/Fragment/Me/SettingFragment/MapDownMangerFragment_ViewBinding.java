/*
 * Binds MapDownMangerFragment's four list and layout fields by id in the constructor, throwing if
 * a view is missing or of the wrong type, and clears them in unbind. No click listeners are
 * attached, so unbind only needs to null the fields and the target.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class MapDownMangerFragment_ViewBinding<T extends MapDownMangerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MapDownMangerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mapDowningList = Utils.findRequiredViewAsType(source, R.id.map_downing_list, "field 'mapDowningList'", ListView.class);
    target.mapDowningLayout = Utils.findRequiredViewAsType(source, R.id.map_downing_layout, "field 'mapDowningLayout'", RelativeLayout.class);
    target.mapDownedList = Utils.findRequiredViewAsType(source, R.id.map_downed_list, "field 'mapDownedList'", ListView.class);
    target.mapDownedLayout = Utils.findRequiredViewAsType(source, R.id.map_downed_layout, "field 'mapDownedLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapDowningList = null;
    target.mapDowningLayout = null;
    target.mapDownedList = null;
    target.mapDownedLayout = null;

    this.target = null;
  }
}
