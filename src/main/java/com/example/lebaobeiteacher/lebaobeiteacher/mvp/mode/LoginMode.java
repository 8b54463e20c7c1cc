package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of user/login on the chat host. Code 0 is success; result carries the chat login.
 */
public class LoginMode {

    private int code;
    private String message;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String userId;
        private String token;
        private List<GroupsBean> groups;

        public String getUserId() {
            return userId;
        }

        public String getToken() {
            return token;
        }

        public List<GroupsBean> getGroups() {
            return groups;
        }

        /**
         * A chat group of the teacher's school.
         */
        public static class GroupsBean {

            private String gid;
            private String name;

            public String getGid() {
                return gid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
