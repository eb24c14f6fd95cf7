/*
 * Maps the order logistics response. The data holds rows, one per package, each with an action, a
 * carrier company, a tracking number and a list of track points with station text and a time.
 * Every nested type implements Serializable, so the whole tree can go through Java serialization
 * together. A second type, DataEntity, has the same shape without action.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单物流（logistics）：每个包裹的动作（寄出 / 寄回）和物流轨迹。
 */
public class LogisticsBean extends BaseBean implements Serializable {
    /**
     * Private and exposed only through a getter. With no setter, only reflection fills it, and it
     * stays null when the response lacks data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * For serialization to succeed, the concrete List a parser creates must itself be
         * Serializable. An ArrayList is; a non-serializable implementation would throw
         * NotSerializableException.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private int action;
            private String company;
            private String express_no;
            private List<ExpressDetailBean> express_detail;

            public int getAction() {
                return action;
            }

            public String getCompany() {
                return company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public List<ExpressDetailBean> getExpress_detail() {
                return express_detail;
            }

            public static class ExpressDetailBean implements Serializable {
                private String accept_station;
                /**
                 * Held as a long, so it reads 0 when absent. No unit or conversion is applied
                 * here.
                 */
                private long accept_time;

                public String getAccept_station() {
                    return accept_station;
                }

                public long getAccept_time() {
                    return accept_time;
                }
            }
        }
    }

    /**
     * Mirrors DataBean's rows and track points but has no action field. It is a separate class, so
     * values cannot be assigned between the two types without copying.
     */
    public static class DataEntity implements Serializable {
        private List<RowsEntity> rows;

        public List<RowsEntity> getRows() {
            return rows;
        }

        public static class RowsEntity implements Serializable {
            private String company;
            private String express_no;
            private List<ExpressDetailEntity> express_detail;

            public String getCompany() {
                return company;
            }

            public String getExpress_no() {
                return express_no;
            }

            public List<ExpressDetailEntity> getExpress_detail() {
                return express_detail;
            }

            public static class ExpressDetailEntity implements Serializable {
                private String accept_station;
                private long accept_time;

                public String getAccept_station() {
                    return accept_station;
                }

                public long getAccept_time() {
                    return accept_time;
                }
            }
        }
    }
}
