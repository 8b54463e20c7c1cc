/*
 * Holds a page of messages the teacher sent: code and data.list, with mid, title, content and
 * add_time per entry, all read-only strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/tc/overSendMessageList: one page of the teacher's sent messages. Code 1 is success.
 */
public class SendMessage {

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

            private String mid;
            private String title;
            private String content;
            /**
             * Kept as raw text; to format or sort by time, parse it into a date type first.
             */
            private String add_time;

            public String getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
