/*
 * Models one after-sale record in detail. data holds the record's identifiers, status, action,
 * reason and price, the return name, phones and address, the courier tracking, the user's
 * descriptions with images, and a log of status entries. Nested classes mirror nested JSON objects
 * and lists mirror JSON arrays, so the class tree must match the payload shape for Gson to fill
 * it. In both this object and the log entries, the JSON key status arrives through SerializedName
 * and is exposed as statusX.
 */
package com.solbevio.msparis.app.mine.bean;

import com.google.gson.annotations.SerializedName;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 售后记录详情。
 */
public class RecordDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id, order_id and number are three distinct identifiers, two ints and one String. Code
         * that looks a record up must pick the right one.
         */
        private int id;
        private int order_id;
        private String number;
        /**
         * created_at is a long timestamp whose unit this class does not fix. The same holds for
         * the other created_at and accept_time fields below.
         */
        private long created_at;
        /**
         * SerializedName maps the JSON key status to statusX. Without it, Gson would look for a
         * statusX key and leave this at 0.
         */
        @SerializedName("status")
        private int statusX;
        /**
         * action is an int code, and action_name is carried beside it as text. The two arrive
         * together, and nothing here keeps them in step.
         */
        private int action;
        private String action_name;
        private String reason;
        /**
         * price is an int, so any fractional amount must already be scaled to whole units by the
         * sender. No conversion happens here.
         */
        private int price;
        /**
         * express_no sits at the top level, while ExpressDetailBean carries its own express_no.
         * The two are separate fields and nothing keeps them equal.
         */
        private String express_no;
        /**
         * express_company and return_link_phone are lists of strings, not single values. Either
         * may be null or empty, so callers should check the size before taking an element.
         */
        private List<String> express_company;
        private String return_name;
        private List<String> return_link_phone;
        /**
         * return_address, express_detail and the two lists below are nested objects. Each stays
         * null when its key is absent, so dereference it only after a null check.
         */
        private ReturnAddressBean return_address;
        private ExpressDetailBean express_detail;
        private List<DescriptionDetailBean> description_detail;
        private List<AfterSaleLogsBean> after_sale_logs;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public List<String> getExpress_company() {
            return express_company;
        }

        public void setExpress_company(List<String> express_company) {
            this.express_company = express_company;
        }

        public String getReturn_name() {
            return return_name;
        }

        public void setReturn_name(String return_name) {
            this.return_name = return_name;
        }

        public List<String> getReturn_link_phone() {
            return return_link_phone;
        }

        public void setReturn_link_phone(List<String> return_link_phone) {
            this.return_link_phone = return_link_phone;
        }

        public ReturnAddressBean getReturn_address() {
            return return_address;
        }

        public void setReturn_address(ReturnAddressBean return_address) {
            this.return_address = return_address;
        }

        public ExpressDetailBean getExpress_detail() {
            return express_detail;
        }

        public void setExpress_detail(ExpressDetailBean express_detail) {
            this.express_detail = express_detail;
        }

        public List<DescriptionDetailBean> getDescription_detail() {
            return description_detail;
        }

        public void setDescription_detail(List<DescriptionDetailBean> description_detail) {
            this.description_detail = description_detail;
        }

        public List<AfterSaleLogsBean> getAfter_sale_logs() {
            return after_sale_logs;
        }

        public void setAfter_sale_logs(List<AfterSaleLogsBean> after_sale_logs) {
            this.after_sale_logs = after_sale_logs;
        }

        /**
         * Splits an address into four strings, from coarse (provincial) to fine (detail). Nothing
         * here joins or validates them.
         */
        public static class ReturnAddressBean {

            private String provincial;
            private String city;
            private String area;
            private String detail;

            public String getProvincial() {
                return provincial;
            }

            public void setProvincial(String provincial) {
                this.provincial = provincial;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }

        /**
         * Holds courier tracking: a company name, a tracking number and a list of tracking events.
         * The list keeps the payload's order, and nothing here sorts it by accept_time.
         */
        public static class ExpressDetailBean {

            private String company;
            private String express_no;
            private List<DetailBean> detail;

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * One tracking event: accept_station holds the event text and accept_time its long
             * timestamp.
             */
            public static class DetailBean {

                private String accept_station;
                private long accept_time;

                public String getAccept_station() {
                    return accept_station;
                }

                public void setAccept_station(String accept_station) {
                    this.accept_station = accept_station;
                }

                public long getAccept_time() {
                    return accept_time;
                }

                public void setAccept_time(long accept_time) {
                    this.accept_time = accept_time;
                }
            }
        }

        /**
         * The record holds a list of these entries, each with its own text, timestamp and image
         * list.
         */
        public static class DescriptionDetailBean {

            private String content;
            private long created_at;
            private List<ImageBean> image;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            public void setImage(List<ImageBean> image) {
                this.image = image;
            }

            /**
             * Holds an image's url plus width and height ints. The height is read from the key
             * hight, exactly as the field is named, so a payload using any other key leaves it at
             * 0.
             */
            public static class ImageBean {

                private String url;
                private int width;
                private int hight;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHight() {
                    return hight;
                }

                public void setHight(int hight) {
                    this.hight = hight;
                }
            }
        }

        /**
         * One entry in the status log, with statusX filled from the JSON key status, text content
         * and a long timestamp. The list keeps the order in which the entries were received.
         */
        public static class AfterSaleLogsBean {

            @SerializedName("status")
            private int statusX;
            private String content;
            private long created_at;

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }
        }
    }
}
