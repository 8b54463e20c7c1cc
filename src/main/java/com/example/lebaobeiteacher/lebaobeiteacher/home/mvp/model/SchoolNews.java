/*
 * Holds a page of school news: code and data.list, each entry with nid, title, addTime and lastMan
 * as read-only strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/tc/comnews: one page of school news. Code 1 is success.
 */
public class SchoolNews {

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
             * nid is a string id, so compare it with equals; there is no numeric id field.
             */
            private String nid;
            private String title;
            private String addTime;
            private String lastMan;

            public String getNid() {
                return nid;
            }

            public String getTitle() {
                return title;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getLastMan() {
                return lastMan;
            }
        }
    }
}
