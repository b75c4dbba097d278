/*
 * Application subclass that publishes itself and its context through static fields, sets up
 * logging, and tracks foreground and background through activity lifecycle callbacks. startedCount
 * counts activities that are started but not yet stopped. When it drops to 0 the app counts as in
 * the background, and the next start of any activity other than the splash opens the splash with
 * the extra backToFront. The static fields are set only in onCreate, so getContext and getInstance
 * return null before that.
 */
package com.dordevan.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dordevan.android.bean.UserInfo;
import com.dordevan.android.ui.HomeSplashActivity;
import com.dordevan.android.utils.AccountStorage;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    public static MyApplication mInstance;
    public static Context appContext;
    public static UserInfo userInfo;
    public static String userId;
    public static String oaid;
    // 面对面传输的 socket 端口
    public static int port = 8888;
    public static int innerAdShowCount = 0;
    public static HashMap<String, Boolean> insertAdShowingMap = new HashMap<>();
    public static int splashState = 0;

    /**
     * Stays above 0 while moving between activities, because Android starts the next activity
     * before it stops the previous one.
     */
    public int startedCount = 0;
    public boolean inBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        appContext = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return appContext;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public static String getToken() {
        return AccountStorage.getToken(appContext);
    }

    /**
     * With no user info set, each call returns a new UserInfo, so changes made to it are not kept.
     */
    public static UserInfo getUserInfo() {
        // 未取到用户信息时按非会员处理
        return userInfo == null ? new UserInfo() : userInfo;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after everything stopped sees count 1 with inBackground true.
        // Example: pressing home takes the count from 1 to 0; returning starts the main screen,
        // the count becomes 1, and the splash opens. A cold start has inBackground false, so the
        // splash is not opened twice.
        startedCount++;
        // 从后台回到前台时打开开屏页
        if (startedCount == 1 && inBackground && !(activity instanceof HomeSplashActivity)) {
            Intent intent = new Intent(activity, HomeSplashActivity.class);
            intent.putExtra("backToFront", true);
            activity.startActivity(intent);
        }
        // Cleared on every start so later starts while in the foreground do not trigger it again.
        inBackground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            inBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
