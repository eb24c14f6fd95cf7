/*
 * Binds the four annotated view fields of ResultCarefreeActivity by looking up their ids in a root
 * view, and clears them again on unbind. unbind may run only once per binding, because the second
 * call finds target already null.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ResultCarefreeActivity_ViewBinding implements Unbinder {
    private ResultCarefreeActivity target;

    @UiThread
    public ResultCarefreeActivity_ViewBinding(ResultCarefreeActivity target) {
        // With no explicit root, the window's decor view is searched, so every view in the
        // activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResultCarefreeActivity_ViewBinding(ResultCarefreeActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has a
        // different type; the quoted field name goes into that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
        target.reslutCarefreeNameTv = Utils.findRequiredViewAsType(source, R.id.reslut_carefree_nameTv, "field 'reslutCarefreeNameTv'", TextView.class);
        target.reslutCarefreeInfoTv = Utils.findRequiredViewAsType(source, R.id.reslut_carefree_infoTv, "field 'reslutCarefreeInfoTv'", TextView.class);
        target.reslutCarefreeLookTv = Utils.findRequiredViewAsType(source, R.id.reslut_carefree_lookTv, "field 'reslutCarefreeLookTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultCarefreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the null check
        // instead of touching the activity again.
        this.target = null;

        target.backBtn = null;
        target.reslutCarefreeNameTv = null;
        target.reslutCarefreeInfoTv = null;
        target.reslutCarefreeLookTv = null;
    }
}
