/*
 * Carries a list of bill rows whose id, amount and order number are read-only through getters,
 * plus one public writable flag per row.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可开发票的账单（user_billing_list）：订单号、金额；isSelect 是页面上的勾选。
 */
public class BillListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            /**
             * Starts false on every new row object, so a fresh fetch into new objects clears any
             * earlier selection.
             */
            public boolean isSelect;
            private int id;
            /**
             * An int amount. Summing many rows into an int could pass Integer.MAX_VALUE, so a
             * running total fits better in a long.
             */
            private int total_sale;
            private String order_no;

            public int getId() {
                return id;
            }

            public int getTotal_sale() {
                return total_sale;
            }

            public String getOrder_no() {
                return order_no;
            }
        }
    }
}
