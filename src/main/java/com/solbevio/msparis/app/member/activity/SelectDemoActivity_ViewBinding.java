/*
 * Binds SelectDemoActivity's four views in ButterKnife's pattern. It finds each id under the root
 * view, casts it and assigns it to the activity's field, and only the button gets a click
 * listener. unbind nulls the fields, removes the listener, and throws on a second call.
 */
package com.solbevio.msparis.app.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class SelectDemoActivity_ViewBinding implements Unbinder {
    private SelectDemoActivity target;

    private View buttonView;

    @UiThread
    public SelectDemoActivity_ViewBinding(SelectDemoActivity target) {
        // With no root given, the window's decor view is searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDemoActivity_ViewBinding(final SelectDemoActivity target, View source) {
        this.target = target;

        View view;
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", LinearLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        // The button's clicks are debounced and forwarded to the activity's no-argument onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDemoActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downLayout = null;
        target.text = null;
        target.edit = null;
        target.button = null;

        // The button is reached through the kept reference, because target.button has already been
        // nulled above.
        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
