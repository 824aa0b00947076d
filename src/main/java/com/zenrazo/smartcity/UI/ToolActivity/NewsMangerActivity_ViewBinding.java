/*
 * Looks up NewsMangerActivity's back button and message list in the inflated layout, stores them
 * in the activity's fields, and sends debounced clicks on the button to the activity's onClick;
 * unbind undoes all of this and may run only once.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class NewsMangerActivity_ViewBinding<T extends NewsMangerActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  private View newsMangerMenuButtonView;

  @UiThread
  public NewsMangerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_news_back, "field 'newsMangerMenuButton' and method 'onClick'");
    target.newsMangerMenuButton = Utils.castView(view, R.id.btn_news_back, "field 'newsMangerMenuButton'", Button.class);
    newsMangerMenuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lvMessageList = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'lvMessageList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsMangerMenuButton = null;
    target.lvMessageList = null;

    // Dropping the listener lets the view stop referring to the activity.
    newsMangerMenuButtonView.setOnClickListener(null);
    newsMangerMenuButtonView = null;

    this.target = null;
  }
}
