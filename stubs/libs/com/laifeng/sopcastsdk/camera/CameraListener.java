// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.camera;

public interface CameraListener {

    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
