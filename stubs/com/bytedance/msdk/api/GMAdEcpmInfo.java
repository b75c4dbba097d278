// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// eCPM of a shown ad; the stand-in never reports one.
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public String preEcpm;

    public String getPreEcpm() {
        return preEcpm;
    }
}
