package com.solbevio.msparis.app.commom.util;

import android.widget.ImageView;
import android.widget.ListView;

/**
 * 页面销毁时放开它持有的大对象：列表的适配器、图片。其余参数（页面、bean、文本）不用处理。
 */
public class MemoryReleaseUtil {

    public static void memoryRelease(Object... objects) {
        if (objects == null) {
            return;
        }
        for (Object object : objects) {
            if (object instanceof ListView) {
                ((ListView) object).setAdapter(null);
            } else if (object instanceof ImageView) {
                ((ImageView) object).setImageDrawable(null);
            }
        }
    }
}
