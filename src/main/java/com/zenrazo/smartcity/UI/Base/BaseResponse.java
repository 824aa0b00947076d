/*
 * Generic server reply: a numeric code, a typed payload and a message.
 */
package com.zenrazo.smartcity.UI.Base;

public interface BaseResponse<T> {
    int getCode();

    T getData();

    String getMessage();
}
