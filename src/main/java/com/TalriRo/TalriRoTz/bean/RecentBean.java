/*
 * Gson-filled model of the real-time news reply, where the items sit two levels deep and are
 * reached through getRoot().getList(). None of the classes has setters, so every value comes only
 * from parsing.
 */
package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * Real-time news, wrapped in a root object.
 */
public class RecentBean {

    /**
     * Null when the reply has no root object, since Gson leaves absent fields unset, so getRoot()
     * can return null.
     */
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    /**
     * The list of real-time news.
     */
    public static class RootBean {

        /**
         * Null, rather than empty, when the root object has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One item: date is shown as it is.
         */
        public static class ListBean {

            private String title;
            private String author;
            private String imglink;
            private String content168;
            private String date;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getImglink() {
                return imglink;
            }

            public String getContent168() {
                return content168;
            }

            /**
             * Kept as the raw text from the reply; nothing here parses or reformats it.
             */
            public String getDate() {
                return date;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
