/*
 * Runs when TrackManager reports its switch values. It builds the splash activity's serverConfig
 * from them, stores any ad unit IDs as JSON in shared preferences, and initialises the SDKs when
 * the derived value is 0. It then requests the app config with a SplashServerConfigCallback, which
 * reads the serverConfig written here to override the server's value.
 */
package com.dordevan.android.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dordevan.android.MyApplication;
import com.dordevan.android.bean.ADConfigInfo;
import com.dordevan.android.bean.MyAppServerConfigInfo;
import com.dordevan.android.net.ApiClient;
import com.dordevan.android.net.ApiService;
import com.svkj.lib_track.TrackManager;
import com.svkj.lib_track.bean.AdBean;
import com.svkj.lib_track.bean.AdMapBean;

import common.AppUtils;

public class SplashTrackSwitchCallback implements TrackManager.OnTrackSwitchCallback {
    public final HomeSplashActivity splashActivity;

    public SplashTrackSwitchCallback(HomeSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinish(String value, String msg, @Nullable AdBean adBean, @Nullable AdMapBean adMapBean) {
        TrackManager trackManager = TrackManager.getInstance();
        if (trackManager != null) {
            Log.d("TAG", "广告信息:trackManager.getSplashStatus(): " + trackManager.getSplashStatus());
            Log.d("TAG", "广告信息:trackManager.isInterstitialEnable(): " + trackManager.getSwitchValue());
            // Each call replaces any earlier serverConfig on the activity.
            this.splashActivity.serverConfig = new MyAppServerConfigInfo();
            // the server flag is the inverse of the track switch value
            if ("0".equals(trackManager.getSwitchValue())) {
                this.splashActivity.serverConfig.setValue("1");
            } else {
                // Any switch value other than "0", null included, maps to "0".
                this.splashActivity.serverConfig.setValue("0");
            }
            // Splash status is inverted the same way: "0" becomes "1", and any other value,
            // including null, becomes "0".
            this.splashActivity.serverConfig.setSplashStatus("0".equals(trackManager.getSplashStatus()) ? "1" : "0");
            // Without an AdBean, any ad IDs stored earlier are left as they are.
            if (adBean != null) {
                Log.d("TAG", "广告信息:getAdBean().appId: " + adBean.appId);
                Log.d("TAG", "广告信息:getAdBean().splashId: " + adBean.splashId);
                Log.d("TAG", "广告信息:getAdBean().interstitialId: " + adBean.interstitialId);
                Log.d("TAG", "广告信息:getAdBean().nativeId: " + adBean.nativeId);
                Log.d("TAG", "广告信息:getAdBean().rewardId: " + adBean.rewardId);
                // The AdBean fields are renamed on the way: splash becomes screen, interstitial
                // becomes insert, native becomes info stream, and reward becomes encourage.
                ADConfigInfo adConfigInfo = new ADConfigInfo();
                adConfigInfo.setAppId(adBean.appId);
                adConfigInfo.setScreenId(adBean.splashId);
                adConfigInfo.setInsertId(adBean.interstitialId);
                adConfigInfo.setInfoStreamId(adBean.nativeId);
                adConfigInfo.setEncourageId(adBean.rewardId);
                SharedPreferences preferences = this.splashActivity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("ADConfigInfo", AppUtils.toJson(adConfigInfo));
                // commit writes to storage synchronously, so the IDs are stored before the config
                // request below starts.
                edit.commit();
            }
        }
        // Uses the value derived above. For example, a switch value of "1" gives 0 here, so the
        // SDKs are initialised before the request.
        if (this.splashActivity.serverConfig.getValue() == 0) {
            AppUtils.initSdks(MyApplication.getInstance());
        }
        SplashServerConfigCallback callback = new SplashServerConfigCallback(this.splashActivity);
        ApiService apiService = ApiClient.getApi();
        // The request outcome is delivered to SplashServerConfigCallback, which continues startup
        // from there.
        AppUtils.enqueue(apiService.getAppConfig(4), callback, MyAppServerConfigInfo.class);
    }
}
