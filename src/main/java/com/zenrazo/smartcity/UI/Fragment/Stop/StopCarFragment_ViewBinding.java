/*
 * Connects the map view, search box, park-detail panels, labels, buttons and radio group of
 * StopCarFragment to views of its inflated layout by id. Three views, searchStop, stopParkInfoOff
 * and stopParkSimpleInfoOpen, get a debounced click listener that forwards to the fragment's
 * single onClick(View); the other views are only stored. Every lookup is required, so the layout
 * must contain each id with a matching view type. unbind() then nulls every field, removes the
 * three listeners and clears target, and a second call throws.
 */
package com.zenrazo.smartcity.UI.Fragment.Stop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenrazo.smartcity.R;

/**
 * T extends StopCarFragment, so the same binding also fills the inherited fields of a subclass
 * instance.
 */
public class StopCarFragment_ViewBinding<T extends StopCarFragment> implements Unbinder {
  protected T target;

  /**
   * Plain views of the three clickable widgets, kept so unbind() can remove their listeners after
   * the fragment's fields are cleared.
   */
  private View searchStopView;
  private View stopParkInfoOffView;
  private View stopParkSimpleInfoOpenView;

  @UiThread
  public StopCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time, naming the quoted field, if the layout lacks the id
    // or the view has another type.
    target.baiduMapView = Utils.findRequiredViewAsType(source, R.id.baidu_map_view, "field 'baiduMapView'", MapView.class);
    // Lookup and cast are split here because the plain View is also needed to attach the listener
    // and to store in searchStopView.
    view = Utils.findRequiredView(source, R.id.search_stop, "field 'searchStop' and method 'onClick'");
    target.searchStop = Utils.castView(view, R.id.search_stop, "field 'searchStop'", SearchView.class);
    searchStopView = view;
    // Taps that follow too quickly are dropped, so a rapid double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click views call the same onClick(View), so the fragment tells them apart by
        // the view passed in.
        target.onClick(p0);
      }
    });
    target.stopParkInfoTitle = Utils.findRequiredViewAsType(source, R.id.stop_park_info_title, "field 'stopParkInfoTitle'", TextView.class);
    target.imageStopParkImage = Utils.findRequiredViewAsType(source, R.id.image_stop_park_image, "field 'imageStopParkImage'", ImageView.class);
    target.textStopParkAddress = Utils.findRequiredViewAsType(source, R.id.text_stop_park_address, "field 'textStopParkAddress'", TextView.class);
    target.textRemainNumber = Utils.findRequiredViewAsType(source, R.id.text_remain_number, "field 'textRemainNumber'", TextView.class);
    target.textParkNumberM = Utils.findRequiredViewAsType(source, R.id.text_park_number_m, "field 'textParkNumberM'", TextView.class);
    target.textStopParkDistanceM = Utils.findRequiredViewAsType(source, R.id.text_stop_park_distance_m, "field 'textStopParkDistanceM'", TextView.class);
    target.textStopNumber = Utils.findRequiredViewAsType(source, R.id.text_stop_number, "field 'textStopNumber'", TextView.class);
    target.textShareNumber = Utils.findRequiredViewAsType(source, R.id.text_share_number, "field 'textShareNumber'", TextView.class);
    target.stopParkShare = Utils.findRequiredViewAsType(source, R.id.stop_park_share, "field 'stopParkShare'", LinearLayout.class);
    target.textStopParkFeeLabel = Utils.findRequiredViewAsType(source, R.id.text_stop_park_fee_label, "field 'textStopParkFeeLabel'", TextView.class);
    target.textStopParkFeeInfo = Utils.findRequiredViewAsType(source, R.id.text_stop_park_fee_info, "field 'textStopParkFeeInfo'", TextView.class);
    // Bound only; no click listener is attached to this button here, unlike the three routed
    // views.
    target.btnStopNavigation = Utils.findRequiredViewAsType(source, R.id.btn_stop_navigation, "field 'btnStopNavigation'", Button.class);
    target.stopParkInfoLayout = Utils.findRequiredViewAsType(source, R.id.stop_park_info_layout, "field 'stopParkInfoLayout'", RelativeLayout.class);
    // Second routed click view, wired the same way as searchStop.
    view = Utils.findRequiredView(source, R.id.stop_park_info_off, "field 'stopParkInfoOff' and method 'onClick'");
    target.stopParkInfoOff = Utils.castView(view, R.id.stop_park_info_off, "field 'stopParkInfoOff'", ImageView.class);
    stopParkInfoOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stopParkInfoBox = Utils.findRequiredViewAsType(source, R.id.stop_park_info_box, "field 'stopParkInfoBox'", RelativeLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.textStopNowLocation = Utils.findRequiredViewAsType(source, R.id.text_stop_now_location, "field 'textStopNowLocation'", TextView.class);
    target.textStopParkName = Utils.findRequiredViewAsType(source, R.id.text_stop_park_name, "field 'textStopParkName'", TextView.class);
    // Also bound without a click listener.
    target.btnStopParkNavigationM = Utils.findRequiredViewAsType(source, R.id.btn_stop_park_navigation_m, "field 'btnStopParkNavigationM'", Button.class);
    target.textStopParkDistanceLabel = Utils.findRequiredViewAsType(source, R.id.text_stop_park_distance_label, "field 'textStopParkDistanceLabel'", TextView.class);
    target.textStopParkNumberLabel = Utils.findRequiredViewAsType(source, R.id.text_stop_park_number_label, "field 'textStopParkNumberLabel'", TextView.class);
    target.textStopParkPriceLabel = Utils.findRequiredViewAsType(source, R.id.text_stop_park_price_label, "field 'textStopParkPriceLabel'", TextView.class);
    target.stopParkInfoLabel = Utils.findRequiredViewAsType(source, R.id.stop_park_info_label, "field 'stopParkInfoLabel'", LinearLayout.class);
    target.textStopParkDistance = Utils.findRequiredViewAsType(source, R.id.text_stop_park_distance, "field 'textStopParkDistance'", TextView.class);
    target.textStopParkNumber = Utils.findRequiredViewAsType(source, R.id.text_stop_park_number, "field 'textStopParkNumber'", TextView.class);
    target.textStopParkPrice = Utils.findRequiredViewAsType(source, R.id.text_stop_park_price, "field 'textStopParkPrice'", TextView.class);
    // Third and last routed click view.
    view = Utils.findRequiredView(source, R.id.stop_park_simple_info_open, "field 'stopParkSimpleInfoOpen' and method 'onClick'");
    target.stopParkSimpleInfoOpen = Utils.castView(view, R.id.stop_park_simple_info_open, "field 'stopParkSimpleInfoOpen'", Button.class);
    stopParkSimpleInfoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stopParkSimpleInfoLayout = Utils.findRequiredViewAsType(source, R.id.stop_park_simple_info_layout, "field 'stopParkSimpleInfoLayout'", RelativeLayout.class);
    target.stopIndoor = Utils.findRequiredViewAsType(source, R.id.stop_indoor, "field 'stopIndoor'", RadioButton.class);
    target.stopOutdoor = Utils.findRequiredViewAsType(source, R.id.stop_outdoor, "field 'stopOutdoor'", RadioButton.class);
    // The radio group and its two buttons are bound without any check-change listener.
    target.groParkType = Utils.findRequiredViewAsType(source, R.id.gro_park_type, "field 'groParkType'", RadioGroup.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.llFindCar = Utils.findRequiredViewAsType(source, R.id.ll_find_car, "field 'llFindCar'", LinearLayout.class);
    target.tvFeeStandard = Utils.findRequiredViewAsType(source, R.id.tv_fee_standard, "field 'tvFeeStandard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag, so a second unbind() throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the fragment holds no views after its view
    // is destroyed.
    target.baiduMapView = null;
    target.searchStop = null;
    target.stopParkInfoTitle = null;
    target.imageStopParkImage = null;
    target.textStopParkAddress = null;
    target.textRemainNumber = null;
    target.textParkNumberM = null;
    target.textStopParkDistanceM = null;
    target.textStopNumber = null;
    target.textShareNumber = null;
    target.stopParkShare = null;
    target.textStopParkFeeLabel = null;
    target.textStopParkFeeInfo = null;
    target.btnStopNavigation = null;
    target.stopParkInfoLayout = null;
    target.stopParkInfoOff = null;
    target.stopParkInfoBox = null;
    target.bottomSheet = null;
    target.textStopNowLocation = null;
    target.textStopParkName = null;
    target.btnStopParkNavigationM = null;
    target.textStopParkDistanceLabel = null;
    target.textStopParkNumberLabel = null;
    target.textStopParkPriceLabel = null;
    target.stopParkInfoLabel = null;
    target.textStopParkDistance = null;
    target.textStopParkNumber = null;
    target.textStopParkPrice = null;
    target.stopParkSimpleInfoOpen = null;
    target.stopParkSimpleInfoLayout = null;
    target.stopIndoor = null;
    target.stopOutdoor = null;
    target.groParkType = null;
    target.imgLocation = null;
    target.llFindCar = null;
    target.tvFeeStandard = null;

    // Each listener captures the final target, so clearing them ends the views' reference to the
    // fragment through these listeners.
    searchStopView.setOnClickListener(null);
    searchStopView = null;
    stopParkInfoOffView.setOnClickListener(null);
    stopParkInfoOffView = null;
    stopParkSimpleInfoOpenView.setOnClickListener(null);
    stopParkSimpleInfoOpenView = null;

    // Marks the binding as cleared for the check at the top of unbind().
    this.target = null;
  }
}
