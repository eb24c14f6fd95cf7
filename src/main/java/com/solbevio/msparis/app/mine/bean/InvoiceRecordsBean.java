/*
 * Holds a page of invoice records with a total and a list of rows. Like the points history, it has
 * only getters, so values arrive by writing the private fields directly; unset ints read 0 and
 * unset strings read null.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 开票记录（invoice_records）：每张发票的抬头、金额、接收邮箱、申请时间和状态文字。
 * 只有 InvoiceRecordsActivity 用。
 */
public class InvoiceRecordsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }
    }

    public static class RowsBean {
        /**
         * Record id, separate from the visible title.
         */
        private int id;
        private String title;
        /**
         * Kept as a string, so it is shown as given. Arithmetic first needs parsing, which throws
         * NullPointerException on null or NumberFormatException on non-numeric text.
         */
        private String amount;
        private String email;
        /**
         * A long whose unit this class does not state.
         */
        private long created_at;
        private String status_text;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }

        public String getEmail() {
            return email;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getStatus_text() {
            return status_text;
        }
    }
}
