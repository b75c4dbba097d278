package com.dordevan.android.net;

import com.dordevan.android.net.utils.BaseApiClient;

import okhttp3.OkHttpClient;

public class ApiClient extends BaseApiClient<ApiService> {

    public static ApiClient client = new ApiClient();

    public static ApiService getApi() {
        return client.getService();
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {

    }

    @Override
    public String getBaseUrl() {
        // app.api.baseUrl points the client at another server (tests use a local one)
        return System.getProperty("app.api.baseUrl", "http://203.0.113.10:2001/api/hj/");
    }
}
