// Stands in for GalleryPick (com.yancy.gallerypick, not served by the registry).
package com.yancy.gallerypick.inter;

/** The picker's thumbnail loader. The stand-in picker shows no thumbnails, so it calls nothing here. */
public interface ImageLoader {
}
