package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * Reply of the news detail endpoints (tc/comnewsDetail, tc/classNewsDetail). url is the page to show.
 */
public class StudentNewsDetail {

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
