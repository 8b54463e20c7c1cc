// Stands in for LQRImagePicker (com.lqr.imagepicker, not served by the registry).
package com.lqr.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    static final String EXTRA_LIMIT = "limit";

    private int limit = 9;

    public static ImagePicker picker() {
        return new ImagePicker();
    }

    /**
     * The flag is ignored in this stub, unlike LQRImagePicker, which acts on it.
     */
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker enableMultiMode(int limit) {
        this.limit = limit;
        return this;
    }

    public Intent buildPickIntent(Activity activity) {
        return new Intent(activity, ImagePickerActivity.class).putExtra(EXTRA_LIMIT, limit);
    }
}
