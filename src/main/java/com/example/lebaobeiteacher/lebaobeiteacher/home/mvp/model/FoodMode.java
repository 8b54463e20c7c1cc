/*
 * Holds a page of daily menus as data.list; each entry has howdate, week and the menu content, all
 * strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/recipeTeacher/index: one page of daily menus. Code 1 is success.
 */
public class FoodMode {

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

            /**
             * howdate and week are separate strings, and nothing here checks that they agree.
             */
            private String howdate;
            private String week;
            private String content;

            public String getHowdate() {
                return howdate;
            }

            public String getWeek() {
                return week;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
