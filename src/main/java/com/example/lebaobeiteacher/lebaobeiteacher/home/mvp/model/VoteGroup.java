/*
 * Holds vote groups: a string code, a message and a list of VoteGroupItem, each with group_name,
 * limit_num and its TeacherItem list. Only TeacherItem is Serializable; VoteGroup and
 * VoteGroupItem are not, so a whole group cannot be put into a Bundle as a Serializable.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /apiP/vote/getGroups. The code is a string; "1" is success.
 */
public class VoteGroup {

    /**
     * It is a String, so test it with "1".equals(code), not ==.
     */
    private String code;
    private String msg;
    private List<VoteGroupItem> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<VoteGroupItem> getData() {
        return data;
    }

    public static class VoteGroupItem {

        private String group_name;
        /**
         * A numeric string; parse it before comparing it with a count.
         */
        private String limit_num;
        private List<TeacherItem> teachers;

        public String getGroup_name() {
            return group_name;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public List<TeacherItem> getTeachers() {
            return teachers;
        }
    }

    /**
     * Serializable: passed to the detail screen as the "item" extra.
     */
    public static class TeacherItem implements Serializable {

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
