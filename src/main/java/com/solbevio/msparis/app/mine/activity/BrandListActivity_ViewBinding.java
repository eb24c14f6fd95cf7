/*
 * Fills BrandListActivity's two annotated view fields with views found by id, either under the
 * window's decor view or under a given root. Each lookup is required and typed, so a missing view
 * or one of the wrong class fails in the constructor. unbind clears the stored target first, then
 * nulls both fields, so a second unbind throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class BrandListActivity_ViewBinding implements Unbinder{
    private BrandListActivity target;

    @UiThread
    public BrandListActivity_ViewBinding(BrandListActivity target) {
        // Uses the activity's decor view as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandListActivity_ViewBinding(BrandListActivity target, View source) {
        this.target = target;

        target.brandRecyclierView = Utils.findRequiredViewAsType(source, R.id.brand_recyclierView, "field 'brandRecyclierView'", RecyclerView.class);
        target.brandListview = Utils.findRequiredViewAsType(source, R.id.brand_listview, "field 'brandListview'", AllListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandListActivity target = this.target;
        // The target is set to null on the first unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandRecyclierView = null;
        target.brandListview = null;
    }
}
