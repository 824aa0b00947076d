package com.jph.takephoto.model;

import java.lang.reflect.Method;

/**
 * Stand-in for the TakePhoto library, which can't be had here: a pick call held back for a permission
 * check.
 */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }
}
