/*
 * Address list response: data wraps a total count and the rows of RowsBean. RowsBean is
 * Serializable, so a single address can be put into an Intent extra or a Bundle.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表（接口 address）：data.rows 为地址，data.total 为总数。
 */
public class AddressBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is stored apart from rows, and nothing here ties it to rows.size(). It can
         * therefore differ from the number of rows that were returned.
         */
        private int total;
        /**
         * rows stays null, not empty, when it is never set.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * 一条收货地址。area_name 是区县名，调用方直接读字段。
         */
        public static class RowsBean implements Serializable {

            private int id;
            private String contact_name;
            private String contact_mobile;
            /**
             * The region code and region name are separate fields. Updating one does not update
             * the other.
             */
            private String region_code;
            private String region_name;
            private String address_detail;
            /**
             * An int flag that is 0 unless it is set, so a row is treated as non-default until the
             * server sets it.
             */
            private int is_default;
            public String area_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public void setContact_mobile(String contact_mobile) {
                this.contact_mobile = contact_mobile;
            }

            public String getRegion_code() {
                return region_code;
            }

            public void setRegion_code(String region_code) {
                this.region_code = region_code;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            public String getAddress_detail() {
                return address_detail;
            }

            public void setAddress_detail(String address_detail) {
                this.address_detail = address_detail;
            }

            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }
        }
    }
}
