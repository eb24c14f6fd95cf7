/*
 * Holds the first-order check result. Its data carries two flags, the dialog message and two
 * button labels, and all of it can only be read through getters.
 */
package com.solbevio.msparis.app.commom.bean;

/**
 * 是否首单（order_daily_first）：首单时下单前先弹确认框（first_message，按钮文字由服务器给）。
 */
public class FristOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both flags are primitive booleans, so either one reads false when the response never set
         * it.
         */
        private boolean is_first;
        private boolean is_use_confirm_dialog;
        private String first_message;
        private String submit_button_text;
        private String cancel_button_text;

        public boolean isIs_first() {
            return is_first;
        }

        public boolean isIs_use_confirm_dialog() {
            return is_use_confirm_dialog;
        }

        public String getFirst_message() {
            return first_message;
        }

        public String getSubmit_button_text() {
            return submit_button_text;
        }

        public String getCancel_button_text() {
            return cancel_button_text;
        }
    }
}
