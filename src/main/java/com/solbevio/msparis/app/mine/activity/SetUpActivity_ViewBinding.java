/*
 * Binds views from a SetUpActivity layout to that activity's fields and sends clicks on seven of
 * those views to its single onClick method. unbind later reverses all of it. The constructor looks
 * up each required view by id under a source root and casts it to the field's type. For clickable
 * views, it also keeps the View in a private field and attaches a listener that forwards to
 * target.onClick. The target reference is the shared state: unbind clears it first, so a second
 * unbind throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class SetUpActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private SetUpActivity target;

    /**
     * Kept here so unbind can still detach listeners after the activity's own fields are nulled.
     */
    private View setupList1View;
    private View setupList2View;
    private View setupList3View;
    private View setupList4View;
    private View setupExitLoginView;
    private View infoRlView;
    private View setupList5View;

    @UiThread
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view has this id; the description string names the field and method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.setup_list1, "field 'setupList1' and method 'onClick'");
        target.setupList1 = Utils.castView(view, R.id.setup_list1, "field 'setupList1'", LinearLayout.class);
        setupList1View = view;
        // The debouncing wrapper collapses rapid repeated taps, and the clicked view is passed to
        // onClick so it can tell which row fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_list2, "field 'setupList2' and method 'onClick'");
        target.setupList2 = Utils.castView(view, R.id.setup_list2, "field 'setupList2'", LinearLayout.class);
        setupList2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_list3, "field 'setupList3' and method 'onClick'");
        target.setupList3 = Utils.castView(view, R.id.setup_list3, "field 'setupList3'", LinearLayout.class);
        setupList3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_list4, "field 'setupList4' and method 'onClick'");
        target.setupList4 = Utils.castView(view, R.id.setup_list4, "field 'setupList4'", LinearLayout.class);
        setupList4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setup_exit_login, "field 'setupExitLogin' and method 'onClick'");
        target.setupExitLogin = Utils.castView(view, R.id.setup_exit_login, "field 'setupExitLogin'", TextView.class);
        setupExitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views take no click listener, so findRequiredViewAsType looks up and casts in one
        // step and no View is kept here.
        target.tokenRl = Utils.findRequiredViewAsType(source, R.id.token, "field 'tokenRl'", RelativeLayout.class);
        // right and middle stay plain View fields, so no cast is applied.
        target.right = Utils.findRequiredView(source, R.id.viewRight, "field 'right'");
        target.middle = Utils.findRequiredView(source, R.id.viewMiddle, "field 'middle'");
        target.line = Utils.findRequiredViewAsType(source, R.id.setup_line, "field 'line'", LinearLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
        target.setupList4Text = Utils.findRequiredViewAsType(source, R.id.setup_list4_text, "field 'setupList4Text'", TextView.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.setup_sizeTv, "field 'sizeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setup_infoRl, "field 'infoRl' and method 'onClick'");
        target.infoRl = Utils.castView(view, R.id.setup_infoRl, "field 'infoRl'", RelativeLayout.class);
        infoRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headIv = Utils.findRequiredViewAsType(source, R.id.setup_headIv, "field 'headIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.setup_nameTv, "field 'nameTv'", TextView.class);
        // This view gets a listener but no activity field, so setupList5View is the only reference
        // the binding holds.
        view = Utils.findRequiredView(source, R.id.setup_list5, "method 'onClick'");
        setupList5View = view;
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
        // Copies the target into a local and nulls the field before clearing anything, so a
        // repeated call fails on the check below instead of touching views twice.
        SetUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls only the activity's fields; the listeners are still attached until the steps
        // below.
        target.setupList1 = null;
        target.setupList2 = null;
        target.setupList3 = null;
        target.setupList4 = null;
        target.setupExitLogin = null;
        target.tokenRl = null;
        target.right = null;
        target.middle = null;
        target.line = null;
        target.backBtn = null;
        target.setupList4Text = null;
        target.sizeTv = null;
        target.infoRl = null;
        target.headIv = null;
        target.nameTv = null;

        // Each held View is non-null here, because the constructor assigns all seven before
        // returning. Clearing the listener stops clicks from reaching a released activity.
        setupList1View.setOnClickListener(null);
        setupList1View = null;
        setupList2View.setOnClickListener(null);
        setupList2View = null;
        setupList3View.setOnClickListener(null);
        setupList3View = null;
        setupList4View.setOnClickListener(null);
        setupList4View = null;
        setupExitLoginView.setOnClickListener(null);
        setupExitLoginView = null;
        infoRlView.setOnClickListener(null);
        infoRlView = null;
        // Last step; after it, the binding holds no views and no target.
        setupList5View.setOnClickListener(null);
        setupList5View = null;
    }
}
