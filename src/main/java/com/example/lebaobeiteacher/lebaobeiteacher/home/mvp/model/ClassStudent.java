/*
 * Nests children under their classes: each DataBean has a classname and its classbaby list. Both
 * levels carry their own check and contain flags, and the class also has show. These flags sit
 * beside the parsed fields and have setters, so a screen can tick a whole class or single
 * children, and can hide rows by clearing contain, without needing a separate object.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model;

import java.util.List;

/**
 * Reply of apiTeacher/tc/schoolmate: the classes and their children. check, show and contain are
 * screen state only; contain starts true so every row is visible.
 */
public class ClassStudent {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String classname;
        private List<ClassbabyBean> classbaby;
        /**
         * The class-level check is not linked to its children's check flags, and nothing here
         * keeps them in step, so a caller that ticks a class must also set each child.
         */
        private boolean check;
        private boolean show;
        private boolean contain = true;

        public String getClassname() {
            return classname;
        }

        public List<ClassbabyBean> getClassbaby() {
            return classbaby;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public boolean isContain() {
            return contain;
        }

        public void setContain(boolean contain) {
            this.contain = contain;
        }

        public static class ClassbabyBean {

            private String uid;
            private String babyname;
            private String imageurl;
            private boolean check;
            /**
             * Starts true like the class-level flag, while check starts false, so no child begins
             * ticked.
             */
            private boolean contain = true;

            public String getUid() {
                return uid;
            }

            public String getBabyname() {
                return babyname;
            }

            public String getImageurl() {
                return imageurl;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isContain() {
                return contain;
            }

            public void setContain(boolean contain) {
                this.contain = contain;
            }
        }
    }
}
