/*
 * Holds a page of parents' requests: a numeric code, a message and data.list, where each entry has
 * exid, exstate, sender uname and imageurl, content, addtime and exdate.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/exhort/getExhostList: one page of parents' requests. Code 1 is success.
 * exstate is "0" open, "1" in progress, "2" done.
 */
public class Exhort {

    /**
     * Read this before data, which stays null when unset.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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

            private String exid;
            /**
             * It is a String, so compare it with equals, e.g. "2".equals(getExstate()) for done; a
             * null state matches none of the three values.
             */
            private String exstate;
            private String imageurl;
            private String uname;
            private String content;
            private String addtime;
            /**
             * Starts as "" so getExdate does not return null when nothing sets it; there is no
             * setter here.
             */
            private String exdate = "";

            public String getExid() {
                return exid;
            }

            public String getExstate() {
                return exstate;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getUname() {
                return uname;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getExdate() {
                return exdate;
            }
        }
    }
}
