package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * Reply of apiTeacher/tc/uploadImg: data.img is the URL of the stored image.
 */
public class UploadImg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
