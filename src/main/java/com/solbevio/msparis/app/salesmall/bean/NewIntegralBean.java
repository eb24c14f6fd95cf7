/*
 * Response model for the points mall home page. It reuses BuysalesMallBean.BannerBean and
 * CategoryBean, so banner and category handling can be shared with the mall home page. It differs
 * from that page in two ways: block is one title with one url, and popular_product is an object
 * holding total and one page of rows, not a bare list.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.homepage.bean.Value2Bean;

import java.util.List;

/**
 * 积分商城首页（mall_index_v2）：轮播图、分类、说明块（标题一行，可点开看详情）和热门商品（分页）。
 */
public class NewIntegralBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BuysalesMallBean.BannerBean> banner;
        private List<CategoryBean> category;
        /**
         * A single object, not a list, so at most one block is shown.
         */
        private BlockBean block;
        private PopularProductBean popular_product;

        public List<BuysalesMallBean.BannerBean> getBanner() {
            return banner;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public BlockBean getBlock() {
            return block;
        }

        public PopularProductBean getPopular_product() {
            return popular_product;
        }
    }

    public static class BlockBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PopularProductBean {
        /**
         * Compared with the rows already loaded to decide whether to page on: for example, total
         * 45 with 20 rows loaded leaves 25 to fetch.
         */
        private int total;
        /**
         * Rows reuse the common RowsBean, the same type as the mall home page's popular_product
         * list.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }
    }
}
