/*
 * Binds the list, refresh layout, empty-state image and the two title views of a
 * LeaseOrderFragment to its fields, and nulls them on unbind.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class LeaseOrderFragment_ViewBinding implements Unbinder {
    private LeaseOrderFragment target;

    /**
     * Any id missing from source throws here, and the message names the field from the quoted
     * text.
     */
    @UiThread
    public LeaseOrderFragment_ViewBinding(LeaseOrderFragment target, View source) {
        this.target = target;

        target.depositList = Utils.findRequiredViewAsType(source, R.id.deposit_list, "field 'depositList'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
        target.notLease = Utils.findRequiredViewAsType(source, R.id.not_lease, "field 'notLease'", ImageView.class);
        // titleLl is bound as a plain View with no type check; the fragment only toggles its
        // visibility.
        target.titleView = Utils.findRequiredView(source, R.id.titleLl, "field 'titleView'");
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.titleIv, "field 'titleIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaseOrderFragment target = this.target;
        // unbind may be called once; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depositList = null;
        target.refresh = null;
        target.notLease = null;
        target.titleView = null;
        target.titleIv = null;
    }
}
