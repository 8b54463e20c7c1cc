/*
 * Holds a month of the class's leaves: code and data.list, with bname, starttime and content per
 * entry. setData and setList let a caller swap in new data, for example an empty list, without
 * building a new Leave.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/leave/index: the class's leaves in a month. Code 1 is success.
 */
public class Leave {

    /**
     * Read this before data, which is null when unset or after setData(null).
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String bname;
            private String starttime;
            private String content;

            public String getBname() {
                return bname;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
