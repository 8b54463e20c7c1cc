package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * One stream address entry of the push screen's address list.
 */
public class Channel {

    public static class DataBean {

        private String title;
        private String course_mobile;

        public String getTitle() {
            return title;
        }

        public String getCourse_mobile() {
            return course_mobile;
        }
    }
}
