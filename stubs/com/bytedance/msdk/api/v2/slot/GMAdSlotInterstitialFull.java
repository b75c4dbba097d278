// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull {
    // The stand-in never reads the slot settings: the builder only keeps the calls compiling.
    public static class Builder {
        public final GMAdSlotInterstitialFull slot = new GMAdSlotInterstitialFull();

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public GMAdSlotInterstitialFull build() {
            return slot;
        }
    }
}
