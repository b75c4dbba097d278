/*
 * Robolectric tests for splash, interstitial and stream ads, run against a local backend with fill
 * switched on or off through the static GMMediationAdSdk.testFill. Because statics outlive a test,
 * setUp resets the ones these tests read: the API clients, the user, the interstitial counter, the
 * showing map and the fill flag. tearDown clears the flag and stops the backend. Interstitial
 * tests log how each ad ended in calls, "a" for failure and "b" for closed, and check
 * MyApplication.innerAdShowCount and insertAdShowingMap.
 */
package com.dordevan.android.adUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.dordevan.android.MyApplication;
import com.dordevan.android.bean.UserInfo;
import com.dordevan.android.net.ApiClient;
import com.dordevan.android.net.BackupApiClient;
import com.dordevan.android.ui.HomeSplashActivity;
import com.dordevan.android.ui.MainActivity;
import com.dordevan.android.utils.AccountStorage;
import com.dordevan.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ads through the ad SDK stand-in: no fill unless a test sets GMMediationAdSdk.testFill.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private BackendStandIn backend;
    /**
     * Holds the callback letters in the order they arrived, so "ab" would mean a failure followed
     * by a close.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn();
        backend.start(0);
        // The address is set before the clients are rebuilt on the next lines, so the new clients
        // pick it up.
        System.setProperty("app.api.baseUrl", backend.getBaseUrl());
        // the clients keep the address they were first built with; statics outlive a test
        ApiClient.client = new ApiClient();
        BackupApiClient.client = new BackupApiClient();
        MyApplication.userInfo = null;
        MyApplication.innerAdShowCount = 0;
        MyApplication.insertAdShowingMap.clear();
        GMMediationAdSdk.testFill = false;
    }

    @After
    public void tearDown() {
        GMMediationAdSdk.testFill = false;
        backend.stop();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", 0);
    }

    private void idleUntil(Callable<Boolean> done) throws Exception {
        boolean ok = false;
        // at least 10 s of real time for the backend stand-in's answers
        for (int i = 0; i < 500 && !(ok = done.call()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Only the result of the last check counts. After 500 rounds without success the test
        // fails.
        assertTrue("timed out", ok);
    }

    private HomeSplashActivity startSplash() {
        // agree is written with commit before the activity is built, so the value is already
        // stored when the splash is created.
        prefs().edit().putBoolean("agree", true).commit();
        return Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Requests an interstitial the way MainActivity does, with a callback that logs how it ended. */
    private InterstitialAdManager requestInterstitial(MainActivity main) {
        InterstitialAdManager manager = new InterstitialAdManager(main);
        manager.adCallback = new AdInterceptorCallback() {
            @Override
            public void onAdFailed() {
                calls.append("a");
            }

            @Override
            public void onAdClosed() {
                calls.append("b");
            }
        };
        // The interstitial id comes from the ad config stored in AccountStorage.
        manager.showInterstitialAd(AccountStorage.getAdConfig(main).getInsertId());
        return manager;
    }

    @Test
    public void noFillSplashAsksForItsAdAndGoesOnToMainActivityOnce() throws Exception {
        final HomeSplashActivity splash = startSplash();
        final Intent[] next = new Intent[1];
        // The lambda stores the intent in a one-element array because a lambda can only capture
        // effectively final locals.
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull("the splash ad was asked for", splash.splashAd);
        assertTrue(splash.isFinishing());
        // Ten more seconds of virtual time with no second start shows that no late timer opens
        // MainActivity again.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertNull("MainActivity opens once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void shownSplashAdSkipAndDismissGoNextAndSaveResult() throws Exception {
        GMMediationAdSdk.testFill = true;
        final HomeSplashActivity splash = startSplash();
        idleUntil(() -> splash.isAdShown);
        // After the first ad round has shown, the stage is 2 and the ad view fills the container.
        assertEquals(2, splash.stage);
        assertEquals(1, splash.splashContainer.getChildCount());
        splash.splashAd.splashAdListener.onAdSkip();
        // Skipping the first round stores adResult 1, empties the container and starts no
        // activity. Dismissing the next round below stores 0 and then opens MainActivity.
        assertEquals(1, prefs().getInt("adResult", -1));
        assertEquals(0, splash.splashContainer.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // stage 1: another ad round, dismissed this time
        idleUntil(() -> splash.isAdShown);
        splash.splashAd.splashAdListener.onAdDismiss();
        assertEquals(0, prefs().getInt("adResult", -1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialLoadFailureClearsMarkAndCallsA() {
        MainActivity main = startMain();
        requestInterstitial(main);
        // The screen is marked as showing before the ad loads. Idling then delivers the no-fill
        // failure, which removes the mark and appends "a".
        assertTrue(MyApplication.insertAdShowingMap.get(main.getLocalClassName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.insertAdShowingMap.containsKey(main.getLocalClassName()));
        assertEquals("a", calls.toString());
        assertEquals(0, MyApplication.innerAdShowCount);
    }

    @Test
    public void memberSkipsInterstitialRequestAndCallsB() {
        MainActivity main = startMain();
        UserInfo member = new UserInfo();
        member.setMemberStatus("1");
        MyApplication.userInfo = member;
        GMMediationAdSdk.testFill = true;
        InterstitialAdManager manager = requestInterstitial(main);
        // A member with status "1" gets no loader and no mark, yet onAdClosed still fires once the
        // looper idles.
        assertNull(manager.loader);
        assertFalse(MyApplication.insertAdShowingMap.containsKey(main.getLocalClassName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", calls.toString());
        assertEquals(0, MyApplication.innerAdShowCount);
    }

    @Test
    public void filledInterstitialShowsOnceAndIsCounted() {
        MainActivity main = startMain();
        GMMediationAdSdk.testFill = true;
        InterstitialAdManager manager = requestInterstitial(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MyApplication.innerAdShowCount);
        assertTrue(MyApplication.insertAdShowingMap.get(main.getLocalClassName()));
        assertEquals("", calls.toString());
        // A click leaves the ad in place. The close event releases it, removes the mark and
        // appends "b", while the count stays at 1.
        manager.adListener.onInterstitialFullClick();
        assertNotNull("kept while on screen", manager.loader.wrapper.interstitialFullAd);
        // the SDK reports the ad closed
        manager.adListener.onInterstitialFullClosed();
        assertNull(manager.loader.wrapper.interstitialFullAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MyApplication.innerAdShowCount);
        assertFalse(MyApplication.insertAdShowingMap.containsKey(main.getLocalClassName()));
        assertEquals("b", calls.toString());
    }

    @Test
    public void noFillStreamAdLeavesMineAdContainerEmpty() {
        MainActivity main = startMain();
        // Index 2 is the screen whose mineFragment.adContainer the assertions below read. Without
        // fill, no ad view is added to it.
        main.showFragment(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.mineFragment.adContainer);
        assertEquals(0, main.mineFragment.adContainer.getChildCount());
    }
}
