/*
 * Holds the columns returned by resource/columnshow; each DataBean pairs a numeric column_id with
 * the column_name shown on its tab.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import java.util.List;

/**
 * Reply of resource/columnshow: the columns shown as tabs.
 */
public class LookMode {

    /**
     * Null until set, and there is no setter, so callers only read it and should check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int column_id;
        private String column_name;

        public int getColumn_id() {
            return column_id;
        }

        public void setColumn_id(int column_id) {
            this.column_id = column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }
    }
}
