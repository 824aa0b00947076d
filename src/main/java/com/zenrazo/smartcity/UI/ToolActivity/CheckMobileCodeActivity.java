/*
 * Verification-code screen. Its caller must pass a bundle under check_intent that holds the mobile
 * number, a CHECK_TAG mode, and a serialized LoginModel or EditPwd. InitialView reads that bundle
 * and builds the progress dialog and the TimerView that the send-code button depends on. Tapping
 * the code button asks ServiceHandler to send a code to the number and starts the timer on
 * success. Submit validates the typed code, copies it into the model from the bundle, then either
 * logs in and stores the token and phone, or sends a password update.
 */
package com.zenrazo.smartcity.UI.ToolActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.EditPwd;
import com.zenrazo.smartcity.Model.AppConfig;
import com.zenrazo.smartcity.Model.AppCustomer;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.GsonUtils;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.TimerView;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

public class CheckMobileCodeActivity extends BaseActivity {

    @BindView(R.id.check_code_input)
    EditText checkCodeInput;
    @BindView(R.id.check_code_btn)
    Button checkCodeBtn;
    @BindView(R.id.check_code_submit)
    Button checkCodeSubmit;
    TimerView timerView;
    private ProgressDialog progressDialog;
    private Bundle bundle;
    public static final String CHECK_MOBILE = "CHECK_MOBILE";
    public static final String CHEECK_INTENT = "check_intent";
    String mobileNumber;
    /**
     * These are the values of the CHECK_TAG entry. Any other value, including the 0 that getInt
     * returns when the key is absent, leaves the submit button with no listener.
     */
    public static final int LOST_PASSWORD_MANGER = 2;
    public static final int CHECK_CODE_LOGIN = 1;
    public static final String LOST_PWD = "LOST_PWD";
    public static final String LOST_MOBILE = "LOST_MOBILE";
    public static final String CHECK_TAG = "CHECK_CODE";
    @Override
    protected void InitialView() {
        // The caller must put a bundle under CHEECK_INTENT, because it is used on the next line
        // with no check.
        bundle = getIntent().getBundleExtra(CHEECK_INTENT);
        mobileNumber = bundle.getString(CHECK_MOBILE);
        // A view holds only one click listener, so whichever of this one and the binding class's
        // listener is set last is the one that runs.
        checkCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckMobileCodeActivity.this.onClick();
            }
        });
        int tag=bundle.getInt(CHECK_TAG);
        // Created before any click can arrive, since onClick shows it while the code request is in
        // flight.
        progressDialog = new ProgressDialog(this);
        timerView=new TimerView(checkCodeBtn);
        // The submit button either logs in or resets the password, depending on the caller
        switch (tag){
            case CHECK_CODE_LOGIN:
                checkCodeSubmit.setOnClickListener(loginOnclick);
                break;
            case LOST_PASSWORD_MANGER:
                checkCodeSubmit.setOnClickListener(lostPwdListener);
                break;
        }
    }

    @Override
    protected int setRootViewId() {
        return R.layout.activity_check_mobile_code;
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    View.OnClickListener loginOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the code comes from the screen; the phone and the other login fields come from
            // the LoginModel in the bundle.
            String code = checkCodeInput.getText().toString();
            if (checkInput(code)) {
                final LoginModel login = loginCheckCode(bundle);
                login.setVcode(code);
                ServiceHandler.loginCustomer(CheckMobileCodeActivity.this, login, new HandlerParseFace() {
                    @Override
                    public void success(Object object) {
                        Intent intent = new Intent();
                        Logger.d("LOGIN_INFO", "0登陆成功");
                        // The login callback passes the token as its result object, and this cast
                        // relies on that.
                        String token = (String) object;
                        savCustomer(token, loginCheckCode(bundle).getPhone());
                        SharedPreferencesHelper.getInstance(CheckMobileCodeActivity.this).setToken(token);
                        // The main screen is opened by a class-name string, so renaming that class
                        // breaks this navigation without a compile error.
                        intent.setClassName(CheckMobileCodeActivity.this, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                        startActivity(intent);
                        Add(CheckMobileCodeActivity.this);
                        FinishAll();
                    }

                    @Override
                    public void error() {

                    }
                    @Override
                    public void failed(int what) {

                    }
                });
            }
        }

    };
    View.OnClickListener lostPwdListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String code = checkCodeInput.getText().toString();
            // The EditPwd is read before validation, but its code is set only after checkInput
            // passes.
            EditPwd editPwd=getLostEditPWd(bundle);
            if (checkInput(code)){
                editPwd.setCode(code);
                ServiceHandler.updatePassword(CheckMobileCodeActivity.this,editPwd,new HandlerBaseFace() {
                    @Override
                    public void success() {
                        // Logged in (token set): the password form has already closed, so closing
                        // this screen returns to the main screen, which FinishAll would also close.
                        if (editPwd.getToken() == null) FinishAll();
                        onBackPressed();
                    }

                    @Override
                    public void error() {

                    }
                    @Override
                    public void failed(int what) {

                    }
                });
            }
        }
    };
    /**
     * Returns true only for a non-null code that passes MobileCodeValidation. A null code returns
     * false with no toast, while a malformed one shows a format-error toast.
     */
    private boolean checkInput(String code) {
        boolean tag = false;
        if (code != null) {
            if (FormatValidation.MobileCodeValidation(code)) {
                tag = true;
            } else {
                Toast.makeText(this, "请输入正确格式验证码", Toast.LENGTH_SHORT).show();
            }
        }
        return tag;
    }

    /**
     * Requests a new code only while TimerView.getCount() is negative; at zero or above, taps are
     * ignored. A successful request starts the timer and closes the progress dialog.
     */
    @OnClick(R.id.check_code_btn)
    public void onClick() {
        if (timerView.getCount() < 0 ){
            progressDialog.show();
            ServiceHandler.postMobileCode(this, mobileNumber, handlerBaseFaceCode);
        }
    }
    /**
     * On error or failure the timer is not started, so the next tap can request a code again; each
     * case shows a "too frequent, try later" toast.
     */
    HandlerBaseFace handlerBaseFaceCode=new HandlerBaseFace(){
        @Override
        public void success() {
            timerView.start();
            progressDialog.dismiss();
        }

        @Override
        public void error() {
            ToastUtils.msg("操作太过频繁，请稍后再试");
        }
        @Override
        public void failed(int what) {
            ToastUtils.msg("操作太过频繁，请稍后再试");
        }
    };

    /**
     * Returns the LoginModel stored under the key LOGIN, or null when nothing is stored there.
     */
    private LoginModel loginCheckCode(Bundle bundle) {
        LoginModel loginModel = (LoginModel) bundle.getSerializable("LOGIN");
        if (loginModel == null) {
            return null;
        }
        return loginModel;
    }
    /**
     * Returns the EditPwd stored under the key data, or null when it is missing.
     */
    private EditPwd getLostEditPWd(Bundle bundle) {
        EditPwd editPwd = (EditPwd) bundle.getSerializable("data");
        if (editPwd == null) {
            Logger.d("PERSON_DATE", GsonUtils.toJson(editPwd));
            return null;
        }
        return editPwd;
    }

    /**
     * token and phone are stored in the config. The number becomes both the customer's
     * mobile and the config user name. sate is set to 1.
     */
    private void savCustomer(String token, String phone) {
        AppCustomer appCustomer = new AppCustomer();
        appCustomer.setMoblie(phone);
        SmartcityApplication smartcityApplication = SmartcityApplication.getInstance();
        smartcityApplication.setAppAppCustomer(appCustomer);
        AppConfig appConfig = new AppConfig();
        appConfig.setLogin(true);
        appConfig.setSate(1);
        appConfig.setUserName(phone);
        appConfig.setToken(token);
        // The customer object goes on the application singleton, while the config is written
        // through AppConfigShared.
        AppConfigShared.putAppConfig(this,appConfig);
    }

}
