/*
 * Callback that receives the index of the page just selected.
 */
package com.solbevio.msparis.app.mine.util;

public interface OnPageSelectListener {
    void select(int position);
}
