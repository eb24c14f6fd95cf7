/*
 * Supplies the two category pages to a ViewPager: position 0 is the brand fragment and position 1
 * is the occasion fragment.
 */
package com.solbevio.msparis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevio.msparis.fragment.BrandFragment;
import com.solbevio.msparis.fragment.OccasionFragment;

/**
 * 分类：设计师品牌、场合两页（页序与 tab 顺序一致）
 */
public class CategoryAdapter extends FragmentPagerAdapter {

    public CategoryAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position that has no fragment yet, so a new
        // instance is made per call. Any position outside 0 to getCount()-1 gets null.
        switch (position) {
            case 0:
                return new BrandFragment();
            case 1:
                return new OccasionFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
