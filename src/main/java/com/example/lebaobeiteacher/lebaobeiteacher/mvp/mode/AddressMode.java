/*
 * Groups chat contacts: data is a list of DataBean, each a title and its users, and each UsersBean
 * has uid, name, displayName, portrait, gender and mobile. DataBean also has a public two-argument
 * constructor, so callers can build groups themselves, e.g. to regroup users under new titles.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

import java.util.List;

/**
 * Reply of user/findFriendsByUid on the chat host: contacts grouped under a title.
 */
public class AddressMode {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private List<UsersBean> users;

        /**
         * Needed because declaring the two-argument constructor removes Java's default
         * constructor; without this one, new DataBean() would not compile.
         */
        public DataBean() {
        }

        /**
         * Stores the list as given, without copying, so later changes to it show through getUsers.
         */
        public DataBean(String title, List<UsersBean> users) {
            this.title = title;
            this.users = users;
        }

        public String getTitle() {
            return title;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * gender is a numeric string.
         */
        public static class UsersBean {

            private String uid;
            private String name;
            private String displayName;
            private String portrait;
            private String gender;
            private String mobile;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getDisplayName() {
                return displayName;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
