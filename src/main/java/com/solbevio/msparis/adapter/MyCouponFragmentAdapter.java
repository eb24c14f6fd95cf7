/*
 * Supplies the three coupon pages to a ViewPager in tab order: unused, expired, used.
 */
package com.solbevio.msparis.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solbevio.msparis.fragment.CouponUnuseFragment;
import com.solbevio.msparis.fragment.CouponTimeoutFragment;
import com.solbevio.msparis.fragment.CouponUsedFragment;

/**
 * 优惠券：未使用、已过期、已使用三页（页序与 tab 顺序一致）
 */
public class MyCouponFragmentAdapter extends FragmentPagerAdapter {

    public MyCouponFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only for positions that have no fragment yet. getCount must stay equal to the
        // number of cases here, since any other position returns null.
        switch (position) {
            case 0:
                return new CouponUnuseFragment();
            case 1:
                return new CouponTimeoutFragment();
            case 2:
                return new CouponUsedFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
