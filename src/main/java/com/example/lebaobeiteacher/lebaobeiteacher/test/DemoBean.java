package com.example.lebaobeiteacher.lebaobeiteacher.test;

import java.util.List;

/** One demo feed entry: the image addresses of its nine-grid. */
public class DemoBean {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
