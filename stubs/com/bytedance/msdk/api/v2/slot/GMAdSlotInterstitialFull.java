// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    public int width, height;

    public static class Builder {
        public final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return slot;
        }
    }
}
