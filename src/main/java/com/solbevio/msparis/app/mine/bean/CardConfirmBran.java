/*
 * Card confirm response: data holds the list of deposit options and the chosen card's name, price,
 * coupon and total. The last four have getters only, so no code in this class sets them.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import java.util.List;

/**
 * 会员卡确认：押金方式列表。
 */
public class CardConfirmBran extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * This stays null when it is not set. Callers that go through getDeposit_list() need a
         * null check.
         */
        private List<DepositListEntity> deposit_list;
        /**
         * 所选的卡和价格（分）：开卡确认页显示
         */
        private String name;
        private int price;
        /**
         * coupon and total are plain ints. No arithmetic here links them to price, so each value
         * is shown as it was received.
         */
        private int coupon;
        private int total;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getCoupon() {
            return coupon;
        }

        public int getTotal() {
            return total;
        }

        public List<DepositListEntity> getDeposit_list() {
            return deposit_list;
        }

        public void setDeposit_list(List<DepositListEntity> deposit_list) {
            this.deposit_list = deposit_list;
        }

        /**
         * One deposit option, with an image, a title and a description.
         */
        public static class DepositListEntity {

            private String pic;
            private String title;
            private String description;
            /**
             * A public field with no accessor. It starts as false and can be read or written
             * directly on each entry.
             */
            public boolean isFlag;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
