// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
    // The stand-in never reads the slot settings: the builder only keeps the calls compiling.
    public static class Builder {
        public final GMAdSlotNative slot = new GMAdSlotNative();

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public GMAdSlotNative build() {
            return slot;
        }
    }
}
