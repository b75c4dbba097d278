/*
 * Abstract holder that lazily builds one Retrofit service of type T and caches it. The constructor
 * finds T from the subclass's generic declaration. On first call, getService assembles an OkHttp
 * client with app, device and token headers, a redacting body logger and subclass setup, then a
 * Retrofit instance with the subclass base URL, main-thread callbacks and LiveData plus Gson
 * adapters. A caller may set the public client, interceptor or factory fields before that first
 * call, and they are then reused.
 */
package com.dordevan.android.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dordevan.android.MyApplication;
import com.dordevan.android.net.interceptors.HeaderInterceptor;
import com.dordevan.android.utils.AccountStorage;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient<T> {

    public final String lineSeparator = System.getProperty("line.separator");
    public Class<T> serviceClass;
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;
    public HeaderInterceptor headerInterceptor;
    public CallAdapter.Factory callAdapterFactory;
    public Converter.Factory converterFactory;
    public T api;

    @SuppressWarnings("unchecked")
    public BaseApiClient() {
        // Works only for a direct subclass naming a concrete class: ApiClient extends
        // BaseApiClient<ApiService> gives ApiService.class, while a deeper subclass or a type
        // variable makes a cast here throw.
        Type superClass = getClass().getGenericSuperclass();
        ParameterizedType type = (ParameterizedType) superClass;
        this.serviceClass = (Class<T>) type.getActualTypeArguments()[0];
    }

    public abstract void configureClient(OkHttpClient.Builder builder);

    public abstract String getBaseUrl();

    public T getService() {
        // Once api is set, later calls return it unchanged, so the token below is not re-read
        // after the first build.
        if (api == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                @Override
                public void log(String message) {
                    if (message.startsWith("{")) {
                        Logger.t("OkHttp").d(lineSeparator + message);
                    } else {
                        Logger.t("OkHttp").d(message);
                    }
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // A pre-set okHttpClient skips this block entirely, so none of the headers, logger or
            // proxy setting below are applied to it.
            if (okHttpClient == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // The fixed headers are filled only when the interceptor is created here; a
                // pre-set interceptor keeps whatever map it already has.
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
                    // The time header is captured once when the client is built, not per request.
                    headerInterceptor.headers.put("time", System.currentTimeMillis() + "");
                    headerInterceptor.headers.put("oaid", MyApplication.oaid);
                    headerInterceptor.headers.put("packageName", MyApplication.getContext().getPackageName());
                    headerInterceptor.headers.put("type", "4");
                    headerInterceptor.headers.put("channel", "4");
                    headerInterceptor.headers.put("androidVersionCode", "" + AppVersionUtils.getVersionCode(MyApplication.getContext()));
                    headerInterceptor.headers.put("androidSysVersion", "" + Build.VERSION.RELEASE);
                }
                // read again whenever the client is rebuilt, so a new login's token is sent
                String token = AccountStorage.getToken(MyApplication.getContext());
                // An empty token leaves any earlier authorization entry in the map, because
                // nothing here removes it.
                if (!TextUtils.isEmpty(token)) {
                    headerInterceptor.headers.put("authorization", token);
                }
                // The header interceptor is added before the logger, so the logged request already
                // carries these headers.
                clientBuilder.addInterceptor(headerInterceptor);
                HttpLoggingInterceptor bodyLogger = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
                // keep the auth token out of the request logs
                bodyLogger.redactHeader("authorization");
                clientBuilder.addInterceptor(bodyLogger);
                // Subclass hooks run after the built-in interceptors and before the proxy is set,
                // so a proxy chosen in configureClient is overridden by NO_PROXY.
                configureClient(clientBuilder);
                clientBuilder.proxy(Proxy.NO_PROXY);
                okHttpClient = clientBuilder.build();
            }
            builder.client(okHttpClient)
                    .baseUrl(getBaseUrl())
                    // callbacks on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Posting to the main looper's queue keeps callbacks in the order they
                            // are executed.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    });

            if (callAdapterFactory == null) {
                callAdapterFactory = new com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory();
            }
            // Retrofit tries converter factories in the order they were added, so the LiveData
            // body converter is asked before Gson.
            builder.addCallAdapterFactory(callAdapterFactory)
                    .addConverterFactory(new com.github.leonardoxh.livedatacalladapter.LiveDataResponseBodyConverterFactory());


            if (converterFactory == null) {
                converterFactory = GsonConverterFactory.create();
            }
            builder.addConverterFactory(converterFactory);

            retrofit = builder.build();
            // retrofit.create builds a proxy over serviceClass, so it must be an interface such as
            // ApiService.
            api = retrofit.create(serviceClass);
        }
        return api;
    }
}
