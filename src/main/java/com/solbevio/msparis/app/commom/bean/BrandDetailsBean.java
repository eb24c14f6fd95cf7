/*
 * Holds one brand's id, name, description, banner and an is_favorite int, each with a plain getter
 * and setter.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 品牌详情（brand）的返回。
 */
public class BrandDetailsBean extends BaseBean {
    /**
     * Null until setData runs or the response fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String description;
        private String banner;
        /**
         * Public and also reached through getIs_favorite and setIs_favorite, all on the same int,
         * so a direct write is seen by the getter. It is an int, not a boolean, and this class
         * gives its values no meaning.
         */
        public int is_favorite;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

    }
}
