// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// The stand-in never opens a small window, so nothing calls these.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashMinWindowListener {
    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
