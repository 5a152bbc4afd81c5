package com.TalriRo.TalriRoTz.bean;

import java.util.List;

/**
 * The video recommend page: headline videos and categories of videos. publish_time is a unix
 * time in seconds, as text; a headline's category_id is the id of its category.
 */
public class RecommendData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Headlines and categories.
     */
    public static class DataBean {

        /**
         * Gson fills both lists by key; a missing key leaves the list null, not empty.
         */
        private List<ToutiaoBean> toutiao;
        private List<CategoryBean> category;

        public List<ToutiaoBean> getToutiao() {
            return toutiao;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * One headline video: a category video's fields and the id of its category.
         */
        public static class ToutiaoBean extends CategoryBean.ListBean {

            /**
             * Equals the id of an entry in category; Gson also fills the inherited video fields
             * from the same object.
             */
            private String category_id;

            public String getCategory_id() {
                return category_id;
            }
        }

        /**
         * One category and its videos.
         */
        public static class CategoryBean {

            private String id;
            private String cat_name;
            /**
             * Each video has a channel video's fields, so code taking LiveData.DataBean takes
             * these too.
             */
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One video of a category, with the same fields as a channel's video.
             */
            public static class ListBean extends LiveData.DataBean {
            }
        }
    }
}
