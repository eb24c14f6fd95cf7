/*
 * Holds a gift set for opening a card: a title, an integer total value and a list of gifts, each
 * with a name, an image and a price. It does not extend BaseBean, so it has none of that class's
 * fields, and it has setters for every field.
 */
package com.solbevio.msparis.app.mine.bean;

import java.util.List;

/**
 * 开卡赠礼：标题与礼品列表。
 */
public class GiftBean {

    private String title;
    /**
     * Stored on its own and not summed from rows, so it need not equal the total of the row
     * prices.
     */
    private int total_value;
    private List<RowsBean> rows;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal_value() {
        return total_value;
    }

    public void setTotal_value(int total_value) {
        this.total_value = total_value;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * 一件赠品：价格以分计。
     */
    public static class RowsBean {

        private String name;
        private String image;
        /**
         * For example, 1999 means 19.99; divide by 100 only when displaying so arithmetic stays
         * exact in integers.
         */
        private int price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
