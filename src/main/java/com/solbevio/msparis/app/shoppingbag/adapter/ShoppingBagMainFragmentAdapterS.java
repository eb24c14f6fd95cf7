/*
 * Pager adapter that shows one OneShoppingBagMainFragmentS per page, in list order. getCount
 * treats a null list as zero pages.
 */
package com.solbevio.msparis.app.shoppingbag.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevio.msparis.app.shoppingbag.fragment.OneShoppingBagMainFragmentS;

import java.util.ArrayList;

/**
 * 衣袋页（S 版）的 ViewPager：每个衣袋一页 OneShoppingBagMainFragmentS。
 */
public class ShoppingBagMainFragmentAdapterS extends FragmentPagerAdapter {

    /**
     * The list reference is stored, not copied, so changes to it need notifyDataSetChanged.
     */
    private ArrayList<OneShoppingBagMainFragmentS> fragments;

    public ShoppingBagMainFragmentAdapterS(FragmentManager fm, ArrayList<OneShoppingBagMainFragmentS> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter keeps fragments it has already created in the FragmentManager by
        // position, so it calls this only when none exists yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
