// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// A filled stream ad (GMMediationAdSdk.testFill only): a blank express view.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

public class GMNativeAd {
    public final View expressView;

    public GMNativeAd(Context context) {
        this.expressView = new View(context);
    }

    public View getExpressView() {
        return expressView;
    }
}
