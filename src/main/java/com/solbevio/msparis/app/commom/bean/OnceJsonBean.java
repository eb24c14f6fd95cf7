/*
 * Describes one item of a page in the wardrobe's previously-owned list through the nested
 * RowsBean, which sits inside DataBean. Both nested types are Serializable, and every field is
 * read only through its getter.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 衣橱“曾经拥有”的一页。
 */
public class OnceJsonBean extends BaseBean {

    public static class DataBean implements Serializable {

        public static class RowsBean implements Serializable {
            private String limit_tag;
            private int mode_id;
            private int id;
            /**
             * Both prices are plain ints with no currency attached.
             */
            private int sale_price;
            private int market_price;
            private String cover_image;
            private int type_id;
            /**
             * enabled is an int code, not a boolean.
             */
            private int enabled;
            /**
             * specification_key is kept as opaque text; nothing here splits or parses it.
             */
            private String specification_key;

            public String getLimit_tag() {
                return limit_tag;
            }

            public int getMode_id() {
                return mode_id;
            }

            public int getId() {
                return id;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getMarket_price() {
                return market_price;
            }

            public String getCover_image() {
                return cover_image;
            }

            public int getType_id() {
                return type_id;
            }

            public int getEnabled() {
                return enabled;
            }

            public String getSpecification_key() {
                return specification_key;
            }
        }
    }
}
