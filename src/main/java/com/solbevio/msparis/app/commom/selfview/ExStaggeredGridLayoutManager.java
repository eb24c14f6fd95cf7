/*
 * A staggered grid manager that measures itself to fit its content and refuses vertical scrolling.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 放在 ScrollView 里的瀑布流：RecyclerView 按全部内容的高度撑开（wrap_content），
 * 由外层 ScrollView 负责滚动，自身不再纵向滚动。
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from scrolling vertically on its own.
        return false;
    }
}
