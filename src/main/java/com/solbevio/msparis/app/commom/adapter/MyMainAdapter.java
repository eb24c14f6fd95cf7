/*
 * FragmentPagerAdapter over a list supplied by the caller, one fragment per page; it keeps the
 * caller's list object, not a copy.
 */
package com.solbevio.msparis.app.commom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 页签页的 ViewPager 适配器：每页一个 Fragment。
 */
public class MyMainAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public MyMainAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * 每个 Fragment 一个 id：页面重新 setAdapter 时显示新给的 Fragment，而不是按位置找回旧的
     */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds the fragment tag from this id, so a different fragment at
        // the same position gets a new tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
