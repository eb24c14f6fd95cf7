/*
 * Gson model for the laundry order confirmation response. The outer bean holds one DataBean, which
 * carries the garments, both addresses, pickup slots grouped by day, the price breakdown and the
 * courier list. Fields are filled from JSON keys matching their snake_case names and only read
 * through getters, so a renamed field silently stops being filled. A missing key leaves numbers at
 * 0 and objects or lists at null, so check nested beans before reading them.
 */
package com.solbevio.msparis.app.laundry.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.mine.bean.CourierCompanyBean;

import java.util.List;

/**
 * 洗衣确认订单（wash_confirm）：要洗的衣服、取件 / 送回地址、可选的取件时段、快递公司和费用（分）。
 * send_type 0 为上门取件。
 */
public class ConfirmationOfOrderBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All the confirm-page data; this is null if the response had no data object.
     */
    public static class DataBean {
        /**
         * The same garment type that LaundryConfirmProductAdapter lists.
         */
        private List<LaundryListInfoBean> items;
        private UserAddressBean user_address;
        /**
         * One entry per day, and each day holds its own time slots.
         */
        private List<PickupTimeDataBean> pickup_time_data;
        /**
         * Amounts are in fen, so 1990 means 19.90.
         */
        private PriceBean price;
        /**
         * Stays 0 when the key is missing, which reads as pickup.
         */
        private int send_type;
        private List<CourierCompanyBean> courier_company;

        public List<LaundryListInfoBean> getItems() {
            return items;
        }

        public UserAddressBean getUser_address() {
            return user_address;
        }

        public List<PickupTimeDataBean> getPickup_time_data() {
            return pickup_time_data;
        }

        public PriceBean getPrice() {
            return price;
        }

        public int getSend_type() {
            return send_type;
        }

        public List<CourierCompanyBean> getCourier_company() {
            return courier_company;
        }

        /**
         * send 取件地址，return 洗好后送回的地址
         */
        public static class UserAddressBean {
            private AddressBean send;
            /**
             * return is a Java keyword, so the field is named returnX and the annotation keeps the
             * JSON key as return. Changing the annotation breaks the mapping.
             */
            @com.google.gson.annotations.SerializedName("return")
            private AddressBean returnX;

            public AddressBean getSend() {
                return send;
            }

            public AddressBean getReturnX() {
                return returnX;
            }
        }

        /**
         * The same shape serves both the pickup address and the return address.
         */
        public static class AddressBean {
            private int id;
            private String contact_name;
            private String contact_mobile;
            private String region_name;
            private String address_detail;

            public int getId() {
                return id;
            }

            public String getContact_name() {
                return contact_name;
            }

            public String getContact_mobile() {
                return contact_mobile;
            }

            public String getRegion_name() {
                return region_name;
            }

            public String getAddress_detail() {
                return address_detail;
            }
        }

        /**
         * 一天的取件时段
         */
        public static class PickupTimeDataBean {
            /**
             * date is a long, while each slot's start_time and end_time are ints.
             */
            private long date;
            private List<TimeBean> time;

            public long getDate() {
                return date;
            }

            public List<TimeBean> getTime() {
                return time;
            }
        }

        public static class TimeBean {
            private int start_time;
            private int end_time;
            private String content;

            public int getStart_time() {
                return start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Three amounts in fen with no setters. Nothing here adds them up, so total is exactly
         * what the response sent.
         */
        public static class PriceBean {
            private int product;
            private int express;
            private int total;

            public int getProduct() {
                return product;
            }

            public int getExpress() {
                return express;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
