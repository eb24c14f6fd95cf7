/*
 * Links the activity's three view fields to views found by id under a root view, and clears those
 * links again on unbind. The one-argument constructor searches from the activity window's decor
 * view; the two-argument one does the lookups.
 */
package com.solbevio.msparis.app.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ViewingInterestsActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can null the same target's fields; null after unbind marks the binding
     * as cleared.
     */
    private ViewingInterestsActivity target;

    @UiThread
    public ViewingInterestsActivity_ViewBinding(ViewingInterestsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewingInterestsActivity_ViewBinding(ViewingInterestsActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view
        // is not of the given class, naming the field in the message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
        target.recyclerview01 = Utils.findRequiredViewAsType(source, R.id.recyclerview01, "field 'recyclerview01'", RecyclerView.class);
        target.viewingInterestsRl = Utils.findRequiredViewAsType(source, R.id.viewing_interestsRl, "field 'viewingInterestsRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewingInterestsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.recyclerview01 = null;
        target.viewingInterestsRl = null;
    }
}
