/*
 * Supplies the two wish-list pages to a ViewPager in tab order: shipping list, then favourites.
 */
package com.solbevio.msparis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevio.msparis.fragment.ShippingListFragment;
import com.solbevio.msparis.fragment.MyCollectFragment;

/**
 * 心愿单：发货清单、收藏两页（页序与 tab 顺序一致）
 */
public class MyWishPagerAdapter extends FragmentPagerAdapter {

    public MyWishPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions that have no fragment yet. Positions outside the two cases
        // return null, so getCount must match them.
        switch (position) {
            case 0:
                return new ShippingListFragment();
            case 1:
                return new MyCollectFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
