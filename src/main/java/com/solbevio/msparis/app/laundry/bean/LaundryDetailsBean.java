/*
 * Models the response for a single laundry order as a Gson-mapped tree. The outer bean extends
 * BaseBean and adds one data object, which carries order fields, a nested pair of return and send
 * addresses, and a list of LaundryListInfoBean items. Gson fills fields by name, so most Java
 * field names copy the snake_case JSON keys, and two annotations rename fields whose keys are not
 * used as field names. A key missing from the JSON leaves its field at the Java default: 0 for
 * int, and null for String, lists and nested objects. Callers must therefore null-check data,
 * user_address and items.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.google.gson.annotations.SerializedName;
import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

public class LaundryDetailsBean extends BaseBean {

    /**
     * Holds the single order and is null if the response carries no data key. In LaundryListBean
     * the data field is a list instead.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static, so Gson and other callers can create it without an enclosing LaundryDetailsBean
     * instance; it holds only state read from the JSON.
     */
    public static class DataEntity {

        private int id;
        private String order_no;
        /**
         * The SerializedName annotation binds the JSON key status to the field statusX. Renaming
         * the field does not affect parsing, but changing the annotation value breaks the mapping.
         */
        @SerializedName("status")
        private int statusX;
        private int user_id;
        private int cnt_items;
        private int total_sale;
        /**
         * is_pay and the other flag-like fields below, such as show_logistics, is_receiving,
         * pending_confirm and the check_report fields, are plain ints, not booleans. Callers
         * compare them as numbers, and nothing here gives any value a meaning.
         */
        private int is_pay;
        /**
         * express_price_return and express_price_send are Strings here, while LaundryListBean
         * declares the same keys as int, so values cannot be copied between the two beans without
         * converting.
         */
        private String express_price_return;
        private String express_price_send;
        private String contact_name;
        /**
         * created_at is an int here but a String in LaundryListBean. With an int field, Gson
         * throws a JsonSyntaxException if the JSON value cannot be read as an int, such as
         * non-numeric text.
         */
        private int created_at;
        private int appointment_starttime;
        private int appointment_endtime;
        private int remaining_time;
        private int show_logistics;
        private int is_receiving;
        private int express_price;
        private String pay_method;
        private int pending_confirm;
        private int check_report_btn_show;
        private int check_report_show;
        private String order_subject;
        /**
         * amount_price, express_price, total_sale and supplementary_price are ints, so a
         * fractional JSON number for any of them makes Gson throw rather than round.
         */
        private int amount_price;
        private int send_type;
        /**
         * Field and accessor order has no effect on how Gson maps this class, because it goes by
         * field name.
         */
        private int supplementary_price;

        public int getSupplementary_price() {
            return supplementary_price;
        }

        public void setSupplementary_price(int supplementary_price) {
            this.supplementary_price = supplementary_price;
        }

        /**
         * Null unless the JSON has a user_address object; getUser_address returns it without a
         * check.
         */
        private UserAddressEntity user_address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getCnt_items() {
            return cnt_items;
        }

        public void setCnt_items(int cnt_items) {
            this.cnt_items = cnt_items;
        }

        public int getTotal_sale() {
            return total_sale;
        }

        public void setTotal_sale(int total_sale) {
            this.total_sale = total_sale;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public String getExpress_price_return() {
            return express_price_return;
        }

        public void setExpress_price_return(String express_price_return) {
            this.express_price_return = express_price_return;
        }

        public String getExpress_price_send() {
            return express_price_send;
        }

        public void setExpress_price_send(String express_price_send) {
            this.express_price_send = express_price_send;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getAppointment_starttime() {
            return appointment_starttime;
        }

        public void setAppointment_starttime(int appointment_starttime) {
            this.appointment_starttime = appointment_starttime;
        }

        public int getAppointment_endtime() {
            return appointment_endtime;
        }

        public void setAppointment_endtime(int appointment_endtime) {
            this.appointment_endtime = appointment_endtime;
        }

        public int getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(int remaining_time) {
            this.remaining_time = remaining_time;
        }

        public int getShow_logistics() {
            return show_logistics;
        }

        public void setShow_logistics(int show_logistics) {
            this.show_logistics = show_logistics;
        }

        public int getIs_receiving() {
            return is_receiving;
        }

        public void setIs_receiving(int is_receiving) {
            this.is_receiving = is_receiving;
        }

        public int getExpress_price() {
            return express_price;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        public int getPending_confirm() {
            return pending_confirm;
        }

        public void setPending_confirm(int pending_confirm) {
            this.pending_confirm = pending_confirm;
        }

        public int getCheck_report_btn_show() {
            return check_report_btn_show;
        }

        public void setCheck_report_btn_show(int check_report_btn_show) {
            this.check_report_btn_show = check_report_btn_show;
        }

        public int getCheck_report_show() {
            return check_report_show;
        }

        public void setCheck_report_show(int check_report_show) {
            this.check_report_show = check_report_show;
        }

        public String getOrder_subject() {
            return order_subject;
        }

        public void setOrder_subject(String order_subject) {
            this.order_subject = order_subject;
        }

        public int getAmount_price() {
            return amount_price;
        }

        public void setAmount_price(int amount_price) {
            this.amount_price = amount_price;
        }

        public int getSend_type() {
            return send_type;
        }

        public void setSend_type(int send_type) {
            this.send_type = send_type;
        }

        public UserAddressEntity getUser_address() {
            return user_address;
        }

        public void setUser_address(UserAddressEntity user_address) {
            this.user_address = user_address;
        }

        /**
         * The element type is LaundryListInfoBean, the same type LaundryListBean uses for its
         * items, so one item type serves both responses. The list is null when the key is absent,
         * and getItems returns it as is.
         */
        private List<LaundryListInfoBean> items;


        public List<LaundryListInfoBean> getItems() {
            return items;
        }

        public void setItems(List<LaundryListInfoBean> items) {
            this.items = items;
        }

        /**
         * Holds the order's two addresses under the JSON keys return and send; either one may be
         * null independently of the other.
         */
        public static class UserAddressEntity {

            /**
             * The Java keyword return cannot be a field name, so the field is returnX and the
             * annotation maps it to the JSON key return.
             */
            @SerializedName("return")
            private ReturnEntity returnX;
            private SendEntity send;

            public ReturnEntity getReturnX() {
                return returnX;
            }

            public void setReturnX(ReturnEntity returnX) {
                this.returnX = returnX;
            }

            public SendEntity getSend() {
                return send;
            }

            public void setSend(SendEntity send) {
                this.send = send;
            }

            /**
             * Has the same five String fields as SendEntity, but the two are distinct types, so an
             * instance of one cannot be assigned where the other is expected.
             */
            public static class ReturnEntity {

                private String region_name;
                private String address_detail;
                private String contact_name;
                private String contact_mobile;
                private String region_code;

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                public String getAddress_detail() {
                    return address_detail;
                }

                public void setAddress_detail(String address_detail) {
                    this.address_detail = address_detail;
                }

                public String getContact_name() {
                    return contact_name;
                }

                public void setContact_name(String contact_name) {
                    this.contact_name = contact_name;
                }

                public String getContact_mobile() {
                    return contact_mobile;
                }

                public void setContact_mobile(String contact_mobile) {
                    this.contact_mobile = contact_mobile;
                }

                public String getRegion_code() {
                    return region_code;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }
            }

            /**
             * No SerializedName is used in this class, so each field name must match its key under
             * send exactly for Gson to fill it.
             */
            public static class SendEntity {

                private String region_name;
                private String address_detail;
                private String contact_name;
                private String contact_mobile;
                private String region_code;

                public String getRegion_name() {
                    return region_name;
                }

                public void setRegion_name(String region_name) {
                    this.region_name = region_name;
                }

                public String getAddress_detail() {
                    return address_detail;
                }

                public void setAddress_detail(String address_detail) {
                    this.address_detail = address_detail;
                }

                public String getContact_name() {
                    return contact_name;
                }

                public void setContact_name(String contact_name) {
                    this.contact_name = contact_name;
                }

                public String getContact_mobile() {
                    return contact_mobile;
                }

                public void setContact_mobile(String contact_mobile) {
                    this.contact_mobile = contact_mobile;
                }

                public String getRegion_code() {
                    return region_code;
                }

                public void setRegion_code(String region_code) {
                    this.region_code = region_code;
                }
            }
        }


    }
}
