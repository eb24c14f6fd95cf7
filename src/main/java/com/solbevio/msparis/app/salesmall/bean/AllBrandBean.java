/*
 * Response model for the all-brands request. data holds brand_by_category, a list of level groups,
 * and all, the full brand list. Both use the same RowsBean type, so NewBrandAdapter can show
 * entries from either. Only is_favorite and textType have setters, which lets the page change
 * those two fields locally without fetching again.
 */
package com.solbevio.msparis.app.salesmall.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 商城全部品牌（mall_brand）：按级别分组的推荐品牌（brand_by_category，level 1/2/3）和全部品牌（all）。
 */
public class AllBrandBean extends BaseBean {

    /**
     * Null unless the response carried a data object, so a chain such as
     * getData().getAll().getRows() needs a null check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BrandByCategoryBean> brand_by_category;
        private AllBean all;

        public List<BrandByCategoryBean> getBrand_by_category() {
            return brand_by_category;
        }

        public AllBean getAll() {
            return all;
        }

        public static class BrandByCategoryBean {
            /**
             * Groups are identified by this number, not by their position in brand_by_category.
             */
            private int level;
            /**
             * Group entries point to AllBean.RowsBean, so a brand in a level group has the same
             * fields as one in the full list.
             */
            private List<AllBean.RowsBean> rows;

            public int getLevel() {
                return level;
            }

            public List<AllBean.RowsBean> getRows() {
                return rows;
            }
        }

        public static class AllBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                private int id;
                private String name;
                private String logo;
                /**
                 * An int flag, not a boolean. setIs_favorite changes it in place, so every view
                 * bound to this same object sees the new value.
                 */
                private int is_favorite;
                /**
                 * 品牌名拼音的首字母（A-Z，其他为 "#"），页面按它分组排序
                 */
                private String textType;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getLogo() {
                    return logo;
                }

                public int getIs_favorite() {
                    return is_favorite;
                }

                public void setIs_favorite(int is_favorite) {
                    this.is_favorite = is_favorite;
                }

                public String getTextType() {
                    return textType;
                }

                public void setTextType(String textType) {
                    this.textType = textType;
                }
            }
        }
    }
}
