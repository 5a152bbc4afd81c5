package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * The home banner; HomeManager drops the first entry before showing the rest.
 */
public class BannerBean {

    private List<DataBean> data;

    /**
     * This returns the list as received, null when there is none. Callers must check before
     * reading it.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner page: image, title and the url it opens.
     */
    public static class DataBean {

        private String title;
        private String thumb;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
