/*
 * Binds the quality inspection report screen's views to fields on
 * LaundryQualityInspectionReportActivity and sends clicks on the left header layout, the right
 * header layout and the quality button to its onViewClicked. The constructor looks up each view by
 * id under a root view. A missing view, or one of the wrong type, throws an error that quotes the
 * field description. The three clickable views are also kept in this object so that unbind can
 * detach their listeners after it has cleared the activity's fields. unbind works once, and any
 * later call throws IllegalStateException.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class LaundryQualityInspectionReportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null here is the marker that the bindings were already cleared.
     */
    private LaundryQualityInspectionReportActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those first but still needs these
     * views to remove their click listeners.
     */
    private View leftLayoutView;
    private View rightLayoutView;
    private View qualityButtonView;

    @UiThread
    public LaundryQualityInspectionReportActivity_ViewBinding(LaundryQualityInspectionReportActivity target) {
        // Uses the window's decor view as root, so the lookups search the whole activity layout;
        // the content view must already be set, or findRequiredView throws for the first id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaundryQualityInspectionReportActivity_ViewBinding(final LaundryQualityInspectionReportActivity target, View source) {
        this.target = target;

        View view;
        // The raw View is fetched before casting because the same object also receives the click
        // listener; the quoted text only feeds the error message.
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
        leftLayoutView = view;
        // The same onViewClicked method receives clicks from all three views, so it must tell them
        // apart by the passed view's id; DebouncingOnClickListener filters rapid repeated clicks
        // before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use the one-step lookup-and-cast, since nothing else needs
        // the untyped view.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.xiaoxiTv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tv, "field 'xiaoxiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
        target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
        rightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qualityTitle = Utils.findRequiredViewAsType(source, R.id.quality_title, "field 'qualityTitle'", TextView.class);
        target.qualityDesc = Utils.findRequiredViewAsType(source, R.id.quality_desc, "field 'qualityDesc'", TextView.class);
        target.qualityConfirmData = Utils.findRequiredViewAsType(source, R.id.quality_confirm_data, "field 'qualityConfirmData'", TextView.class);
        // Both lists are bound as AllListView, so the layout must declare that exact class for
        // these ids or the cast fails.
        target.qualityList = Utils.findRequiredViewAsType(source, R.id.quality_list, "field 'qualityList'", AllListView.class);
        target.qualityProductList = Utils.findRequiredViewAsType(source, R.id.quality_product_list, "field 'qualityProductList'", AllListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.qualityPrice = Utils.findRequiredViewAsType(source, R.id.quality_price, "field 'qualityPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.quality_button, "field 'qualityButton' and method 'onViewClicked'");
        target.qualityButton = Utils.castView(view, R.id.quality_button, "field 'qualityButton'", TextView.class);
        qualityButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qualityPriceText = Utils.findRequiredViewAsType(source, R.id.quality_price_text, "field 'qualityPriceText'", TextView.class);
        target.qualityConfirmDataLayout = Utils.findRequiredViewAsType(source, R.id.quality_confirm_data_layout, "field 'qualityConfirmDataLayout'", LinearLayout.class);
        target.qualityButtonLayout = Utils.findRequiredViewAsType(source, R.id.quality_button_layout, "field 'qualityButtonLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaundryQualityInspectionReportActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on a null activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call reaches the guard above.
        this.target = null;

        // Dropping these references stops the activity holding its view tree once it is unbound.
        target.leftLayout = null;
        target.title = null;
        target.xiaoxiTv = null;
        target.rightLayout = null;
        target.qualityTitle = null;
        target.qualityDesc = null;
        target.qualityConfirmData = null;
        target.qualityList = null;
        target.qualityProductList = null;
        target.scrollView = null;
        target.qualityPrice = null;
        target.qualityButton = null;
        target.qualityPriceText = null;
        target.qualityConfirmDataLayout = null;
        target.qualityButtonLayout = null;

        // The anonymous listeners capture the activity, so they are removed from the views to
        // break that link as well.
        leftLayoutView.setOnClickListener(null);
        leftLayoutView = null;
        rightLayoutView.setOnClickListener(null);
        rightLayoutView = null;
        qualityButtonView.setOnClickListener(null);
        qualityButtonView = null;
    }
}
