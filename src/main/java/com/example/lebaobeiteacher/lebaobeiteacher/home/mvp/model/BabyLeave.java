/*
 * Holds one child's leaves for a month as data.list; each entry has the leave text and its start
 * and end times as read-only strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/leave/babyLeave: one child's leaves in a month.
 */
public class BabyLeave {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until set, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;
            private String starttime;
            private String endtime;

            public String getContent() {
                return content;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }
        }
    }
}
