// Stand-in for the GroMore ad SDK (com.bytedance.msdk), which cannot be had: no fill.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
    public int width, height, timeOut, splashButtonType, downloadType;
    public boolean splashPreLoad, muted, splashShakeButton;
    public float volume;

    public static class Builder {
        public final GMAdSlotSplash slot = new GMAdSlotSplash();

        public Builder setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return this;
        }

        public Builder setSplashPreLoad(boolean splashPreLoad) {
            slot.splashPreLoad = splashPreLoad;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return this;
        }

        public Builder setSplashButtonType(int splashButtonType) {
            slot.splashButtonType = splashButtonType;
            return this;
        }

        public Builder setDownloadType(int downloadType) {
            slot.downloadType = downloadType;
            return this;
        }

        public Builder setSplashShakeButton(boolean splashShakeButton) {
            slot.splashShakeButton = splashShakeButton;
            return this;
        }

        public GMAdSlotSplash build() {
            return slot;
        }
    }
}
