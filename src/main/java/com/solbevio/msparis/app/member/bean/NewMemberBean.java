/*
 * Read-only holder for the member module home. Under me, data gives the user's info and an upgrade
 * price. It also carries card action buttons, a privilege image with its pixel size, and the list
 * of membership cards. Only the image URL and the expiry text getters fall back to "" for null;
 * every other reference getter can return null.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 会员模块首页（user_member_card_v2 / user_member_card_clothes）：我的会员信息、卡操作按钮、权益图。
 */
public class NewMemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MeBean me;
        private List<CardActionBtnBean> card_action_btn;
        /**
         * Width and height are ints, so dividing them in int arithmetic truncates: 200/750 gives
         * 0. Convert to float first to get a ratio.
         */
        private ImageEntity privilege_image;
        private List<MembershipCardsBean> membership_cards;

        public MeBean getMe() {
            return me;
        }

        public List<CardActionBtnBean> getCard_action_btn() {
            return card_action_btn;
        }

        public ImageEntity getPrivilege_image() {
            return privilege_image;
        }

        public List<MembershipCardsBean> getMembership_cards() {
            return membership_cards;
        }

        public static class ImageEntity {
            private String image;
            private int width;
            private int height;

            public String getImage() {
                return image == null ? "" : image;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        /** 卡操作按钮：type_id 1 购卡 2 续费 3 升级 4 其他；card_type 卡类型 */
        public static class CardActionBtnBean {
            /**
             * An int code; the meaning of each value is in the comment above.
             */
            private int type_id;
            private String card_type;
            private String name;

            public int getType_id() {
                return type_id;
            }

            public String getCard_type() {
                return card_type;
            }

            public String getName() {
                return name;
            }
        }

        public static class MeBean {
            private MyInfoBean my_info;
            /**
             * Holds only an int price.
             */
            private UpversionOptionEntity upversion_option;

            public MyInfoBean getMy_info() {
                return my_info;
            }

            public UpversionOptionEntity getUpversion_option() {
                return upversion_option;
            }

            public static class MyInfoBean {
                private String crnt_membership_type;
                private String crnt_membership_expires_text;
                private String head_portrait;
                private String nickname;

                /** normal / vip / gold / clothes，未开卡为空 */
                public String getCrnt_membership_type() {
                    return crnt_membership_type;
                }

                /**
                 * Returns "" for null so the text can be set directly.
                 */
                public String getCrnt_membership_expires_text() {
                    return crnt_membership_expires_text == null ? "" : crnt_membership_expires_text;
                }

                public String getHead_portrait() {
                    return head_portrait;
                }

                public String getNickname() {
                    return nickname;
                }
            }

            public static class UpversionOptionEntity {
                private int price;

                public int getPrice() {
                    return price;
                }
            }
        }

        /**
         * One membership card: an int id plus name and card_type strings.
         */
        public static class MembershipCardsBean {
            private int id;
            private String name;
            private String card_type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCard_type() {
                return card_type;
            }
        }
    }
}
