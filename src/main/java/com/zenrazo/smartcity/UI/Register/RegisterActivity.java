/*
 * Drives phone-number registration. The code button validates the number and asks the server for a
 * verification code; the submit button validates every field, registers, and then logs in straight
 * away. RegisterCheck builds registModel, which the registration and login callbacks read
 * afterwards, so it must run first. On registration success the phone and token are cached before
 * login. On login success the returned token is stored and the main screen replaces this one.
 * ButterKnife wires the view fields and click methods in onCreate.
 */
package com.zenrazo.smartcity.UI.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Model.AppConfig;
import com.zenrazo.smartcity.Model.AppCustomer;
import com.zenrazo.smartcity.Model.LoginModel;
import com.zenrazo.smartcity.Model.simpleRegisterModel;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.FormatValidation;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.ToolActivity.ServiceAgreementAvtivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.TimerView;
import com.zenrazo.smartcity.Util.ToastUtils;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.btn_register_back)
    Button btnRegisterBack;
    @BindView(R.id.text_register_mobile)
    EditText textRegisterMobile;
    @BindView(R.id.text_register_password)
    EditText textRegisterPassword;
    @BindView(R.id.text_register_code)
    EditText textRegisterCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.btn_register_submit)
    Button btnRegisterSubmit;
    @BindView(R.id.tv_stop_agreement)
    TextView tvStopAgreement;
    //按钮定时任务
    private TimerView timerView;
    //注册Model
    private simpleRegisterModel registModel;
    /**
     * 初始化视图布局
     */
    @Override
    protected void InitialView() {
        // Html.fromHtml turns the font tag into a red span, so only the bracketed terms title is
        // shown in red.
        String agreement = "点击确认，即表示已同意"+"<font color='red'>《安行停车服务条款》</font>";
        tvStopAgreement.setText(Html.fromHtml(agreement));
    }
    /**
     * 设置跟view
     *
     * @return
     */
    @Override
    protected int setRootViewId() {
        return R.layout.activity_register;
    }
    /**
     * 设置全屏
     *
     * @return
     */
    @Override
    protected boolean setIsFull() {
        return false;
    }

    /**
     * Bound only to the back button; the overloaded onClick(View) handles the other three views by
     * id.
     */
    @OnClick(R.id.btn_register_back)
    public void onClick() {
        onBackPressed();
    }
    @OnClick({R.id.tv_stop_agreement, R.id.btn_register_code, R.id.btn_register_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_agreement:
                IntentUtils.openActivity(this,ServiceAgreementAvtivity.class);
                break;
            case R.id.btn_register_code:
                //发送验证码
               if(CheckMobile()){
                  // The number is read again from the field at send time, and the countdown is
                  // created only in success, so it starts only when the request succeeds.
                  ServiceHandler.postMobileCode(this, textRegisterMobile.getText().toString(),new HandlerBaseFace(){
                      @Override
                      public void success() {
                          timerView = new TimerView(btnRegisterCode);
                          timerView.start();
                      }
                      @Override
                      public void error() {

                      }
                      @Override
                      public void failed(int what) {
                          // Shows the same rate-limit toast whatever the code is, while error()
                          // does nothing.
                          ToastUtils.msg("操作过于频繁，请稍后在试!");
                      }
                  });
               }
                break;
            case R.id.btn_register_submit:
                // Returns 1 only when every check passes, and in that case registModel has just
                // been rebuilt from the current field values.
                if ( RegisterCheck()== 1){
                //开始注册客户
                    ServiceHandler.registerHandler(this, registModel, new HandlerParseFace() {
                        @Override
                        public void success(Object response) {
                            // The registration response is cast directly to String and used as the
                            // token for the immediate login request.
                            String token = (String) response;
                            LoginModel loginData = new LoginModel(registModel.getPhone(), token);

                            // The customer and phone are cached before login is attempted, so they
                            // stay set even if login fails; the token is then cleared, as at logout.
                            savCustomer(token, registModel.getPhone());
                            SharedPreferencesHelper.getInstance(RegisterActivity.this).setPhone(registModel.getPhone());
                            //登录验证
                            ServiceHandler.loginCustomer(RegisterActivity.this, loginData, new HandlerParseFace() {
                                @Override
                                public void success(Object response) {
                                    //登录成功保存token
                                    String token = (String) response;
                                    // The login token overwrites the one savCustomer stored in
                                    // AppConfigShared and is also written to
                                    // SharedPreferencesHelper, so both stores hold it.
                                    AppConfigShared.putToken(token);
                                    SharedPreferencesHelper.getInstance(RegisterActivity.this).setToken(token);
                                    //进入主界面
                                    Intent intent = new Intent();
                                    // The target is named by a string, so renaming or moving
                                    // MainTableActivity fails only at run time. Calling finish
                                    // removes the register screen, so Back from the main screen
                                    // does not return here.
                                    intent.setClassName(RegisterActivity.this, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                                    startActivity(intent);
                                    RegisterActivity.this.finish();
                                }

                                @Override
                                public void error() {
                                    AppConfigShared.putToken("");
                                }

                                @Override
                                public void failed(int what) {
                                    AppConfigShared.putToken("");
                                }
                            });
                        }

                        // Registration error and failure are ignored, with no message and no
                        // change of state.
                        @Override
                        public void error() {

                        }

                        @Override
                        public void failed(int what) {

                        }
                    });


                }
               break;
            default:
                break;
        }
    }

    /**
     * 验证注册信息
     */
     public int RegisterCheck() {
         // Checks run in a fixed order, and only the first one that fails shows its toast: empty
         // mobile, empty code, password format, then code format. Example: an empty mobile with an
         // empty code shows only the mobile message and returns 0.
         int value=0;
         Log.d("Register","校验");
         String mRegisterMobilesStr=textRegisterMobile.getText().toString();
         String mRegisterPasswordStr=textRegisterPassword.getText().toString();
         String mRegisterCodeStr=textRegisterCode.getText().toString();
         Logger.d("REGISTER_LOG","手机号码:|"+mRegisterMobilesStr+"|");
         if(mRegisterMobilesStr.equals("")){
             ToastUtils.msg( getResources().getString(R.string.waring_please_input_mobile));
         }else if(mRegisterCodeStr.equals("")){
             ToastUtils.msg( getResources().getString(R.string.waring_please_input_code));
         }
         else if(!FormatValidation.PasswordValidation(mRegisterPasswordStr)){
             ToastUtils.msg( getResources().getString(R.string.waring_pwd_format));
         }
         else if(!FormatValidation.MobileCodeValidation(mRegisterCodeStr)){
             ToastUtils.msg( getResources().getString(R.string.waring_code_error));
         }else{
             //获取设备ID
             TelephonyManager tm = (TelephonyManager)this. getSystemService(Context.TELEPHONY_SERVICE);
             // getDeviceId needs the READ_PHONE_STATE permission; the id is sent in the request
             // with the phone, password and code.
             String deviceId = tm.getDeviceId();
             registModel=new simpleRegisterModel(mRegisterMobilesStr,mRegisterPasswordStr,deviceId,mRegisterCodeStr);
             value=1;
         }
         return value;
     }

    /**
     * 校验手机号码
     */
    private boolean CheckMobile() {

        // Returns true only for a non-empty number that passes MobileNumberValidation; each
        // failure shows its own toast.
        boolean value=false;
        String registerMobilesStr=textRegisterMobile.getText().toString();
        if(registerMobilesStr.equals("")){
            ToastUtils.msg( getResources().getString(R.string.waring_please_input_mobile));
        }else if(!FormatValidation.MobileNumberValidation(registerMobilesStr)){
            ToastUtils.msg( getResources().getString(R.string.waring_mobile_format));
        }else{
            value=true;
        }
        return value;
    }

    /**
     * 客户信息缓存
     * @param phone
     */
    private void savCustomer(String token, String phone) {

        // The application-wide customer is replaced by a new object that carries only the phone.
        AppCustomer customer = new AppCustomer();
        customer.setMoblie(phone);
        SmartcityApplication smartcityApplication = SmartcityApplication.getInstance();
        smartcityApplication.setAppAppCustomer(customer);
        //缓存配置信息
        AppConfig appConfig = new AppConfig();
        appConfig.setLogin(true);
        appConfig.setSate(1);
        appConfig.setUserName(phone);
        appConfig.setToken(token);
        AppConfigShared.putAppConfig(this, appConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding looks up the views in the activity's layout; until it runs, the annotated fields
        // are null and the click methods are not attached.
        super.onCreate(savedInstanceState);
        //初始化注解框架
        ButterKnife.bind(this);
    }
}
