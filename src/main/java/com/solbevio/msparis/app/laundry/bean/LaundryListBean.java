/*
 * Models the response for a list of laundry orders. The outer bean extends BaseBean and adds a
 * list of DataEntity summaries, each a flat set of Gson-mapped order fields plus its own list of
 * LaundryListInfoBean items. Fields are filled by name from the snake_case JSON keys, and only
 * status is renamed by annotation. Keys absent from an entry leave ints at 0 and Strings and lists
 * at null, and a missing data key leaves the whole list null.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.google.gson.annotations.SerializedName;
import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

public class LaundryListBean extends BaseBean {

    /**
     * Null when the response has no data key, and an empty list when data is an empty JSON array,
     * so callers iterating it must tell the two cases apart.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create each list element without an enclosing
     * LaundryListBean. Unlike the details DataEntity, it has no user address.
     */
    public static class DataEntity {
        private int id;
        /**
         * Maps the JSON key status onto statusX; the annotation value, not the field name, is what
         * has to match the JSON.
         */
        @SerializedName("status")
        private int statusX;
        private String order_no;
        private int user_id;
        private int cnt_items;
        private int total_sale;
        private int is_pay;
        /**
         * A String here, while LaundryDetailsBean stores created_at as an int, so code that reads
         * both beans must handle two types for this value.
         */
        private String created_at;
        private int remaining_time;
        private int is_receiving;
        private int show_logistics;
        /**
         * An int here but a String in LaundryDetailsBean; the same applies to express_price_send.
         * A JSON value that cannot be read as an int, such as non-numeric text, makes Gson throw a
         * JsonSyntaxException for the whole response.
         */
        private int express_price_return;
        private int express_price_send;

        public int getSupplementary_price() {
            return supplementary_price;
        }

        public void setSupplementary_price(int supplementary_price) {
            this.supplementary_price = supplementary_price;
        }

        /**
         * Declared after its getter and setter. Gson maps by field name, so this placement has no
         * effect on parsing.
         */
        private int supplementary_price;
        private int check_report_btn_show;
        private int check_report_show;
        private int express_price;
        private String order_subject;
        private int amount_price;
        private int send_type;
        /**
         * Each summary carries its own item list, with the same element type as the details
         * response; it is null when the entry has no items key.
         */
        private List<LaundryListInfoBean> items;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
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

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getTotal_sale() {
            return total_sale;
        }

        public void setTotal_sale(int total_sale) {
            this.total_sale = total_sale;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(int remaining_time) {
            this.remaining_time = remaining_time;
        }

        public int getIs_receiving() {
            return is_receiving;
        }

        public void setIs_receiving(int is_receiving) {
            this.is_receiving = is_receiving;
        }

        public int getShow_logistics() {
            return show_logistics;
        }

        public void setShow_logistics(int show_logistics) {
            this.show_logistics = show_logistics;
        }

        public int getExpress_price_return() {
            return express_price_return;
        }

        public void setExpress_price_return(int express_price_return) {
            this.express_price_return = express_price_return;
        }

        public int getExpress_price_send() {
            return express_price_send;
        }

        public void setExpress_price_send(int express_price_send) {
            this.express_price_send = express_price_send;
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

        public int getExpress_price() {
            return express_price;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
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

        public List<LaundryListInfoBean> getItems() {
            return items;
        }

        public void setItems(List<LaundryListInfoBean> items) {
            this.items = items;
        }


    }
}
