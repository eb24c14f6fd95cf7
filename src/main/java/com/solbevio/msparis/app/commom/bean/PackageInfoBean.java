/*
 * Models a package response in three nested levels. The outer bean, which extends BaseBean, holds
 * one DataEntity; that holds a plan count and one ValidPlanEntity; and that holds a list of
 * ItemsEntity entries. All three nested classes are static, so each can be built without an
 * enclosing instance. Every accessor returns or stores its field as given with no checks. As a
 * result, data, valid_plan and items all start null, and code walking from the bean down to an
 * item must test each level. No method reads one field to compute another.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

public class PackageInfoBean extends BaseBean{

    /**
     * Null until setData is called; getData then returns the same object that was passed in.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * plan_count is independent of valid_plan: nothing here ties the count to whether
         * valid_plan is set, so a non-zero count can sit beside a null plan.
         */
        private int plan_count;
        private ValidPlanEntity valid_plan;

        public int getPlan_count() {
            return plan_count;
        }

        public void setPlan_count(int plan_count) {
            this.plan_count = plan_count;
        }

        public ValidPlanEntity getValid_plan() {
            return valid_plan;
        }

        public void setValid_plan(ValidPlanEntity valid_plan) {
            this.valid_plan = valid_plan;
        }

        /**
         * One plan's delivery, dots, rental-count and price values plus its item list; every
         * boolean starts false and every int starts 0 until set, so 0 cannot be told apart from an
         * unset value.
         */
        public static class ValidPlanEntity {
            private String plan_id;
            private String delivery_region;
            private String delivery_region_name;
            private int send_back_date;
            private int delivery_date;
            /**
             * can_use_dots, product_cost_dots and items_count are Strings here, while
             * PackageListBean.DataEntity keeps the same three as ints. Arithmetic on them needs
             * parsing first, and Integer.parseInt throws NumberFormatException on a null or
             * non-numeric value.
             */
            private String can_use_dots;
            private String product_cost_dots;
            private String items_count;
            /**
             * is_pay_grid is the only field with two getters, isIs_pay_grid and is_pay_grid, and
             * both return this same value.
             */
            private boolean is_pay_grid;
            private boolean have_invalid_product;
            private boolean is_valid;
            private boolean is_full;
            private boolean is_disabled;
            private boolean no_stock;
            private boolean go_chose;
            private boolean product_exist;
            private int max_rental_count;
            /**
             * pay_mode and user_card_type are free strings; nothing here limits them to a fixed
             * set of values.
             */
            private String pay_mode;
            private int min_cost_dots;
            private int free_rental_count;
            private int pay_rental_count;
            private int dots_price;
            private int dots_origin_price;
            private String pay_tips_content;
            private int user_version;
            private String user_card_type;
            /**
             * show_season_price is stored beside season_price and season_original_price, but no
             * method here reads it to choose between them; the caller makes that choice.
             */
            private boolean show_season_price;
            private int season_original_price;
            private int season_price;
            /**
             * The plan price pair is kept as ints alongside dots_price and dots_origin_price; each
             * is set independently and no getter derives one from another.
             */
            private int plan_product_original_price;
            private int plan_product_price;

            public boolean isIs_pay_grid() {
                return is_pay_grid;
            }

            public void setIs_pay_grid(boolean is_pay_grid) {
                this.is_pay_grid = is_pay_grid;
            }

            public boolean isHave_invalid_product() {
                return have_invalid_product;
            }

            public void setHave_invalid_product(boolean have_invalid_product) {
                this.have_invalid_product = have_invalid_product;
            }

            public int getPlan_product_price() {
                return plan_product_price;
            }

            public void setPlan_product_price(int plan_product_price) {
                this.plan_product_price = plan_product_price;
            }

            public int getPlan_product_original_price() {
                return plan_product_original_price;
            }

            public void setPlan_product_original_price(int plan_product_original_price) {
                this.plan_product_original_price = plan_product_original_price;
            }

            public int getSeason_price() {
                return season_price;
            }

            public void setSeason_price(int season_price) {
                this.season_price = season_price;
            }

            public int getSeason_original_price() {
                return season_original_price;
            }

            public void setSeason_original_price(int season_original_price) {
                this.season_original_price = season_original_price;
            }

            public boolean isShow_season_price() {
                return show_season_price;
            }

            public void setShow_season_price(boolean show_season_price) {
                this.show_season_price = show_season_price;
            }

            public String getUser_card_type() {
                return user_card_type;
            }

            public void setUser_card_type(String user_card_type) {
                this.user_card_type = user_card_type;
            }

            public int getUser_version() {
                return user_version;
            }

            public void setUser_version(int user_version) {
                this.user_version = user_version;
            }

            public String getPay_tips_content() {
                return pay_tips_content;
            }

            public void setPay_tips_content(String pay_tips_content) {
                this.pay_tips_content = pay_tips_content;
            }

            public int getDots_origin_price() {
                return dots_origin_price;
            }

            public void setDots_origin_price(int dots_origin_price) {
                this.dots_origin_price = dots_origin_price;
            }

            public int getDots_price() {
                return dots_price;
            }

            public void setDots_price(int dots_price) {
                this.dots_price = dots_price;
            }

            public boolean isGo_chose() {
                return go_chose;
            }

            public void setGo_chose(boolean go_chose) {
                this.go_chose = go_chose;
            }

            public int getFree_rental_count() {
                return free_rental_count;
            }

            public void setFree_rental_count(int free_rental_count) {
                this.free_rental_count = free_rental_count;
            }

            public int getPay_rental_count() {
                return pay_rental_count;
            }

            public void setPay_rental_count(int pay_rental_count) {
                this.pay_rental_count = pay_rental_count;
            }

            /**
             * A second getter for is_pay_grid that returns the same field as isIs_pay_grid;
             * setIs_pay_grid is still the only way to change it.
             */
            public boolean is_pay_grid() {
                return is_pay_grid;
            }

            public String getPay_mode() {
                return pay_mode;
            }

            public void setPay_mode(String pay_mode) {
                this.pay_mode = pay_mode;
            }

            public int getMin_cost_dots() {
                return min_cost_dots;
            }

            public void setMin_cost_dots(int min_cost_dots) {
                this.min_cost_dots = min_cost_dots;
            }

            public boolean isProduct_exist() {
                return product_exist;
            }

            public void setProduct_exist(boolean product_exist) {
                this.product_exist = product_exist;
            }

            public String getDelivery_region_name() {
                return delivery_region_name;
            }

            public void setDelivery_region_name(String delivery_region_name) {
                this.delivery_region_name = delivery_region_name;
            }

            public String getDelivery_region() {
                return delivery_region;
            }

            public void setDelivery_region(String delivery_region) {
                this.delivery_region = delivery_region;
            }

            public String getPlan_id() {
                return plan_id;
            }

            public void setPlan_id(String plan_id) {
                this.plan_id = plan_id;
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

            public String getCan_use_dots() {
                return can_use_dots;
            }

            public void setCan_use_dots(String can_use_dots) {
                this.can_use_dots = can_use_dots;
            }

            public String getProduct_cost_dots() {
                return product_cost_dots;
            }

            public void setProduct_cost_dots(String product_cost_dots) {
                this.product_cost_dots = product_cost_dots;
            }

            public String getItems_count() {
                return items_count;
            }

            public void setItems_count(String items_count) {
                this.items_count = items_count;
            }

            public int getMax_rental_count() {
                return max_rental_count;
            }

            public void setMax_rental_count(int max_rental_count) {
                this.max_rental_count = max_rental_count;
            }

            public boolean isIs_valid() {
                return is_valid;
            }

            public void setIs_valid(boolean is_valid) {
                this.is_valid = is_valid;
            }

            public boolean isIs_disabled() {
                return is_disabled;
            }

            public void setIs_disabled(boolean is_disabled) {
                this.is_disabled = is_disabled;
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

            /**
             * Declared after the flag accessors but part of the same plan. It starts null, and
             * setItems stores the given list reference itself, so later changes to that list show
             * through getItems.
             */
            private List<ItemsEntity> items;

            public List<ItemsEntity> getItems() {
                return items;
            }

            public void setItems(List<ItemsEntity> items) {
                this.items = items;
            }

            /**
             * One product in the plan, with its ids, display strings, dots cost and an invalid
             * flag that starts false.
             */
            public static class ItemsEntity {
                private int plan_item_id;
                private int product_id;
                private String name;
                private String brand;
                private String specification;
                /**
                 * This item's own int dots cost; ValidPlanEntity keeps product_cost_dots as a
                 * String, and no method here sums item dots into it.
                 */
                private int dots;
                /**
                 * A single image string, whereas PackageListBean's item class has images instead;
                 * code handling both kinds of item must call the matching getter.
                 */
                private String image;

                private boolean is_invalid;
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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public boolean isIs_invalid() {
                    return is_invalid;
                }

                public void setIs_invalid(boolean is_invalid) {
                    this.is_invalid = is_invalid;
                }

            }
        }
    }
}
