package com.TalriRo.TalriRoTz.ui.activity;

import java.util.List;

/**
 * The detail of one video: its info, its comments and other videos of its category.
 * publish_time is a unix time in seconds, as text.
 */
public class LiveDetailData {

    /**
     * Null when the response has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Info, comments and the recommended list.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Comments stay untyped; Gson turns each into a map, list or plain value.
         */
        private List<Object> comment;
        /**
         * Other videos of the same category, each with the info's fields.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public List<Object> getComment() {
            return comment;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The video itself.
         */
        public static class InfoBean {

            private String title;
            private String picture;
            /**
             * Unix seconds as text, e.g. "1500000000" is 1500000000000 ms for Date.
             */
            private String publish_time;
            private String play_count;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getPicture() {
                return picture;
            }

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

        /**
         * One recommended video, with the same fields as the info.
         */
        public static class ListBean extends InfoBean {
        }
    }
}
