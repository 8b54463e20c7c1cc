// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.configuration;

/** Camera settings; the stand-in camera applies none of them. */
public class CameraConfiguration {

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public enum Facing { FRONT, BACK }

    public enum FocusMode { AUTO, TOUCH }

    public static class Builder {

        public Builder setOrientation(Orientation orientation) {
            return this;
        }

        public Builder setFacing(Facing facing) {
            return this;
        }

        public Builder setFps(int fps) {
            return this;
        }

        public Builder setFocusMode(FocusMode focusMode) {
            return this;
        }

        public Builder setPreview(int height, int width) {
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration();
        }
    }
}
