/*
 * Connects MyCircleActivity's fields to views in its layout and sends clicks on the back, share
 * and report headers to the activity's onClick. The constructor looks up each view by id, casts it
 * to the field's declared type and assigns it. It also keeps its own reference to each clickable
 * view. unbind reverses this by nulling the activity's fields and detaching the three click
 * listeners. Binding must happen after the activity's content view is set, and unbind may run only
 * once.
 */
package com.solbevio.msparis.app.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class MyCircleActivity_ViewBinding implements Unbinder {
    private MyCircleActivity target;

    /**
     * These are kept only so unbind can remove the click listener from these views after the
     * activity's fields are nulled.
     */
    private View viewFindHeadBack;
    private View viewFindHeadShare;
    private View viewFindHeadReport;

    @UiThread
    public MyCircleActivity_ViewBinding(MyCircleActivity target) {
        // With no source view given, lookups search the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception that includes this description if the id is absent
        // from source, so a layout without the view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.find_head_back, "field 'findHeadBack' and method 'onClick'");
        target.findHeadBack = Utils.castView(view, R.id.find_head_back, "field 'findHeadBack'", RelativeLayout.class);
        viewFindHeadBack = view;
        // The debouncing listener drops clicks that arrive before the main thread runs the
        // re-enable step posted by an earlier click, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.find_head_share, "field 'findHeadShare' and method 'onClick'");
        target.findHeadShare = Utils.castView(view, R.id.find_head_share, "field 'findHeadShare'", RelativeLayout.class);
        viewFindHeadShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views get no listener, so only their fields are assigned and nothing is kept for
        // them here for unbind.
        target.findHeadStartImage = Utils.findRequiredViewAsType(source, R.id.find_head_start_image, "field 'findHeadStartImage'", ImageView.class);
        target.findHeadStart = Utils.findRequiredViewAsType(source, R.id.find_head_start, "field 'findHeadStart'", RelativeLayout.class);
        target.findHeadStartNum = Utils.findRequiredViewAsType(source, R.id.find_head_start_num, "field 'findHeadStartNum'", TextView.class);
        target.find_head_title = Utils.findRequiredViewAsType(source, R.id.find_head_title, "field 'find_head_title'", TextView.class);
        target.findList = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'findList'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
        view = Utils.findRequiredView(source, R.id.find_head_report, "field 'findHeadReport' and method 'onClick'");
        target.findHeadReport = Utils.castView(view, R.id.find_head_report, "field 'findHeadReport'", RelativeLayout.class);
        viewFindHeadReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCircleActivity target = this.target;
        // A second unbind throws here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findHeadBack = null;
        target.findHeadShare = null;
        target.findHeadStartImage = null;
        target.findHeadStart = null;
        target.findHeadStartNum = null;
        target.find_head_title = null;
        target.findList = null;
        target.refresh = null;
        target.findHeadReport = null;

        // Detaching the anonymous listeners means the views no longer reference the activity
        // through them.
        viewFindHeadBack.setOnClickListener(null);
        viewFindHeadBack = null;
        viewFindHeadShare.setOnClickListener(null);
        viewFindHeadShare = null;
        viewFindHeadReport.setOnClickListener(null);
        viewFindHeadReport = null;
    }
}
