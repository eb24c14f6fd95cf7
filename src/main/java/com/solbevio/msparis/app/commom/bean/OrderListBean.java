/*
 * Holds one page of the user's orders: data wraps a rows list with one RowsEntity per order. Each
 * row repeats part of what the order detail bean carries, such as ids, type, status and display
 * flags, and adds list values like the item count, the delivery, return and sign times and a mode
 * code. Both nested types are Serializable, which works only if the elements of each order_detail
 * list are serializable too.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（user_orders）：租赁、购买、会员卡、穿新衣订单，每行一张订单。
 */
public class OrderListBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<RowsEntity> rows;

        /**
         * Returns the held list itself, not a copy, so adding or removing rows through it changes
         * this page.
         */
        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity implements Serializable {
            private int id;
            private int split_order_id;
            private String order_no;
            private int type;
            private int show_logistics;
            private boolean is_return;
            private int is_comment;
            private int total_sale;
            /**
             * sign_time, delivery_date and return_date are long, unlike the int codes and amounts
             * around them.
             */
            private long sign_time;
            private int show_receiving;
            /**
             * clothes_sale is a separate boolean from is_sale further down, and the two are read
             * through different getters.
             */
            private boolean clothes_sale;
            private int mode;
            private List<OrderDetailEntity> order_detail;
            private long delivery_date;
            private long return_date;
            private int cnt_items;
            private int amount_shipping;
            private int status;
            private boolean show_text_48;
            private boolean is_sale;
            private boolean is_change_clothes;

            public int getId() {
                return id;
            }

            public int getSplit_order_id() {
                return split_order_id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getType() {
                return type;
            }

            public int getShow_logistics() {
                return show_logistics;
            }

            public boolean isIs_return() {
                return is_return;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public int getTotal_sale() {
                return total_sale;
            }

            public long getSign_time() {
                return sign_time;
            }

            public int getShow_receiving() {
                return show_receiving;
            }

            public boolean isClothes_sale() {
                return clothes_sale;
            }

            public int getMode() {
                return mode;
            }

            public List<OrderDetailEntity> getOrder_detail() {
                return order_detail;
            }

            public long getDelivery_date() {
                return delivery_date;
            }

            public long getReturn_date() {
                return return_date;
            }

            public int getCnt_items() {
                return cnt_items;
            }

            public int getAmount_shipping() {
                return amount_shipping;
            }

            public int getStatus() {
                return status;
            }

            public boolean isShow_text_48() {
                return show_text_48;
            }

            /**
             * is_sale and is_change_clothes are read through getIs_sale and getIs_change_clothes,
             * with a get prefix, whereas is_return, clothes_sale and show_text_48 use an is
             * prefix; callers must use these exact names.
             */
            public boolean getIs_sale() {
                return is_sale;
            }

            public boolean getIs_change_clothes() {
                return is_change_clothes;
            }
        }
    }
}
