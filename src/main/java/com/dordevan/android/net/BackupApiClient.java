package com.dordevan.android.net;

import com.dordevan.android.net.utils.BaseApiClient;

import okhttp3.OkHttpClient;

public class BackupApiClient extends BaseApiClient<ApiService> {

    public static BackupApiClient instance = new BackupApiClient();

    @Override
    public void configureClient(OkHttpClient.Builder builder) {

    }

    @Override
    public String getBaseUrl() {
        return "http://203.0.113.10:2001/api/hj/";
    }
}
