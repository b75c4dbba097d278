// Stand-in for the tracking SDK (com.svkj.lib_track), which cannot be had: the ad slot ids it hands out.
package com.svkj.lib_track.bean;

public class AdBean {
    public String appId;
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;
}
