package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes one photo and hands its file path to the callback set with {@link #huidiao}, on the main
 * thread after the current message (so the callback may be set right after the call).
 * <p>
 * The camera is a device: this build has a stand-in camera that "shoots" a plain grey 640x480 JPEG
 * into the app's pictures folder instead of handing the file to a camera app through the
 * FileProvider {@code authority}.
 */
public class Opencamer {
    private static final String TAG = "Opencamer";
    private Huidiao huidiao;

    public void initopencamer(String authority, Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            takeStandInPhoto(photo);
        } catch (IOException e) {
            Log.e(TAG, "no photo taken", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (huidiao != null) {
                huidiao.huidiao(photo.getAbsolutePath());
            }
        });
    }

    public void huidiao(Huidiao huidiao) {
        this.huidiao = huidiao;
    }

    /** Stand-in for the device camera: writes a plain picture where the camera would. */
    private static void takeStandInPhoto(File photo) throws IOException {
        File dir = photo.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            bitmap.recycle();
        }
    }

    public interface Huidiao {
        void huidiao(String path);
    }
}
