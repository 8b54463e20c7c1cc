package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * One image row of the publish screen: the uploaded image URL and its caption.
 */
public class PublishInfobean {

    private String imguri;
    private String name;

    public String getImguri() {
        return imguri;
    }

    public void setImguri(String imguri) {
        this.imguri = imguri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
