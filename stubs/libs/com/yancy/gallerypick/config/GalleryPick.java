// Stands in for GalleryPick (com.yancy.gallerypick, not served by the registry).
package com.yancy.gallerypick.config;

import android.app.Activity;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no picker screen: open() and openCamera() hand back the config's pathList plus the paths
 * placed in {@link #picked} (the user's choice), up to maxSize; nothing chosen reports onCancel.
 */
public class GalleryPick {

    /** Paths the next open() or openCamera() returns as picked. */
    public static final List<String> picked = new ArrayList<>();

    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        IHandlerCallBack callBack = config.getIHandlerCallBack();
        callBack.onStart();
        List<String> result = new ArrayList<>(config.getPathList());
        for (String path : picked) {
            if (!result.contains(path) && result.size() < config.getMaxSize()) {
                result.add(path);
            }
        }
        if (result.isEmpty()) {
            callBack.onCancel();
        } else {
            callBack.onSuccess(result);
        }
        callBack.onFinish();
    }

    public void openCamera(Activity activity) {
        open(activity);
    }
}
