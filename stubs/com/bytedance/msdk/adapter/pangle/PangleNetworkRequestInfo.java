// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
// Pangle request info for a splash load; kept, never used.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId;
    public final String adUnitId;

    public PangleNetworkRequestInfo(String appId, String adUnitId) {
        this.appId = appId;
        this.adUnitId = adUnitId;
    }
}
