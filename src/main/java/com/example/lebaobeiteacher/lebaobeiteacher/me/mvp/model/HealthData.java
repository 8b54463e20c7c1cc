/*
 * Holds the paged health-check response that ApiStores.getHealthData emits and that
 * HealthSubmitPresenter unwraps. The outer object carries a status code and message. That
 * presenter reads code 1 as success and then passes the DataEntity on to its view. DataEntity
 * carries total, page_size and the list of ListEntity records, and each record keeps three
 * prefixed sets of the same nine String checks. No logic lives here: every field has only a plain
 * getter and setter, with no checks, defaults or conversions.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.model;

import java.util.List;

public class HealthData {

    /**
     * Only meaningful to callers when code is not 1, where HealthSubmitPresenter forwards it to
     * getDataError or getMoreDataError as the text to show.
     */
    private String msg;
    /**
     * Status checked by HealthSubmitPresenter against its CODE constant of 1. Because an int field
     * defaults to 0, a response that never sets code counts as a failure, not a success.
     */
    private int code;
    /**
     * Read only on the success path, where the presenter hands it to the view as is, so the view
     * receives null if no data was ever set.
     */
    private DataEntity data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * A non-static inner class, so an instance can only be built with an enclosing HealthData, for
     * example healthData.new DataEntity(); the same holds for ListEntity inside DataEntity.
     */
    public class DataEntity {

        /**
         * Stored with page_size for the view to use. HealthSubmitPresenter keeps its own page
         * counter and never reads either value, so nothing here limits how far getDataMore pages.
         */
        private int total;
        private int page_size;
        /**
         * The records returned for the requested page. The list is stored and returned by
         * reference, so a caller that changes the list from getList changes this entity's list
         * too. It stays null if never set.
         */
        private List<ListEntity> list;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getTotal() {
            return total;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public int getPage_size() {
            return page_size;
        }

        /**
         * Holds one record: uid and uname, comid, the date, and three sets of the same checks
         * prefixed time1, time2 and time3.
         */
        public class ListEntity {

            private String id;
            private String uid;
            private String uname;
            private String comid;
            /**
             * Every check value is a String, temperature included, so no parsing or range check
             * happens in this class and any numeric use must convert and handle malformed text
             * itself.
             */
            private String time1_temperature;
            /**
             * The add field exists in all three sets, but HealthAddPresenter's submit method has
             * no matching parameter. It sends one unprefixed set of checks plus a type value
             * instead of three prefixed sets.
             */
            private String time1_add;
            private String time1_snot;
            private String time1_vomit;
            private String time1_mark;
            private String time2_temperature;
            private String time2_add;
            private String time2_snot;
            private String time2_vomit;
            private String time2_mark;
            private String time3_temperature;
            private String time3_add;
            private String time3_snot;
            private String time3_vomit;
            private String time3_mark;
            /**
             * The hot, throat, diarrhea and weak fields are declared apart from the first five,
             * but they belong to the same sets. Each prefix therefore covers nine fields:
             * temperature, add, snot, vomit, mark, hot, throat, diarrhea and weak, making 27 in
             * all.
             */
            private String time1_hot;
            private String time2_hot;
            private String time3_hot;
            private String time1_throat;
            private String time2_throat;
            private String time3_throat;
            private String time1_diarrhea;
            private String time2_diarrhea;
            private String time3_diarrhea;
            private String time1_weak;
            private String time2_weak;
            private String time3_weak;
            /**
             * Unlike the check fields, go_out_place and date occur once per record, not once per
             * prefixed set.
             */
            private String go_out_place;
            private String date;

            /**
             * Accessors are not in field order; find a field's pair by name. Each one reads or
             * writes only its own field, so setting one never clears or checks another.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTime2_throat() {
                return time2_throat;
            }

            public void setTime2_throat(String time2_throat) {
                this.time2_throat = time2_throat;
            }

            public String getTime3_throat() {
                return time3_throat;
            }

            public void setTime3_throat(String time3_throat) {
                this.time3_throat = time3_throat;
            }

            public String getTime1_throat() {
                return time1_throat;
            }

            public void setTime1_throat(String time1_throat) {
                this.time1_throat = time1_throat;
            }

            public String getTime2_vomit() {
                return time2_vomit;
            }

            public void setTime2_vomit(String time2_vomit) {
                this.time2_vomit = time2_vomit;
            }

            public String getTime1_snot() {
                return time1_snot;
            }

            public void setTime1_snot(String time1_snot) {
                this.time1_snot = time1_snot;
            }

            public String getTime2_mark() {
                return time2_mark;
            }

            public void setTime2_mark(String time2_mark) {
                this.time2_mark = time2_mark;
            }

            public String getTime2_add() {
                return time2_add;
            }

            public void setTime2_add(String time2_add) {
                this.time2_add = time2_add;
            }

            public String getTime1_weak() {
                return time1_weak;
            }

            public void setTime1_weak(String time1_weak) {
                this.time1_weak = time1_weak;
            }

            public String getTime1_hot() {
                return time1_hot;
            }

            public void setTime1_hot(String time1_hot) {
                this.time1_hot = time1_hot;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getTime3_add() {
                return time3_add;
            }

            public void setTime3_add(String time3_add) {
                this.time3_add = time3_add;
            }

            public String getTime2_temperature() {
                return time2_temperature;
            }

            public void setTime2_temperature(String time2_temperature) {
                this.time2_temperature = time2_temperature;
            }

            public String getTime3_weak() {
                return time3_weak;
            }

            public void setTime3_weak(String time3_weak) {
                this.time3_weak = time3_weak;
            }

            public String getTime1_diarrhea() {
                return time1_diarrhea;
            }

            public void setTime1_diarrhea(String time1_diarrhea) {
                this.time1_diarrhea = time1_diarrhea;
            }

            public String getTime3_temperature() {
                return time3_temperature;
            }

            public void setTime3_temperature(String time3_temperature) {
                this.time3_temperature = time3_temperature;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTime1_temperature() {
                return time1_temperature;
            }

            public void setTime1_temperature(String time1_temperature) {
                this.time1_temperature = time1_temperature;
            }

            public String getTime1_vomit() {
                return time1_vomit;
            }

            public void setTime1_vomit(String time1_vomit) {
                this.time1_vomit = time1_vomit;
            }

            public String getTime3_snot() {
                return time3_snot;
            }

            public void setTime3_snot(String time3_snot) {
                this.time3_snot = time3_snot;
            }

            public String getTime2_weak() {
                return time2_weak;
            }

            public void setTime2_weak(String time2_weak) {
                this.time2_weak = time2_weak;
            }

            public String getTime3_vomit() {
                return time3_vomit;
            }

            public void setTime3_vomit(String time3_vomit) {
                this.time3_vomit = time3_vomit;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getTime3_mark() {
                return time3_mark;
            }

            public void setTime3_mark(String time3_mark) {
                this.time3_mark = time3_mark;
            }

            public String getTime3_diarrhea() {
                return time3_diarrhea;
            }

            public void setTime3_diarrhea(String time3_diarrhea) {
                this.time3_diarrhea = time3_diarrhea;
            }

            public String getTime2_snot() {
                return time2_snot;
            }

            public void setTime2_snot(String time2_snot) {
                this.time2_snot = time2_snot;
            }

            public String getTime3_hot() {
                return time3_hot;
            }

            public void setTime3_hot(String time3_hot) {
                this.time3_hot = time3_hot;
            }

            public String getTime1_mark() {
                return time1_mark;
            }

            public void setTime1_mark(String time1_mark) {
                this.time1_mark = time1_mark;
            }

            public String getTime2_hot() {
                return time2_hot;
            }

            public void setTime2_hot(String time2_hot) {
                this.time2_hot = time2_hot;
            }

            public String getGo_out_place() {
                return go_out_place;
            }

            public void setGo_out_place(String go_out_place) {
                this.go_out_place = go_out_place;
            }

            public String getComid() {
                return comid;
            }

            public void setComid(String comid) {
                this.comid = comid;
            }

            public String getTime1_add() {
                return time1_add;
            }

            public void setTime1_add(String time1_add) {
                this.time1_add = time1_add;
            }

            public String getTime2_diarrhea() {
                return time2_diarrhea;
            }

            public void setTime2_diarrhea(String time2_diarrhea) {
                this.time2_diarrhea = time2_diarrhea;
            }
        }
    }
}
