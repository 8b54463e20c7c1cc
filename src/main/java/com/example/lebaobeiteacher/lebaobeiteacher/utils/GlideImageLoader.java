package com.example.lebaobeiteacher.lebaobeiteacher.utils;

import com.yancy.gallerypick.inter.ImageLoader;

/** The image loader handed to GalleryPick's config; the picker asks it for nothing. */
public class GlideImageLoader implements ImageLoader {
}
