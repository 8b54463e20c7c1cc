/*
 * Wraps the reply's data object with title, content and url, all read-only strings, the same shape
 * as StudentNewsDetail.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * Reply of apiTeacher/tc/jiaoxueDetail. url is the page to show.
 */
public class TeachNews {

    /**
     * Null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
