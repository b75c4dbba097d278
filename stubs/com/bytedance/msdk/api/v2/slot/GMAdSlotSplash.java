// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    // The stand-in never reads the slot settings: the builder only keeps the calls compiling.
    public static class Builder {
        public final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
