/*
 * Binds LoginDialogActivity's views in ButterKnife's pattern. The constructor finds each id under
 * the root view, casts it and assigns it to the matching activity field. It also gives each of the
 * five clickable views a DebouncingOnClickListener that forwards to target.onClick. unbind undoes
 * this: it nulls the fields, removes the listeners, and throws if it is called twice. The ids,
 * field names and listener set must match the @BindView and @OnClick annotations in the activity.
 */
package com.solbevio.msparis.app.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.ClearEditText;

public class LoginDialogActivity_ViewBinding implements Unbinder {
    private LoginDialogActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can still
     * reach them to remove listeners after those fields are nulled.
     */
    private View dialogCloseView;
    private View loginCodeButtonView;
    private View loginSignInView;
    private View loginProtocolView;
    private View loginVoiceCodeView;

    @UiThread
    public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
        // With no root given, the window's decor view is searched, so every id must be present in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
        target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", RelativeLayout.class);
        dialogCloseView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Views with no click handler are found and cast in one step, and no reference to them is
        // kept.
        target.loginPhoneNumber = Utils.findRequiredViewAsType(source, R.id.login_phone_number, "field 'loginPhoneNumber'", ClearEditText.class);
        target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", ImageView.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.login_code_button, "field 'loginCodeButton' and method 'onClick'");
        target.loginCodeButton = Utils.castView(view, R.id.login_code_button, "field 'loginCodeButton'", TextView.class);
        loginCodeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_sign_in, "field 'loginSignIn' and method 'onClick'");
        target.loginSignIn = Utils.castView(view, R.id.login_sign_in, "field 'loginSignIn'", TextView.class);
        loginSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
        target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
        loginProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.loginVoiceTitle = Utils.findRequiredViewAsType(source, R.id.login_Voice_title, "field 'loginVoiceTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_Voice_code, "field 'loginVoiceCode' and method 'onClick'");
        target.loginVoiceCode = Utils.castView(view, R.id.login_Voice_code, "field 'loginVoiceCode'", TextView.class);
        loginVoiceCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginDialogActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so even a repeat call during teardown hits the
        // guard above.
        this.target = null;

        target.dialogClose = null;
        target.loginPhoneNumber = null;
        target.xian = null;
        target.loginCode = null;
        target.loginCodeButton = null;
        target.loginSignIn = null;
        target.loginProtocol = null;
        target.loginVoiceTitle = null;
        target.loginVoiceCode = null;

        // Each listener is removed so the views no longer hold an inner class that refers to the
        // activity.
        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
        loginCodeButtonView.setOnClickListener(null);
        loginCodeButtonView = null;
        loginSignInView.setOnClickListener(null);
        loginSignInView = null;
        loginProtocolView.setOnClickListener(null);
        loginProtocolView = null;
        loginVoiceCodeView.setOnClickListener(null);
        loginVoiceCodeView = null;
    }
}
