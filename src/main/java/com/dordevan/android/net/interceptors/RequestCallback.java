package com.dordevan.android.net.interceptors;

/**
 * 结果不指定类型的请求回调
 */
public interface RequestCallback extends RequestListener<Object> {
}
