/*
 * Lists each child of a class with uid, babyname, loginid, classid, comid and person_id, all
 * read-only strings, so a screen can see which children have no face registered yet.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/tc/babyList: the class's children with their face registration state.
 */
public class ChildrenFace {

    /**
     * Null until set; each entry is one child.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * person_id is "0" while no face is registered.
     */
    public static class DataBean {

        private String uid;
        private String babyname;
        private String loginid;
        private String classid;
        private String comid;
        /**
         * It is a String, so compare it with "0".equals(...), not with ==.
         */
        private String person_id;

        public String getUid() {
            return uid;
        }

        public String getBabyname() {
            return babyname;
        }

        public String getLoginid() {
            return loginid;
        }

        public String getClassid() {
            return classid;
        }

        public String getComid() {
            return comid;
        }

        public String getPerson_id() {
            return person_id;
        }
    }
}
