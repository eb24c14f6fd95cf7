/*
 * Holds the deposit-check response, reached as getData().getOutput(). The is_deposit flag says
 * whether a deposit is due, and deposit_list gives the methods to offer, each with a type,
 * picture, title, description and default marker. OutputBean and DepositListBean are declared
 * directly in this class rather than inside DataBean, though they are reached through it.
 */
package com.solbevio.msparis.app.shoppingbag.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 下单前的押金检查（order_deposit_check / order_deposit_check2）：是否要交押金，
 * 以及可选的押金方式（huabei 花呗、zhima 芝麻免押、cash 现金）。
 */
public class DepositCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OutputBean output;

        public OutputBean getOutput() {
            return output;
        }
    }

    public static class OutputBean {
        /**
         * A primitive boolean, so a missing value reads as false.
         */
        private boolean is_deposit;
        private List<DepositListBean> deposit_list;

        public boolean isIs_deposit() {
            return is_deposit;
        }

        public List<DepositListBean> getDeposit_list() {
            return deposit_list;
        }
    }

    public static class DepositListBean {
        /**
         * huabei / zhima / cash
         */
        private String deposit_type;
        private String pic;
        private String title;
        private String description;
        /**
         * 1 为默认选中
         */
        private int is_default;

        public String getDeposit_type() {
            return deposit_type;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
