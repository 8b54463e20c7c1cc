package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

/**
 * Reply of /apiP/vote/getIfCanVote. The code is a string; "1" is success. Both counts are numeric strings.
 */
public class CanVote {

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

        private String haveVoteNum;
        private String limitNum;

        public String getHaveVoteNum() {
            return haveVoteNum;
        }

        public String getLimitNum() {
            return limitNum;
        }
    }
}
