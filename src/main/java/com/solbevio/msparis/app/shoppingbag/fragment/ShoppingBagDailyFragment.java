/*
 * Fills BagPagesFragment with OneShoppingBagFragment pages, identifies each page by packages_id
 * and refreshes it with data(), and shows a first-use guide once bags arrive.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;

/**
 * 购物车第一页（日租模式）：用户的衣袋（plans_cart2），上面一排衣袋（日期、地区），下面每个衣袋一页
 * （OneShoppingBagFragment）。没有衣袋时显示空衣袋图（见 BagPagesFragment）。
 */
public class ShoppingBagDailyFragment extends BagPagesFragment<OneShoppingBagFragment> {

    public ShoppingBagDailyFragment() {
    }

    @Override
    protected OneShoppingBagFragment newPage(int plan_id) {
        // Passes itself so each page can reach back to this fragment.
        return new OneShoppingBagFragment(plan_id, this);
    }

    @Override
    protected int pageId(OneShoppingBagFragment page) {
        return page.packages_id;
    }

    @Override
    protected void pageData(OneShoppingBagFragment page) {
        page.data();
    }

    @Override
    protected void onBags() {
        // 从主页的购物车页签进来、有衣袋时：新手引导（同 ShoppingBagDailyMainFragment）
        if (bean.getData() != null && bean.getData().size() > 0 && MainActivity.vp != null && MainActivity.vp.getCurrentItem() == MainActivity.TAB_CART) {
            new Eutil().setGuide(getActivity(), getResources().getString(R.string.my_key), R.mipmap.shopping_bag01, R.mipmap.shopping_bag02, R.mipmap.shooping_bag03);
        }
    }
}
