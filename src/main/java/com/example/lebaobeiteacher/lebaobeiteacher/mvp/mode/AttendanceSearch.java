/*
 * Holds the parsed reply of an attendance search: a numeric code, a message and a data object that
 * wraps a row count, a page size and a list of per-date attendance rows. The three levels nest as
 * inner classes, so each row type is reached through its enclosing data type.
 * AttendanceSearchPresenter reads only code and msg itself and passes the whole object to the view
 * when code is 1.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

public class AttendanceSearch {


    /**
     * code : 1
     * data : {"total":"2","list":[{"am_dn_time":"未打卡","am_up_time":"02:59","pm_dn_time":"17:28","pm_up_time":"未打卡","uid":"174","curr_date":"2017-07-06","uname":"幼儿园","temperature":"0","id":0,"comid":70},{"am_dn_time":"未打卡","am_up_time":"03:00","pm_dn_time":"未打卡","pm_up_time":"17:29","uid":"174","curr_date":"2017-07-05","uname":"幼儿园","temperature":"0","id":0,"comid":70}],"page_size":15}
     * msg : 查询成功
     */

    private int code;
    /**
     * Stays null when the reply carries no data object, so readers of getData must allow for that
     * before reaching the list.
     */
    private DataEntity data;
    private String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * AttendanceSearchPresenter treats 1 as success; any other value sends msg to the view's
     * failure callback instead of the data.
     */
    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The server's message text, which the view receives as the failure message whenever code is
     * not 1.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * One page of attendance rows with the server's total and page size; in the sample, total 2
     * against page_size 15 means every row fits on the first page.
     */
    public class DataEntity {
        /**
         * total : 2
         * list : [{"am_dn_time":"未打卡","am_up_time":"02:59","pm_dn_time":"17:28","pm_up_time":"未打卡","uid":"174","curr_date":"2017-07-06","uname":"幼儿园","temperature":"0","id":0,"comid":70},{"am_dn_time":"未打卡","am_up_time":"03:00","pm_dn_time":"未打卡","pm_up_time":"17:29","uid":"174","curr_date":"2017-07-05","uname":"幼儿园","temperature":"0","id":0,"comid":70}]
         * page_size : 15
         */

        private int total;
        /**
         * Each entry is one user's record for one date; the sample lists the newer date first.
         */
        private List<ListEntity> list;
        private int page_size;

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
         * All punch times are kept as text, so a field can hold a placeholder word instead of a
         * clock time, as the sample shows; code that parses them as times must handle that case.
         */
        public class ListEntity {
            /**
             * am_dn_time : 未打卡
             * am_up_time : 02:59
             * pm_dn_time : 17:28
             * pm_up_time : 未打卡
             * uid : 174
             * curr_date : 2017-07-06
             * uname : 幼儿园
             * temperature : 0
             * id : 0
             * comid : 70
             */

            private String am_dn_time;
            private String am_up_time;
            private String pm_dn_time;
            private String pm_up_time;
            /**
             * uid is text while id and comid are ints, so comparisons against other ids must match
             * these types.
             */
            private String uid;
            private String curr_date;
            private String uname;
            /**
             * Kept as text rather than a number; the sample value is "0".
             */
            private String temperature;
            private int id;
            private int comid;

            public void setAm_dn_time(String am_dn_time) {
                this.am_dn_time = am_dn_time;
            }

            public void setAm_up_time(String am_up_time) {
                this.am_up_time = am_up_time;
            }

            public void setPm_dn_time(String pm_dn_time) {
                this.pm_dn_time = pm_dn_time;
            }

            public void setPm_up_time(String pm_up_time) {
                this.pm_up_time = pm_up_time;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setCurr_date(String curr_date) {
                this.curr_date = curr_date;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setComid(int comid) {
                this.comid = comid;
            }

            public String getAm_dn_time() {
                return am_dn_time;
            }

            public String getAm_up_time() {
                return am_up_time;
            }

            public String getPm_dn_time() {
                return pm_dn_time;
            }

            public String getPm_up_time() {
                return pm_up_time;
            }

            public String getUid() {
                return uid;
            }

            public String getCurr_date() {
                return curr_date;
            }

            public String getUname() {
                return uname;
            }

            public String getTemperature() {
                return temperature;
            }

            public int getId() {
                return id;
            }

            public int getComid() {
                return comid;
            }
        }
    }
}
