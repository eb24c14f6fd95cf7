/*
 * Write-side model the app builds before submitting. ItemBean has setters only and no getters, and
 * the whole object is serialized by field name.
 */
package com.solbevio.msparis.app.laundry.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 要送洗的衣服（洗衣确认订单、下单时提交）：每件的商品 id、名称、备注和照片；split_order_id 为拆单号。
 */
public class LaundryUploadBean {

    private List<ItemBean> item;
    /**
     * An int, so leaving it unset sends 0 rather than leaving the key out.
     */
    private int split_order_id;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public int getSplit_order_id() {
        return split_order_id;
    }

    public void setSplit_order_id(int split_order_id) {
        this.split_order_id = split_order_id;
    }

    public static class ItemBean {
        private int id;
        private String name;
        private String remark;
        /**
         * Declared as ArrayList, so setImage_url accepts only an ArrayList.
         */
        private ArrayList<String> image_url;

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setImage_url(ArrayList<String> image_url) {
            this.image_url = image_url;
        }
    }
}
