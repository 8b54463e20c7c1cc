/*
 * Holds the comments on one post: a status code and a data record listing each comment's id,
 * commenter name, avatar URL and text.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of apiTeacher/tc/commentList: the comments of a post. Code 1 is success.
 */
public class Plmode {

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
         * Null when the reply has no list field.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String imageurl;
            private String commentuname;
            /**
             * Comment text as received, with no trimming or length limit applied here.
             */
            private String content;

            public String getId() {
                return id;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getCommentuname() {
                return commentuname;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
