package com.zenrazo.smartcity.Util;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * The app's HTTP calls, made through xUtils: form posts, multipart uploads and file downloads.
 * Callbacks run on the main thread.
 */
public class XUtil {

    /**
     * Posts the map as a form; a null map posts no fields.
     */
    public static <T> Callback.Cancelable Post(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    params.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return x.http().post(params, callback);
    }

    /**
     * Posts the map as multipart: files (alone or in a collection) as file parts, other values as
     * text. Null values are left out.
     */
    public static <T> Callback.Cancelable UpLoadFile(String url, Map<String, Object> map, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    addPart(params, entry.getKey(), item);
                }
            } else {
                addPart(params, entry.getKey(), value);
            }
        }
        return x.http().post(params, callback);
    }

    private static void addPart(RequestParams params, String key, Object value) {
        if (value instanceof File) {
            params.addBodyParameter(key, (File) value);
        } else if (value != null) {
            params.addBodyParameter(key, String.valueOf(value));
        }
    }

    /**
     * Downloads url into savePath, reporting progress through the callback.
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String savePath, Callback.ProgressCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(savePath);
        return x.http().get(params, callback);
    }
}
