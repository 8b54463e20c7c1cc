// Stands in for LQRImagePicker (com.lqr.imagepicker, not served by the registry).
package com.lqr.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lqr.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Has no grid to pick from: returns the device's most recent images (up to the limit) as
 * "extra_result_items", or RESULT_CANCELED when it can read none.
 */
public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int limit = getIntent().getIntExtra(ImagePicker.EXTRA_LIMIT, 9);
        ArrayList<ImageItem> items = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && items.size() < limit) {
                items.add(new ImageItem(cursor.getString(0)));
            }
        } catch (SecurityException e) {
            // no permission to read the images: nothing picked
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }
}
