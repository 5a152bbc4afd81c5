package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * A news channel list; addtime is a unix time in seconds, as text.
 */
public class GlobalBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One news item of a channel.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String thumb;
        /**
         * Seconds since the epoch as text; multiply by 1000 for Date, e.g. "1500000000" becomes
         * 1500000000000 ms.
         */
        private String addtime;
        /**
         * Gson leaves this null when the JSON has no tags key.
         */
        private List<String> tags;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getAddtime() {
            return addtime;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getUrl() {
            return url;
        }
    }
}
