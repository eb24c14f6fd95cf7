/*
 * Hosts the old shopping-bag screen as a ViewPager with a single page, a
 * ShoppingBagDailyMainFragment created once in onCreate. A back button finishes the activity.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.fragment.ShoppingBagDailyMainFragment;

/**
 * 衣袋（旧版）：一页衣袋列表（ShoppingBagDailyMainFragment）。删除衣袋后以 extra "ShoppingBagActivity"="1" 重新打开。
 */
public class ShoppingBagActivity extends BaseActivity {
    /**
     * A public field, assigned in onCreate and null before it.
     */
    public ViewPager shopp_bag_vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_bag);
        findViewById(R.id.shopping_bag_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The array is built once and captured by the adapter, so getItem always returns these
        // same fragment instances and getCount is its length, 1.
        final Fragment[] pages = {new ShoppingBagDailyMainFragment()};
        shopp_bag_vp = (ViewPager) findViewById(R.id.shopp_bag_vp);
        shopp_bag_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
    }
}
