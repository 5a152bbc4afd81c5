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

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Headlines and categories.
     */
    public static class DataBean {

        private List<ToutiaoBean> toutiao;
        private List<CategoryBean> category;

        public List<ToutiaoBean> getToutiao() {
            return toutiao;
        }

        public void setToutiao(List<ToutiaoBean> toutiao) {
            this.toutiao = toutiao;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * One headline video.
         */
        public static class ToutiaoBean {

            private String id;
            private String title;
            private String picture;
            private String publish_time;
            private String play_count;
            private String url;
            private String category_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            public String getPlay_count() {
                return play_count;
            }

            public void setPlay_count(String play_count) {
                this.play_count = play_count;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }
        }

        /**
         * One category and its videos.
         */
        public static class CategoryBean {

            private String id;
            private String cat_name;
            private List<ListBean> list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One video of a category.
             */
            public static class ListBean {

                private String id;
                private String title;
                private String picture;
                private String publish_time;
                private String play_count;
                private String url;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPicture() {
                    return picture;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public String getPublish_time() {
                    return publish_time;
                }

                public void setPublish_time(String publish_time) {
                    this.publish_time = publish_time;
                }

                public String getPlay_count() {
                    return play_count;
                }

                public void setPlay_count(String play_count) {
                    this.play_count = play_count;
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
}
