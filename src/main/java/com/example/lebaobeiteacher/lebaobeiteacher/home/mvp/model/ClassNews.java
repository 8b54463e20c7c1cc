/*
 * Holds a page of class news: a numeric code and data.list, where each item has an id, title,
 * teaname, lasttime and teaid, all strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/tc/classNews: one page of class news. Code 1 is success.
 */
public class ClassNews {

    /**
     * Read this before data, which stays null when unset.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Every field is a string, including id and teaid, so compare them with equals.
             */
            private String id;
            private String title;
            private String teaname;
            private String lasttime;
            private String teaid;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTeaname() {
                return teaname;
            }

            public String getLasttime() {
                return lasttime;
            }

            public String getTeaid() {
                return teaid;
            }
        }
    }
}
