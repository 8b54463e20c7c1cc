/*
 * A data holder for the messageList reply: a code, and a data object wrapping a list of ListBean
 * entries. It declares only getters and nothing here sets the fields.
 */
package com.example.lebaobeiteacher.im.kit.conversationlist;

import java.util.List;

/**
 * Reply of apiTeacher/other/messageList (type 1 received, 2 sent). Code 1 is success.
 */
public class Rece {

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

        /**
         * One list entry; all six fields are strings, the time included, so any parsing is left to
         * whoever reads them.
         */
        public static class ListBean {

            private String mid;
            private String title;
            private String sname;
            private String add_time;
            private String content;
            private String imageurl;

            public String getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getSname() {
                return sname;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
