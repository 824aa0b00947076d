/*
 * Connects MeInfoFragment to its layout. The constructor looks up eleven views in source and
 * assigns them to the fragment's fields. Eight of them get a debounced click listener that calls
 * the fragment's onClick with the tapped view, so that one method switches on the view id. The
 * binding keeps its own references to those eight views, because unbind clears the fragment's
 * fields first and still needs the views to remove their listeners. unbind may run only once; a
 * second call throws.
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

public class MeInfoFragment_ViewBinding<T extends MeInfoFragment> implements Unbinder {
  /**
   * The bound fragment; null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View mePersonView;

  private View btnMeCarInfoView;

  private View meBtnStopCarLogView;

  private View meSettingView;

  private View meBtnAlterPwdView;

  private View meBtnNewsMangerView;

  private View meBtnShareView;

  private View btnAboutUsView;

  @UiThread
  public MeInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.me_person, "field 'mePerson' and method 'onClick'");
    // castView checks that the view is a RelativeLayout and throws otherwise.
    target.mePerson = Utils.castView(view, R.id.me_person, "field 'mePerson'", RelativeLayout.class);
    mePersonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run the re-enable
    // step it posts after each one, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_me_car_info, "field 'btnMeCarInfo' and method 'onClick'");
    target.btnMeCarInfo = Utils.castView(view, R.id.btn_me_car_info, "field 'btnMeCarInfo'", Button.class);
    btnMeCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_stop_car_log, "field 'meBtnStopCarLog' and method 'onClick'");
    target.meBtnStopCarLog = Utils.castView(view, R.id.me_btn_stop_car_log, "field 'meBtnStopCarLog'", Button.class);
    meBtnStopCarLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "field 'meSetting' and method 'onClick'");
    target.meSetting = Utils.castView(view, R.id.me_setting, "field 'meSetting'", Button.class);
    meSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_alter_pwd, "field 'meBtnAlterPwd' and method 'onClick'");
    target.meBtnAlterPwd = Utils.castView(view, R.id.me_btn_alter_pwd, "field 'meBtnAlterPwd'", Button.class);
    meBtnAlterPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_news_manger, "field 'meBtnNewsManger' and method 'onClick'");
    target.meBtnNewsManger = Utils.castView(view, R.id.me_btn_news_manger, "field 'meBtnNewsManger'", Button.class);
    meBtnNewsMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_share, "field 'meBtnShare' and method 'onClick'");
    target.meBtnShare = Utils.castView(view, R.id.me_btn_share, "field 'meBtnShare'", Button.class);
    meBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "field 'btnAboutUs' and method 'onClick'");
    target.btnAboutUs = Utils.castView(view, R.id.btn_about_us, "field 'btnAboutUs'", Button.class);
    btnAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only displayed, so each is looked up and cast in one step with no
    // listener.
    target.btnMeHeard = Utils.findRequiredViewAsType(source, R.id.btn_me_heard, "field 'btnMeHeard'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", TextView.class);
    target.textAreaName = Utils.findRequiredViewAsType(source, R.id.text_area_name, "field 'textAreaName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's fields are cleared first so it holds no views after unbind.
    target.mePerson = null;
    target.btnMeCarInfo = null;
    target.meBtnStopCarLog = null;
    target.meSetting = null;
    target.meBtnAlterPwd = null;
    target.meBtnNewsManger = null;
    target.meBtnShare = null;
    target.btnAboutUs = null;
    target.btnMeHeard = null;
    target.textNickName = null;
    target.textAreaName = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // into the fragment.
    mePersonView.setOnClickListener(null);
    mePersonView = null;
    btnMeCarInfoView.setOnClickListener(null);
    btnMeCarInfoView = null;
    meBtnStopCarLogView.setOnClickListener(null);
    meBtnStopCarLogView = null;
    meSettingView.setOnClickListener(null);
    meSettingView = null;
    meBtnAlterPwdView.setOnClickListener(null);
    meBtnAlterPwdView = null;
    meBtnNewsMangerView.setOnClickListener(null);
    meBtnNewsMangerView = null;
    meBtnShareView.setOnClickListener(null);
    meBtnShareView = null;
    btnAboutUsView.setOnClickListener(null);
    btnAboutUsView = null;

    // Marks the binding as spent for the guard above.
    this.target = null;
  }
}
