package com.dordevan.android.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.dordevan.android.MyApplication;
import com.dordevan.android.net.interceptors.HeaderInterceptor;
import com.dordevan.android.utils.AccountStorage;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient<T> {

    public final String lineSeparator = System.getProperty("line.separator");
    public Class<T> serviceClass;
    public OkHttpClient httpClient;
    public HeaderInterceptor headerInterceptor;
    public CallAdapter.Factory callAdapterFactory;
    public Converter.Factory converterFactory;
    public T service;

    @SuppressWarnings("unchecked")
    public BaseApiClient() {
        Type superClass = getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) superClass;
        this.serviceClass = (Class<T>) type.getActualTypeArguments()[0];
    }

    public abstract void configureClient(OkHttpClient.Builder builderg);

    public abstract String getBaseUrl();

    public T getService() {
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                @Override
                public void log(String message) {
                    if (message.startsWith("{")) {
                        com.orhanobut.logger.b.a("OkHttp", lineSeparator + message);
                    } else {
                        com.orhanobut.logger.b.a("OkHttp", message);
                    }
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            if (httpClient == null) {
                OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
                if (headerInterceptor == null) {
                    headerInterceptor = new HeaderInterceptor();
                    Context context = MyApplication.getContext();
                    String version = "";
                    try {
                        PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        version = pi.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    headerInterceptor.headers.put("version", version);
                    headerInterceptor.headers.put("platform", "Android");
                    headerInterceptor.headers.put("device", Build.MODEL + "");
                    headerInterceptor.headers.put("time", System.currentTimeMillis() + "");
                    headerInterceptor.headers.put("oaid", MyApplication.oaid);
                    headerInterceptor.headers.put("packageName", MyApplication.getContext().getPackageName());
                    headerInterceptor.headers.put("type", "4");
                    headerInterceptor.headers.put("channel", "4");
                    headerInterceptor.headers.put("androidVersionCode", "" + AppVersionUtils.getVersionCode(MyApplication.getContext()));
                    headerInterceptor.headers.put("androidSysVersion", "" + Build.VERSION.RELEASE);
                    String token = AccountStorage.getToken(MyApplication.getContext());
                    if (!TextUtils.isEmpty(token)) {
                        headerInterceptor.headers.put("authorization", token);
                    }
                }
                builder1.addInterceptor(headerInterceptor);
                HttpLoggingInterceptor bodyLogger = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
                // keep the auth token out of the request logs
                bodyLogger.redactHeader("authorization");
                builder1.addInterceptor(bodyLogger);
                configureClient(builder1);
                builder1.proxy(Proxy.NO_PROXY);
                httpClient = builder1.build();
            }
            builder.client(httpClient)
                    .baseUrl(getBaseUrl());

            if (callAdapterFactory == null) {
                callAdapterFactory = new com.github.leonardoxh.livedatacalladapter.b();
            }
            builder.addCallAdapterFactory(callAdapterFactory)
                    .addConverterFactory(new com.github.leonardoxh.livedatacalladapter.c());


            if (converterFactory == null) {
                converterFactory = GsonConverterFactory.create();
            }
            builder.addConverterFactory(converterFactory);

            service = builder.build().create(serviceClass);
        }
        return service;
    }
}
