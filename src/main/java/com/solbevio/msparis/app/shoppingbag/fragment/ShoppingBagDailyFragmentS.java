/*
 * Same wiring as ShoppingBagDailyFragment, but with OneShoppingBagFragmentS pages and no onBags
 * override, so no guide is shown.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

/**
 * 衣袋页（S 版，供 OneShoppingBagFragmentS 用）：用户的衣袋（plans_cart2），上面一排衣袋（日期、地区），下面每个衣袋一页
 * （OneShoppingBagFragmentS）。没有衣袋时显示空衣袋图（见 BagPagesFragment）。
 */
public class ShoppingBagDailyFragmentS extends BagPagesFragment<OneShoppingBagFragmentS> {

    public ShoppingBagDailyFragmentS() {
    }

    @Override
    protected OneShoppingBagFragmentS newPage(int plan_id) {
        return new OneShoppingBagFragmentS(plan_id, this);
    }

    @Override
    protected int pageId(OneShoppingBagFragmentS page) {
        // samePages and cartTesting match this id against plan ids, so any mismatch forces a full
        // rebuild on refresh.
        return page.packages_id;
    }

    @Override
    protected void pageData(OneShoppingBagFragmentS page) {
        page.data();
    }
}
