/*
 * First-launch choice screen: it stores the app version during setup, then sends the user to the
 * login or register screen depending on which button is tapped.
 */
package com.zenrazo.smartcity.UI.AppLoad;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.Util.AppConfigShared;

public class FirstOpenActivity extends BaseActivity {

    @BindView(R.id.first_open_btn_register)
    Button firstOpenBtnRegister;
    @BindView(R.id.first_open_btn_login)
    Button firstOpenBtnLogin;
    private Intent intent;

    @Override
    protected void InitialView() {
        AppConfigShared.putAppVersion();
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_frist_open;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @OnClick({R.id.first_open_btn_login, R.id.first_open_btn_register})
    public void onClick(View v) {
        // Each target screen is named by a class-name string instead of a class reference. After
        // starting it, Add(this) records this screen in BaseActivity's shared list so a later
        // FinishAll can close it, because this screen does not finish itself.
        switch (v.getId()) {
            case R.id.first_open_btn_login:
                intent = new Intent();
                intent.setClassName(this, "com.zenrazo.smartcity.UI.Login.Activity.LoginActivity");
                startActivity(intent);
                Add(this);
                break;
            case R.id.first_open_btn_register:
                intent = new Intent();
                intent.setClassName(this, "com.zenrazo.smartcity.UI.Register.RegisterActivity");
                startActivity(intent);
                Add(this);
                break;
        }
    }
}
