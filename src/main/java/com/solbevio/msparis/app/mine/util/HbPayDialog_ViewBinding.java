/*
 * Binds HbPayDialog's title, installment list and close views from a source view and routes
 * close-icon clicks to onClick; unbind clears those references and the listener. Each required
 * lookup throws, citing the quoted field name, if the id is missing or its view has the wrong
 * type.
 */
package com.solbevio.msparis.app.mine.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class HbPayDialog_ViewBinding implements Unbinder {
    private HbPayDialog target;

    /**
     * Kept so unbind can detach the listener from the close view after the target fields are
     * cleared.
     */
    private View view2131756808;

    @UiThread
    public HbPayDialog_ViewBinding(HbPayDialog target) {
        // Uses the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HbPayDialog_ViewBinding(final HbPayDialog target, View source) {
        this.target = target;

        target.hbPayTitle = Utils.findRequiredViewAsType(source, R.id.hb_pay_title, "field 'hbPayTitle'", TextView.class);
        target.hbPayList = Utils.findRequiredViewAsType(source, R.id.hb_pay_list, "field 'hbPayList'", AllListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
        view2131756808 = view;
        // The debouncing listener drops further clicks until the main thread re-enables clicks, so
        // a double tap calls onClick once.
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
        HbPayDialog target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbPayTitle = null;
        target.hbPayList = null;
        target.close = null;

        view2131756808.setOnClickListener(null);
        view2131756808 = null;
    }
}
