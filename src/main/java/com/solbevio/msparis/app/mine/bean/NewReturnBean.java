/*
 * Holds a response with a status string and one nested record about a split order: ids, int flags
 * and dates, express and shipping text, lists of courier companies, pickup time slots, products
 * and comments, plus image descriptors. The nested types only store what their setters or public
 * fields are given. Nothing is validated or derived, so unset ints read 0, booleans false, and
 * strings, objects and lists null. Pickup times nest twice: each date holds its own list of time
 * slots. Products reuse OrderDetailEntity from the common package.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.EbaseBean;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;

import java.util.List;

/**
 * status and data are set independently. getData() returns null until setData is called.
 */
public class NewReturnBean extends EbaseBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Many yes/no style fields here, such as wash_open, is_relet, is_overdue and is_comment, are
     * ints, not booleans. Callers compare them against numbers, and each reads 0 when never set.
     */
    public static class DataBean {

        private int id;
        private int split_order_id;
        private int wash_open;
        private int type;
        private int is_relet;
        private String express_company;
        /**
         * Stored as a plain int, like delivery_date. No date parsing or conversion happens in this
         * class.
         */
        private int return_date;
        /**
         * pop_img uses ImageBean, which has public url, width and height. banner and pop_img_rule
         * use Image, which has a private image field behind accessors. The two shapes are not
         * interchangeable, so callers read them differently.
         */
        private ImageBean pop_img;
        private String express_text;
        private String relet_text;
        private String header_text;
        private String express_no;
        private int bag_num;
        private int is_overdue;
        private int remaining_day;
        private int is_comment;
        private String operation_text;
        private String shipping_name;
        private String shipping_region_name;
        private String shipping_address;
        private String shipping_mobile;
        private String order_split_status;
        /**
         * Each list field stays null until its setter runs, and its getter returns the stored list
         * object itself. Changes made through a returned list therefore show up in this record.
         */
        private List<CourierCompanyBean> courier_company;
        private String order_no;
        private List<PickupTimeDataBean> pickup_time_data;
        private List<OrderDetailEntity> product;
        private List<CommentBean> comment;
        private String bag_barcode;
        private int delivery_date;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getHeader_text() {
            return header_text;
        }

        public void setHeader_text(String header_text) {
            this.header_text = header_text;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDelivery_date() {
            return delivery_date;
        }

        public void setDelivery_date(int delivery_date) {
            this.delivery_date = delivery_date;
        }

        public int getReturn_date() {
            return return_date;
        }

        public void setReturn_date(int return_date) {
            this.return_date = return_date;
        }
        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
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

        public String getShipping_mobile() {
            return shipping_mobile;
        }

        public void setShipping_mobile(String shipping_mobile) {
            this.shipping_mobile = shipping_mobile;
        }

        public int getSplit_order_id() {
            return split_order_id;
        }

        public void setSplit_order_id(int split_order_id) {
            this.split_order_id = split_order_id;
        }


        public String getBag_barcode() {
            return bag_barcode;
        }

        public void setBag_barcode(String bag_barcode) {
            this.bag_barcode = bag_barcode;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }
        public String getOrder_split_status() {
            return order_split_status;
        }

        public void setOrder_split_status(String order_split_status) {
            this.order_split_status = order_split_status;
        }

        /**
         * Declared among the methods, which Java allows. It reads 0 until setMode is called.
         */
        private int mode;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public int getRemaining_day() {
            return remaining_day;
        }

        public void setRemaining_day(int remaining_day) {
            this.remaining_day = remaining_day;
        }
        public int getIs_relet() {
            return is_relet;
        }

        public void setIs_relet(int is_relet) {
            this.is_relet = is_relet;
        }



        public int getBag_num() {
            return bag_num;
        }

        public void setBag_num(int bag_num) {
            this.bag_num = bag_num;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getOperation_text() {
            return operation_text;
        }

        public void setOperation_text(String operation_text) {
            this.operation_text = operation_text;
        }

        public List<CourierCompanyBean> getCourier_company() {
            return courier_company;
        }

        public void setCourier_company(List<CourierCompanyBean> courier_company) {
            this.courier_company = courier_company;
        }

        public List<PickupTimeDataBean> getPickup_time_data() {
            return pickup_time_data;
        }

        public void setPickup_time_data(List<PickupTimeDataBean> pickup_time_data) {
            this.pickup_time_data = pickup_time_data;
        }

        public List<OrderDetailEntity> getProduct() {
            return product;
        }

        public void setProduct(List<OrderDetailEntity> product) {
            this.product = product;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public int getWash_open() {
            return wash_open;
        }

        public void setWash_open(int wash_open) {
            this.wash_open = wash_open;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Bare holder with public fields and no accessors. Callers read and write url, width and
         * height directly.
         */
        public static class ImageBean {
            public String url;
            public int width ;
            public int height;
        }

        public Image getBanner() {
            return banner;
        }

        public void setBanner(Image banner) {
            this.banner = banner;
        }

        /**
         * Declared after its accessors. It is null until setBanner runs, and the same holds for
         * pop_img_rule below.
         */
        private Image banner;

        public Image getPop_img_rule() {
            return pop_img_rule;
        }

        public void setPop_img_rule(Image pop_img_rule) {
            this.pop_img_rule = pop_img_rule;
        }

        private Image pop_img_rule;

        public ImageBean getPop_img() {
            return pop_img;
        }

        public void setPop_img(ImageBean pop_img) {
            this.pop_img = pop_img;
        }
        /**
         * Image descriptor with private fields behind accessors. width and height default to 0,
         * and nothing here checks them against the image string.
         */
        public static class Image {
            private String image;
            private int width ;
            private int height;
            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
        public String getExpress_text() {
            return express_text;
        }

        public void setExpress_text(String express_text) {
            this.express_text = express_text;
        }

        public String getRelet_text() {
            return relet_text;
        }

        public void setRelet_text(String relet_text) {
            this.relet_text = relet_text;
        }


        /**
         * One pickup date with its own list of time slots. The date is a plain int, and the slot
         * list is null until setTime is called.
         */
        public static class PickupTimeDataBean {

            private int date;
            private List<TimeBean> time;

            public int getDate() {
                return date;
            }

            public void setDate(int date) {
                this.date = date;
            }

            public List<TimeBean> getTime() {
                return time;
            }

            public void setTime(List<TimeBean> time) {
                this.time = time;
            }

            /**
             * start_time and end_time sit behind accessors, while content is public and has none.
             * Nothing enforces that start_time is at most end_time.
             */
            public static class TimeBean {

                private int start_time;
                private int end_time;
                public String content;

                public int getStart_time() {
                    return start_time;
                }

                public void setStart_time(int start_time) {
                    this.start_time = start_time;
                }

                public int getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(int end_time) {
                    this.end_time = end_time;
                }

            }
        }
        /**
         * Pairs an int id with a String value, and neither is checked or derived.
         */
        public static class CommentBean {

            private int id;
            private String value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

    }
}
