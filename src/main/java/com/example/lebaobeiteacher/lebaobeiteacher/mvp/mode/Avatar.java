package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Reply of apiTeacher/other/setHead: data.url is the new avatar. Also posted on RxBus.
 */
public class Avatar {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
