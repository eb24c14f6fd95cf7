/*
 * Read-only holder for membership benefits. data lists services, each with a tip image, a name and
 * membership entries with expiry and usage text. It also holds auto-renew privilege text, a cancel
 * image, and pause flags and an id for the rent card. No getter supplies a null fallback, so every
 * reference getter can return null.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 我的会员权益（member_ship）：各项服务及其会员卡、自动续费说明、暂停状态。
 */
public class MemberShipBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ServiceEntity> service;
        private AutoRenewPrivilegeEntity auto_renew_privilege;
        private String auto_renew_cancel_image;
        /**
         * show_pause and rent_card_paused are real booleans, unlike the int flags in the other
         * member beans. The getter for show_pause is named showPause, with no is or get prefix.
         */
        private boolean show_pause;
        /**
         * An int, so it reads 0 when the field is never filled.
         */
        private int rent_card_id;
        private boolean rent_card_paused;

        public List<ServiceEntity> getService() {
            return service;
        }

        public AutoRenewPrivilegeEntity getAuto_renew_privilege() {
            return auto_renew_privilege;
        }

        public String getAuto_renew_cancel_image() {
            return auto_renew_cancel_image;
        }

        public boolean showPause() {
            return show_pause;
        }

        public int getRent_card_id() {
            return rent_card_id;
        }

        public boolean isRent_card_paused() {
            return rent_card_paused;
        }

        public static class AutoRenewPrivilegeEntity {
            private String title;
            private String description;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class ServiceEntity {
            /**
             * The tip image is wrapped, so its url comes from TipImgEntity.getUrl after a null
             * check on the wrapper.
             */
            private TipImgEntity tip_img;
            private String service_name;
            private List<MembershipEntity> membership;

            public TipImgEntity getTip_img() {
                return tip_img;
            }

            public String getService_name() {
                return service_name;
            }

            public List<MembershipEntity> getMembership() {
                return membership;
            }

            public static class TipImgEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Each entry has two expiry texts, a privileged one and a plain one, plus a name and a
             * usage string.
             */
            public static class MembershipEntity {
                private String privileged_expiry_string;
                private String membership_name;
                private String expiry_string;
                private String use_string;

                public String getPrivileged_expiry_string() {
                    return privileged_expiry_string;
                }

                public String getMembership_name() {
                    return membership_name;
                }

                public String getExpiry_string() {
                    return expiry_string;
                }

                public String getUse_string() {
                    return use_string;
                }
            }
        }
    }
}
