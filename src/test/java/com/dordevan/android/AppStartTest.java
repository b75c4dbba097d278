/*
 * Checks the startup wiring under Robolectric. The package's launcher intent must resolve to
 * HomeSplashActivity, and that activity's progressBar and splashContainer must be set after setup.
 * Every manifest activity in the axcmag6, msfgmb1 or stub packages must start and show exactly one
 * content view.
 */
package com.dordevan.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.dordevan.android.ui.HomeSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIntentOpensTheSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(HomeSplashActivity.class.getName(), launch.getComponent().getClassName());
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class, launch).setup().get();
        assertNotNull(splash.progressBar);
        assertNotNull(splash.splashContainer);
    }

    @Test
    public void everyFillerScreenOpensItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // ".*" also matches dots, so activities in subpackages of these three packages count
            // as well.
            if (!info.name.matches("com\\.dordevan\\.android\\.(axcmag6|msfgmb1|stub)\\..*")) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // android.R.id.content has one child once a layout has been set. The activity name is
            // the assertion message, so a failure names the screen.
            assertTrue(info.name, content.getChildCount() == 1);
            opened++;
        }
        // An exact count also fails when screens are added to or dropped from the manifest, not
        // only when one fails to open.
        assertEquals(137, opened);
    }
}
