/*
 * Runs the launch splash. A progress bar, advanced by a runnable that reposts itself every 30 ms,
 * decides when to leave, while a mediation splash ad may be loaded and shown over it. A normal
 * launch continues only after privacy agreement, and login and fetchUserInfo start the progress
 * loop when their requests finish. A return from background skips straight to the loop, or closes
 * at once if ads are not allowed. The ad listener, the lifecycle callbacks, a full bar and the
 * small-window listener all lead into goNext, which decrements stage and then either starts
 * another round or leaves. Before the ad view is removed, its position and the window size are
 * saved in the AdStateManager singleton for SplashMinWindowListener's shrink animation.
 */
package com.dordevan.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import common.AppUtils;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashMinWindowListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.dordevan.android.MyApplication;
import com.dordevan.android.R;
import com.dordevan.android.adUtils.AdStateManager;
import com.dordevan.android.adUtils.MinWindowAnimListener;
import com.dordevan.android.bean.EB_BackToFront;
import com.dordevan.android.bean.LoginInfo;
import com.dordevan.android.bean.MyAppServerConfigInfo;
import com.dordevan.android.bean.UserInfo;
import com.dordevan.android.dialog.PrivacyDialog;
import com.dordevan.android.net.ApiClient;
import com.dordevan.android.net.BackupApiClient;
import com.dordevan.android.net.interceptors.RequestListener;
import com.dordevan.android.net.utils.BaseApiClient;
import com.dordevan.android.net.utils.DeviceUtils;
import com.dordevan.android.utils.AccountStorage;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeSplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = "Keyboard_" + HomeSplashActivity.class.getSimpleName();
    /**
     * isAdLoading is set before each load so the loop neither starts a second load nor lets
     * progress pass its cap. isAdRequired, isPaused and isAdClicked together decide whether a
     * dismissed ad leaves now or on the next onResume.
     */
    public boolean isAdLoading = false, isAdRequired = false, isAdClicked = false;
    public GMSplashAd splashAd;
    public FrameLayout splashContainer;
    public SplashMinWindowListener minWindowListener;
    public MyAppServerConfigInfo serverConfig;
    public ProgressBar progressBar;
    /**
     * Round counter that each goNext call decrements. While it is 2, a dismissed or skipped ad
     * records result 1, otherwise 0. goNext starts another round only when the decrement leaves it
     * at 1.
     */
    public int stage = 1;
    public boolean isPaused = false;
    /**
     * Set in onStop; once the splash has gone fully out of view, the next onResume moves on
     * through goNext.
     */
    public boolean isStopped;
    /**
     * Set when the ad appears. It stops the loop from reposting and keeps a full bar from calling
     * goNext, so the ad's dismiss or skip drives what comes next.
     */
    public boolean isAdShown = false;
    /**
     * Each tick adds at most 1. With nothing loading, the bar needs about 100 ticks of 30 ms,
     * roughly 3 seconds, to reach 100. While an ad loads, it stops at 90 in stage 1 or 30 in stage
     * 2 and waits for the ad.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A finished splash (left through onResume, say) stops its loop, so it moves on once.
            if (isFinishing()) return;
            if (progressBar.getProgress() != 100) {
                if (!isAdLoading) {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                } else {
                    if (progressBar.getProgress() < 30 && stage == 2)
                        progressBar.setProgress(progressBar.getProgress() + 1);
                    else if (progressBar.getProgress() < 90 && stage == 1)
                        progressBar.setProgress(progressBar.getProgress() + 1);

                }

                // The next tick is posted before the ad check, so the check repeats on every tick
                // until a load is under way or an ad has shown.
                if (!isAdShown)
                    new Handler().postDelayed(progressRunnable, 30);

                // The config is read from storage on every tick. A load starts only when screen
                // ads are allowed, the mediation SDK config has loaded and no load is already
                // running.
                MyAppServerConfigInfo appConfig = AccountStorage.getAppConfig(HomeSplashActivity.this);
                if (appConfig != null && appConfig.canShowScreenAD()) {
                    if (GMMediationAdSdk.configLoadSuccess() && !isAdLoading)
                        HomeSplashActivity.loadSplashAd(HomeSplashActivity.this);
                }
            } else {
                // At 100 with no ad on screen the splash leaves; when an ad is showing, its
                // listener calls goNext instead.
                if (!isAdShown)
                    goNext();

            }
        }
    };

    public boolean backToFront = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the content under a transparent status bar and hides the action bar so the splash
        // fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar bar = getSupportActionBar();
        if (bar != null) bar.hide();
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.splashContainer);
        progressBar = findViewById(R.id.progressBar);
        MyApplication.splashState = 0;
        // When the running task is only brought back to the front, this instance either restarts
        // the loop, if the SDK config and serverConfig allow screen ads, or closes. Login is
        // skipped in both cases.
        if (( getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT ) != 0){
            if (GMMediationAdSdk.configLoadSuccess() && serverConfig != null && serverConfig.canShowScreenAD()){
                System.out.println("点击APP启动图标");
                new Handler().postDelayed(progressRunnable, 30);
            }else {
                finish();
            }
            return;
        }
        if (getIntent() == null)
            return;
        if (getIntent().getExtras() != null) {
            // 从后台回到前台时传入
            backToFront = getIntent().getBooleanExtra("backToFront", false);
        }
        // A return from background only shows an ad: if the stored config or the SDK state does
        // not allow one, the activity closes at once.
        if (backToFront) {
            serverConfig = AccountStorage.getAppConfig(this);
            if (serverConfig != null && serverConfig.canShowScreenAD() && GMMediationAdSdk.configLoadSuccess()) {
                new Handler().postDelayed(progressRunnable, 30);
            } else {
                finish();
            }
            return;
        } else { // 这里本来是从外面启动
            // Startup goes on only after agreement, through SplashOaidListener; a first launch asks
            // for it with PrivacyDialog, whose agree button goes on the same way.
            if (AccountStorage.isAgreed(this)) {
                com.github.gzuliyujiang.oaid.DeviceID.getOAID(HomeSplashActivity.this,new SplashOaidListener(HomeSplashActivity.this));
            } else {
                new PrivacyDialog(this, new SplashPrivacyCallback(this));
            }
        }
    }



    /**
     * Both error and success restart the progress loop, so a failed fetch never blocks startup. On
     * success the user is kept in MyApplication and written as JSON, or null, to
     * JUZHEN_Account_DATA with a synchronous commit.
     */
    public final void fetchUserInfo() {
        String token = MyApplication.getToken();
        RequestListener<UserInfo> requestListener = new RequestListener<UserInfo>() {
            @Override
            public void onError(String code, String message, String tag) {
                new Handler().postDelayed(progressRunnable, 30);
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                MyApplication.userInfo = userInfo;
                SharedPreferences.Editor editor = MyApplication.appContext.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("userInfo", userInfo == null ? null : AppUtils.toJson(userInfo));
                editor.commit();
                new Handler().postDelayed(progressRunnable, 30);
            }
        };
        AppUtils.requestApi(ApiClient.getApi().getUserInfo(token), requestListener, UserInfo.class);
    }

    /**
     * With no saved token, logs in through the backup client using a device id, saves the returned
     * token and userId, then calls fetchUserInfo. With a token it goes straight to fetchUserInfo.
     */
    public final void login() {
        if (TextUtils.isEmpty(AccountStorage.getToken(this))) {
            RequestListener<String> requestListener = new RequestListener<String>() {
                @Override
                public void onError(String code, String message, String tag) {
                    // A failed login shows a toast and still restarts the progress loop, so
                    // startup carries on without an account.
                    AppUtils.showToast(HomeSplashActivity.this, "请先检查网络");
                    new Handler().postDelayed(progressRunnable, 30);
                }

                @Override
                public void onSuccess(String data) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 清空两个接口客户端，使其按新的登录状态重新创建
                            BaseApiClient apiClient = ApiClient.client;
                            apiClient.retrofit = null;
                            apiClient.okHttpClient = null;
                            apiClient.api = null;
                            BaseApiClient backupClient = BackupApiClient.client;
                            backupClient.retrofit = null;
                            backupClient.okHttpClient = null;
                            backupClient.api = null;
                            if (data != null) {
                                // The token and userId are stored in the same JUZHEN_Account_DATA
                                // preferences that fetchUserInfo writes. fetchUserInfo is called
                                // only after the client reset above.
                                LoginInfo loginInfo = AppUtils.fromJson(data, LoginInfo.class);
                                Context context = MyApplication.getContext();
                                String authorization = loginInfo.getAuthorization();
                                SharedPreferences.Editor tokenEditor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                                tokenEditor.putString("token", authorization);
                                tokenEditor.commit();
                                // One assignment sets MyApplication.userId and the local used for
                                // the preference.
                                String userId = MyApplication.userId = loginInfo.getUserId();
                                SharedPreferences.Editor userIdEditor = MyApplication.appContext.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                                userIdEditor.putString("userId", userId);
                                userIdEditor.commit();
                                System.out.println("bean:" + loginInfo.getUserId());
                                fetchUserInfo();
                            }
                        }
                    });
                }
            };
            Map<String, Object> map = new HashMap<>();
            map.put("channel", "4");
            map.put("codeVersion", DeviceUtils.getCodeVersion(MyApplication.getContext()));
            // deviceId falls back in order: OAID, then IMEI, then a random id kept in preferences.
            // A device with neither OAID nor IMEI therefore sends the same id on every login.
            if (!TextUtils.isEmpty(MyApplication.oaid)) {
                map.put("deviceId", MyApplication.oaid);
            } else if (!TextUtils.isEmpty(DeviceUtils.getImei(MyApplication.getContext()))) {
                map.put("deviceId", DeviceUtils.getImei(MyApplication.getContext()));
            } else {
                Context context = MyApplication.getContext();
                String randomId;
                if (!TextUtils.isEmpty(context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("randomId", null))) {
                    randomId = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("randomId", null);
                } else {
                    // 生成 16 位随机设备标识并保存
                    SecureRandom random = new SecureRandom();
                    StringBuffer buffer = new StringBuffer();
                    // nextInt(62) returns 0 to 61, one index into the 62-character alphabet, so
                    // each of the 16 positions picks uniformly from it.
                    for (int i = 0; i < 16; i++) {
                        buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt(62)));
                    }
                    String generatedId = buffer.toString();
                    SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                    // Stored before use so the next login reads it back instead of generating a
                    // new id.
                    editor.putString("randomId", generatedId);
                    editor.commit();
                    randomId = buffer.toString();
                }
                map.put("deviceId", randomId);
            }
            // imei and oaid are also sent in their own fields, even when deviceId already holds
            // one of them; phoneNo and position are sent empty.
            map.put("imei", DeviceUtils.getImei(MyApplication.getContext()));
            map.put("oaid", MyApplication.oaid);
            map.put("phoneNo","");
            map.put("position","");
            // The map is sent as JSON text with a text/plain UTF-8 media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), AppUtils.toJson(map));
            AppUtils.requestApi(BackupApiClient.getApi().wxLogin(requestBody), requestListener,String.class);
        } else {
            fetchUserInfo();
        }
    }

    /**
     * Called from a full bar, ad dismiss or skip, onResume and the small-window listener. Every
     * call decrements stage, so the number and order of calls decide whether another round runs or
     * the splash leaves.
     */
    public final void goNext() {
        stage--;
        //保存去展示广告
        if (splashAd != null && splashContainer != null && splashContainer.getChildCount() > 0) {
            AdStateManager stateManager = AdStateManager.getInstance();
            View adView = splashContainer.getChildAt(0);
            View windowDecorView = this.getWindow().getDecorView();
            stateManager.splashAdRef = new SoftReference<>(splashAd);
            new SoftReference<>(adView);
            adView.getLocationOnScreen(stateManager.location);
            stateManager.screenWidth = windowDecorView.getWidth();
            stateManager.screenHeight = windowDecorView.getHeight();
            stateManager.saveState(MyApplication.getContext());
        }
        overridePendingTransition(0, 0);
        // Clearing the container comes after the location read above, which needs the view still
        // attached.
        splashContainer.removeAllViews();
        // A result of 1 means stage was 2: the ad flags are reset and the loop restarts for
        // another ad round instead of leaving.
        if (stage == 1) {
            isAdLoading = false;
            isAdShown = false;
            new Handler().postDelayed(progressRunnable, 30);
            return;
        }
        // A background return posts EB_BackToFront and closes; a normal launch opens MainActivity
        // first. Both finish the splash.
        if (backToFront) {
            EventBus.getDefault().post(new EB_BackToFront(true));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            if (AccountStorage.getAppConfig(this).getGoPay() == 0) {
                "1".equals(MyApplication.getUserInfo().getMemberStatus());
            }
            finish();
        }

    }

    @Override
    public void onResume() {
        // Only after agreement: coming back after onStop moves on. So does coming back after a
        // click on a required ad while paused, the case onAdDismiss leaves for here. Both checks
        // run before super.onResume.
        if (AccountStorage.isAgreed(this)) {
            if (isStopped)
                goNext();
            if (isAdRequired && isPaused && isAdClicked)
                goNext();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the container and destroys the current ad when the activity goes away.
        splashContainer.removeAllViews();
        if (splashAd != null) splashAd.destroy();
    }

    /**
     * Static helper the loop calls with its activity. It clears isSplashShowing, creates a new ad
     * for the configured screen id with splashAdListener, and sets isAdLoading before loadAd so
     * the loop caps progress and starts no second load.
     */
    public static void loadSplashAd(HomeSplashActivity activity) {
        AdStateManager.getInstance().isSplashShowing = false;
        activity.splashAd = new GMSplashAd(activity, AccountStorage.getAdConfig(activity).getScreenId());
        activity.splashAd.setAdSplashListener(activity.splashAdListener);
        // Width is the screen width and height the screen height plus 40dp, with preload on and a
        // 3000 ms timeout. For example, on a 1080x2340 px screen at density 3 this requests 1080
        // by 2340 + 120 = 2460 px.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                // 宽度取屏幕宽度，高度为屏幕高度加 40dp
                .setImageAdSize(UIUtils.getScreenWidth(activity), activity.getResources().getDisplayMetrics().heightPixels + AppUtils.dp2px(activity,40))
                .setSplashPreLoad(true)
                .setMuted(false)
                .setVolume(1f)
                .setTimeOut(3000)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .setSplashShakeButton(true)
                .build();
        //pangle adn
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_AD_UNIT_ID");
        activity.isAdLoading = true;
        //开屏广告加载发起回调
        activity.splashAd.loadAd(adSlot, null, new SplashLoadCallback(activity));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0 both branches call login, so a denied permission never stops startup.
        // Other request codes are ignored.
        switch (requestCode) {
            case 0:
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //请求没成功
                    login();
                } else
                    //请求成功
                    login();
                break;
        }

    }

    public GMSplashAdListener splashAdListener = new GMSplashAdListener() {

        @Override
        public void onAdShow() {
            // Setting isAdShown first stops the progress loop before the ad's ecpm is reported;
            // here it is reported with last argument 0, and on click with 1.
            isAdShown = true;
            AppUtils.setAdShowType(0);
            if (splashAd == null)
                return;
            GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
            if (showEcpm != null) {
                AppUtils.showEcpm(splashContainer, showEcpm, 0, 0);
            }
            Log.d(TAG, "onAdShow");

        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            // A failed show starts a fresh load. isAdShown stays false, so the progress loop keeps
            // ticking meanwhile.
            loadSplashAd(HomeSplashActivity.this);
        }

        @Override
        public void onAdClicked() {
            isAdClicked = true;
            Log.d(TAG, "onAdClicked");
            if (splashAd != null && splashAd.getShowEcpm() != null) {
                GMAdEcpmInfo showEcpm = splashAd.getShowEcpm();
                AppUtils.showEcpm(splashContainer, showEcpm, 0, 1);
            }
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            // Records result 1 while stage is 2 and 0 for any other stage, before deciding whether
            // to leave.
            if (stage == 2) {
                AppUtils.saveAdResult(HomeSplashActivity.this,1);
            }else {
                AppUtils.saveAdResult(HomeSplashActivity.this,0);
            }
            // After a click on a required ad while the splash is paused, leaving is left to
            // onResume, so it happens once the user returns.
            if (isAdRequired && isPaused && isAdClicked)
                return;
            goNext();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            if (stage == 2) {
                AppUtils.saveAdResult(HomeSplashActivity.this,1);
            }else {
                AppUtils.saveAdResult(HomeSplashActivity.this,0);
            }
            // Skip has no click check and moves on at once after saving the result.
            goNext();
        }

    };
    /**
     * Handles the ad's small-window phase. The activity is held by a SoftReference so the listener
     * does not keep it alive. showInCurrent chooses between animating the small window on this
     * screen and just moving on.
     */
    public class SplashMinWindowListener implements GMSplashMinWindowListener {

        public boolean showInCurrent = false;
        public SoftReference<Activity> activityRef;
        public GMSplashAd  splashAd;
        public View adView;
        public SplashMinWindowListener(Activity activity, GMSplashAd  splashAd, View adView, boolean showInCurrent) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.adView = adView;
            this.showInCurrent = showInCurrent;
        }

        @Override
        public void onMinWindowPlayFinish() { // 小窗播放结束
            Log.d(TAG, "onMinWindowPlayFinish");
            // 小窗在当前页面显示时，播放结束后进入主界面
            if (showInCurrent) {
                // 清除开屏广告引用
                AdStateManager.getInstance().splashAdRef = null;
                if (activityRef.get() != null) {
                    Intent intent = new Intent(activityRef.get().getApplicationContext(), MainActivity.class);
                    activityRef.get().startActivity(intent);
                    activityRef.get().finish();
                }
            }
        }

        @Override
        public void onMinWindowStart() { // 开屏小窗开始显示
            Log.d(TAG, "onMinWindowStart");
            // Marks the splash as showing in AdStateManager before either path runs.
            AdStateManager.getInstance().isSplashShowing = true;
            if (showInCurrent) { // 开屏小窗在当前页面显示
                Log.d(TAG, "onMinWindowStart mShowInCurrent true");
                if (activityRef.get() == null || splashAd == null || adView == null) {
                    return;
                }
                AdStateManager stateManager = AdStateManager.getInstance();
                ViewGroup rootView = activityRef.get().findViewById(android.R.id.content);
                GMSplashAd   adObject = splashAd;
                View adView = this.adView;
                SplashAdCallback uiListener = new SplashAdCallback(HomeSplashActivity.SplashMinWindowListener.this);
                if (adObject == null || adView == null || rootView == null) {
                    return;
                }
                // A true result means the SDK drew the window at the target size itself, so the
                // animation below is skipped.
                if (adObject.showWindowDirect(stateManager.targetWidth, stateManager.targetHeight)) {
                    // 直接渲染，无小窗动画
                    return;
                }
                // 获取小窗广告的大小
                int[] minWindowSize = adObject.getMinWindowSize();
                // The SDK size is in dp and is stored in px. An array shorter than 2 leaves the
                // earlier minWindowWidth and minWindowHeight in place.
                if (minWindowSize != null) {
                    if (minWindowSize.length >= 2) {
                        stateManager.minWindowWidth = AppUtils.dp2px(MyApplication.getContext(),
                                minWindowSize[0]);
                        stateManager.minWindowHeight = AppUtils.dp2px(MyApplication.getContext(),
                                minWindowSize[1]);
                    }
                }
                int[] loc = new int[2];
                adView.getLocationOnScreen(loc);
                Context context = rootView.getContext();
                int adViewW = adView.getWidth();
                int adViewH = adView.getHeight();
                int rootViewW = rootView.getWidth();
                int rootViewH = rootView.getHeight();
                // Before layout the root reports a size of 0, so the screen size saved by goNext
                // is used instead.
                if (rootViewW == 0) {
                    rootViewW = stateManager.screenWidth;
                }
                if (rootViewH == 0) {
                    rootViewH = stateManager.screenHeight;
                }
                // Scale is the target size over the current size; for example, a 1080 px wide ad
                // shrunk to a 300 px window gives about 0.28. With alignMode 0 the window sits
                // offsetX from the left; otherwise it sits offsetX from the right, for example
                // 1080 - 30 - 300 = 750. Y always keeps offsetY above the bottom edge.
                float targetScaleX = 1.0f * stateManager.minWindowWidth / adViewW;
                float targetScaleY = 1.0f * stateManager.minWindowHeight / adViewH;
                float targetX = stateManager.alignMode == 0 ?
                        stateManager.offsetX :
                        rootViewW - stateManager.offsetX - stateManager.minWindowWidth;
                float targetY = rootViewH - stateManager.offsetY - stateManager.minWindowHeight;
                // 移到根布局中，准备缩放移动动画
                AppUtils.removeFromParent(adView);
                rootView.addView(adView, new FrameLayout.LayoutParams(adViewW, adViewH));
                FrameLayout wrapper = new FrameLayout(context);
                // With the pivot at the top-left, scaling shrinks toward that corner, so x and y
                // place the small window's top-left corner.
                adView.setPivotX(0);
                adView.setPivotY(0);
                // A tension of 0 gives a decelerating curve with no overshoot.
                // MinWindowAnimListener receives the start location and target position for the
                // end of the move.
                adView.animate()
                        .scaleX(targetScaleX)
                        .scaleY(targetScaleY)
                        .x(targetX)
                        .y(targetY)
                        .setInterpolator(new OvershootInterpolator(0f))
                        .setDuration(stateManager.animDuration)
                        .setListener(new MinWindowAnimListener(stateManager, uiListener, adView,
                                rootView, targetX, loc, targetY, wrapper));
            } else {
                Log.d(TAG, "onMinWindowStart mShowInCurrent false");
                // Without a current-screen window the splash just moves on through goNext.
                HomeSplashActivity.this.goNext();
            }
        }
    }
}
