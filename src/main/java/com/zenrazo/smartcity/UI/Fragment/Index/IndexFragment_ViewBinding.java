/*
 * Connects IndexFragment to its layout. Eight views are looked up by required id and cast into the
 * fragment's fields, and five buttons get debounced listeners that call back into the fragment.
 * The five button views are kept here so unbind can detach their listeners after nulling the
 * fragment's fields. unbind then drops the target, so a second call throws.
 */
package com.zenrazo.smartcity.UI.Fragment.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.Gallery.android.WGallery;

/**
 * Binds IndexFragment's views. The news button goes to onClick(), the four shortcut buttons to
 * onClick(View).
 */
public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind uses null to tell that it already ran.
   */
  protected T target;

  /**
   * One kept view per listener, five in all. The gallery, list and scroll view get no listener and
   * are not kept.
   */
  private View newsMangerView;

  private View indexBtnShareView;

  private View indexBtnStopRoadView;

  private View indexBtnStopBusinessView;

  private View indexBtnFeeView;

  @UiThread
  public IndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the string names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.news_manger, "field 'newsManger' and method 'onClick'");
    target.newsManger = Utils.castView(view, R.id.news_manger, "field 'newsManger'", Button.class);
    newsMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The news button calls the no-argument onClick without passing the view, so the fragment
        // must have both onClick forms.
        target.onClick();
      }
    });
    // Throws unless the view with this id is a WGallery.
    target.indexGallery = Utils.findRequiredViewAsType(source, R.id.index_gallery, "field 'indexGallery'", WGallery.class);
    view = Utils.findRequiredView(source, R.id.index_btn_share, "field 'indexBtnShare' and method 'onClick'");
    target.indexBtnShare = Utils.castView(view, R.id.index_btn_share, "field 'indexBtnShare'", Button.class);
    indexBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four shortcut buttons all call onClick(View), which has to tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_btn_stop_road, "field 'indexBtnStopRoad' and method 'onClick'");
    target.indexBtnStopRoad = Utils.castView(view, R.id.index_btn_stop_road, "field 'indexBtnStopRoad'", Button.class);
    indexBtnStopRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_btn_stop_business, "field 'indexBtnStopBusiness' and method 'onClick'");
    target.indexBtnStopBusiness = Utils.castView(view, R.id.index_btn_stop_business, "field 'indexBtnStopBusiness'", Button.class);
    indexBtnStopBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_btn_fee, "field 'indexBtnFee' and method 'onClick'");
    target.indexBtnFee = Utils.castView(view, R.id.index_btn_fee, "field 'indexBtnFee'", Button.class);
    indexBtnFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field with no listener, so no view is kept for it.
    target.listIndexActivity = Utils.findRequiredViewAsType(source, R.id.list_index_activity, "field 'listIndexActivity'", ListView.class);
    target.scrollviewIndex = Utils.findRequiredViewAsType(source, R.id.scrollview_index, "field 'scrollviewIndex'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsManger = null;
    target.indexGallery = null;
    target.indexBtnShare = null;
    target.indexBtnStopRoad = null;
    target.indexBtnStopBusiness = null;
    target.indexBtnFee = null;
    target.listIndexActivity = null;
    target.scrollviewIndex = null;

    // The kept views are needed here because the fragment's fields were nulled just above.
    newsMangerView.setOnClickListener(null);
    newsMangerView = null;
    indexBtnShareView.setOnClickListener(null);
    indexBtnShareView = null;
    indexBtnStopRoadView.setOnClickListener(null);
    indexBtnStopRoadView = null;
    indexBtnStopBusinessView.setOnClickListener(null);
    indexBtnStopBusinessView = null;
    indexBtnFeeView.setOnClickListener(null);
    indexBtnFeeView = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
