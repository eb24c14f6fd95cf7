/*
 * Describes one garment's size specifications for a join order. data lists the specifications,
 * each with a name and its options. Each option carries an id, a name, a value and an int
 * has_stock.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼单时一件美衣的尺码（product_jion）：规格（如 尺码 / 中码）及各选项是否有货。
 */
public class ProductsJionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SpecificationsBean> specifications;

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public static class SpecificationsBean {
            private String name;
            /**
             * options starts as an empty list, so a specification that never gets options returns
             * an empty list. specifications has no initializer, so getSpecifications may return
             * null.
             */
            private List<OptionsBean> options = new ArrayList<>();

            public String getName() {
                return name;
            }

            public List<OptionsBean> getOptions() {
                return options;
            }

            public static class OptionsBean {
                private int id;
                private String name;
                private String value;
                private int has_stock;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                /** 1 有货 0 无货 */
                public int getHas_stock() {
                    return has_stock;
                }
            }
        }
    }
}
