/*
 * Wires CodeDialog's bound fields and click handler to views found under a given root view. The
 * left layout, the image and the button each get a debounced click listener that forwards to
 * target.onClick. Their views are kept in private fields so that unbind can detach those listeners
 * after clearing the target's fields. A second unbind throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.util.CodeUtil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class CodeDialog_ViewBinding implements Unbinder {
    private CodeDialog target;

    @UiThread
    public CodeDialog_ViewBinding(CodeDialog target) {
        // Uses the window's decor view as the root, so it only finds the views once the dialog's
        // content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeDialog_ViewBinding(final CodeDialog target, View source) {
        this.target = target;

        View view;
        // Fails with this description, naming the field and the method, if the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
        leftLayoutView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the dialog's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are only looked up and cast to the field's type.
        target.codeDialogError = Utils.findRequiredViewAsType(source, R.id.code_dialog_error, "field 'codeDialogError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.code_dialog_image, "field 'codeDialogImage' and method 'onClick'");
        target.codeDialogImage = Utils.castView(view, R.id.code_dialog_image, "field 'codeDialogImage'", SimpleDraweeView.class);
        codeDialogImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.code_dialog_button, "field 'codeDialogButton' and method 'onClick'");
        target.codeDialogButton = Utils.castView(view, R.id.code_dialog_button, "field 'codeDialogButton'", TextView.class);
        codeDialogButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.inputCodeLayout = Utils.findRequiredViewAsType(source, R.id.inputCodeLayout, "field 'inputCodeLayout'", InputCodeLayout.class);
        target.dialogLodin = Utils.findRequiredViewAsType(source, R.id.dialog_lodin, "field 'dialogLodin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeDialog target = this.target;
        // The null target marks bindings already cleared, so a repeated call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftLayout = null;
        target.codeDialogError = null;
        target.codeDialogImage = null;
        target.codeDialogButton = null;
        target.inputCodeLayout = null;
        target.dialogLodin = null;

        // Listeners are removed through the saved views, because the target's fields were already
        // nulled above.
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        codeDialogImageView.setOnClickListener(null);
        codeDialogImageView = null;
        codeDialogButtonView.setOnClickListener(null);
        codeDialogButtonView = null;
    }

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View leftLayoutView;
    private View codeDialogImageView;
    private View codeDialogButtonView;
}
