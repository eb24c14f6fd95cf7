/*
 * Response holding a product's offers. Its data block has a list of coupon groups, each a title
 * with its coupon rows, and a list of promotions that carry only a title.
 */
package com.solbevio.msparis.app.wardrobe.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 商品的优惠信息：coupons 为按组列出的可领优惠券（每组一个标题和若干张券），promotions 为促销活动。
 */
public class DiscountBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<CouponsEntity> coupons;
        private List<PromotionsEntity> promotions;

        public List<CouponsEntity> getCoupons() {
            return coupons;
        }

        public List<PromotionsEntity> getPromotions() {
            return promotions;
        }

        public static class CouponsEntity {
            private String title;
            /**
             * Coupons listed under this group's title, each one a DiscountData.
             */
            private List<DiscountData> row;

            public String getTitle() {
                return title;
            }

            public List<DiscountData> getRow() {
                return row;
            }
        }

        public static class PromotionsEntity {
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
