/*
 * Attaches ReportActivity's submit button, five checkboxes and five row layouts to its fields, and
 * sends clicks on the submit button and on each row to the activity's onClick. Each view is found
 * by id and cast to its field type. The submit view and the five rows also get a debouncing click
 * listener and are remembered here. The checkboxes get no click listener from this class; the
 * activity registers its own check-change listener on them. unbind nulls every field, removes the
 * six listeners, and may be called only once.
 */
package com.solbevio.msparis.app.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    /**
     * These six clicked views are held here so unbind can clear their listeners even after the
     * activity's fields are nulled.
     */
    private View viewReportSubmit;
    private View viewReportLayout1;
    private View viewReportLayout2;
    private View viewReportLayout3;
    private View viewReportLayout4;
    private View viewReportLayout5;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // If report_submit is missing, this call throws with a description naming the field and
        // method, so a bad layout fails during bind.
        view = Utils.findRequiredView(source, R.id.report_submit, "field 'reportSubmit' and method 'onClick'");
        // castView throws if the found view is not a TextView, which the field type requires.
        target.reportSubmit = Utils.castView(view, R.id.report_submit, "field 'reportSubmit'", TextView.class);
        viewReportSubmit = view;
        // Clicks go through the debouncing listener, which ignores clicks arriving before the
        // re-enable step posted by a previous click has run. The view is then passed unchanged to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Lookup and cast happen in one step here because the checkbox needs no listener from this
        // class.
        target.reportCheckbox1 = Utils.findRequiredViewAsType(source, R.id.report_checkbox1, "field 'reportCheckbox1'", CheckBox.class);
        // A tap on the row, not only on the checkbox, reaches onClick, where the row toggles its
        // checkbox.
        view = Utils.findRequiredView(source, R.id.report_layout1, "field 'reportLayout1' and method 'onClick'");
        target.reportLayout1 = Utils.castView(view, R.id.report_layout1, "field 'reportLayout1'", LinearLayout.class);
        viewReportLayout1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reportCheckbox2 = Utils.findRequiredViewAsType(source, R.id.report_checkbox2, "field 'reportCheckbox2'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.report_layout2, "field 'reportLayout2' and method 'onClick'");
        target.reportLayout2 = Utils.castView(view, R.id.report_layout2, "field 'reportLayout2'", LinearLayout.class);
        viewReportLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reportCheckbox3 = Utils.findRequiredViewAsType(source, R.id.report_checkbox3, "field 'reportCheckbox3'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.report_layout3, "field 'reportLayout3' and method 'onClick'");
        target.reportLayout3 = Utils.castView(view, R.id.report_layout3, "field 'reportLayout3'", LinearLayout.class);
        viewReportLayout3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reportCheckbox4 = Utils.findRequiredViewAsType(source, R.id.report_checkbox4, "field 'reportCheckbox4'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.report_layout4, "field 'reportLayout4' and method 'onClick'");
        target.reportLayout4 = Utils.castView(view, R.id.report_layout4, "field 'reportLayout4'", LinearLayout.class);
        viewReportLayout4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.reportCheckbox5 = Utils.findRequiredViewAsType(source, R.id.report_checkbox5, "field 'reportCheckbox5'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.report_layout5, "field 'reportLayout5' and method 'onClick'");
        target.reportLayout5 = Utils.castView(view, R.id.report_layout5, "field 'reportLayout5'", LinearLayout.class);
        viewReportLayout5 = view;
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
        ReportActivity target = this.target;
        // Clearing target first makes any later unbind throw here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any activity code that reads these fields gets null.
        target.reportSubmit = null;
        target.reportCheckbox1 = null;
        target.reportLayout1 = null;
        target.reportCheckbox2 = null;
        target.reportLayout2 = null;
        target.reportCheckbox3 = null;
        target.reportLayout3 = null;
        target.reportCheckbox4 = null;
        target.reportLayout4 = null;
        target.reportCheckbox5 = null;
        target.reportLayout5 = null;

        // Detaching each listener breaks the link from the view back to the activity that the
        // anonymous listener holds.
        viewReportSubmit.setOnClickListener(null);
        viewReportSubmit = null;
        viewReportLayout1.setOnClickListener(null);
        viewReportLayout1 = null;
        viewReportLayout2.setOnClickListener(null);
        viewReportLayout2 = null;
        viewReportLayout3.setOnClickListener(null);
        viewReportLayout3 = null;
        viewReportLayout4.setOnClickListener(null);
        viewReportLayout4 = null;
        viewReportLayout5.setOnClickListener(null);
        viewReportLayout5 = null;
    }
}
