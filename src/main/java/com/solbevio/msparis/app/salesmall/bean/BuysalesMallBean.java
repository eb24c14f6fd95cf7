/*
 * Response model for the mall home page. It is read-only: every field is filled when the response
 * is parsed and exposed through getters only. BannerBean is declared here but also reused by
 * NewIntegralBean, and category reuses CategoryBean, so banner and category code can serve both
 * pages. Brand groups reach SalesMallBrandAdapter, and each group's BrandRowBean names are joined
 * into one text line.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.homepage.bean.Value2Bean;

import java.util.List;

/**
 * 商城首页（mall）：轮播图、分类、品牌（按组，每组若干品牌）、顶部说明图和热卖商品。
 */
public class BuysalesMallBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<CategoryBean> category;
        private List<BrandBean> brand;
        private InfoImageBean info_image;
        /**
         * Uses the shared RowsBean from commom.bean, the same row type that ShopBean's product
         * lists carry.
         */
        private List<RowsBean> popular_product;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<BrandBean> getBrand() {
            return brand;
        }

        public InfoImageBean getInfo_image() {
            return info_image;
        }

        public List<RowsBean> getPopular_product() {
            return popular_product;
        }
    }

    /**
     * 轮播图：点击后按 load_type / value1 / value2 跳转（Eutil.selectType）
     */
    public static class BannerBean {
        private String title;
        /**
         * load_type is an int selector; value1 and value2 hold what it needs, and value2 is a list
         * of Value2Bean, not a single value.
         */
        private int load_type;
        private String value1;
        private List<Value2Bean> value2;
        private String image_src;

        public String getTitle() {
            return title;
        }

        public int getLoad_type() {
            return load_type;
        }

        public String getValue1() {
            return value1;
        }

        public List<Value2Bean> getValue2() {
            return value2;
        }

        public String getImage_src() {
            return image_src;
        }
    }

    /**
     * 一组品牌（如"热门品牌"）
     */
    public static class BrandBean {
        private String title;
        /**
         * Can be null; SalesMallBrandAdapter then shows an empty names line for this group.
         */
        private List<BrandRowBean> rows;

        public String getTitle() {
            return title;
        }

        public List<BrandRowBean> getRows() {
            return rows;
        }
    }

    /**
     * Separate from AllBrandBean's RowsBean even though both have id, name and logo, so one cannot
     * be passed where the other is expected.
     */
    public static class BrandRowBean {
        private int id;
        private String name;
        private String logo;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    /**
     * info_image is a single object with a single url, not a list like banner.
     */
    public static class InfoImageBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
