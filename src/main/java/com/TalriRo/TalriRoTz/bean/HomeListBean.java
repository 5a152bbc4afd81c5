package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * One page of the home news list; newsTime is a unix time in seconds, as text.
 */
public class HomeListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One home news item; its article page is found by newsId.
     */
    public static class DataBean {

        private String newsId;
        private String newsTitle;
        private String newsThumbnail;
        private String newsTime;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsThumbnail() {
            return newsThumbnail;
        }

        public void setNewsThumbnail(String newsThumbnail) {
            this.newsThumbnail = newsThumbnail;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }
    }
}
