package com.example.lebaobeiteacher.lebaobeiteacher.test;

import java.util.List;

/** Demo image groups of the Youshi page. */
public class Testbean {

    /** One group: its image addresses. */
    public static class DataBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }
    }
}
