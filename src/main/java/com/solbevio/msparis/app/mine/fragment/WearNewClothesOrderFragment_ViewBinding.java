/*
 * Connects the fragment's list, empty-state view and empty-state text to views in the inflated
 * layout, and disconnects them again. The constructor looks each one up by id in source and stores
 * it on target. unbind sets those fields to null and drops target, so calling it a second time
 * throws. refresh is not handled here.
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

public class WearNewClothesOrderFragment_ViewBinding implements Unbinder {
    private WearNewClothesOrderFragment target;

    @UiThread
    public WearNewClothesOrderFragment_ViewBinding(WearNewClothesOrderFragment target, View source) {
      this.target = target;

      // Each lookup fails with an error naming the quoted field if the id is missing or, for the
      // typed lookups, the view has the wrong class.
      target.leaseOrderLv = Utils.findRequiredViewAsType(source, R.id.lease_list, "field 'leaseOrderLv'", ListView.class);
      target.nothingTv = Utils.findRequiredViewAsType(source, R.id.buyCard_nothingTv, "field 'nothingTv'", TextView.class);
      target.nothing = Utils.findRequiredView(source, R.id.buyCard_nothingRl, "field 'nothing'");
    }

    @Override
    @CallSuper
    public void unbind() {
      WearNewClothesOrderFragment target = this.target;
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.leaseOrderLv = null;
      target.nothingTv = null;
      target.nothing = null;
    }
}
