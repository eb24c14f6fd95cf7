/*
 * Callback that receives an int identifying the newly selected item.
 */
package com.solbevio.msparis.app.mine.util.loopview;

/**
 * description ： 自定义轮播/滚轮 选中监听
 */

public interface OnItemSelectedListener {
     void onItemSelected(int item);
}
