package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /apiP/vote/getGroupTeachers. The code is a string; "1" is success.
 */
public class VoteList {

    private String code;
    private String msg;
    private List<VoteListItem> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VoteListItem> getData() {
        return data;
    }

    /**
     * Serializable: passed to the detail screen as the "item" extra.
     */
    public static class VoteListItem implements Serializable {

        private String uid;
        private String name;
        private String imageurl;
        private String desc;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getDesc() {
            return desc;
        }
    }
}
