/*
 * Offers two settings entries. The offline-map entry pushes the offline map fragment over this
 * one. The logout entry asks CustomerDAL to log out and handles the answer in logoutHandler on the
 * main thread. A successful answer clears the stored token in both stores, opens the login screen
 * and closes the host's activities through activityMesgImp.
 */
package com.zenrazo.smartcity.UI.Fragment.Me.SettingFragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.zenrazo.smartcity.DAL.CustomerDAL;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseFragment;
import com.zenrazo.smartcity.UI.ViewFragmentImp.ActivityMesgImp;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

/**
 * 设置首页：离线地图和退出登录
 */
public class SettingsIndexFragment extends BaseFragment {

    /**
     * Set by the host through setActivityMesgImp. It is used only when a logout succeeds, so it
     * must be set before the user can log out.
     */
    private ActivityMesgImp activityMesgImp;

    /**
     * Answers of CustomerDAL.Logout: 0 logged out, 1 refused, 257 no answer.
     */
    Handler logoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The answer can arrive after the fragment has left its activity. Returning here
            // avoids building toasts or intents with a null context.
            if (getActivity() == null) return;
            switch (msg.what) {
                case 0:
                    // The stored token is cleared, so the next start goes to the login screen.
                    AppConfigShared.putToken("");
                    SharedPreferencesHelper.getInstance(getActivity()).setToken("");
                    Intent intent = new Intent();
                    // The login screen is named by its class string, so this class does not depend
                    // on the login package at compile time.
                    intent.setClassName(getActivity(), "com.zenrazo.smartcity.UI.Login.Activity.LoginActivity");
                    startActivity(intent);
                    // The login screen is started first, then the host is asked to finish
                    // everything through its callback.
                    activityMesgImp.AllFinish();
                    break;
                case 1:
                    Toast.makeText(getActivity(), getString(R.string.settings_logout_failed), Toast.LENGTH_SHORT).show();
                    break;
                // Covers 257, the no-answer case, and any other code CustomerDAL might send.
                default:
                    Toast.makeText(getActivity(), getString(R.string.connection_service_failed), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    public void setActivityMesgImp(ActivityMesgImp activityMesgImp) {
        this.activityMesgImp = activityMesgImp;
    }

    @Override
    protected int setRootViewId() {
        return R.layout.fragment_settings_index;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @OnClick({R.id.settings_offline_map, R.id.settings_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_offline_map:
                // The transaction hides this fragment instead of replacing it, so its state
                // survives. addToBackStack lets Back remove the map fragment and show this one
                // again.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(this);
                transaction.add(R.id.setting_fragment_layout, new MkofflineMapFrangem());
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.settings_logout:
                // Logout answers asynchronously by sending a Message to logoutHandler.
                CustomerDAL.Logout(logoutHandler);
                break;
        }
    }
}
