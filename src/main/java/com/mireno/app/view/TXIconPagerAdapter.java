/*
 * Lets an adapter give an icon resource id for each page index.
 */
package com.mireno.app.view;

public interface TXIconPagerAdapter {
	  int getIconResId(int index);

	  int getCount();
}
