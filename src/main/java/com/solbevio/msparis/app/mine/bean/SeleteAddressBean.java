/*
 * Holds the reply listing the user's saved addresses for an order, split into two lists of rows:
 * addresses that can be chosen and addresses that cannot. DataBean carries one CanChooseBean and
 * one CannotChooseBean, and each wraps a list of rows. The cannot-choose row type extends the
 * can-choose row type and adds nothing, so both lists carry the same eight fields, and a RowsBeanX
 * can be passed wherever a RowsBean is expected. Getters return the stored references, so null
 * lists and null strings reach callers unchanged.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 下单时可选/不可选的收货地址（不可选的是不在配送范围内的）。
 */
public class SeleteAddressBean extends BaseBean {

    /**
     * Null until set, and both lists are reached only through it, so a null here means neither
     * list is available.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each side may be null on its own, apart from the other; an empty list and a null list
         * are different values for callers to handle.
         */
        private CanChooseBean can_choose;
        private CannotChooseBean cannot_choose;

        public CanChooseBean getCan_choose() {
            return can_choose;
        }

        public void setCan_choose(CanChooseBean can_choose) {
            this.can_choose = can_choose;
        }

        public CannotChooseBean getCannot_choose() {
            return cannot_choose;
        }

        public void setCannot_choose(CannotChooseBean cannot_choose) {
            this.cannot_choose = cannot_choose;
        }

        public static class CanChooseBean {

            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            /**
             * Implementing Serializable lets a row be put into an Intent or Bundle extra as one
             * object; RowsBeanX inherits it, so cannot-choose rows qualify too.
             */
            public static class RowsBean implements Serializable {

                /**
                 * Unset ints read as 0, so callers cannot tell an id of 0 from a missing one.
                 */
                private int id;
                private String contact_name;
                private String contact_mobile;
                /**
                 * Kept as a String, so any leading zeros in a code survive, which an int would
                 * drop.
                 */
                private String region_code;
                private String region_name;
                private String address_detail;
                /**
                 * An int day count; an unset value also reads as 0.
                 */
                private int express_days;
                /**
                 * An int, not a boolean, so callers compare it with a number; an unset value reads
                 * as 0.
                 */
                private int is_default;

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

                public int getExpress_days() {
                    return express_days;
                }

                public void setExpress_days(int express_days) {
                    this.express_days = express_days;
                }

                public int getIs_default() {
                    return is_default;
                }

                public void setIs_default(int is_default) {
                    this.is_default = is_default;
                }
            }
        }

        /**
         * Mirrors CanChooseBean but types its list with RowsBeanX; although RowsBeanX extends
         * RowsBean, Java generics are invariant, so a List<RowsBeanX> cannot be assigned to a
         * List<RowsBean> without a copy or a wildcard.
         */
        public static class CannotChooseBean {

            private List<RowsBeanX> rows;

            public List<RowsBeanX> getRows() {
                return rows;
            }

            public void setRows(List<RowsBeanX> rows) {
                this.rows = rows;
            }

            /** 不能选的地址：字段同 CanChooseBean.RowsBean */
            public static class RowsBeanX extends CanChooseBean.RowsBean {
            }
        }
    }
}
