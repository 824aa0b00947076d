/*
 * Remembers, per version name, whether the user should still be prompted about an update, in one
 * shared preferences file opened lazily on first use.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrazo.smartcity.Application.SmartcityApplication;

public class VersionWaringShared {

    private static SharedPreferences versionShared = null;
    private static String sharedName = "versionSate";

    /**
     * 获取当前是否提示更新
     */
    public static boolean getVersioonSate(String versionName) {
        if (versionShared==null){
            versionShared = SmartcityApplication.getContext().getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }

        if (versionShared != null) {
            // A version never recorded returns true, so prompting is the default until
            // putVersioonSate stores false for it.
            return versionShared.getBoolean(versionName, true);
        }
        return true;
    }

    /**
     * 存储当前产品是否提示更新
     */
    public static boolean putVersioonSate(String versionName,boolean isWaring) {
        if (versionShared == null) {
            versionShared = SmartcityApplication.getContext().getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }

        if (versionShared != null) {
            SharedPreferences.Editor editor = versionShared.edit();
            editor.putBoolean(versionName,isWaring);
            editor.commit();
        }
        // Returns true whatever was stored.
        return true;
    }

}
