/*
 * A text view clamped to MAX_LINES that switches between that limit and no limit on each tap. The
 * expanded flag is its only state.
 */
package com.solbevio.msparis.app.find.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：默认最多显示几行，点一下展开全文，再点收起。
 */
public class ExpandTextView extends TextView {
    private static final int MAX_LINES = 4;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors reach this one, so every instance starts collapsed.
        setMaxLines(MAX_LINES);
        // Installing this listener makes the view clickable; a caller's own setOnClickListener
        // would replace it and disable the toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Integer.MAX_VALUE lifts the line limit; tapping again restores 4 lines.
                setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
            }
        });
    }
}
