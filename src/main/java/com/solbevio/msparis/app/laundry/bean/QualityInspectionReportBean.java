/*
 * Gson model of the laundry quality inspection report. One DataBean holds the status, a total
 * amount with a separate negative flag, a DescriptBean with titles and option lines, and one
 * ItemsBean per garment with photos, inspection result and price. The model is not read-only:
 * setItems and setConfirm let the page keep the user's per-garment choice in place. That id and
 * confirm pair matches the fields of ReportConfirmPostBean.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗衣质检报告（wash_report）：说明、每件衣服的质检结果和用户选的处理方式（confirm），以及合计（分）。
 */
public class QualityInspectionReportBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The JSON key status is read into statusX through the annotation. Renaming the Java field
         * is harmless, but changing the annotation value breaks the mapping.
         */
        @SerializedName("status")
        private int statusX;
        /**
         * The amount and its negative flag arrive as separate keys, and the text to display comes
         * ready-made in total_show_text.
         */
        private int total_sale;
        private boolean total_sale_negative;
        private String total_show_text;
        private DescriptBean descript;
        private List<ItemsBean> items;

        public int getStatusX() {
            return statusX;
        }

        public int getTotal_sale() {
            return total_sale;
        }

        public boolean isTotal_sale_negative() {
            return total_sale_negative;
        }

        public String getTotal_show_text() {
            return total_show_text;
        }

        /**
         * The confirm_data lines are a List<String>, the same type that
         * LaundryQualityAdapter.setData takes.
         */
        public DescriptBean getDescript() {
            return descript;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Replaces the whole item list. Code holding the old list keeps seeing the old items.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class DescriptBean {
            private String title;
            private String desc;
            private String confirm_title;
            /**
             * 处理方式的说明，一条一行
             */
            private List<String> confirm_data;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getConfirm_title() {
                return confirm_title;
            }

            public List<String> getConfirm_data() {
                return confirm_data;
            }
        }

        public static class ItemsBean {
            private int id;
            private String name;
            private String product_name;
            /**
             * product_image_url is a List, while image_url and check_image_url are ArrayLists.
             * Each stays null when its key is missing.
             */
            private List<String> product_image_url;
            private ArrayList<String> image_url;
            private ArrayList<String> check_image_url;
            private int check_status;
            private String check_status_text;
            private String check_remark;
            /**
             * The same amount-plus-flag pattern as the total, in fen.
             */
            private int show_price;
            private boolean show_price_negative;
            private String show_text;
            /**
             * 用户选的处理方式（4、5 为已选定）
             */
            private int confirm;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProduct_name() {
                return product_name;
            }

            public List<String> getProduct_image_url() {
                return product_image_url;
            }

            public ArrayList<String> getImage_url() {
                return image_url;
            }

            public ArrayList<String> getCheck_image_url() {
                return check_image_url;
            }

            public int getCheck_status() {
                return check_status;
            }

            public String getCheck_status_text() {
                return check_status_text;
            }

            public String getCheck_remark() {
                return check_remark;
            }

            public int getShow_price() {
                return show_price;
            }

            public boolean isShow_price_negative() {
                return show_price_negative;
            }

            public String getShow_text() {
                return show_text;
            }

            public int getConfirm() {
                return confirm;
            }

            /**
             * The only setter on an item, so a choice made on the page is stored in the bean
             * itself. A missing key leaves confirm at 0.
             */
            public void setConfirm(int confirm) {
                this.confirm = confirm;
            }
        }
    }
}
