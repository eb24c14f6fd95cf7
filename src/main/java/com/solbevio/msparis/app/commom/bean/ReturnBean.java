/*
 * ReturnBean declares no data field of its own. Its DataBean has no fields and only encloses
 * ProductBean. ProductBean holds one returned garment's display fields, each behind a getter, plus
 * the public comment field that stays writable. DataBean and ProductBean implement Serializable,
 * but ReturnBean does not.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 还衣的返回：寄回的衣服。
 */
public class ReturnBean extends BaseBean {

    public static class DataBean implements Serializable {

        public static class ProductBean implements Serializable {
            /**
             * Every field here except comment is private with only a getter, so comment is the
             * only value code can change after the object is built.
             */
            private String product_limit_tag;
            private int product_type_id;
            private String image_url;
            private String name;
            private String brand_name;
            private String specification;
            private int status;
            private int enabled;
            public int comment; // 还衣评价（EasyReturnClothseNewAdapter 点选）：1 穿过喜欢 2 穿过不喜欢 3 没穿

            public String getProduct_limit_tag() {
                return product_limit_tag;
            }

            public int getProduct_type_id() {
                return product_type_id;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getName() {
                return name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getSpecification() {
                return specification;
            }

            public int getStatus() {
                return status;
            }

            public int getEnabled() {
                return enabled;
            }
        }
    }
}
