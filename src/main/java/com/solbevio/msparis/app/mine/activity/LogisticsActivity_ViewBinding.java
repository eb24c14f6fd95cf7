/*
 * Connects LogisticsActivity's annotated fields to views found by ID, either in the window's decor
 * view or in a given root view, and later clears them. Every lookup is required, so a missing view
 * or one of the wrong type makes binding fail. unbind may run only once, because it drops the
 * target first and a second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // The one-argument form searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.logictisVp, "field 'viewPager'", CustomViewPager.class);
        target.click01 = Utils.findRequiredView(source, R.id.click_0, "field 'click01'");
        target.textView01 = Utils.findRequiredViewAsType(source, R.id.bag_txt, "field 'textView01'", TextView.class);
        target.line01 = Utils.findRequiredView(source, R.id.line_bottom_0, "field 'line01'");
        target.click02 = Utils.findRequiredView(source, R.id.click_1, "field 'click02'");
        target.textView02 = Utils.findRequiredViewAsType(source, R.id.cart_txt, "field 'textView02'", TextView.class);
        target.line02 = Utils.findRequiredView(source, R.id.line_bottom_1, "field 'line02'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.viewPager = null;
        target.click01 = null;
        target.textView01 = null;
        target.line01 = null;
        target.click02 = null;
        target.textView02 = null;
        target.line02 = null;
    }
}
