/*
 * Holds the home page occasion lists, two parallel lists named dress and cloth, whose entries each
 * carry an id, a name, an image and a category_id. Every level has getters and setters, so the
 * lists can be built in code as well as filled from a response. ClothBean and DressBean declare
 * the same four fields yet are separate types, so a List of one cannot be passed where a List of
 * the other is expected.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 首页场合（home_occasion）的返回：礼服场合和日常场合。
 */
public class OccasionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DressBean> dress;
        private List<ClothBean> cloth;

        /**
         * Returns the held list itself; it is null until it is set or filled, so code iterating it
         * needs a null check.
         */
        public List<DressBean> getDress() {
            return dress;
        }

        public void setDress(List<DressBean> dress) {
            this.dress = dress;
        }

        public List<ClothBean> getCloth() {
            return cloth;
        }

        public void setCloth(List<ClothBean> cloth) {
            this.cloth = cloth;
        }

        /**
         * The id here is a String while category_id is an int; code comparing the two must convert
         * one side first.
         */
        public static class ClothBean {
            private String id;
            private String name;
            private String image;
            private int category_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

        }

        /**
         * Same shape as ClothBean, with the same String id and int category_id.
         */
        public static class DressBean {
            private String id;
            private String name;
            private String image;
            private int category_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

        }
    }
}
