/*
 * Holds a response made of a message, a code and a list of entries, each entry carrying string
 * ids, names, an image URL, a type and a bo value. Every field has a plain getter and setter with
 * no checks.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

public class BroadCastList {

    private String msg;
    /**
     * The code is a String, so callers compare it with equals rather than ==.
     */
    private String code;

    /**
     * Stays null until setData is called; getData returns whatever list was stored.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A non-static inner class, so any code that creates it with new needs an enclosing
     * BroadCastList instance.
     */
    public class DataEntity {
        private String uid;
        private String classid;
        private String uname;
        private String classname;
        private String imageurl;
        private String comid;
        private String type;
        private String bo;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public void setComid(String comid) {
            this.comid = comid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setBo(String bo) {
            this.bo = bo;
        }

        public String getUid() {
            return uid;
        }

        public String getClassid() {
            return classid;
        }

        public String getUname() {
            return uname;
        }

        public String getClassname() {
            return classname;
        }

        public String getImageurl() {
            return imageurl;
        }

        public String getComid() {
            return comid;
        }

        public String getType() {
            return type;
        }

        public String getBo() {
            return bo;
        }
    }
}
