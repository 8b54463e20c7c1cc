// Stands in for AssNineGridView (com.assionhonty.lib.assninegridview, not served by the registry).
package com.assionhonty.lib.assninegridview;

import android.content.Context;

import java.util.List;

/** The images one grid shows. */
public class AssNineGridViewClickAdapter {

    private final List<ImageInfo> imageInfo;

    public AssNineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
