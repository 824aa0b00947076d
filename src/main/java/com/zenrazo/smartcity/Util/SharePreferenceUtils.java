/*
 * Reads and writes single values in a second private SharedPreferences file, cached in a static
 * field filled from whichever Context the first call passes. Writes use apply, which updates
 * memory at once and saves to disk later, so a get right after a put already sees the new value.
 * Fixed keys cover the mobile number and a first-run flag, while putString, getString, getBoolean
 * and removeKey take any key, and CacheUtils builds on these.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具类
 */
public class SharePreferenceUtils {

    /**
     * This file differs from AppConfigShared's "com.zenrazo.martity", so the same key names do not
     * collide; renaming it loses saved values.
     */
    private static final String SHARE_PREFS_NAME = "com.zenrazo_martity";

    private static final String mobile = "mobile";

    private static SharedPreferences mSharedPreferences;
    /**
     * Written by putIsFirst; reading it back means passing this same "is_first" string to
     * getBoolean.
     */
    private static final String isFirst="is_first";
    private static final String token="token";

    public static void putIsFirst(Context ctx,boolean value){
        // The first call of any method must pass a non-null Context, because its
        // getSharedPreferences call fills the cache all later calls reuse.
        if (mSharedPreferences == null)
            mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        mSharedPreferences.edit().putBoolean(isFirst, value).apply();
    }

    public static void putMobilet(Context ctx, String value) {
        if (mSharedPreferences == null)
            mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        mSharedPreferences.edit().putString(mobile, value).apply();
    }

    public static String getMobile(Context ctx,String defaultValue) {
        if (mSharedPreferences == null)
            mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
     // Returns defaultValue when no mobile number has been stored.
     return mSharedPreferences.getString(mobile,defaultValue);
    }
    public  static boolean getBoolean(Context context,String key,boolean defaultValue){
        if (mSharedPreferences == null)
            mSharedPreferences = context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns defaultValue for a missing key; a key holding a non-boolean value makes this
        // throw ClassCastException.
        return  mSharedPreferences.getBoolean(key,defaultValue);
    }

    public static void putString(Context ctx,String key,String value) {
        if (mSharedPreferences == null)
            mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
    mSharedPreferences.edit().putString(key, value).apply();
    }

    public static String getString(Context ctx,String key,String defaultValue) {
        if (mSharedPreferences == null)
         mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        return mSharedPreferences.getString(key,defaultValue);
    }

    public static void removeKey(Context ctx,String key){
        if (mSharedPreferences == null)
            mSharedPreferences = ctx.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
        // Removing a key that is not present changes nothing.
        mSharedPreferences.edit().remove(key).apply();
    }

}
