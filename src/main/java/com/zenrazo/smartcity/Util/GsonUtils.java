package com.zenrazo.smartcity.Util;

import com.google.gson.Gson;

/**
 * One shared Gson for reading the server's answers and storing beans as text.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
