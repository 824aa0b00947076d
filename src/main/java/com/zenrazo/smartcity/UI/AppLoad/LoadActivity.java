/*
 * Splash screen that decides where the app goes on launch. Setup registers the device for push
 * under the stored phone. After a 2000 ms delay it either opens the guide on first run or calls
 * checkAppconfig. That method reads the saved config and routes to login when the config is
 * missing or incomplete; otherwise it hands the user name, token and device id to checkToken. The
 * server check's callbacks then open the login or main screen and finish this one.
 */
package com.zenrazo.smartcity.UI.AppLoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.VersionResult;
import com.zenrazo.smartcity.Model.AppConfig;
import com.zenrazo.smartcity.Model.AppCustomer;
import com.zenrazo.smartcity.R;
import com.zenrazo.smartcity.Tools.IntentUtils;
import com.zenrazo.smartcity.UI.Base.BaseActivity;
import com.zenrazo.smartcity.UI.Login.Activity.LoginActivity;
import com.zenrazo.smartcity.UI.ToolActivity.GuideActivity;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerBaseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.share.SharedPreferencesHelper;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class LoadActivity extends BaseActivity {
    String token = null;
    /**
     * Assigned inside the delayed task before checkAppconfig runs; the checkToken callbacks use it
     * as the context for their intents.
     */
    private Activity activity;
    private Handler handler = new Handler();

    private String imei;

    @Override
    protected int setRootViewId() {
        return R.layout.activity_load;
    }

    @Override
    protected void InitialView() {
        // The account is the phone that checkToken's success() stored on an earlier launch.
        registerPush(getApplicationContext(), SharedPreferencesHelper.getInstance(this).getPhone());
        // Routing runs on the main thread 2000 ms after setup, unless the screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity = LoadActivity.this;
                VersionResult versionResult = new VersionResult();
                versionResult.setDownloadAddress("http://download.example/txvpn1.10.apk");
                if (SharedPreferencesHelper.getInstance(LoadActivity.this).isFirst()) {
                    IntentUtils.openActivity(LoadActivity.this, GuideActivity.class);
                    finish();
                } else {
                    checkAppconfig();
                }
            }
        }, 2000);
        setTranslucentStatus();
    }

    public void setTranslucentStatus() {
        // The translucent status flag needs API 19; on older devices the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    @Override
    protected boolean setIsFull() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed routing task.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void checkAppconfig() {
        AppConfig appConfig = AppConfigShared.getAppConfig();
        if (appConfig == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            String mobile = appConfig.getUserName();
            token = appConfig.getToken();
            appConfig.isLogin();

            Intent intent = new Intent();
            // The device id fetched here is sent with the user name and token to the server check.
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            imei = tm.getDeviceId();

            // Both user name and token must be non-null and non-empty. For example, a saved token
            // with an empty user name goes to login without contacting the server.
            if (mobile != null && !mobile.equals("") && token != null && !token.equals("")) {
                checkToken(mobile, token, imei);
            } else {
                intent.setClassName(this, "com.zenrazo.smartcity.UI.Login.Activity.LoginActivity");
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 验证token是否有效
     */
    private void checkToken(String mobile, String token, String imei) {
        ServiceHandler.checkToken(this, mobile, token, imei, new HandlerBaseFace() {
            @Override
            public void success() {
                AppCustomer appCustomer = new AppCustomer();
                // Stores the user name as the phone both on the application-wide customer object
                // and in preferences, where registerPush reads it on the next launch.
                appCustomer.setMoblie(AppConfigShared.getAppConfig().getUserName());
                SharedPreferencesHelper.getInstance(LoadActivity.this).setPhone(AppConfigShared.getAppConfig().getUserName());
                SmartcityApplication smartcityApplication = SmartcityApplication.getInstance();
                smartcityApplication.setAppAppCustomer(appCustomer);
                Intent intent = new Intent();
                intent.setClassName(activity, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                startActivity(intent);
                finish();
            }

            @Override
            public void error() {
                // error() still opens the main screen, like success(), but it neither sets the
                // application customer nor saves the phone.
                Intent intent = new Intent();
                intent.setClassName(activity, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(int what) {
                // Failure code 1 sends the user to log in again; any other code, for example 2,
                // opens the main screen.
                if (what == 1) {
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.zenrazo.smartcity.UI.Login.Activity.LoginActivity");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.zenrazo.smartcity.UI.Main.MainTableActivity");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * 注册推送
     */
    public void registerPush(Context context, final String account) {
        // The outcome is only logged; routing neither waits for nor depends on push registration.
        XGPushManager.registerPush(getApplicationContext(), account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                Log.d("TPush", "注册成功，设备account为：" + account);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }
}
