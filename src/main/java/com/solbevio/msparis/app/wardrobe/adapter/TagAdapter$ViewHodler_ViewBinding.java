/*
 * Copies the three child views of one tag row into a ViewHodler's fields, looked up by id in the
 * row's view, and clears those fields again on unbind. Create one binding per holder; unbind works
 * once, and a second call throws.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class TagAdapter$ViewHodler_ViewBinding implements Unbinder {
    private TagAdapter.ViewHodler target;

    @UiThread
    public TagAdapter$ViewHodler_ViewBinding(TagAdapter.ViewHodler target, View source) {
        this.target = target;

        // Each lookup fails immediately if the id is absent or the view has another type, and the
        // quoted field name identifies the failing binding.
        target.tagTv = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tagTv'", TextView.class);
        target.tagIv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'tagIv'", ImageView.class);
        target.tagRl = Utils.findRequiredViewAsType(source, R.id.tag_Rl, "field 'tagRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagAdapter.ViewHodler target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind stops here
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagTv = null;
        target.tagIv = null;
        target.tagRl = null;
    }
}
