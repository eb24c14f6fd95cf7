/*
 * Carries four separate item counts, for the bag, the long-rent bag, the cart and sale items; each
 * is an int that reads 0 if never filled.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 衣袋和购物车里的件数（packages_size），用于角标。
 */
public class PackageSizeBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int package_amount;
        /**
         * Counted apart from package_amount; nothing here adds the two together.
         */
        private int package_long_rent_amount;
        private int cart_item_amount;
        private int sale_item_amount;

        public int getPackage_amount() {
            return package_amount;
        }

        public int getPackage_long_rent_amount() {
            return package_long_rent_amount;
        }

        public int getCart_item_amount() {
            return cart_item_amount;
        }

        public int getSale_item_amount() {
            return sale_item_amount;
        }
    }
}
