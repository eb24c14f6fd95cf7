/*
 * Binds and releases the two views of a filter row's ViewHolder: the constructor looks up the
 * title TextView and the FlowTagLayout by id in the row view and stores them on the holder, and
 * unbind nulls them again. unbind may run only once, because target is cleared on the first call.
 */
package com.solbevio.msparis.app.commom.selfview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

public class TopLeftDialog3$TopLeftDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TopLeftDialog3.TopLeftDialogAdapter.ViewHolder target;

    @UiThread
    public TopLeftDialog3$TopLeftDialogAdapter$ViewHolder_ViewBinding(TopLeftDialog3.TopLeftDialogAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view has another type, and the quoted
        // field name appears in that message.
        target.itemDialogSelectTitleTv = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_titleTv, "field 'itemDialogSelectTitleTv'", TextView.class);
        target.tagGroup = Utils.findRequiredViewAsType(source, R.id.item_dialogSelect_Tag, "field 'tagGroup'", FlowTagLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopLeftDialog3.TopLeftDialogAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemDialogSelectTitleTv = null;
        target.tagGroup = null;
    }
}
