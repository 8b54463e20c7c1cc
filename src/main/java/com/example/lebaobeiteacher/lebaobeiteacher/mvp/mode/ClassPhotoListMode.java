/*
 * Holds a page of an album's photos: code and data.list, each photo with nid, photourl and a
 * checked flag that a caller toggles with setChecked, e.g. when picking photos.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of apiTeacher/tcPhoto/detail: one page of an album's photos. Code 1 is success.
 * checked is screen state only.
 */
public class ClassPhotoListMode {

    /**
     * Read this before data, which stays null when unset.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String nid;
            private String photourl;
            /**
             * Defaults to false, so no photo begins selected.
             */
            private boolean checked;

            public String getNid() {
                return nid;
            }

            public String getPhotourl() {
                return photourl;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
