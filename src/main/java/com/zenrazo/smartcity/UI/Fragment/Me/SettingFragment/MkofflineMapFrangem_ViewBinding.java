/*
 * Builds the offline-map screen's views from the fragment's root view: each required view is
 * looked up, stored in the fragment's fields, and each clickable one is also kept here so its
 * listener can be removed later. The constructor must run before the fragment reads those fields.
 * unbind clears everything and can run only once.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

/**
 * Binds the offline map screen's pager and its three buttons; the page buttons go to
 * onClick(View), the back button to onClick().
 */
public class MkofflineMapFrangem_ViewBinding<T extends MkofflineMapFrangem> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared, which the guard
   * in unbind checks.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the download button's listener after the fragment's own field
   * has been nulled.
   */
  private View view2131624361;

  private View view2131624362;

  private View view2131624360;

  @UiThread
  public MkofflineMapFrangem_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout or has another type, the lookup throws, and the field
    // name in the message identifies which binding failed.
    target.offLineMapViewPage = Utils.findRequiredViewAsType(source, R.id.off_line_map_view_page, "field 'offLineMapViewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_map_down, "field 'btnMapDown' and method 'onClick'");
    target.btnMapDown = Utils.castView(view, R.id.btn_map_down, "field 'btnMapDown'", Button.class);
    view2131624361 = view;
    // ButterKnife's debouncing listener ignores repeat taps that come in quick succession, so one
    // press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city_map, "field 'btnCityMap' and method 'onClick'");
    target.btnCityMap = Utils.castView(view, R.id.btn_city_map, "field 'btnCityMap'", Button.class);
    view2131624362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_off_map_back, "field 'titleOffMapBack' and method 'onClick'");
    target.titleOffMapBack = Utils.castView(view, R.id.title_off_map_back, "field 'titleOffMapBack'", Button.class);
    view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button calls the no-argument onClick, unlike the two page buttons, which pass
        // their view on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offLineMapViewPage = null;
    target.btnMapDown = null;
    target.btnCityMap = null;
    target.titleOffMapBack = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    view2131624361.setOnClickListener(null);
    view2131624361 = null;
    view2131624362.setOnClickListener(null);
    view2131624362 = null;
    view2131624360.setOnClickListener(null);
    view2131624360 = null;

    this.target = null;
  }
}
