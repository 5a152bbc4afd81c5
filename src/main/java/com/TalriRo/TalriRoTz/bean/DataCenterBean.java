package com.TalriRo.TalriRoTz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data center: groups, each with tabs (ItemsBeanX) of named pages (ItemsBean). The tab and
 * its pages are Serializable, since a tab travels in a fragment's arguments.
 */
public class DataCenterBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One group of tabs.
     */
    public static class DataBean {

        /**
         * The group level is not Serializable. Only an ItemsBeanX and its pages can go into
         * fragment arguments.
         */
        private String name;
        private List<ItemsBeanX> items;

        public String getName() {
            return name;
        }

        public List<ItemsBeanX> getItems() {
            return items;
        }

        /**
         * One tab and its pages.
         */
        public static class ItemsBeanX implements Serializable {

            /**
             * Putting a tab in a Bundle serializes its pages too. Every field here and in
             * ItemsBean must therefore stay Serializable.
             */
            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * One page: name and web_url.
             */
            public static class ItemsBean implements Serializable {

                private String name;
                private String web_url;

                public String getName() {
                    return name;
                }

                public String getWeb_url() {
                    return web_url;
                }
            }
        }
    }
}
