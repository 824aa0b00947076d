/*
 * Stores login state, user name, token, a state number, the build version code and a MainPage
 * snapshot as JSON in one private SharedPreferences file. The file handle is cached in a static
 * field that whichever method runs first fills in. Writes use commit, which saves to disk before
 * returning, so a write is complete once its method returns. putAppConfig, putAppSata and putToken
 * share the keys "sate" and "token", so whichever call ran last decides what getAppConfig and
 * getToken return.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrazo.smartcity.Application.SmartcityApplication;
import com.zenrazo.smartcity.Config.Config;
import com.zenrazo.smartcity.GsonBean.MainPage;
import com.zenrazo.smartcity.Model.AppConfig;

/**
 * Every method opens the "com.zenrazo.martity" file through the application context on first use;
 * any Context argument is ignored.
 */
public class AppConfigShared {


    private static SharedPreferences appConfingShared;
    private static String appName="com.zenrazo.martity";

    /**
     * 保存用户信息到本地
     * @param appConfig
     */
    public static void putAppConfig(Context context, AppConfig appConfig) {
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            // A null config writes nothing and leaves every earlier value as it was.
            if (appConfig == null) return;
            SharedPreferences.Editor edit = appConfingShared.edit();
            edit.putBoolean("isLogin", appConfig.isLogin());
            edit.putString("userName", appConfig.getUserName());
            edit.putString("token", appConfig.getToken());
            // The key is spelled "sate" here, in putAppSata and in getAppConfig; all three must
            // use the same spelling or saved state is lost.
            edit.putInt("sate",appConfig.getSate());
            edit.commit();
        }
    }
    public static void putAppSata(Context context, int sata) {
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            SharedPreferences.Editor edit = appConfingShared.edit();
            // Changes only the state number; login flag, user name and token keep their stored
            // values.
            edit.putInt("sate",sata);
            edit.commit();
        }
    }
    public static void putAppVersion(){
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            SharedPreferences.Editor edit = appConfingShared.edit();
          // Stores the running build's version code, which getAppVersion later reads back.
          int value=Config.getVersionCode();
            edit.putInt("version",value);
            edit.commit();
        }
    }
    public static int getAppVersion(){
        int code=1;
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            // Falls back to 1 when no version was ever stored, e.g. on first launch.
            code=appConfingShared.getInt("version",1);
        }
        return code;
    }

    public static void putToken(String token){
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            SharedPreferences.Editor edit = appConfingShared.edit();
            // Overwrites the same "token" key that putAppConfig writes, so getAppConfig then
            // returns this newer token.
            edit.putString("token", token);
            edit.commit();
        }
    }
    public static String getToken(){
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        if (appConfingShared != null) {
            // Returns an empty string, not null, when no token is stored.
            return  appConfingShared.getString("token","");
        }
        return null;
    }
    /**
     * 获取本地用户信息
     * @return
     */
    public static AppConfig getAppConfig() {
        AppConfig appConfig = null;
        try {
            if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName,Context.MODE_PRIVATE );
            if (appConfingShared != null) {
                // Missing keys fall back to false, "", "" and 0, so a fresh install yields a
                // logged-out config rather than null; null comes only when a read throws, e.g. a
                // key stored under a different type.
                appConfig = new AppConfig();
                appConfig.setLogin(appConfingShared.getBoolean("isLogin", false));
                appConfig.setUserName(appConfingShared.getString("userName", ""));
                appConfig.setToken(appConfingShared.getString("token", ""));
                appConfig.setSate(appConfingShared.getInt("sate",0));
            }
        } catch (Exception e) {
            return null;
        }
        return appConfig;
    }

    /**
     * Serializes mainPage to JSON with GsonUtils and stores it under "main_page", replacing any
     * earlier snapshot.
     */
    public static void putMainPage(MainPage mainPage){
        if (appConfingShared == null) appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName,Context.MODE_PRIVATE );
        if (appConfingShared != null) {
            SharedPreferences.Editor edit = appConfingShared.edit();
            String gsonObject= GsonUtils.toJson(mainPage);

            edit.putString("main_page",gsonObject);
            edit.commit();
        }
    }
    /**
     * Returns null when no snapshot is stored or the JSON fails to parse; otherwise returns the
     * parsed MainPage and logs the raw JSON.
     */
    public static MainPage getMainPage(){
        MainPage result=null;
        if (appConfingShared == null) {
            appConfingShared = SmartcityApplication.getContext().getSharedPreferences(appName, Context.MODE_PRIVATE);
        }
            if (appConfingShared != null) {
                String mainObject=appConfingShared.getString("main_page", null);
                if (mainObject==null)
                   return result;
                try {
                    result=GsonUtils.fromJson(mainObject,MainPage.class);
                    Logger.d("MAIN_MAIN","保存数据——————————————————————"+mainObject);

                }catch (Exception e){
                   return null;
                }

            }

        return  result;
    }



}
