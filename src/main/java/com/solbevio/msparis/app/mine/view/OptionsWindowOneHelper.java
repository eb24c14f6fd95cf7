/*
 * Holds only the callback interface for single-column picks.
 */
package com.solbevio.msparis.app.mine.view;

/**
 * 单列选择器的回调（选择器本身见 OptionsWindowAfterHelper）：确定后回调选中的文字，
 * 没有选择时三个参数都是 ""。
 */
public class OptionsWindowOneHelper {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(String option1, String option2, String option3);
    }
}
