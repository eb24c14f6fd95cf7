/*
 * Contract for a page indicator bound to a ViewPager, which also receives page-change callbacks
 * and accepts an extra listener.
 */
package com.mireno.app.view;

import android.support.v4.view.ViewPager;

public interface TXPageIndicator extends ViewPager.OnPageChangeListener {
	
	void setViewPager(ViewPager viewPager);

	void setViewPager(ViewPager viewPager, int position);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();
	
}
