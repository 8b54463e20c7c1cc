// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.configuration;

public class VideoConfiguration {

    public final int fps;
    public final int minBps;
    public final int maxBps;

    private VideoConfiguration(Builder builder) {
        fps = builder.fps;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
    }

    public static class Builder {

        private int fps = 15;
        private int minBps = 300;
        private int maxBps = 800;

        /**
         * setSize ignores both numbers in this stub, and the built configuration has no size,
         * unlike SopCast, which keeps width and height.
         */
        public Builder setSize(int width, int height) {
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
