/*
 * Decides whether an interstitial may be shown and, if so, starts loading it;
 * InterstitialLoadCallback then shows it and InterstitialAdListener handles what follows.
 * showInterstitialAd checks the server config, member status and the process-wide show count. When
 * the id is the configured insert id, it marks the current activity in
 * MyApplication.insertAdShowingMap. It then builds the listener before the loader, so the listener
 * exists when loading finishes. The public fields are the shared state both callbacks read.
 * Separately, showToast runs a custom toast that toastTimer re-shows in a loop until dismissed is
 * true.
 */
package com.dordevan.android.adUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.dordevan.android.MyApplication;
import com.dordevan.android.R;
import com.dordevan.android.bean.MyAppServerConfigInfo;
import com.dordevan.android.interceptors.InterceptorMarker;
import com.dordevan.android.utils.AccountStorage;

import java.util.HashMap;
import java.util.Objects;

import common.AppUtils;

public class InterstitialAdManager {
    /**
     * Must be an Activity: it is cast to one here and in both callbacks.
     */
    public Context context;
    public InterstitialAdLoader loader;
    public GMInterstitialFullAdListener adListener;
    /**
     * Cast to AdInterceptorCallback wherever it is invoked, so it must be of that type; when null,
     * no one is notified.
     */
    public InterceptorMarker adCallback;
    /**
     * Set only on the show path; the callbacks compare it with the configured insert id to decide
     * whether to clear the mark.
     */
    public String adId;
    public android.widget.Toast toast;
    public MyAppServerConfigInfo config;
    public CountDownTimer toastTimer;
    /**
     * Read only when the timer finishes; the toast loop keeps restarting until this becomes true.
     */
    public boolean dismissed=false;
     public InterstitialAdManager(Context context){
         this.context=context;
         // A missing stored config falls back to a new default object, so showInterstitialAd can
         // call methods on it.
         config=AccountStorage.getAppConfig(context);
         if (config==null){config=new MyAppServerConfigInfo();}
         // Re-shows the toast every 3.5 s until dismissed
         toastTimer = new CountDownTimer(3500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (!dismissed)
                showToast(InterstitialAdManager.this);
            }
        };
    }

    @SuppressLint("WrongConstant")
    public static void showToast(InterstitialAdManager manager) {
            final View contentView = LayoutInflater.from(manager.context).inflate(R.layout.app_push_toast, null);
            RelativeLayout layout = contentView.findViewById(R.id.toast_layout_root);
            // The width is the screen width minus 122 dp and the height is 58 dp. For example, a
            // 1080 px screen at 3x density gives 1080 − 366 = 714 px by 174 px.
            layout.setLayoutParams(new LinearLayout.LayoutParams(AppUtils.getScreenWidth(manager.context) - AppUtils.dpToPx(manager.context, 122), AppUtils.dpToPx(manager.context, 58)));
            manager.toast = new android.widget.Toast(manager.context.getApplicationContext());
            manager.toast.setGravity(android.view.Gravity.TOP, 0, AppUtils.dpToPx(manager.context, 90));

            manager.toast.setView(contentView);
            manager.toast.setDuration(3500);
            manager.toast.show();
         // Starting the timer here means each call schedules the next showToast 3.5 s later.
         manager.toastTimer.start();

    }
    public void showInterstitialAd(String id){
        Log.d("zyz","showInnerFullAd: "+ config.toString());
        // Skip when config disallows inner ads, member status is "1", or the show count is above
        // 2. The skip calls onAdClosed(), the same as a closed ad.
        if (!config.canShowInnerAD()|| Objects.equals("1", MyApplication.getUserInfo().getMemberStatus())||MyApplication.innerAdShowCount>2){
            if (adCallback!=null){
                ((AdInterceptorCallback) adCallback).onAdClosed();
            }
        }else {
            Log.d("zyz","showInnerFullAd:aaa "+ config.toString());
            adId=id;
            // The map is created lazily and keyed by activity class name. The listener and the
            // load callback remove this entry on close or failure.
            if (AccountStorage.getAdConfig(context).getInsertId().equals(adId)){
                String className= ((Activity) context).getLocalClassName();
                if (MyApplication.insertAdShowingMap==null){ MyApplication.insertAdShowingMap=new HashMap<>();}
                MyApplication.insertAdShowingMap.put(className,true);
            }
            adListener=new InterstitialAdListener(this);
            // The load outcome goes to an InterstitialLoadCallback bound to this manager, which
            // reads adListener, so adListener is assigned first.
            loader=new InterstitialAdLoader((Activity) context, id, new InterstitialLoadCallback(this));
        }
    }



}
