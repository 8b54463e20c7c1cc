// Stands in for the LaiFeng SopCast SDK (com.laifeng.sopcastsdk, not served by the registry).
package com.laifeng.sopcastsdk.ui;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.laifeng.sopcastsdk.camera.CameraHolder;
import com.laifeng.sopcastsdk.camera.CameraListener;
import com.laifeng.sopcastsdk.configuration.CameraConfiguration;
import com.laifeng.sopcastsdk.configuration.VideoConfiguration;
import com.laifeng.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.laifeng.sopcastsdk.stream.sender.rtmp.RtmpSender;

/**
 * A camera pusher is a device: init() opens the camera into CameraHolder and reports it, start()
 * reports startSuccess (or startError without a sender), and nothing is encoded or sent.
 */
public class CameraLivingView extends FrameLayout {

    public View mRenderSurfaceView;
    private LivingStartListener livingStartListener;
    private CameraListener cameraListener;
    private RtmpSender sender;
    private boolean living;

    public CameraLivingView(Context context) {
        this(context, null);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderSurfaceView = new SurfaceView(context);
        addView(mRenderSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init() {
        Camera camera = null;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // no camera, or no permission for it
        }
        CameraHolder.instance().mCameraDevice = camera;
        if (cameraListener != null) {
            if (camera != null) {
                cameraListener.onOpenSuccess();
            } else {
                cameraListener.onOpenFail(1);
            }
        }
    }

    /**
     * Empty in this stub, unlike the SopCast SDK, where it silences the recorded audio.
     */
    public void mute(boolean mute) {
    }

    public void setCameraConfiguration(CameraConfiguration configuration) {
    }

    public void setVideoConfiguration(VideoConfiguration configuration) {
    }

    public void setPacker(RtmpPacker packer) {
    }

    public void setSender(RtmpSender sender) {
        this.sender = sender;
    }

    /**
     * Reports startSuccess whenever a sender is set, without connecting it, encoding or sending
     * anything, while the SDK starts its encoders and the sender here.
     */
    public void start() {
        living = sender != null;
        if (livingStartListener != null) {
            if (living) {
                livingStartListener.startSuccess();
            } else {
                livingStartListener.startError(1);
            }
        }
    }

    public void stop() {
        living = false;
    }

    public boolean isLiving() {
        return living;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        Camera camera = CameraHolder.instance().mCameraDevice;
        if (camera != null) {
            camera.release();
            CameraHolder.instance().mCameraDevice = null;
        }
    }

    public void switchTorch() {
    }

    public void switchCamera() {
        if (cameraListener != null) {
            cameraListener.onCameraChange();
        }
    }

    /**
     * Changes no bitrate here and only echoes isLiving(), while the SDK hands the value to its
     * video encoder.
     */
    public boolean setVideoBps(int bps) {
        return living;
    }

    public void setLivingStartListener(LivingStartListener listener) {
        livingStartListener = listener;
    }

    public void setCameraOpenListener(CameraListener listener) {
        cameraListener = listener;
    }

    public interface LivingStartListener {

        void startError(int error);

        void startSuccess();
    }
}
