package com.dordevan.android.net;

import com.dordevan.android.net.utils.BaseApiClient;

import okhttp3.OkHttpClient;

public class ApiClient extends BaseApiClient<ApiService> {

    public static ApiClient instance = new ApiClient();

    public static ApiService getApi() {
        return instance.getService();
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {

    }

    @Override
    public String getBaseUrl() {
        return "http://203.0.113.10:2001/api/hj/";
    }
}
