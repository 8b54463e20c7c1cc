/*
 * Bridges the nine-grid view to Glide, which loads each image URL asynchronously into the
 * ImageView it is given.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.bumptech.glide.Glide;

public class GlideImageLoader implements AssNineGridView.ImageLoader {
    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        // Always null, so no cached bitmap is offered for any URL.
        return null;
    }
}
