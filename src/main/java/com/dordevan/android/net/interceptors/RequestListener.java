/*
 * Callback that receives a typed result on success, or an error's code, message and content.
 */
package com.dordevan.android.net.interceptors;

public interface RequestListener<T> {

    void onSuccess(T result);

    void onError(String code, String msg, String content);
}
