/*
 * Holds the login reply as read-only data: a status code, a message and one nested record of the
 * teacher's account, class and school values, each exposed by a getter and none settable from
 * code.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

/**
 * Reply of apiTeacher/login2/doLogin. Code 1 is success; every data value is kept in SPUtils as a String.
 */
public class DoLoginMode {

    /**
     * Stays 0 when the reply carries no code, so such a reply does not count as success (1).
     */
    private int code;
    private String msg;
    /**
     * Null when the reply has no data object, so callers must check it before reading the account
     * values.
     */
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

        private String uid;
        private String uname;
        private String classid;
        private String classname;
        private String comid;
        private String ComName;
        private String popedom;
        private String password;
        private String imageurl;
        private String batch_id;

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getComid() {
            return comid;
        }

        public String getComName() {
            return ComName;
        }

        public String getPopedom() {
            return popedom;
        }

        public String getPassword() {
            return password;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getBatch_id() {
            return batch_id;
        }
    }
}
