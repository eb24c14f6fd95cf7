/*
 * Supplies the two order pages to a ViewPager in tab order: single rental orders, then membership.
 */
package com.solbevio.msparis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevio.msparis.fragment.RentOrderFragment;
import com.solbevio.msparis.fragment.MemberOrderFragment;

/**
 * 订单：单租订单、我的会员两页（页序与 tab 顺序一致）
 */
public class MyOrderFragmentAdapter extends FragmentPagerAdapter {

    public MyOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions that have no fragment yet. Positions outside the two cases
        // return null, so getCount must match them.
        switch (position) {
            case 0:
                return new RentOrderFragment();
            case 1:
                return new MemberOrderFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
