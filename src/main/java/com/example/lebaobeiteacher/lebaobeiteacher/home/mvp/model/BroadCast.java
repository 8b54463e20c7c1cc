package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * Reply of zhibo/index. The code is a string; "1" is success and data.tui is the push URL.
 */
public class BroadCast {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tui;

        public String getTui() {
            return tui;
        }
    }
}
