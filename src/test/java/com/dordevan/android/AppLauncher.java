/*
 * A single Robolectric test that drives a real app start against a local backend and prints its
 * progress to stdout. Apart from the exception thrown when the splash never moves on, it asserts
 * nothing.
 */
package com.dordevan.android;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.dordevan.android.ui.HomeSplashActivity;
import com.dordevan.android.ui.MainActivity;
import com.dordevan.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part and no more. It starts the backend stand-in on
 * 127.0.0.1, launches HomeSplashActivity, agrees to the privacy dialog, runs the main looper until the
 * splash opens MainActivity, starts it, and prints the screens it passed and what the app stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start(0);
        // The address must be set before the splash is built, so that API clients created during
        // startup use the local backend.
        System.setProperty("app.api.baseUrl", backend.getBaseUrl());
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
            System.out.println("screen: " + splash.getClass().getSimpleName());
            Dialog privacy = ShadowDialog.getLatestDialog();
            // The click is only made when a dialog is showing, so a run whose consent is already
            // stored still goes on.
            if (privacy != null && privacy.isShowing()) {
                System.out.println("screen: PrivacyDialog -> agree");
                privacy.findViewById(R.id.privacy_agree).performClick();
            }
            Intent next = null;
            // Each round advances the paused main looper by 100 ms of virtual time and sleeps 20
            // ms of real time so background answers can arrive. That allows up to 300 rounds,
            // about 30 s of virtual time.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            if (next == null) throw new IllegalStateException("the splash did not go on");
            // MainActivity is built from the captured intent, so any extras the splash put into it
            // reach it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("screen: " + main.getClass().getSimpleName());
            SharedPreferences sp = main.getSharedPreferences("JUZHEN_Account_DATA", 0);
            // Missing values print as empty strings.
            System.out.println("stored token: " + sp.getString("token", ""));
            System.out.println("stored userId: " + sp.getString("userId", ""));
            System.out.println("backend requests: " + backend.requests);
        } finally {
            // The backend is stopped even when the timeout exception is thrown.
            backend.stop();
        }
    }
}
