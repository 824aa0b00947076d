/*
 * Binds the back button, title bar, WebView and root layout of Html5Activity to its fields, and
 * routes back-button clicks to its onClick. unbind clears those fields and the listener. It may be
 * called once; a second call throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class Html5Activity_ViewBinding<T extends Html5Activity> implements Unbinder {
  protected T target;

  /**
   * Holds the button view itself so that unbind can remove its listener even after
   * target.btnH5Back has been set to null.
   */
  private View btnH5BackView;

  @UiThread
  public Html5Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the view is missing, this throws with a description naming both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_h5_back, "field 'btnH5Back' and method 'onClick'");
    target.btnH5Back = Utils.castView(view, R.id.btn_h5_back, "field 'btnH5Back'", Button.class);
    btnH5BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleHtml = Utils.findRequiredViewAsType(source, R.id.title_html, "field 'titleHtml'", RelativeLayout.class);
    target.webViewHtml5 = Utils.findRequiredViewAsType(source, R.id.web_view_html5, "field 'webViewHtml5'", WebView.class);
    target.activityHtml5 = Utils.findRequiredViewAsType(source, R.id.activity_html5, "field 'activityHtml5'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnH5Back = null;
    target.titleHtml = null;
    target.webViewHtml5 = null;
    target.activityHtml5 = null;

    btnH5BackView.setOnClickListener(null);
    btnH5BackView = null;

    this.target = null;
  }
}
