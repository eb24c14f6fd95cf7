/*
 * Fills the five annotated view fields of CarefreeListActivity, including the refresh layout, back
 * button and empty-state layout. Views are found by id under the window's decor view or under a
 * given root. Each lookup is required and cast to the field's class, so a missing view or a view
 * of another type raises an error in the constructor, and the message names the field. unbind sets
 * the stored target to null before clearing the fields, so only the first call succeeds and any
 * later call throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class CarefreeListActivity_ViewBinding implements Unbinder {
    private CarefreeListActivity target;

    @UiThread
    public CarefreeListActivity_ViewBinding(CarefreeListActivity target) {
        // Roots the lookups at the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarefreeListActivity_ViewBinding(CarefreeListActivity target, View source) {
        this.target = target;

        target.carefreeRecycler = Utils.findRequiredViewAsType(source, R.id.carefree_recycler, "field 'carefreeRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.carefree_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recordTv = Utils.findRequiredViewAsType(source, R.id.carefree_recordTv, "field 'recordTv'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
        target.nothingRl = Utils.findRequiredViewAsType(source, R.id.carefree_nothingRl, "field 'nothingRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarefreeListActivity target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carefreeRecycler = null;
        target.refreshLayout = null;
        target.recordTv = null;
        target.backBtn = null;
        target.nothingRl = null;
    }
}
