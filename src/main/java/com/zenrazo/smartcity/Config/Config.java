/*
 * Wraps the server requests that refresh the stored customer profile and the cached home page, and
 * reads the app's version from the package manager. Both loaders take the phone number from
 * SmartcityApplication's customer and the token from AppConfigShared, and pass a HandlerParseFace
 * callback to ServiceHandler. They act only on success; the error and failure callbacks do
 * nothing, so previously stored data stays in place.
 */
package com.zenrazo.smartcity.Config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.Model.User;
import com.zenrazo.smartcity.UI.ViewFragmentImp.HandlerParseFace;
import com.zenrazo.smartcity.Util.AppConfigShared;
import com.zenrazo.smartcity.Util.Logger;
import com.zenrazo.smartcity.Util.ServiceHandler;
import com.zenrazo.smartcity.Util.UserShared;

public class Config {

    public static void LoadingConfig(Context context) {
        SmartcityApplication smartcityApplication = SmartcityApplication.getInstance();
        // The customer object is never null here because getAppCustomer builds one on demand, so
        // only a null phone skips the request.
        if (smartcityApplication.getAppCustomer().getMoblie() != null) {
            String mobileNumber = smartcityApplication.getAppCustomer().getMoblie();
            Logger.d("PERSON_DATE", "请求用户信息");
            //请求用户详细信息
            ServiceHandler.requestUserInfo(context, mobileNumber, AppConfigShared.getToken(), new HandlerParseFace() {
                @Override
                public void success(Object object) {
                    if (object != null) {
                        User user = (User) object;
                        // The received profile replaces the stored one; a null result is ignored.
                        UserShared.putCustomer(context, user);
                    }
                }

                @Override
                public void error() {

                }

                @Override
                public void failed(int code) {

                }
            });
        }
    }

    public static void LoadingMainPage(Context context, double latitude, double longitude) {
        HandlerParseFace handlerParseFace = new HandlerParseFace() {
            @Override
            public void success(Object object) {
                MainPage mainPage = (MainPage) object;
                //缓存主页面
                AppConfigShared.putMainPage(mainPage);
            }

            @Override
            public void error() {

            }

            @Override
            public void failed(int code) {

            }
        };
        // Unlike LoadingConfig there is no phone check, so a null phone is passed straight to the
        // request.
        ServiceHandler.getIndexPage(context, SmartcityApplication.getInstance().getAppCustomer().getMoblie(), AppConfigShared.getToken(), latitude, longitude, handlerParseFace);
    }

    /*
    获取当前程序的版本号
    */
    public static int getVersionCode() {
        //获取packagemanager的实例
        int versionCode = 0;
        try {
            PackageManager packageManager = SmartcityApplication.getInstance().getPackageManager();
            // Flag 0 asks for no extra package details. Any exception leaves the result at 0, and
            // getVersionName likewise returns null on failure.
            PackageInfo packInfo = packageManager.getPackageInfo(SmartcityApplication.getInstance().getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }


    public static String getVersionName() {
        //获取packagemanager的实例
        String verName = null;
        try {
            PackageManager packageManager = SmartcityApplication.getInstance().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(SmartcityApplication.getInstance().getPackageName(), 0);
            verName = packInfo.versionName;
        } catch (Exception e) {
        }
        return verName;
    }
}
