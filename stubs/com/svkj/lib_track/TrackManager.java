// Stand-in for the tracking SDK (com.svkj.lib_track), which cannot be had: its switch answers at once,
// with the ad switch and the splash switch on and fixed ad slot ids.
package com.svkj.lib_track;

import com.svkj.lib_track.bean.AdBean;
import com.svkj.lib_track.bean.AdMapBean;

public class TrackManager {
    public static TrackManager instance;

    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    public String getSwitchValue() {
        return "1";
    }

    public String getSplashStatus() {
        return "1";
    }

    public void setTrackSwitchCallback(OnTrackSwitchCallback callback) {
        AdBean adBean = new AdBean();
        adBean.appId = "100000";
        adBean.splashId = "100001";
        adBean.interstitialId = "100002";
        adBean.nativeId = "100003";
        adBean.rewardId = "100004";
        callback.onFinish(getSwitchValue(), "success", adBean, null);
    }

    public interface OnTrackSwitchCallback {
        void onFinish(String value, String msg, AdBean adBean, AdMapBean adMapBean);
    }
}
