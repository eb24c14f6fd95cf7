/*
 * Holds the position banner response that Rutil.getBanner hands to its BannerCallBack. data is a
 * list and each element holds its own list of CustomBean entries, so a reader goes through
 * data.get(i).getBanners(). Either level may be null when the server leaves it out.
 */
package com.solbevio.msparis.app.homepage.bean;

import java.util.List;
import com.solbevio.msparis.app.commom.bean.BaseBean;

/**
 * 通用 banner 接口（Rutil.getBanner）的返回：data[i].banners。
 */
public class CommonBannerBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CustomBean> banners;

        public List<CustomBean> getBanners() {
            return banners;
        }

        public void setBanners(List<CustomBean> banners) {
            this.banners = banners;
        }

    }
}
