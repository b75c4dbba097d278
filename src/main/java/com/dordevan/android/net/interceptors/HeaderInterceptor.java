/*
 * OkHttp interceptor that adds every entry of its shared headers map to each outgoing request,
 * logs the method and URL, and forwards the rewritten request down the chain.
 */
package com.dordevan.android.net.interceptors;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头
 */
public class HeaderInterceptor implements Interceptor {

    /**
     * Filled by BaseApiClient and read on every request; entries are added alongside, not in place
     * of, headers the request already has.
     */
    public Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder headerBuilder = request.headers().newBuilder();
        Iterator<String> headerIterator = headers.keySet().iterator();
        String key;
        String value;
        while (headerIterator.hasNext()) {
            key = headerIterator.next();
            value = headers.get(key);
            // OkHttp's add does not take a null value, so a null map entry is sent as an empty
            // header.
            if (value == null) {
                value = "";
            }
            // OkHttp rejects header names or values with characters outside its allowed range, so
            // such an entry makes the call throw.
            headerBuilder.add(key, value);
        }

        Request newRequest = request.newBuilder()
                .headers(headerBuilder.build())
                .build();

        Logger.t("NetRequest").d(newRequest.method() + " " + newRequest.url().toString());
        return chain.proceed(newRequest);
    }
}
