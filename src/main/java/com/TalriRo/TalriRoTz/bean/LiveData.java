/*
 * Gson-filled model of one channel's video list. Its DataBean fields and getters are reused by
 * RecommendData, whose category videos extend it and whose headline videos extend those.
 */
package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * The videos of one channel; publish_time is a unix time in seconds, as text.
 */
public class LiveData {

    /**
     * Null when the JSON has no data key, because Gson leaves absent fields unset.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One video.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String picture;
        private String publish_time;
        private String play_count;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        /**
         * The value is text, not a number, so it has to be parsed before any date arithmetic or
         * formatting.
         */
        public String getPublish_time() {
            return publish_time;
        }

        public String getPlay_count() {
            return play_count;
        }

        public String getUrl() {
            return url;
        }
    }
}
