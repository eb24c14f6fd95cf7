/*
 * Callback reporting whether the item at a given position counts as selected.
 */
package com.solbevio.msparis.app.wardrobe.selfview.TagLayout;

public interface OnInitSelectedPosition  {
    boolean isSelectedPosition(int position);
}
