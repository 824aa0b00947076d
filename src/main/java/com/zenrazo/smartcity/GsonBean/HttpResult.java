package com.zenrazo.smartcity.GsonBean;

import com.zenrazo.smartcity.UI.Base.BaseResponse;

/**
 * The {code, msg, data} envelope of every server reply. Parse it through a TypeToken so that data
 * gets its declared type; with HttpResult.class alone data stays Gson's map or string form.
 */
public class HttpResult<T> implements BaseResponse<T> {
    /**
     * 0 is success; a missing code also reads as 0.
     */
    private int code;
    private String msg;
    private T data;

    @Override
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }

    /**
     * The JSON key is msg; this is the same text under BaseResponse's name.
     */
    @Override
    public String getMessage() {
        return msg;
    }
}
