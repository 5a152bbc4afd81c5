package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * Real-time news, wrapped in a root object.
 */
public class RecentBean {

    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
    }

    /**
     * The list of real-time news.
     */
    public static class RootBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getImglink() {
                return imglink;
            }

            public void setImglink(String imglink) {
                this.imglink = imglink;
            }

            public String getContent168() {
                return content168;
            }

            public void setContent168(String content168) {
                this.content168 = content168;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
