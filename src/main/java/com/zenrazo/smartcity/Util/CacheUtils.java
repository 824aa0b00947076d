/*
 * Keeps string cache entries in SharePreferenceUtils' file; getCache returns null for a key never
 * set.
 */
package com.zenrazo.smartcity.Util;

import android.content.Context;

/**
 * 缓存相关工具类
 *
 */
public class CacheUtils {


    public static void setCache(Context ctx, String cacheKey, String value) {
        SharePreferenceUtils.putString(ctx, cacheKey, value);
    }

    public static String getCache(Context ctx, String cacheKey) {
        return SharePreferenceUtils.getString(ctx, cacheKey, null);
    }


}
