package com.velravik.sdk.http.okhttp.intercept.http;

/**
 * Stand-in for the camera SDK's hook on a rejected login: the SDK calls {@link #reAuth} on its
 * request thread and repeats the request once when it returns true.
 */
public interface AuthFailureInterceptor {
    boolean reAuth();
}
