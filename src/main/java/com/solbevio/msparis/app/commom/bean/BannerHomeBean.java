/*
 * Holds a list of banner entries, each with an image address and the load_type, value1 and value2
 * trio. There are no setters, so values arrive by reflection or stay at defaults: null for lists
 * and strings, 0 for load_type.
 */
package com.solbevio.msparis.app.commom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * “我的”页的轮播（home_member）：每张图的跳转类型和参数（交给 Eutil.selectType）。
 */
public class BannerHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<Invite_banner_multiBean> invite_banner_multi;

        public List<Invite_banner_multiBean> getInvite_banner_multi() {
            return invite_banner_multi;
        }

        public static class Invite_banner_multiBean implements Serializable {
            private String value1;
            private String image_src;
            private int load_type;
            /**
             * The same Value2Bean type as AdvertisingBean's value2, written with its full name
             * because this file does not import it.
             */
            private List<com.solbevio.msparis.app.homepage.bean.Value2Bean> value2;

            public String getValue1() {
                return value1;
            }

            public String getImage_src() {
                return image_src;
            }

            public int getLoad_type() {
                return load_type;
            }

            public List<com.solbevio.msparis.app.homepage.bean.Value2Bean> getValue2() {
                return value2;
            }
        }
    }
}
