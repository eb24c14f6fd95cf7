/*
 * Looks up the vip_list ListView, the buyCard_nothingTv TextView and the buyCard_nothingRl view in
 * the inflated root and assigns them to the VipOrderFragment fields. unbind nulls all three, and
 * it can run only once per binding.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class VipOrderFragment_ViewBinding implements Unbinder {
    private VipOrderFragment target;

    @UiThread
    public VipOrderFragment_ViewBinding(VipOrderFragment target, View source) {
        this.target = target;

        target.leaseOrderLv = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'leaseOrderLv'", ListView.class);
        target.nothingTv = Utils.findRequiredViewAsType(source, R.id.buyCard_nothingTv, "field 'nothingTv'", TextView.class);
        // findRequiredView returns a plain View with no class check, unlike the two lookups above.
        target.nothing = Utils.findRequiredView(source, R.id.buyCard_nothingRl, "field 'nothing'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VipOrderFragment target = this.target;
        // Throws on a repeated unbind, since target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leaseOrderLv = null;
        target.nothingTv = null;
        target.nothing = null;
    }
}
