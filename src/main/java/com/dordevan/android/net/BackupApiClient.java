/*
 * Static shared Retrofit client for ApiService that adds no extra OkHttp setup; getApi builds the
 * service lazily on first use, and the base URL comes from a system property with a fixed
 * fallback.
 */
package com.dordevan.android.net;

import com.dordevan.android.net.utils.BaseApiClient;

import okhttp3.OkHttpClient;

public class BackupApiClient extends BaseApiClient<ApiService> {

    public static BackupApiClient client = new BackupApiClient();

    public static ApiService getApi() {
        return client.getService();
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {

    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("app.api.baseUrl", "http://203.0.113.10:2001/api/hj/");
    }
}
