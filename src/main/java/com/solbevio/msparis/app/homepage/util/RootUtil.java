/*
 * Scrolls a view down smoothly, ignoring a null view and swallowing any exception from the scroll.
 */
package com.solbevio.msparis.app.homepage.util;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

public class RootUtil {


    /**
     * 向下拉动。
     * @param gv
     */
    public void scrollNext(GridView gv) {
        if (gv != null) {
            try {
                gv.smoothScrollBy(100, 300);
            } catch (Exception ee) {

            }
        }
    }

    public void scrollNext(ListView lv) {
        if (lv != null) {
            try {
                lv.smoothScrollBy(50, 300);
            } catch (Exception ee) {

            }
        }
    }

    public void scrollNext(ScrollView sv) {
        if (sv != null) {
            try {
                // ScrollView reads these two arguments as x and y offsets, not as a distance and a
                // duration, so here 300 is the vertical distance in pixels.
                sv.smoothScrollBy(50, 300);
            } catch (Exception ee) {

            }
        }
    }

}
