/*
 * Holds the member page invite banners. data wraps a list of InviteBannerEntity, each with an
 * image source, a load type, a value and a title, all strings. No getter supplies a default, so
 * any of them can return null.
 */
package com.solbevio.msparis.app.member.bean;

import com.solbevio.msparis.app.commom.bean.BaseBean;

import java.util.List;

/**
 * 会员页的邀请横幅（card_home_banner）。
 */
public class MemberBannerBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<InviteBannerEntity> invite_banner;

        public List<InviteBannerEntity> getInvite_banner() {
            return invite_banner;
        }

        /**
         * load_type and value1 are plain strings. Callers decide how to act on them.
         */
        public static class InviteBannerEntity {
            private String image_src;
            private String load_type;
            private String value1;
            private String title;

            public String getImage_src() {
                return image_src;
            }

            public String getLoad_type() {
                return load_type;
            }

            public String getValue1() {
                return value1;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
