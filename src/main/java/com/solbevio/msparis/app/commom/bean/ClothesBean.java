/*
 * Wraps one page of clothes: the data entity holds the rows for this page and a separate total
 * count. Every level has setters, so the response can also be built or changed in code.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 晒单可选的衣服（clothesList）的返回：一页衣服。
 */
public class ClothesBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private List<RowsEntity> rows;
        /**
         * Stored apart from rows, so it can differ from rows.size(); nothing here keeps the two in
         * step.
         */
        private int total;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public void setRows(List<RowsEntity> rows) {
            this.rows = rows;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Only the row type implements Serializable, so a single row can go through Java
         * serialization while the page and the wrapper cannot.
         */
        public static class RowsEntity implements Serializable {
            private String id;
            private String name;
            private String brand;
            private String cover_image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

        }
    }
}
