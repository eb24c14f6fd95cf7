/*
 * Binds EvaluateActivity's view fields to the views in its layout and clears them again. The
 * constructor looks up each view by ID under a root view and assigns it to the matching field of
 * the target. unbind sets those same fields to null and drops the target, so a second unbind
 * throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.StarBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private EvaluateActivity target;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not found or the view is not of the given
        // class, and the quoted field name is used in that error message.
        target.evaluateScrollView = Utils.findRequiredViewAsType(source, R.id
                .evaluate_ScrollView, "field 'evaluateScrollView'", ScrollView.class);
        target.expressRl = Utils.findRequiredViewAsType(source, R.id.express_Rl, "field " +
                "'expressRl'", RelativeLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field " +
                "'backBtn'", LinearLayout.class);
        target.listEvaluate = Utils.findRequiredViewAsType(source, R.id.list_evaluate, "field " +
                "'listEvaluate'", ListView.class);
        target.starbar = Utils.findRequiredViewAsType(source, R.id.starbar, "field " +
                "'starbar'", StarBarView.class);
        target.evaluateEt = Utils.findRequiredViewAsType(source, R.id.evaluate_Et, "field " +
                "'evaluateEt'", EditText.class);
        target.evaluateSbumintTv = Utils.findRequiredViewAsType(source, R.id
                .evaluate_sbumintTv, "field 'evaluateSbumintTv'", TextView.class);
        target.activityEvaluate = Utils.findRequiredViewAsType(source, R.id
                .activity_evaluate, "field 'activityEvaluate'", LinearLayout.class);
        // Field names and IDs need not match: titleTv is bound to express_title.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.express_title, "field " +
                "'titleTv'", TextView.class);
        target.clothesTv = Utils.findRequiredViewAsType(source, R.id.evaluate_clothesTv,
                "field 'clothesTv'", TextView.class);
        target.logicsTv = Utils.findRequiredViewAsType(source, R.id.evaluate_logicsTv,
                "field 'logicsTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // unbind may be called only once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity no longer holds its views after unbinding.
        target.evaluateScrollView = null;
        target.expressRl = null;
        target.backBtn = null;
        target.listEvaluate = null;
        target.starbar = null;
        target.evaluateEt = null;
        target.evaluateSbumintTv = null;
        target.activityEvaluate = null;
        target.titleTv = null;
        target.clothesTv = null;
        target.logicsTv = null;
    }
}
