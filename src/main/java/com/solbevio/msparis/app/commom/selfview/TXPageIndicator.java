package com.solbevio.msparis.app.commom.selfview;

import android.support.v4.view.ViewPager;

/**
 * This class provides the interface for a page indicator.
 */
public interface TXPageIndicator extends ViewPager.OnPageChangeListener
{
	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * 
	 * @param view
	 * @param initialPosition
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Implementations must also provide the three OnPageChangeListener callbacks, since this
	 * interface extends it.
	 */
	public void setCurrentItem(int item);
		public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();

	
}
