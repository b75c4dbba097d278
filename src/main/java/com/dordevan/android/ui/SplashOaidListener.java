/*
 * Receives the result of the OAID lookup and, on success and on failure alike, registers a
 * SplashTrackSwitchCallback with TrackManager so that splash startup continues. On success the
 * OAID is first stored in MyApplication.oaid, and then the track callback is registered.
 */
package com.dordevan.android.ui;

import com.github.gzuliyujiang.oaid.IGetter;
import com.dordevan.android.MyApplication;
import com.svkj.lib_track.TrackManager;

public class SplashOaidListener implements IGetter {
    public final HomeSplashActivity splashActivity;

    public SplashOaidListener(HomeSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onOAIDGetError(Exception error) {
        TrackManager.getInstance().setTrackSwitchCallback(new SplashTrackSwitchCallback(this.splashActivity));
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        System.out.println("获取OAID");
        MyApplication.oaid = oaid;
        TrackManager.getInstance().setTrackSwitchCallback(new SplashTrackSwitchCallback(this.splashActivity));
    }
}
