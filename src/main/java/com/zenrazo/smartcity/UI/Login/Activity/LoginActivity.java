/*
 * Runs the phone-and-password login screen: a button click reads both fields and the device ID
 * into a LoginModel, checks them locally, and only then calls ServiceHandler.loginCustomer. On
 * success the returned token is saved through AppConfigShared, SharedPreferencesHelper and the
 * application singleton before MainTableActivity opens and this screen finishes. If the server
 * reports that the account logged in on another phone, the LoginModel goes to
 * CheckMobileCodeActivity instead. The register and lost-password buttons start other screens by
 * class name, and all navigation shares the single intent field.
 */
package com.zenrazo.smartcity.UI.Login.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Constant.CustomerConstant;
import com.zenrazo.smartcity.Model.AppConfig;
import com.zenrazo.smartcity.Model.AppCustomer;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ToolActivity.CheckMobileCodeActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.text_name)
    AutoCompleteTextView textName;
    @BindView(R.id.text_password)
    EditText textPassword;
    @BindView(R.id.mobile_sign_in_button)
    Button mobileSignInButton;
    @BindView(R.id.login_lost_password_button)
    Button loginLostPasswordButton;
    @BindView(R.id.login_register_button)
    Button loginRegisterButton;
    /**
     * One Intent reused by every navigation in this class, so extras put on it earlier, such as
     * LOST_PWD_TAG, are still attached to later starts.
     */
    Intent intent;
    private String loginName;
    private ProgressDialog progressDialog;
    private LoginModel loginModel;
    private String deviceID;
    private Toast toast;
    /**
     * Alias of this, used as the package context for setClassName inside the anonymous callback.
     */
    Activity activity=this;
    @Override
    protected void InitialView() {
        intent = new Intent();
        toast=Toast.makeText(this,"", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
    }
    @Override
    protected int setRootViewId() {
        return R.layout.activity_login;
    }
    @Override
    protected boolean setIsFull() {
        return true;
    }
    @OnClick(R.id.mobile_sign_in_button)
    public void onClick() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The device ID is read on each click and sent inside LoginModel, so the server can
        // compare it with the phone last used for this account.
        deviceID = tm.getDeviceId();
        loginName = textName.getText().toString();
        String loginPassword = textPassword.getText().toString();
        loginModel = new LoginModel(loginPassword, loginName, deviceID);
        // Only both fields empty gives this message; a single empty field falls through to the
        // format or length checks.
        if (loginName.isEmpty() && loginPassword.isEmpty()) {
            ToastUtils.msg(getString(R.string.waring_pwd_phone_null));
        } else if (!FormatValidation.MobileNumberValidation(loginName)) {
            ToastUtils.msg(getString(R.string.waring_mobile_format));
        } else if (loginPassword.length() < 6) {
            ToastUtils.msg(getString(R.string.waring_pwd_format));
        } else{
            submitlogin();
        }
    }
    @OnClick({R.id.login_register_button, R.id.login_lost_password_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_register_button:
                intent.setClassName(activity, "com.zenrazo.smartcity.UI.Register.RegisterActivity");
                startActivity(intent);
                break;
            case R.id.login_lost_password_button:
                Bundle bundle = new Bundle();
                // The flag goes inside a nested Bundle stored under the LOST_PWD_TAG extra, not
                // directly on the intent.
                bundle.putInt("LOST_PWD_POST_TAG", 2);
                intent.putExtra("LOST_PWD_TAG", bundle);
                intent.setClassName(activity, "com.zenrazo.smartcity.UI.ToolActivity.LostPasswordFragmentActivity");
                startActivity(intent);
                break;
        }
    }

    /**
     * Saves the session in three places: the login name as the customer mobile in preferences and
     * on the application singleton, then an AppConfig marked logged in with state 1, the mobile
     * argument as user name and the token. The only caller passes loginName as mobile, so both
     * hold the same number.
     */
    private void savCustomer(String token,String mobile) {
        AppCustomer appCustomer = new AppCustomer();
        appCustomer.setMoblie(loginName);
        SharedPreferencesHelper.getInstance(this).setPhone(loginName);
        SmartcityApplication smartcityApplication=SmartcityApplication.getInstance();
        smartcityApplication.setAppAppCustomer(appCustomer);
        AppConfig appConfig=new AppConfig();
        appConfig.setLogin(true);
        appConfig.setSate(1);
        appConfig.setUserName(mobile);
        appConfig.setToken(token);
        AppConfigShared.putAppConfig(this, appConfig);

    }

    private void submitlogin() {
        // Results come back through the HandlerParseFace callbacks, and each branch decides where
        // the screen goes next.
        ServiceHandler.loginCustomer(this, loginModel, new HandlerParseFace() {
            @Override
            public void success(Object object) {
                Logger.d("LOGIN_INFO", "0登陆成功");
                // The success object is cast to String as the token. It is stored twice here and a
                // third time inside AppConfig by savCustomer. The activity finishes after starting
                // the main screen, so Back does not return to login.
                String token=(String) object;
                AppConfigShared.putToken(token);
                SharedPreferencesHelper.getInstance(LoginActivity.this).setToken(token);
                savCustomer(token,loginName);
                intent.setClassName(LoginActivity.this, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                startActivity(intent);
                LoginActivity.this.finish();
            }

            @Override
            public void failed(int what) {
                // Only the other-phone code is handled. Any other failure code, and error(),
                // leaves the user on this screen with no message.
                if (what == CustomerConstant.login_another_phone) {
                    Logger.d("LOGIN_INFO", "不在同一手机");
                    Bundle bundle = new Bundle();
                    // The whole serializable LoginModel is passed along with its phone and the
                    // login check mode, all inside one bundle under check_intent.
                    bundle.putSerializable("LOGIN", loginModel);
                    bundle.putString("CHECK_MOBILE", loginModel.getPhone());
                    bundle.putInt("CHECK_CODE", CheckMobileCodeActivity.CHECK_CODE_LOGIN);
                    intent.putExtra("check_intent", bundle);
                    intent.setClassName(activity, "com.zenrazo.smartcity.UI.ToolActivity.CheckMobileCodeActivity");
                    startActivity(intent);
                    LoginActivity.this.finish();
                }
            }

            @Override
            public void error() {

            }

        });

    }
}
