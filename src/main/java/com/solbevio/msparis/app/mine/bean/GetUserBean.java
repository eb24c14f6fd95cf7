/*
 * Holds the profile data for the user page: nickname, avatar, level icon and name, points, sign-in
 * flag, several counts, the current card, membership texts and a privilege image. Most fields are
 * flat values returned as-is by getters, and two nested types hold the card and the image. Nothing
 * is computed here, and each int defaults to 0 and each object or string to null when not set.
 * Callers therefore have to tell a real zero from a missing value on their own.
 */
package com.solbevio.msparis.app.mine.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 用户信息（接口 User）。user_card 为空表示没有会员卡。
 */
public class GetUserBean extends BaseBean {

    /**
     * Null until set, and every read of the profile goes through it, so check it once before
     * reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String nickname;
        private String head_portrait;
        /**
         * Level icon and level_name are independent strings, and either can be null while the
         * other is set.
         */
        private String level_icon;
        private String level_name;
        /**
         * Point balance as a plain int, with no bounds enforced here.
         */
        private int points;
        /**
         * Int flag rather than boolean; this class does not define what each value means.
         */
        private int is_sign;
        /**
         * Kept apart from user_card, so it can be nonzero while user_card is null or the reverse;
         * nothing here keeps them in step.
         */
        private int user_card_num;
        private UserCardBean user_card;
        /**
         * Held as a string rather than a number or date, so callers show or parse it as given.
         */
        private String reservation_data;
        /**
         * Count of favorite brands, 0 when not set.
         */
        private int favorite_brand_num;
        /**
         * Count of browsing history entries, 0 when not set.
         */
        private int browsing_history_total;
        /**
         * Int code whose values are not defined in this class.
         */
        private int authentication_type;
        /**
         * Int rather than boolean, so how nonzero values are treated is up to the caller.
         */
        private int new_information;
        /**
         * Link string, null when not set.
         */
        private String share_prizes_url;
        /**
         * Together with the next three fields, holds a type and a ready-made expiry text for each
         * of two memberships, crnt and crnt rentnew. These texts are independent of
         * UserCardBean.expiry_date, and nothing here keeps them consistent with it.
         */
        private String crnt_membership_type;
        private String crnt_membership_expires_text;
        private String crnt_membership_rentnew_type;
        private String crnt_membership_rentnew_expires_text;
        /**
         * Null when absent, so check it before reading its image.
         */
        private GoldPrivilegeDescBean gold_privilege_desc;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public int getUser_card_num() {
            return user_card_num;
        }

        public void setUser_card_num(int user_card_num) {
            this.user_card_num = user_card_num;
        }

        public UserCardBean getUser_card() {
            return user_card;
        }

        public void setUser_card(UserCardBean user_card) {
            this.user_card = user_card;
        }

        public String getReservation_data() {
            return reservation_data;
        }

        public void setReservation_data(String reservation_data) {
            this.reservation_data = reservation_data;
        }

        public int getFavorite_brand_num() {
            return favorite_brand_num;
        }

        public void setFavorite_brand_num(int favorite_brand_num) {
            this.favorite_brand_num = favorite_brand_num;
        }

        public int getBrowsing_history_total() {
            return browsing_history_total;
        }

        public void setBrowsing_history_total(int browsing_history_total) {
            this.browsing_history_total = browsing_history_total;
        }

        public int getAuthentication_type() {
            return authentication_type;
        }

        public void setAuthentication_type(int authentication_type) {
            this.authentication_type = authentication_type;
        }

        public int getNew_information() {
            return new_information;
        }

        public void setNew_information(int new_information) {
            this.new_information = new_information;
        }

        public String getShare_prizes_url() {
            return share_prizes_url;
        }

        public void setShare_prizes_url(String share_prizes_url) {
            this.share_prizes_url = share_prizes_url;
        }

        public String getCrnt_membership_type() {
            return crnt_membership_type;
        }

        public void setCrnt_membership_type(String crnt_membership_type) {
            this.crnt_membership_type = crnt_membership_type;
        }

        public String getCrnt_membership_expires_text() {
            return crnt_membership_expires_text;
        }

        public void setCrnt_membership_expires_text(String crnt_membership_expires_text) {
            this.crnt_membership_expires_text = crnt_membership_expires_text;
        }

        public String getCrnt_membership_rentnew_type() {
            return crnt_membership_rentnew_type;
        }

        public void setCrnt_membership_rentnew_type(String crnt_membership_rentnew_type) {
            this.crnt_membership_rentnew_type = crnt_membership_rentnew_type;
        }

        public String getCrnt_membership_rentnew_expires_text() {
            return crnt_membership_rentnew_expires_text;
        }

        public void setCrnt_membership_rentnew_expires_text(String crnt_membership_rentnew_expires_text) {
            this.crnt_membership_rentnew_expires_text = crnt_membership_rentnew_expires_text;
        }

        public GoldPrivilegeDescBean getGold_privilege_desc() {
            return gold_privilege_desc;
        }

        public void setGold_privilege_desc(GoldPrivilegeDescBean gold_privilege_desc) {
            this.gold_privilege_desc = gold_privilege_desc;
        }

        /**
         * 当前会员卡：type 为 "NORMAL" 时是普通会员；is_paused 1 为暂停中；expiry_date 为秒。
         */
        public static class UserCardBean {

            /**
             * Card id, 0 when not set.
             */
            private int id;
            private String name;
            /**
             * Compare with "NORMAL".equals(type) rather than type.equals("NORMAL"), because
             * calling equals on a null type throws NullPointerException.
             */
            private String type;
            /**
             * Only 1 means paused, so the default 0 reads as not paused.
             */
            private int is_paused;
            /**
             * Stored separately from expiry_date, and the class does not tie the two together.
             */
            private boolean is_show_expiry_date;
            /**
             * Holds seconds, so multiply by 1000 before comparing with System.currentTimeMillis()
             * or building a java.util.Date. For example, 86400 becomes 86400000 ms, which is one
             * day. Because the field is a long, the product is computed in long arithmetic and
             * does not overflow an int.
             */
            private long expiry_date;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_paused() {
                return is_paused;
            }

            public void setIs_paused(int is_paused) {
                this.is_paused = is_paused;
            }

            public boolean isIs_show_expiry_date() {
                return is_show_expiry_date;
            }

            public void setIs_show_expiry_date(boolean is_show_expiry_date) {
                this.is_show_expiry_date = is_show_expiry_date;
            }

            public long getExpiry_date() {
                return expiry_date;
            }

            public void setExpiry_date(long expiry_date) {
                this.expiry_date = expiry_date;
            }
        }

        /**
         * Carries only one image string.
         */
        public static class GoldPrivilegeDescBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
