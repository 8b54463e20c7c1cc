/*
 * Wraps one page of a column's media as data.list; each ListBean carries resource_name, resource,
 * thumbnail and play, all read-only strings.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import java.util.List;

/**
 * Reply of resource/resourceshow: one page of a column's media. play is the media URL.
 */
public class ResourcesMode {

    /**
     * Null until set, so guard it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until set; treat null like an empty page.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String resource_name;
            private String resource;
            private String thumbnail;
            private String play;

            public String getResource_name() {
                return resource_name;
            }

            public String getResource() {
                return resource;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getPlay() {
                return play;
            }
        }
    }
}
