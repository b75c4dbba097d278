// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// The ad config counts as loaded; every load fails, unless a test sets testFill.
package com.bytedance.msdk.api.v2;

public class GMMediationAdSdk {
    /**
     * Only a test's own call may set it: true makes every ad load fill (splash, interstitial and
     * stream).
     */
    public static boolean testFill = false;

    public static boolean configLoadSuccess() {
        return true;
    }
}
