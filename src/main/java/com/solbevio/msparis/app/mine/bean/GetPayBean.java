/*
 * Holds the installment options as a list under data, each with a count, an integer price, a
 * comment and a checked flag. The checked flag has a public setter, so a screen can move the
 * selection by clearing one entry and setting another. The class itself does not enforce that only
 * one entry is checked.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 花呗分期信息。
 */
public class GetPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<InstallmentsBean> installments;

        public List<InstallmentsBean> getInstallments() {
            return installments;
        }

        public void setInstallments(List<InstallmentsBean> installments) {
            this.installments = installments;
        }

        public static class InstallmentsBean {

            /**
             * Number of installments this option splits the payment into.
             */
            private int num;
            private int price;
            private String comment;
            /**
             * Nothing stops several entries from being true at once, or none at all.
             */
            private boolean is_checked;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public boolean isIs_checked() {
                return is_checked;
            }

            public void setIs_checked(boolean is_checked) {
                this.is_checked = is_checked;
            }
        }
    }
}
