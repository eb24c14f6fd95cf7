/*
 * Plain data holder for the after-sale confirm step, with getters and setters and no logic. data
 * holds the item (order ids, creation time, product name, brand, specification, SPU and image),
 * the shipping contact and address, and two lists: the offered actions and the reasons. Each
 * nested type is a static class, so it can be created without an outer instance.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 申请售后前的确认信息：可选的售后方式 action 与原因 after_sale_reason（type 0 表示适用所有方式）。
 */
public class AafterSaleConfirmBean extends BaseBean {

    /**
     * data is null until it is set, so callers should check getData() before going further.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * int ids default to 0 when they are never set, so 0 cannot be told apart from an id that
         * was not supplied.
         */
        private int order_id;
        private int order_split_item_id;
        /**
         * A long is used, so a seconds or a milliseconds timestamp both fit without overflow. This
         * class does not fix the unit.
         */
        private long created_at;
        /**
         * Every String field here stays null unless it is set, so callers should allow for null
         * before showing these values.
         */
        private String name;
        private String brand_name;
        private String specification;
        private String product_spu;
        private String image_url;
        /**
         * The shipping name, mobile, region and address are stored separately. Callers combine
         * them for display, since nothing here joins them.
         */
        private String shipping_name;
        private String shipping_mobile;
        private String shipping_region_name;
        private String shipping_address;
        /**
         * Both lists stay null, not empty, when they are never set. Loops over getAction() or
         * getAfter_sale_reason() need a null check first.
         */
        private List<ActionBean> action;
        private List<AfterSaleReasonBean> after_sale_reason;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_split_item_id() {
            return order_split_item_id;
        }

        public void setOrder_split_item_id(int order_split_item_id) {
            this.order_split_item_id = order_split_item_id;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getProduct_spu() {
            return product_spu;
        }

        public void setProduct_spu(String product_spu) {
            this.product_spu = product_spu;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public void setShipping_mobile(String shipping_mobile) {
            this.shipping_mobile = shipping_mobile;
        }

        public String getShipping_region_name() {
            return shipping_region_name;
        }

        public void setShipping_region_name(String shipping_region_name) {
            this.shipping_region_name = shipping_region_name;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public List<ActionBean> getAction() {
            return action;
        }

        public void setAction(List<ActionBean> action) {
            this.action = action;
        }

        public List<AfterSaleReasonBean> getAfter_sale_reason() {
            return after_sale_reason;
        }

        public void setAfter_sale_reason(List<AfterSaleReasonBean> after_sale_reason) {
            this.after_sale_reason = after_sale_reason;
        }

        /**
         * One action a user can choose. id identifies it, and the two booleans tell the screen
         * whether to ask for an address and whether to show the price.
         */
        public static class ActionBean {

            private int id;
            private String name;
            private String description;
            /**
             * The price is an int with no unit stated in this class. price_remark is separate free
             * text that is shown alongside it.
             */
            private int price;
            private String price_remark;
            /**
             * Both flags default to false when they are not set. The getters keep the field's is_
             * prefix, which gives names such as isIs_show_address.
             */
            private boolean is_show_address;
            private boolean is_show_price;
            /**
             * image is a nested object and not a plain URL string. It can be null, so
             * getImage().getUrl() needs a check on getImage() first.
             */
            private ImageBean image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getPrice_remark() {
                return price_remark;
            }

            public void setPrice_remark(String price_remark) {
                this.price_remark = price_remark;
            }

            public boolean isIs_show_address() {
                return is_show_address;
            }

            public void setIs_show_address(boolean is_show_address) {
                this.is_show_address = is_show_address;
            }

            public boolean isIs_show_price() {
                return is_show_price;
            }

            public void setIs_show_price(boolean is_show_price) {
                this.is_show_price = is_show_price;
            }

            public ImageBean getImage() {
                return image;
            }

            public void setImage(ImageBean image) {
                this.image = image;
            }

            public static class ImageBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * One reason entry: an id, a type used to match the reason against the actions, and the
         * text to show.
         */
        public static class AfterSaleReasonBean {

            private int id;
            /**
             * The type defaults to 0 when it is not set, and 0 is the value given the "every
             * action" meaning in the class description.
             */
            private int type;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
