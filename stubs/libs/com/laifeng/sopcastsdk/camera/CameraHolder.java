// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.camera;

import android.hardware.Camera;

/** Holds the camera that CameraLivingView opened. */
public class CameraHolder {

    private static final CameraHolder INSTANCE = new CameraHolder();

    public Camera mCameraDevice;

    public static CameraHolder instance() {
        return INSTANCE;
    }
}
