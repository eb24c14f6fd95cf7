/*
 * Holds the full detail of one product as the server returns it, inside a single DataEntity. The
 * entity mixes scalar codes and prices with nested types for detail images, the second-hand
 * seller, comments, size specifications and tag groups, and it reuses the package's shared
 * RowsBean for the collocation list. Most fields are read-only. The writable ones (is_favorite,
 * the specification options list, the tag option id and name, and the public select and
 * category_id fields) let code change those values after the entity is filled.
 */
package com.solbevio.msparis.app.commom.bean;

import java.util.List;

/**
 * 商品详情（product）：图片、品牌、尺码、标签、评价、搭配和各种价格（分）。
 */
public class ProductsBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int id;
        /**
         * product_master_id is a second id beside id; both are ints.
         */
        private int product_master_id;
        private int mode_id;
        private int type_id;
        private int is_clothes;
        private String name;
        private String spu;
        private String description;
        private int brand_id;
        private String brand;
        private String brand_logo;
        private String brand_desc;
        /**
         * image is a list of plain strings, whereas detail_image carries each picture with its
         * width and height.
         */
        private List<String> image;
        private List<ImageBean> detail_image;
        /**
         * A list of nested string lists; nothing here checks that the inner lists have equal
         * length, so code reading it by index must check each inner size.
         */
        private List<List<String>> size_description;
        private String size_suggestion;
        private String measurement;
        private String fabric;
        private String thickness;
        private String designer_comment;
        /**
         * The field and its getter keep the mixed-case names buyer_Info and getBuyer_Info.
         */
        private BuyerInfoBean buyer_Info;
        /**
         * Three different list types carry the extra text details, the size specifications and the
         * tag groups: other_description, specifications and tags.
         */
        private List<DescriptionEntity> other_description;
        private List<SpecificationsEntity> specifications;
        private List<TagsEntity> tags;
        /**
         * limit_tag_ids is a list of TagsBean while limit_tag is a single text value; both are
         * kept side by side.
         */
        private List<TagsBean> limit_tag_ids;
        private String limit_tag;
        private CommentsEntity comments;
        /**
         * Uses the package's shared RowsBean, the same row type the product list beans use.
         */
        private List<RowsBean> collocation_list;
        /**
         * is_favorite is an int code and, unlike the fields around it, has a setter, so the held
         * value can be changed after filling.
         */
        private int is_favorite;
        /**
         * 0 下架，1 可租，2 售罄
         */
        private int enabled;
        /**
         * wait_back, dots, is_second_hand, rent_new and sale_stock are ints, and each reads 0 when
         * never filled.
         */
        private int wait_back;
        private int dots;
        private int is_second_hand;
        private int rent_new;
        private int sale_stock;
        /**
         * The five price fields are ints, while the discount, deposit and free_days values below
         * are Strings, so those are shown as text and need parsing before any arithmetic.
         */
        private int market_price;
        private int rental_price;
        private int sale_price;
        private int point_price;
        private int second_sale_price;
        private String new_buy_discount;
        private String second_hand_discount;
        private String product_deposit;
        private String free_days;

        public int getId() {
            return id;
        }

        public int getProduct_master_id() {
            return product_master_id;
        }

        public int getMode_id() {
            return mode_id;
        }

        public int getType_id() {
            return type_id;
        }

        public int getIs_clothes() {
            return is_clothes;
        }

        public String getName() {
            return name;
        }

        public String getSpu() {
            return spu;
        }

        public String getDescription() {
            return description;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public String getBrand_desc() {
            return brand_desc;
        }

        public List<String> getImage() {
            return image;
        }

        public List<ImageBean> getDetail_image() {
            return detail_image;
        }

        public List<List<String>> getSize_description() {
            return size_description;
        }

        public String getSize_suggestion() {
            return size_suggestion;
        }

        public String getMeasurement() {
            return measurement;
        }

        public String getFabric() {
            return fabric;
        }

        public String getThickness() {
            return thickness;
        }

        public String getDesigner_comment() {
            return designer_comment;
        }

        public BuyerInfoBean getBuyer_Info() {
            return buyer_Info;
        }

        public List<DescriptionEntity> getOther_description() {
            return other_description;
        }

        public List<SpecificationsEntity> getSpecifications() {
            return specifications;
        }

        public List<TagsEntity> getTags() {
            return tags;
        }

        public List<TagsBean> getLimit_tag_ids() {
            return limit_tag_ids;
        }

        public String getLimit_tag() {
            return limit_tag;
        }

        public CommentsEntity getComments() {
            return comments;
        }

        public List<RowsBean> getCollocation_list() {
            return collocation_list;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getWait_back() {
            return wait_back;
        }

        public int getDots() {
            return dots;
        }

        public int getIs_second_hand() {
            return is_second_hand;
        }

        public int getRent_new() {
            return rent_new;
        }

        public int getSale_stock() {
            return sale_stock;
        }

        public int getMarket_price() {
            return market_price;
        }

        public int getRental_price() {
            return rental_price;
        }

        public int getSale_price() {
            return sale_price;
        }

        public int getPoint_price() {
            return point_price;
        }

        public int getSecond_sale_price() {
            return second_sale_price;
        }

        public String getNew_buy_discount() {
            return new_buy_discount;
        }

        public String getSecond_hand_discount() {
            return second_hand_discount;
        }

        public String getProduct_deposit() {
            return product_deposit;
        }

        public String getFree_days() {
            return free_days;
        }

        /**
         * 详情长图
         */
        public static class ImageBean {
            /**
             * The displayed height for a chosen width is height × shownWidth / width; with ints,
             * multiply first: a 750 by 1000 image shown 360 wide is 1000 × 360 / 750 = 480, but
             * 1000 / 750 × 360 truncates to 1 × 360 = 360.
             */
            private String url;
            private int width;
            private int height;

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        /**
         * 二手商品的卖家
         */
        public static class BuyerInfoBean {
            /**
             * Both values are plain strings and are null when never filled.
             */
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * 评价：总数和前几条
         */
        public static class CommentsEntity {
            /**
             * total is a separate int and is not derived from the size of rows.
             */
            private int total;
            private List<RowsComments> rows;

            public int getTotal() {
                return total;
            }

            public List<RowsComments> getRows() {
                return rows;
            }
        }

        /**
         * 规格（尺码）及其选项
         */
        public static class SpecificationsEntity {
            private String name;
            private List<OptionsEntity> options;

            public String getName() {
                return name;
            }

            public List<OptionsEntity> getOptions() {
                return options;
            }

            /**
             * Replaces the whole option list for this specification; the select flags live on the
             * options themselves, so a new list arrives with its own flags.
             */
            public void setOptions(List<OptionsEntity> options) {
                this.options = options;
            }

            public static class OptionsEntity {
                private int id;
                private String name;
                /**
                 * value is a separate String beside name; has_stock below is an int code.
                 */
                private String value;
                /**
                 * 1 有货
                 */
                private int has_stock;
                /**
                 * 页面上是否选中（不是服务器字段）
                 */
                public boolean select;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }

                public int getHas_stock() {
                    return has_stock;
                }
            }
        }

        /**
         * 商品标签（分类 id 及其选项），点选项查看同类商品
         */
        public static class TagsEntity {
            /**
             * The tag id is a String, while each option id is an int.
             */
            private String id;
            private List<OptionsEntityX> options;

            public String getId() {
                return id;
            }

            public List<OptionsEntityX> getOptions() {
                return options;
            }

            public static class OptionsEntityX {
                private int id;
                private String name;
                /**
                 * 所属标签的 id（页面填写）
                 */
                public String category_id;

                public int getId() {
                    return id;
                }

                /**
                 * The option id and name have setters, unlike the option fields in
                 * SpecificationsEntity, so an option can be built or edited in code.
                 */
                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
