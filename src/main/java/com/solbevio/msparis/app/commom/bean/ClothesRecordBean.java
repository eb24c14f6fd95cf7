/*
 * Carries the return-progress data for one order: contact and address, courier details, a pickup
 * appointment time and the items sent back. DataBean and ProductBean both implement Serializable,
 * so the record can pass through Java serialization as long as the tag field's runtime type is
 * serializable too. ProductBean holds both address fields (provincial, city, area, detail) and
 * item fields, and it is used both for company_address and for each product entry.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 还衣进度（order_return_detail）：预约取件时间、快递和寄回的衣服。
 */
public class ClothesRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String new_express_no;
        private ProductBean company_address;
        private String express_company;
        /**
         * A list, so several phone numbers can come back; it is null when the key is absent, so
         * check it before iterating.
         */
        private List<String> company_link_phone;
        private int enabled;
        /**
         * Stored as a long, so values past the int limit of 2,147,483,647 fit; the time unit is
         * not set here, so confirm it before converting to a date. An absent key reads as 0.
         */
        private long appointment_starttime;
        private int order_id;
        private int id;
        private int express_id;
        private String contact_name;
        private String contact_mobile;
        private String region_name;
        private String address_detail;
        private String company_name;
        /**
         * The items being returned, each a ProductBean, the same type used for company_address
         * above.
         */
        private List<ProductBean> product;
        private int type;
        /**
         * Defaults to false when the response lacks this key.
         */
        private boolean canChange;

        public String getNew_express_no() {
            return new_express_no;
        }

        public ProductBean getCompany_address() {
            return company_address;
        }

        public String getExpress_company() {
            return express_company;
        }

        public List<String> getCompany_link_phone() {
            return company_link_phone;
        }

        public int getEnabled() {
            return enabled;
        }

        public long getAppointment_starttime() {
            return appointment_starttime;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getId() {
            return id;
        }

        public int getExpress_id() {
            return express_id;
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

        public String getCompany_name() {
            return company_name;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public int getType() {
            return type;
        }

        public boolean isCanChange() {
            return canChange;
        }

        /**
         * One shape for both an address and a returned item, so an instance may have only some
         * fields set; the rest stay null or 0.
         */
        public static class ProductBean implements Serializable {
            private String provincial;
            private String city;
            private String area;
            private String detail;
            private String product_limit_tag;
            private String image_url;
            private String name;
            private String product_brand;
            private String product_spu;
            private String specification;
            /**
             * These are numeric codes whose meanings this class does not define; each reads 0 when
             * absent, so a 0 cannot be told apart from a missing value.
             */
            private int rent_new_vip;
            private int type_id;
            private int status;
            private int enabled;
            private com.solbevio.msparis.app.commom.bean.TagEntity after_sale_status_tag;
            private int comment;

            public String getProvincial() {
                return provincial;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetail() {
                return detail;
            }

            public String getProduct_limit_tag() {
                return product_limit_tag;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getName() {
                return name;
            }

            public String getProduct_brand() {
                return product_brand;
            }

            public String getProduct_spu() {
                return product_spu;
            }

            public String getSpecification() {
                return specification;
            }

            public int getRent_new_vip() {
                return rent_new_vip;
            }

            public int getType_id() {
                return type_id;
            }

            public int getStatus() {
                return status;
            }

            public int getEnabled() {
                return enabled;
            }

            public com.solbevio.msparis.app.commom.bean.TagEntity getAfter_sale_status_tag() {
                return after_sale_status_tag;
            }

            public int getComment() {
                return comment;
            }
        }
    }

}
