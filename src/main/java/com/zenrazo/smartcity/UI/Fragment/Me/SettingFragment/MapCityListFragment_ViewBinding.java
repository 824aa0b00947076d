/*
 * Connects MapCityListFragment's bound fields to views in its layout and sends clicks on the
 * map_child_off button to the fragment's onClick(). The constructor finds each view by id and
 * throws if one is missing or has the wrong type. unbind clears the same fields and the click
 * listener, and may be called only once.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class MapCityListFragment_ViewBinding<T extends MapCityListFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove the listener attached in the constructor.
   */
  private View view2131624358;

  @UiThread
  public MapCityListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapCityList = Utils.findRequiredViewAsType(source, R.id.map_hot_city_list, "field 'mapCityList'", ListView.class);
    target.allCityList = Utils.findRequiredViewAsType(source, R.id.all_city_list, "field 'allCityList'", ListView.class);
    target.childCityList = Utils.findRequiredViewAsType(source, R.id.child_city_list, "field 'childCityList'", ListView.class);
    target.childCityLayout = Utils.findRequiredViewAsType(source, R.id.child_city_layout, "field 'childCityLayout'", RelativeLayout.class);
    target.cityListLayout = Utils.findRequiredViewAsType(source, R.id.city_list_layout, "field 'cityListLayout'", ScrollView.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.map_child_off, "field 'mapChildOff' and method 'onClick'");
    target.mapChildOff = Utils.castView(view, R.id.map_child_off, "field 'mapChildOff'", Button.class);
    view2131624358 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so fast
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapCityList = null;
    target.allCityList = null;
    target.childCityList = null;
    target.childCityLayout = null;
    target.cityListLayout = null;
    target.mapChildOff = null;

    // Removing the listener stops the button from holding a reference to the fragment through the
    // anonymous class.
    view2131624358.setOnClickListener(null);
    view2131624358 = null;

    this.target = null;
  }
}
