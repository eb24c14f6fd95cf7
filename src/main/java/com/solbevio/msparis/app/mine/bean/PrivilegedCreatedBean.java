package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 特权下单结果：is_pay 为 1 时需去支付。
 */
public class PrivilegedCreatedBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int order_id;
        private String order_no;
        private String order_theme;
        private String cover_img;
        private int total_sale;
        private int is_pay;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_theme() {
            return order_theme;
        }

        public void setOrder_theme(String order_theme) {
            this.order_theme = order_theme;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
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
    }
}
