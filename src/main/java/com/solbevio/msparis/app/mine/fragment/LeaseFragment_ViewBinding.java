/*
 * Binds the pager and container views of a LeaseFragment to its fields and clears them on unbind.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class LeaseFragment_ViewBinding implements Unbinder {
    private LeaseFragment target;

    @UiThread
    public LeaseFragment_ViewBinding(LeaseFragment target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // A missing id or a wrong view type throws here, with the quoted field name in the
        // message.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.lease_vp, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaseFragment target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.viewPager = null;
    }
}
