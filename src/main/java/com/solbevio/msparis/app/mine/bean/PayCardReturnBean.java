/*
 * Response holder with a single nested record: a user card id, a card name, an order theme string,
 * an int price and a go_chose flag. It extends BaseBean and adds only the data field. Every member
 * is a plain get/set pair with no checks, so unset values read 0, false or null.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

public class PayCardReturnBean extends BaseBean{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int user_card_id;
        private String card_name;
        private String order_theme;
        private int price;
        /**
         * Reads false until setGo_chose(true) is called, through the isGo_chose accessor.
         */
        private boolean go_chose;

        public boolean isGo_chose() {
            return go_chose;
        }

        public void setGo_chose(boolean go_chose) {
            this.go_chose = go_chose;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getOrder_theme() {
            return order_theme;
        }

        public void setOrder_theme(String order_theme) {
            this.order_theme = order_theme;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUser_card_id() {
            return user_card_id;
        }

        public void setUser_card_id(int user_card_id) {
            this.user_card_id = user_card_id;
        }
    }
}
