// Stands in for LQRImagePicker (com.lqr.imagepicker, not served by the registry).
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
