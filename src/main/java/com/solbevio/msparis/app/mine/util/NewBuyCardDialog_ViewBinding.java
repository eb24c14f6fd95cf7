/*
 * Binds NewBuyCardDialog's title, button, layout, list and grid from a source view and wires the
 * button to the no-argument onClick; unbind nulls all five references and detaches the button
 * listener. Each lookup throws, citing the quoted field name, if its id is missing or its view has
 * another type.
 */
package com.solbevio.msparis.app.mine.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewBuyCardDialog_ViewBinding implements Unbinder {
    private NewBuyCardDialog target;

    /**
     * Holds the button so unbind can still remove its listener after target.dialogBuyCardButton is
     * nulled.
     */
    private View view2131756837;

    @UiThread
    public NewBuyCardDialog_ViewBinding(NewBuyCardDialog target) {
        // Binds against the window's decor view, so setContentView must run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBuyCardDialog_ViewBinding(final NewBuyCardDialog target, View source) {
        this.target = target;

        target.dialogBuyCardTitle = Utils.findRequiredViewAsType(
                source, R.id.dialog_buy_card_title, "field 'dialogBuyCardTitle'", TextView.class);
        View view;
        // The button is looked up as a plain View first so the same reference can be cast for the
        // field, stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.dialog_buy_card_button, "field 'dialogBuyCardButton' and method 'onClick'");
        target.dialogBuyCardButton = Utils.castView(view, R.id.dialog_buy_card_button, "field 'dialogBuyCardButton'", TextView.class);
        view2131756837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no arguments, so the clicked view p0 is not passed on.
                target.onClick();
            }
        });
        target.dialogBuyCardLayout = Utils.findRequiredViewAsType(
                source, R.id.dialog_buy_card_layout, "field 'dialogBuyCardLayout'", LinearLayout.class);
        target.dialogBuyCardList = Utils.findRequiredViewAsType(
                source, R.id.dialog_buy_card_list, "field 'dialogBuyCardList'", AllListView.class);
        target.dialogBuyCardGrid = Utils.findRequiredViewAsType(
                source, R.id.dialog_buy_card_grid, "field 'dialogBuyCardGrid'", AllGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBuyCardDialog target = this.target;
        // A null target means unbind already ran, and a repeated call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogBuyCardTitle = null;
        target.dialogBuyCardButton = null;
        target.dialogBuyCardLayout = null;
        target.dialogBuyCardList = null;
        target.dialogBuyCardGrid = null;

        view2131756837.setOnClickListener(null);
        view2131756837 = null;
    }
}
