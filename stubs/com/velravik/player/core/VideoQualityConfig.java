package com.velravik.player.core;

/** Stand-in for the native player's stream settings: the video quality asked of the camera. */
public class VideoQualityConfig {

    public static class Builder {
        private int quality;

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public int getQuality() {
            return quality;
        }
    }
}
