/*
 * Holds the response for returning several orders at once as a three-level tree. The top object's
 * data holds a list of orders, and each order holds a list of OrderDetailEntity product lines. The
 * getters and setters read and write the fields directly, with no copies and no null checks.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import java.util.List;

/**
 * 一次归还多个订单。
 */
public class NewReturnMultiBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public static class OrdersBean {

            /**
             * Each order carries only its product lines. Nothing here groups them or links them
             * back to an order id.
             */
            private List<OrderDetailEntity> product;

            public List<OrderDetailEntity> getProduct() {
                return product;
            }

            public void setProduct(List<OrderDetailEntity> product) {
                this.product = product;
            }
        }
    }
}
