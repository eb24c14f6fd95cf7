/*
 * Binds a SelectBagAdapter.ViewHolder's three text views and its clickable row view from an
 * inflated item layout, and clears those references again when unbind is called.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class SelectBagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectBagAdapter.ViewHolder target;

    @UiThread
    public SelectBagAdapter$ViewHolder_ViewBinding(SelectBagAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name in its message if the id is absent from
        // the layout or has another view type, so a layout edit dropping one of these ids breaks
        // holder construction.
        target.itemDialogBagTimeTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_TimeTv, "field 'itemDialogBagTimeTv'", TextView.class);
        target.itemDialogBagPointTv = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_PointTv, "field 'itemDialogBagPointTv'", TextView.class);
        target.time02 = Utils.findRequiredViewAsType(source, R.id.item_dialogBag_Time02Tv, "field 'time02'", TextView.class);
        // The row container is fetched without a type check because the holder only needs it as a
        // plain View.
        target.line = Utils.findRequiredView(source, R.id.dialogBag01Rl, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBagAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDialogBagTimeTv = null;
        target.itemDialogBagPointTv = null;
        target.time02 = null;
        target.line = null;
    }
}
