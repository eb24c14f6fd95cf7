/*
 * Carries the brand flagship response. BaseBean supplies the shared status and error part, and
 * data holds the store name, a favorite flag, carousel entries, product sections and footer
 * images. Every nested type is plain fields with getters and setters and no logic, so nothing is
 * checked or defaulted here: absent lists stay null, and absent numbers read 0 or false. Banners
 * reuse CustomBean, so a tap on one is handled like any other home image entry, and section
 * products reuse the shared RowsBean.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;

/**
 * 品牌旗舰店（brand_flagship）的返回。
 */
public class BrandFlagshipBean extends BaseBean {
    /**
     * Null until set, so callers have to check it before reading any nested list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Public, unlike the other fields, so it can be changed directly as well as through
         * setIs_favorite; both paths write the same int.
         */
        public int is_favorite;
        /**
         * Carousel images of the store. Each CustomBean's load_type, value1 and value2 decide
         * where a tap leads.
         */
        private List<CustomBean> flagship_banners;
        private List<SectionsBean> sections;
        private List<FootersBean> footers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public List<CustomBean> getFlagship_banners() {
            return flagship_banners;
        }

        public void setFlagship_banners(List<CustomBean> flagship_banners) {
            this.flagship_banners = flagship_banners;
        }

        public List<SectionsBean> getSections() {
            return sections;
        }

        public void setSections(List<SectionsBean> sections) {
            this.sections = sections;
        }

        public List<FootersBean> getFooters() {
            return footers;
        }

        public void setFooters(List<FootersBean> footers) {
            this.footers = footers;
        }

        /**
         * A footer entry: the image to show plus a second image string, banner_link_image, sent
         * alongside it.
         */
        public static class FootersBean {
            private String banner_image;
            private String banner_link_image;

            public String getBanner_image() {
                return banner_image;
            }

            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }

            public String getBanner_link_image() {
                return banner_link_image;
            }

            public void setBanner_link_image(String banner_link_image) {
                this.banner_link_image = banner_link_image;
            }

        }

        /**
         * One product block of the store: its title and banner images, its list of products, and
         * how the server asks that list to be shown.
         */
        public static class SectionsBean {
            private String title_image;
            private String banner_image;
            private List<RowsBean> product;
            /**
             * Display limit sent by the server for this block's products. As a primitive it reads
             * 0 when the key is missing, so a sent 0 cannot be told apart from an absent value.
             */
            private int prod_display_limit;
            /**
             * False both when the server sends false and when the key is missing.
             */
            private boolean prod_display_more;
            /**
             * Kept as the raw string from the server; this class maps it to nothing.
             */
            private String default_prod_view_mode;

            public String getTitle_image() {
                return title_image;
            }

            public void setTitle_image(String title_image) {
                this.title_image = title_image;
            }

            public String getBanner_image() {
                return banner_image;
            }

            public void setBanner_image(String banner_image) {
                this.banner_image = banner_image;
            }

            public List<RowsBean> getProduct() {
                return product;
            }

            public void setProduct(List<RowsBean> product) {
                this.product = product;
            }

            public int getProd_display_limit() {
                return prod_display_limit;
            }

            public void setProd_display_limit(int prod_display_limit) {
                this.prod_display_limit = prod_display_limit;
            }

            public boolean isProd_display_more() {
                return prod_display_more;
            }

            public void setProd_display_more(boolean prod_display_more) {
                this.prod_display_more = prod_display_more;
            }

            public String getDefault_prod_view_mode() {
                return default_prod_view_mode;
            }

            public void setDefault_prod_view_mode(String default_prod_view_mode) {
                this.default_prod_view_mode = default_prod_view_mode;
            }

        }
    }
}
