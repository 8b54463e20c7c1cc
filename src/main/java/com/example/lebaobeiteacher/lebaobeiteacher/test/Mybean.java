/*
 * Holds one list entry's title, image URI, video URI and integer type, all set together by the
 * constructor and each readable and replaceable through its own getter and setter.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.test;

public class Mybean {

    private  String title;
    private String imguri;
    private String videouei;

    /**
     * No range or meaning is checked for type here, so any int is kept.
     */
    private int type;

    public Mybean(String title, String imguri,String videouei ,int type) {
        this.title = title;
        this.imguri = imguri;
        this.videouei=videouei;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImguri() {
        return imguri;
    }

    public void setImguri(String imguri) {
        this.imguri = imguri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideouei() {
        return videouei;
    }

    public void setVideouei(String videouei) {
        this.videouei = videouei;
    }
}
