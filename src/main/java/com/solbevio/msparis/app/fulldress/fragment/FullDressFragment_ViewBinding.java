/*
 * ButterKnife binding for FullDressFragment. The constructor finds each required view in the
 * inflated source by id and assigns it to the fragment's package-private fields; if a view is
 * missing, it fails with the quoted field name. unbind sets those fields to null and drops the
 * stored target.
 */
package com.solbevio.msparis.app.fulldress.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class FullDressFragment_ViewBinding implements Unbinder {
    private FullDressFragment target;

    @UiThread
    public FullDressFragment_ViewBinding(FullDressFragment target, View source) {
        this.target = target;

        target.calanderIv = Utils.findRequiredViewAsType(source, R.id.fullDress_calander_Iv, "field 'calanderIv'", ImageView.class);
        target.title = Utils.findRequiredView(source, R.id.fullDress_title_Rl, "field 'title'");
        target.selectedRl = Utils.findRequiredView(source, R.id.fullDress_selectedRl, "field 'selectedRl'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fulldess_recy, "field 'recyclerView'", RecyclerView.class);
        target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullDressFragment target = this.target;
        // The target is cleared below, so a second call to unbind throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calanderIv = null;
        target.title = null;
        target.selectedRl = null;
        target.recyclerView = null;
        target.layoutView = null;
    }
}
