/*
 * Wires the views of the quality-inspection photos screen to its activity's fields and sends
 * clicks on the left and right header layouts to the activity's onViewClicked. The constructor
 * looks up each view by id under the source view and casts it to the field's type. It keeps the
 * two clickable views so unbind can detach their listeners later. unbind clears every field and
 * the stored views, and it may run only once per binding.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class LaundryQualityInspectionPhotosActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * released.
     */
    private LaundryQualityInspectionPhotosActivity target;
    /**
     * Held only so unbind can remove the click listener from the left layout. The field below does
     * the same for the right layout.
     */
    private View view2131755825;
    private View view2131756116;

    @UiThread
    public LaundryQualityInspectionPhotosActivity_ViewBinding(LaundryQualityInspectionPhotosActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaundryQualityInspectionPhotosActivity_ViewBinding(final LaundryQualityInspectionPhotosActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws if the id is absent. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onViewClicked'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
        view2131755825 = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not
        // reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.xiaoxiTv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tv, "field 'xiaoxiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onViewClicked'");
        target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
        view2131756116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.photoList = Utils.findRequiredViewAsType(source, R.id.photo_list, "field 'photoList'", AllGridView.class);
        target.photo2List = Utils.findRequiredViewAsType(source, R.id.photo2_list, "field 'photo2List'", AllGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaundryQualityInspectionPhotosActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the guard above trips on any later call.
        this.target = null;

        target.leftLayout = null;
        target.title = null;
        target.xiaoxiTv = null;
        target.rightLayout = null;
        target.photoList = null;
        target.photo2List = null;
        target.scrollView = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, which
        // they hold through target.
        view2131755825.setOnClickListener(null);
        view2131755825 = null;
        view2131756116.setOnClickListener(null);
        view2131756116 = null;
    }
}
