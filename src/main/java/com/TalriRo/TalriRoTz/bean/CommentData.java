package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * Commentary articles; addtime is a unix time in seconds, as text.
 */
public class CommentData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One commentary article.
     */
    public static class DataBean {

        private String title;
        /**
         * The value is in seconds. Multiply it by 1000 before building a java.util.Date, which
         * counts milliseconds.
         */
        private String addtime;
        private String url;
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
