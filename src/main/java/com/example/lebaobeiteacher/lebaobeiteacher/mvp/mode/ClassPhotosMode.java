/*
 * Holds a page of a class's albums: code and data.list, each album with id, title, sumcount,
 * addtime and photourl as read-only strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of apiTeacher/tcPhoto/index: one page of a class's albums. Code 1 is success.
 */
public class ClassPhotosMode {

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

            private String id;
            private String title;
            /**
             * A string, so parse it before doing arithmetic; Integer.parseInt throws on
             * non-numeric text.
             */
            private String sumcount;
            private String addtime;
            private String photourl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSumcount() {
                return sumcount;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getPhotourl() {
                return photourl;
            }
        }
    }
}
