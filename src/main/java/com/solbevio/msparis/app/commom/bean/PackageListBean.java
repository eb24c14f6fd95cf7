/*
 * Models a list of plans: the bean, which extends BaseBean, holds a list of DataEntity plans, and
 * each plan holds a list of ItemsEntity products. It mirrors the plan and item shapes of
 * PackageInfoBean, with four differences. It keeps plan_id, can_use_dots, product_cost_dots and
 * items_count as ints. It adds a not-enough-dots flag and message. It stores is_pay_grid as a
 * boxed Boolean. Its items carry spu. Accessors hold no logic, so data and each items list start
 * null, and getters return the same list objects that were set.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

public class PackageListBean extends BaseBean{


    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private int items_count;
        /**
         * plan_id is an int here but a String in PackageInfoBean's ValidPlanEntity and in
         * PlanBean, so matching plans across them needs a conversion.
         */
        private int plan_id;
        private String delivery_region;
        private String delivery_region_name;
        private int can_use_dots;
        private int product_cost_dots;
        private boolean no_stock;
        private boolean product_exist;
        private boolean go_chose;
        private boolean is_full;
        private boolean is_valid;
        private boolean is_disabled;
        private int max_rental_count;
        private int delivery_date;
        private int send_back_date;
        /**
         * is_not_enough_dots and not_enough_message are set independently; no method ties the
         * message to the flag, so a true flag can come with a null message.
         */
        private boolean is_not_enough_dots;
        private String not_enough_message;
        /**
         * Boxed, so it starts null rather than false; the setter takes a primitive boolean, so
         * once set it never returns to null.
         */
        private Boolean is_pay_grid;

        private List<ItemsEntity> items;

        /**
         * Returns the Boolean object itself. Before setIs_pay_grid has been called this is null,
         * and using it where a boolean is expected unboxes it and throws NullPointerException, so
         * test for null first.
         */
        public Boolean is_pay_grid() {
            return is_pay_grid;
        }

        public void setIs_pay_grid(boolean is_pay_grid) {
            this.is_pay_grid = is_pay_grid;
        }

        public boolean isIs_disabled() {
            return is_disabled;
        }

        public void setIs_disabled(boolean is_disabled) {
            this.is_disabled = is_disabled;
        }

        public boolean isIs_not_enough_dots() {
            return is_not_enough_dots;
        }

        public void setIs_not_enough_dots(boolean is_not_enough_dots) {
            this.is_not_enough_dots = is_not_enough_dots;
        }

        public String getNot_enough_message() {
            return not_enough_message;
        }

        public void setNot_enough_message(String not_enough_message) {
            this.not_enough_message = not_enough_message;
        }

        public boolean isIs_valid() {
            return is_valid;
        }

        public void setIs_valid(boolean is_valid) {
            this.is_valid = is_valid;
        }

        public boolean isIs_full() {
            return is_full;
        }

        public void setIs_full(boolean is_full) {
            this.is_full = is_full;
        }

        public boolean isNo_stock() {
            return no_stock;
        }

        public void setNo_stock(boolean no_stock) {
            this.no_stock = no_stock;
        }

        public int getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(int plan_id) {
            this.plan_id = plan_id;
        }

        public String getDelivery_region() {
            return delivery_region;
        }

        public void setDelivery_region(String delivery_region) {
            this.delivery_region = delivery_region;
        }

        public String getDelivery_region_name() {
            return delivery_region_name;
        }

        public void setDelivery_region_name(String delivery_region_name) {
            this.delivery_region_name = delivery_region_name;
        }

        public int getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(int delivery_date) {
            this.delivery_date = delivery_date;
        }

        public int getSend_back_date() {
            return send_back_date;
        }

        public void setSend_back_date(int send_back_date) {
            this.send_back_date = send_back_date;
        }

        public int getCan_use_dots() {
            return can_use_dots;
        }

        public void setCan_use_dots(int can_use_dots) {
            this.can_use_dots = can_use_dots;
        }

        public boolean isProduct_exist() {
            return product_exist;
        }

        public void setProduct_exist(boolean product_exist) {
            this.product_exist = product_exist;
        }

        public int getItems_count() {
            return items_count;
        }

        public void setItems_count(int items_count) {
            this.items_count = items_count;
        }

        public int getProduct_cost_dots() {
            return product_cost_dots;
        }

        public void setProduct_cost_dots(int product_cost_dots) {
            this.product_cost_dots = product_cost_dots;
        }

        public int getMax_rental_count() {
            return max_rental_count;
        }

        public void setMax_rental_count(int max_rental_count) {
            this.max_rental_count = max_rental_count;
        }

        public boolean isGo_chose() {
            return go_chose;
        }

        public void setGo_chose(boolean go_chose) {
            this.go_chose = go_chose;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public static class ItemsEntity {
            private int plan_item_id;
            private int product_id;
            private String name;
            private String brand;
            private String specification;
            /**
             * spu is kept per item here, while PackageInfoBean's item class has no spu field.
             */
            private String spu;
            private int dots;
            /**
             * Held as one String despite the plural name; nothing here splits it into several
             * values.
             */
            private String images;

            public int getPlan_item_id() {
                return plan_item_id;
            }

            public void setPlan_item_id(int plan_item_id) {
                this.plan_item_id = plan_item_id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public int getDots() {
                return dots;
            }

            public void setDots(int dots) {
                this.dots = dots;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getSpu() {
                return spu;
            }

            public void setSpu(String spu) {
                this.spu = spu;
            }

        }
    }
}
