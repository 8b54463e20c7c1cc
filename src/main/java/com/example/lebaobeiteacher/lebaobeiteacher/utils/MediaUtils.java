/*
 * The setters fix the type, folder, file name and preview surface before record is called.
 * Registering the surface makes this class its callback: surfaceCreated opens the back camera and
 * starts the preview, and surfaceDestroyed drops an unfinished take and frees the camera. record
 * opens the camera itself if it is not open yet, then unlocks it for the MediaRecorder.
 * releaseRecorder locks it back after each take so the preview keeps working. The size and
 * rotation that openCamera picks feed the recorder's settings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Records a take with the back camera and the microphone into targetDir/targetName (MPEG-4,
 * H.264 + AAC, turned upright for the screen), showing the camera preview on the given SurfaceView while it exists.
 * Recorder type {@link #MEDIA_VIDEO} records picture and sound, {@link #MEDIA_AUDIO} sound only.
 * A take that cannot start leaves {@link #isRecording()} false; stopping when not recording does
 * nothing.
 */
public class MediaUtils implements SurfaceHolder.Callback {
    public static final int MEDIA_AUDIO = 0;
    public static final int MEDIA_VIDEO = 1;
    private static final String TAG = "MediaUtils";
    /**
     * The width the size search aims for. The 640x480 and 90-degree defaults stay in use only when
     * openCamera finds no sizes or is never called.
     */
    private static final int PREFERRED_WIDTH = 640;

    private final Activity activity;
    private int recorderType = MEDIA_VIDEO;
    private File targetDir;
    private String targetName;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int videoWidth = PREFERRED_WIDTH;
    private int videoHeight = 480;
    private int orientation = 90;
    private MediaRecorder mediaRecorder;
    private boolean recording;

    public MediaUtils(Activity activity) {
        this.activity = activity;
    }

    public void setRecorderType(int recorderType) {
        this.recorderType = recorderType;
    }

    public void setTargetDir(File targetDir) {
        this.targetDir = targetDir;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
    }

    public String getTargetFilePath() {
        return new File(targetDir, targetName).getAbsolutePath();
    }

    public boolean isRecording() {
        return recording;
    }

    public void record() {
        // A second record while a take is running is ignored.
        if (recording) {
            return;
        }
        mediaRecorder = new MediaRecorder();
        try {
            if (recorderType == MEDIA_VIDEO) {
                if (camera == null) {
                    openCamera();
                }
                // The camera must be unlocked before MediaRecorder.setCamera so the recorder can
                // use it; releaseRecorder locks it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
                mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            }
            // MediaRecorder requires this order: sources first, then the output format, then
            // encoders and size, then prepare and start. Calling a setter out of order throws
            // IllegalStateException, which the catch below handles.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (recorderType == MEDIA_VIDEO) {
                mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                mediaRecorder.setVideoSize(videoWidth, videoHeight);
                // 2 * 1024 * 1024 = 2,097,152 bits per second.
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
                // The rotation is stored as a hint in the file, so players show the video upright
                // without turning the frames themselves.
                mediaRecorder.setOrientationHint(orientation);
                if (surfaceHolder != null) {
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                }
            }
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(getTargetFilePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot start recording", e);
            releaseRecorder();
        }
    }

    /** Ends the take and keeps the file (a take too short to hold any frame is deleted). */
    public void stopRecordSave() {
        if (!recording) {
            return;
        }
        // The flag is cleared before stop, so a later stop call returns early even if stop throws.
        recording = false;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, e.g.
            // when stop follows start at once.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.w(TAG, "nothing was recorded", e);
            deleteTargetFile();
        }
        releaseRecorder();
    }

    /** Ends the take and deletes the file. */
    public void stopRecordUnSave() {
        // This also works when no take is running: stopRecordSave returns early, and whatever file
        // is at the target path is still deleted.
        stopRecordSave();
        deleteTargetFile();
    }

    public void deleteTargetFile() {
        File file = new File(getTargetFilePath());
        // A missing file is not an error; a delete that fails is only logged.
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Sound-only recording never opens the camera for a preview.
        if (recorderType != MEDIA_VIDEO) {
            return;
        }
        try {
            if (camera == null) {
                openCamera();
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot show the camera preview", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /** The screen is going away: an unfinished take is dropped and the camera is freed. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recording) {
            // An unfinished take is stopped and its file deleted.
            stopRecordUnSave();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Set to null so the next surfaceCreated or record opens the camera again.
            camera = null;
        }
    }

    private void openCamera() {
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none.
        camera = Camera.open();
        if (camera == null) {
            throw new IllegalStateException("no back camera");
        }
        // Back cameras are mounted turned by 90 degrees: turn the picture back for the screen's rotation.
        int screenDegrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        // Rotation 0..3 times 90 gives the screen's degrees. Portrait 0 gives 90, landscape 90
        // gives 0, and 270 gives (90 - 270 + 360) % 360 = 180.
        orientation = (90 - screenDegrees + 360) % 360;
        camera.setDisplayOrientation(orientation);
        Camera.Parameters parameters = camera.getParameters();
        // getSupportedVideoSizes returns null when video uses the preview sizes, hence the
        // fallback.
        List<Camera.Size> sizes = parameters.getSupportedVideoSizes();
        if (sizes == null) {
            sizes = parameters.getSupportedPreviewSizes();
        }
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                // The strict less-than keeps the earlier size on a tie. Widths 1920, 720, 640 pick
                // 640; only 720 and 576 pick 576, since 64 is less than 80.
                if (Math.abs(size.width - PREFERRED_WIDTH) < Math.abs(best.width - PREFERRED_WIDTH)) {
                    best = size;
                }
            }
            videoWidth = best.width;
            videoHeight = best.height;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            // Locking hands the camera back from the recorder, so the preview can go on and the
            // next record can unlock it again.
            camera.lock();
        }
    }
}
