/*
 * One response shape serves two home pages. data carries the banners, a description block, the
 * categories and one page of recommended products.
 */
package com.solbevio.msparis.app.commom.bean;

import com.solbevio.msparis.app.homepage.bean.Value2Bean;
import com.solbevio.msparis.app.salesmall.bean.CategoryBean;

import java.util.List;

/**
 * 二手首页（second_hand）和穿新衣首页（rent_new）：轮播图、说明块、分类和推荐商品（分页）。
 */
public class SecondHandBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * None of these fields has an initializer or a setter, so each getter returns exactly what
         * was deserialized. Any of banner, block, category or recommend_product may be null when
         * the response leaves it out.
         */
        private List<BannerBean> banner;
        private DescriptionEntity block;
        private List<CategoryBean> category;
        private RecommendProductBean recommend_product;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public DescriptionEntity getBlock() {
            return block;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public RecommendProductBean getRecommend_product() {
            return recommend_product;
        }

        /**
         * 轮播图：点击后按 load_type / value1 / value2 跳转（Eutil.selectType）
         */
        public static class BannerBean {
            private String title;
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

        public static class RecommendProductBean {
            /**
             * total and rows are separate fields, so the number of rows in hand need not equal
             * total.
             */
            private int total;
            private List<RowsBean> rows;

            public int getTotal() {
                return total;
            }

            public List<RowsBean> getRows() {
                return rows;
            }
        }
    }
}
