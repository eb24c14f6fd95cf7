/*
 * A WebView that reports each scroll change to one callback, passing the deltas and whether the
 * view has reached the bottom of its content.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在页面里的网页（礼服协议、售后说明）：能告诉页面是否已滚到底（页面据此放开"同意"按钮）。
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy, boolean bottom);
    }

    private OnScrollChangedCallback callback;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            float contentHeight = getContentHeight() * getScale();
            // Content height is scaled to view pixels, and a gap of 1 px or less counts as the
            // bottom. For example, a scaled content height of 2000, a view height of 800 and a
            // scrollY of 1199 leave a gap of 1, so bottom is true.
            boolean bottom = contentHeight - (getHeight() + getScrollY()) <= 1;
            callback.onScroll(l - oldl, t - oldt, bottom);
        }
    }
}
