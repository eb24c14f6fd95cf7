/*
 * Read-only holder for the member page. data carries image pairs, purchase buttons, three
 * privilege lists, price and description text, and the user's cards under my_card_info. Each card
 * is a RowsBeanX with int status flags, expiry text, privileges, order data and owner info.
 * Nothing has a setter. Only three getters turn null into "": a button's value and a card's
 * expiry_string_new and expiry_date. Every other reference getter can return null.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 会员页（user_user_member_card）：背景/说明图、购卡按钮、权益列表、我的会员卡。价格单位为分。
 */
public class MemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ButtonBean> button;
        /**
         * Both images are SelectImageEntity, so each has a selected and an unselected variant.
         */
        private SelectImageEntity background_image;
        private SelectImageEntity desc_image;
        private MyCardInfoBean my_card_info;
        /**
         * strengths, normal_privilege and new_vip_privilege all use PrivilegeEntity, so one binder
         * can render any of the three lists.
         */
        private List<PrivilegeEntity> strengths;
        private List<PrivilegeEntity> normal_privilege;
        private List<PrivilegeEntity> new_vip_privilege;
        private String free_icon;
        /**
         * The price is a String here, unlike the int prices in the card beans, so it must be
         * parsed before any arithmetic.
         */
        private String price;
        private String vip_privilege_desc;
        /**
         * vip_privilege_desc and normal_privilege_desc are plain text with no null fallback.
         */
        private String normal_privilege_desc;

        public List<ButtonBean> getButton() {
            return button;
        }

        public SelectImageEntity getBackground_image() {
            return background_image;
        }

        public SelectImageEntity getDesc_image() {
            return desc_image;
        }

        public MyCardInfoBean getMy_card_info() {
            return my_card_info;
        }

        public List<PrivilegeEntity> getStrengths() {
            return strengths;
        }

        public List<PrivilegeEntity> getNormal_privilege() {
            return normal_privilege;
        }

        public List<PrivilegeEntity> getNew_vip_privilege() {
            return new_vip_privilege;
        }

        public String getFree_icon() {
            return free_icon;
        }

        public String getPrice() {
            return price;
        }

        public String getVip_privilege_desc() {
            return vip_privilege_desc;
        }

        public String getNormal_privilege_desc() {
            return normal_privilege_desc;
        }

        /** 选中/未选中两张图 */
        public static class SelectImageEntity {
            private String selected;
            private String no_selected;

            public String getSelected() {
                return selected;
            }

            public String getNo_selected() {
                return no_selected;
            }
        }

        /** 一项会员权益：图标、名称、说明 */
        public static class PrivilegeEntity {
            private String icon;
            private String name;
            private String description;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }
        }

        /** 购卡按钮：type 1 购买 2 续费；card_type normal / vip；id 卡 id；value 按钮文字 */
        public static class ButtonBean {
            /**
             * The id is a String while card ids elsewhere, such as RowsBeanX.id, are ints, so
             * matching the two needs a conversion.
             */
            private String id;
            private String value;
            private String card_type;
            private int type;

            public String getId() {
                return id;
            }

            /**
             * Returns "" for null so the label can be set directly.
             */
            public String getValue() {
                return value == null ? "" : value;
            }

            public String getCard_type() {
                return card_type;
            }

            /**
             * An int code; the values are listed in the comment above.
             */
            public int getType() {
                return type;
            }
        }

        /**
         * Only wraps the user's card list, which can itself be null.
         */
        public static class MyCardInfoBean {
            private List<RowsBeanX> rows;

            public List<RowsBeanX> getRows() {
                return rows;
            }

            /** 用户的一张会员卡 */
            public static class RowsBeanX {
                private int id;
                private String type;
                /**
                 * is_paused, is_expiry_show, can_upgrade, can_refund, is_privileged and is_gold
                 * are ints, not booleans, so checks compare against numbers.
                 */
                private int is_paused;
                /**
                 * Holds an int price and a note for this card.
                 */
                private PrivilegedEntity privileged;
                /**
                 * A card carries three expiry texts: expiry_string_new, expiry_date and
                 * expiry_string. Only the first two fall back to "".
                 */
                private String expiry_string_new;
                private List<CardPrivilegeBean> card_privilege;
                private OrderDataEntity order_data;
                private String expiry_date;
                private String all_privilege_new;
                /**
                 * There are two privilege links: a plain string here and an image wrapped in
                 * ImageEntity on the next field.
                 */
                private String show_detail_privilege_url;
                private ImageEntity show_privilege_url;
                private String head_portrait;
                private String nickname;
                private String images;
                private int is_expiry_show;
                private int can_upgrade;
                private int can_refund;
                private int is_privileged;
                private int is_gold;
                private String expiry_string;

                public int getId() {
                    return id;
                }

                /** VIP / VIP_TRY / NORMAL ... */
                public String getType() {
                    return type;
                }

                public int getIs_paused() {
                    return is_paused;
                }

                public PrivilegedEntity getPrivileged() {
                    return privileged;
                }

                public String getExpiry_string_new() {
                    return expiry_string_new == null ? "" : expiry_string_new;
                }

                public List<CardPrivilegeBean> getCard_privilege() {
                    return card_privilege;
                }

                public OrderDataEntity getOrder_data() {
                    return order_data;
                }

                public String getExpiry_date() {
                    return expiry_date == null ? "" : expiry_date;
                }

                public String getAll_privilege_new() {
                    return all_privilege_new;
                }

                public String getShow_detail_privilege_url() {
                    return show_detail_privilege_url;
                }

                public ImageEntity getShow_privilege_url() {
                    return show_privilege_url;
                }

                public String getHead_portrait() {
                    return head_portrait;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getImages() {
                    return images;
                }

                public int getIs_expiry_show() {
                    return is_expiry_show;
                }

                public int getCan_upgrade() {
                    return can_upgrade;
                }

                public int getCan_refund() {
                    return can_refund;
                }

                public int getIs_privileged() {
                    return is_privileged;
                }

                public int getIs_gold() {
                    return is_gold;
                }

                /**
                 * This getter has no null fallback, unlike getExpiry_string_new.
                 */
                public String getExpiry_string() {
                    return expiry_string;
                }

                public static class PrivilegedEntity {
                    private int price;
                    private String note;

                    public int getPrice() {
                        return price;
                    }

                    public String getNote() {
                        return note;
                    }
                }

                /**
                 * The order id is a String, not an int.
                 */
                public static class OrderDataEntity {
                    private String order_id;

                    public String getOrder_id() {
                        return order_id;
                    }
                }

                /**
                 * Same shape as CardInfoBean.ImageEntity, but a separate type, so the two cannot
                 * be passed interchangeably.
                 */
                public static class ImageEntity {
                    private String image;

                    public String getImage() {
                        return image;
                    }
                }

                /**
                 * Has only an icon and a name, with no description, unlike PrivilegeEntity.
                 */
                public static class CardPrivilegeBean {
                    private String icon;
                    private String name;

                    public String getIcon() {
                        return icon;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
