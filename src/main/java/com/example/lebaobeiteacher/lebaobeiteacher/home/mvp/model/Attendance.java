/*
 * Models today's sign-in reply: a numeric code and a message, class totals as strings, and one
 * ListBean per child with name, photo, leave text and morning and afternoon times. Setters exist
 * only for data, the two counts, the list, the leave text and the two times, so those are the
 * parts a caller can change after the reply is read. code, msg, classcount and the ids keep their
 * received values.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/other/kqList: the class's sign-in list for today. Code 1 is success.
 */
public class Attendance {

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three totals are strings, so parse them before doing arithmetic; Integer.parseInt
         * throws on non-numeric text.
         */
        private String classcount;
        private String wd_count;
        private String pm_count;
        /**
         * Null until set; setList replaces the whole list rather than merging into it.
         */
        private List<ListBean> list;

        public String getClasscount() {
            return classcount;
        }

        public String getWd_count() {
            return wd_count;
        }

        public void setWd_count(String wd_count) {
            this.wd_count = wd_count;
        }

        public String getPm_count() {
            return pm_count;
        }

        public void setPm_count(String pm_count) {
            this.pm_count = pm_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * content is the leave text, "" when the child has no leave today.
         */
        public static class ListBean {

            private String uid;
            private String babyname;
            private String imageurl;
            /**
             * Initialised so getContent does not return null unless something sets null, which
             * setContent accepts.
             */
            private String content = "";
            /**
             * Both times are strings with no default, so null means unset; their setters let a
             * caller change them in place.
             */
            private String am_up_time;
            private String pm_dn_time;

            public String getUid() {
                return uid;
            }

            public String getBabyname() {
                return babyname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAm_up_time() {
                return am_up_time;
            }

            public void setAm_up_time(String am_up_time) {
                this.am_up_time = am_up_time;
            }

            public String getPm_dn_time() {
                return pm_dn_time;
            }

            public void setPm_dn_time(String pm_dn_time) {
                this.pm_dn_time = pm_dn_time;
            }
        }
    }
}
