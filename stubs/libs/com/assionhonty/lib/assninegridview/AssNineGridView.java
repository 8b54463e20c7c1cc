// Stands in for AssNineGridView (com.assionhonty.lib.assninegridview, not served by the registry).
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

/** Shows up to nine thumbnails, three to a row, each drawn by the static ImageLoader. */
public class AssNineGridView extends GridLayout {

    private static final int MAX_COUNT = 9;
    private static ImageLoader imageLoader;

    public AssNineGridView(Context context) {
        this(context, null);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Cells here are fixed 90dp squares with no tap handling, so no image opens a preview; the
     * library sizes cells from the view's width and opens a preview on tap.
     */
    public void setAdapter(AssNineGridViewClickAdapter adapter) {
        removeAllViews();
        List<ImageInfo> infos = adapter.getImageInfo();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                getResources().getDisplayMetrics());
        for (int i = 0; i < infos.size() && i < MAX_COUNT; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            addView(imageView, params);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
