package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Compresses photos with Luban on a worker thread. The compressed files of the last
 * {@link #compressWithLs} go, on the main thread, to the callback set with {@link #getLubanlist}
 * (set before or after the compression ends). A failed compression is only logged.
 */
public class LubanUtils {
    private static final String TAG = "LubanUtils";
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private LubanCallback callback;
    private List<File> result;

    public LubanUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void compressWithLs(List<String> paths) {
        new Thread(() -> {
            try {
                List<File> files = Luban.with(context).load(paths).ignoreBy(100).get();
                main.post(() -> {
                    result = files;
                    deliver();
                });
            } catch (IOException e) {
                Log.e(TAG, "compression failed", e);
            }
        }).start();
    }

    public void getLubanlist(LubanCallback callback) {
        this.callback = callback;
        deliver();
    }

    private void deliver() {
        if (callback != null && result != null) {
            List<File> files = result;
            result = null;
            callback.onLuban(files);
        }
    }

    public interface LubanCallback {
        void onLuban(List<File> files);
    }
}
