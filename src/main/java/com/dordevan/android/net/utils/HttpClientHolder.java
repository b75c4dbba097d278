/*
 * Holds one OkHttpClient made at construction, a static instance slot, and a listener interface
 * for download success or failure.
 */
package com.dordevan.android.net.utils;

import java.io.File;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public interface DownloadListener {
        void onFailure(Exception e);

        void onSuccess(File file);
    }

    public final OkHttpClient client;

    public static HttpClientHolder instance;

    public HttpClientHolder() {
        client = new OkHttpClient();
    }
}
