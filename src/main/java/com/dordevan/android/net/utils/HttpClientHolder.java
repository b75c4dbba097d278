package com.dordevan.android.net.utils;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public interface DownloadListener {
    }

    public final OkHttpClient client;

    public static HttpClientHolder instance;

    public HttpClientHolder() {
        client = new OkHttpClient();
    }
}
