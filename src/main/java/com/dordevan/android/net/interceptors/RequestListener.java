package com.dordevan.android.net.interceptors;

public interface RequestListener {

    void onSuccess(Object result);

    void onError(String code, String msg, String content);
}
