/*
 * Subclass of the frame's TXListViewForScrollView that adds nothing, so layouts can reference it
 * by this package name. Both constructors only pass through.
 */
package com.solbevio.msparis.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 ListView：即 com.mireno.frame.view.TXListViewForScrollView，老首页按本包的名字引用它。
 */
public class TXListViewForScrollView extends com.mireno.frame.view.TXListViewForScrollView {

    public TXListViewForScrollView(Context context) {
        super(context);
    }

    public TXListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
