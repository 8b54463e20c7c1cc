/*
 * Holds one like-list reply: a status code and a data record with a total count and the liking
 * users, each given by id and avatar URL.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of apiTeacher/tc/zan: who liked a post. Code 1 is success.
 */
public class GetZanMode {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as sent; nothing here ties it to the size of list.
         */
        private int total;
        /**
         * Null if the reply has no list field.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String uid;
            private String imageurl;

            public String getUid() {
                return uid;
            }

            public String getImageurl() {
                return imageurl;
            }
        }
    }
}
