package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of apiTeacher/tc/gradeList: the classes the teacher may post to. Code 1 is success.
 */
public class ClassListMode {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int classid;
        private String classname;

        public int getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }
    }
}
