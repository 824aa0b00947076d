/*
 * Connects the view fields of SearchParkFragment to views of its inflated layout by id, and routes
 * clicks on the back button to its onClick(). The constructor fills every field and keeps the
 * button view; unbind() clears them all, removes the click listener, and can run only once.
 */
package com.zenrazo.smartcity.UI.Fragment.Stop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class SearchParkFragment_ViewBinding<T extends SearchParkFragment> implements Unbinder {
  protected T target;

  private View btnFeeBackView;

  @UiThread
  public SearchParkFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.searchArea = Utils.findRequiredViewAsType(source, R.id.search_area, "field 'searchArea'", EditText.class);
    target.listPOI = Utils.findRequiredViewAsType(source, R.id.list_area, "field 'listPOI'", ListView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fee_back, "field 'btnFeeBack' and method 'onClick'");
    target.btnFeeBack = Utils.castView(view, R.id.btn_fee_back, "field 'btnFeeBack'", Button.class);
    btnFeeBackView = view;
    // Debounced, so a rapid double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleFee = Utils.findRequiredViewAsType(source, R.id.title_fee, "field 'titleFee'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the cleared flag, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchArea = null;
    target.listPOI = null;
    target.rlSearch = null;
    target.btnFeeBack = null;
    target.titleFee = null;

    // The listener captures target, so it is removed to end the view's reference to the fragment.
    btnFeeBackView.setOnClickListener(null);
    btnFeeBackView = null;

    this.target = null;
  }
}
