/*
 * Holds an appointment response, with status and error coming from BaseBean. DataBean groups the
 * fields of a single booking together with times, the list of bookable days. It has only getters,
 * so its values come from deserialising the response rather than from code here.
 */
package com.solbevio.msparis.app.fulldress.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 礼服试穿预约（booking_info）：status "ok" 时 data 为用户已有的预约；还没预约时 error.code 为 "12001"。
 * 预约时段（booking_times）也用它：data.times 为可选的日期和时段。
 */
public class AppointmentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String store;
        private String address;
        private String booking_date;
        private String booking_time;
        private String name;
        private String mobile;
        private String gender;
        private String occasion;
        private String remark;
        private String image;
        /**
         * Each entry is one bookable date together with its slots.
         */
        private List<TimeBean> times;

        public int getId() {
            return id;
        }

        public String getStore() {
            return store;
        }

        public String getAddress() {
            return address;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getBooking_time() {
            return booking_time;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getOccasion() {
            return occasion;
        }

        public String getRemark() {
            return remark;
        }

        public String getImage() {
            return image;
        }

        public List<TimeBean> getTimes() {
            return times;
        }
    }

    /**
     * 可预约的一天：日期和当天的时段
     */
    public static class TimeBean {
        private String date;
        /**
         * The slot labels for that date, kept as plain strings.
         */
        private List<String> time;

        public String getDate() {
            return date;
        }

        public List<String> getTime() {
            return time;
        }
    }
}
