// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    public int width, height, adCount;

    public static class Builder {
        public final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
