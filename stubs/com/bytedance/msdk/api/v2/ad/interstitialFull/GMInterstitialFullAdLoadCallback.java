// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;

public interface GMInterstitialFullAdLoadCallback {
    void onInterstitialFullLoadFail(AdError adError);

    void onInterstitialFullAdLoad();

    void onInterstitialFullCached();
}
