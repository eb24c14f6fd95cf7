/*
 * Hosts ShoppingCartMainFragmentS as the whole page and exposes that fragment's ViewPager as
 * shopp_bag_vp, so other code can reach it through the activity. The static fields are shared by
 * every instance and stay set across pages until they are written again.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import android.os.Bundle;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingCartMainFragmentS;

/**
 * 购物车（S 版）：整页放 ShoppingCartMainFragmentS（购买 / 衣袋 / 礼服三页）；
 * extra "ShoppingBagActivity" 决定先显示哪页（由那个 fragment 读）。
 */
public class ShoppingBagActivityS extends BaseActivity {

    /**
     * 刚删掉的衣袋和删除后要给的提示（衣袋页写入）
     */
    public static int delect_plan_id;
    public static String delect_plan_TIP;

    /**
     * 三页的 ViewPager（fragment 建好视图后才有）
     */
    public CustomViewPager shopp_bag_vp;
    /**
     * Kept so that onStart can read the pager again if it was not ready after onCreate.
     */
    private ShoppingCartMainFragmentS fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_bag_s);
        fragment = new ShoppingCartMainFragmentS();
        // commitNow runs the transaction at once, so the fragment is already attached when the
        // next line reads its field.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.shopping_bag_s_container, fragment)
                .commitNow();
        // Can still be null at this point; onStart tries again.
        shopp_bag_vp = fragment.shopp_bag_vp;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Copies the pager only while it is still missing, so a value found in onCreate is not
        // overwritten.
        if (shopp_bag_vp == null && fragment != null) {
            shopp_bag_vp = fragment.shopp_bag_vp;
        }
    }
}
