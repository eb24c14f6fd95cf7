package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 马上穿 / 在架美衣（wear_right_away）的返回：一页商品。
 */
public class NowToGoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class RowsBean {
            private int id;
            private String name;
            private String brand;
            private String cover_image;
            private int market_price;
            private int rental_price;
            private String rental_limit_days;
            private int dots;
            private int type_id;
            private int mode_id;
            private String limit_tag;
            private String show_specifications;
            private int enabled;
            public int is_favorite;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public int getMarket_price() {
                return market_price;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public int getRental_price() {
                return rental_price;
            }

            public void setRental_price(int rental_price) {
                this.rental_price = rental_price;
            }

            public String getRental_limit_days() {
                return rental_limit_days;
            }

            public void setRental_limit_days(String rental_limit_days) {
                this.rental_limit_days = rental_limit_days;
            }

            public int getDots() {
                return dots;
            }

            public void setDots(int dots) {
                this.dots = dots;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public int getMode_id() {
                return mode_id;
            }

            public void setMode_id(int mode_id) {
                this.mode_id = mode_id;
            }

            public String getLimit_tag() {
                return limit_tag;
            }

            public void setLimit_tag(String limit_tag) {
                this.limit_tag = limit_tag;
            }

            public String getShow_specifications() {
                return show_specifications;
            }

            public void setShow_specifications(String show_specifications) {
                this.show_specifications = show_specifications;
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public int getIs_favorite() {
                return is_favorite;
            }

            public void setIs_favorite(int is_favorite) {
                this.is_favorite = is_favorite;
            }

        }
    }
}
