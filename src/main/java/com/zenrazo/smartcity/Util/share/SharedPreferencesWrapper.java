/*
 * Reads and writes strings and booleans in a private preferences file named after the app package,
 * opened through the application context.
 */
package com.zenrazo.smartcity.Util.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain reads and writes on the app's default preferences file.
 */
public class SharedPreferencesWrapper {
    private final SharedPreferences preferences;

    public SharedPreferencesWrapper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its success result is ignored.
        preferences.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // Null when the key was never written.
        return preferences.getString(key, null);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
