/*
 * Binds a PersonDateFragment to its layout. The title back button and four row layouts (head,
 * name, sex, area) are each looked up, cast and stored, and each gets a debouncing listener that
 * forwards the clicked view to the fragment's onClick(View). The title layout, head image, text
 * views and duration row are only stored. Each clickable view is also kept in a private field, so
 * unbind can null every target field, detach exactly those five listeners and then clear target.
 * unbind may run once after construction; a second call throws IllegalStateException.
 */
package com.zenrazo.smartcity.UI.Fragment.Me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrazo.smartcity.R;

public class PersonDateFragment_ViewBinding<T extends PersonDateFragment> implements Unbinder {
  protected T target;

  /**
   * The five private view fields match the five views given listeners, in constructor order. They
   * exist so unbind can reach the views after the fragment's own fields are nulled.
   */
  private View view2131624413;

  private View view2131624414;

  private View view2131624416;

  private View view2131624418;

  private View view2131624420;

  @UiThread
  public PersonDateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // All five click bindings share one onClick, so the fragment must branch on the view's ID to
    // know which row or button was tapped.
    view = Utils.findRequiredView(source, R.id.btn_person_date_title_back, "field 'btnPersonDateTitleBack' and method 'onClick'");
    target.btnPersonDateTitleBack = Utils.castView(view, R.id.btn_person_date_title_back, "field 'btnPersonDateTitleBack'", Button.class);
    view2131624413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource ID ends with an underscore, title_alter_person_data_, and the layout must
    // define exactly that name or this lookup throws.
    target.titleAlterPersonData = Utils.findRequiredViewAsType(source, R.id.title_alter_person_data_, "field 'titleAlterPersonData'", RelativeLayout.class);
    target.imagePersonDataHead = Utils.findRequiredViewAsType(source, R.id.image_person_data_head, "field 'imagePersonDataHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_person_date_head, "field 'btnPersonDateHead' and method 'onClick'");
    // The clickable row is a RelativeLayout, not a Button. castView checks that type and throws if
    // the layout uses another class for this ID.
    target.btnPersonDateHead = Utils.castView(view, R.id.btn_person_date_head, "field 'btnPersonDateHead'", RelativeLayout.class);
    view2131624414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each row pairs a text view showing the value with the clickable layout around it, and only
    // the layout gets a listener.
    target.textPersonDateName = Utils.findRequiredViewAsType(source, R.id.text_person_date_name, "field 'textPersonDateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_person_date_name, "field 'btnPersonDateName' and method 'onClick'");
    target.btnPersonDateName = Utils.castView(view, R.id.btn_person_date_name, "field 'btnPersonDateName'", RelativeLayout.class);
    view2131624416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPersonDateSex = Utils.findRequiredViewAsType(source, R.id.text_person_date_sex, "field 'textPersonDateSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_person_date_sex, "field 'btnPersonDateSex' and method 'onClick'");
    target.btnPersonDateSex = Utils.castView(view, R.id.btn_person_date_sex, "field 'btnPersonDateSex'", RelativeLayout.class);
    view2131624418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPersonDateArea = Utils.findRequiredViewAsType(source, R.id.text_person_date_area, "field 'textPersonDateArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_person_date_area, "field 'btnPersonDateArea' and method 'onClick'");
    target.btnPersonDateArea = Utils.castView(view, R.id.btn_person_date_area, "field 'btnPersonDateArea'", RelativeLayout.class);
    view2131624420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPersonDateDuration = Utils.findRequiredViewAsType(source, R.id.text_person_date_duration, "field 'textPersonDateDuration'", TextView.class);
    // The duration row is stored like the others but gets no listener from this binding, so it has
    // no private field and unbind only nulls it.
    target.btnPersonDateDuration = Utils.findRequiredViewAsType(source, R.id.btn_person_date_duration, "field 'btnPersonDateDuration'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the fragment no longer holds the view
    // tree.
    target.btnPersonDateTitleBack = null;
    target.titleAlterPersonData = null;
    target.imagePersonDataHead = null;
    target.btnPersonDateHead = null;
    target.textPersonDateName = null;
    target.btnPersonDateName = null;
    target.textPersonDateSex = null;
    target.btnPersonDateSex = null;
    target.textPersonDateArea = null;
    target.btnPersonDateArea = null;
    target.textPersonDateDuration = null;
    target.btnPersonDateDuration = null;

    // Listeners are removed through the private copies in the same order they were attached; each
    // removal drops that listener's captured reference to the fragment.
    view2131624413.setOnClickListener(null);
    view2131624413 = null;
    view2131624414.setOnClickListener(null);
    view2131624414 = null;
    view2131624416.setOnClickListener(null);
    view2131624416 = null;
    view2131624418.setOnClickListener(null);
    view2131624418 = null;
    view2131624420.setOnClickListener(null);
    view2131624420 = null;

    // Clearing target last is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
