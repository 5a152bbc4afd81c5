package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * One page of the home news list.
 */
public class HomeListBean {

    /**
     * Gson fills fields by their names, so renaming one leaves it null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One home news item; its article page is found by newsId.
     */
    public static class DataBean {

        /**
         * Key of the article page, kept as text.
         */
        private String newsId;
        private String newsTitle;
        private String newsThumbnail;

        public String getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getNewsThumbnail() {
            return newsThumbnail;
        }
    }
}
