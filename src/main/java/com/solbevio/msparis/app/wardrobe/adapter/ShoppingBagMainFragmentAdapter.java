/*
 * Supplies one OneShoppingBagMainFragment per bag to a ViewPager, from a list the caller builds.
 * Being a FragmentStatePagerAdapter, it may destroy pages far from the current one and keep only
 * their saved state.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solbevio.msparis.app.wardrobe.fragment.OneShoppingBagMainFragment;

import java.util.ArrayList;

/**
 * 衣袋页：每个衣袋一页（OneShoppingBagMainFragment）。
 */
public class ShoppingBagMainFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<OneShoppingBagMainFragment> fragments;

    public ShoppingBagMainFragmentAdapter(FragmentManager fm, ArrayList<OneShoppingBagMainFragment> fragments) {
        super(fm);
        // The caller's list is kept by reference, and the count reads its current size.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
