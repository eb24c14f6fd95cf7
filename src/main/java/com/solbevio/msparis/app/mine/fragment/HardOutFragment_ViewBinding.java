/*
 * Binds the views of a HardOutFragment layout to that fragment's fields and later clears them
 * again. The constructor looks up each view by id inside the given root view and assigns it to the
 * matching field of the target. unbind nulls those same fields, so the fragment stops holding
 * views once its layout is gone. The object keeps the target only between these two calls, and
 * unbind can run just once.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class HardOutFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private HardOutFragment target;

    /**
     * Runs on the main thread, as view lookups must. Each lookup passes a description such as
     * "field 'contactName'" that ButterKnife puts in its exception message when the id is absent
     * from source or the view has another type. A layout change therefore fails at bind time, with
     * the field named.
     */
    @UiThread
    public HardOutFragment_ViewBinding(HardOutFragment target, View source) {
        this.target = target;

        target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
        target.regionName = Utils.findRequiredViewAsType(source, R.id.region_name, "field 'regionName'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", RelativeLayout.class);
        target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
        target.noAddress = Utils.findRequiredViewAsType(source, R.id.no_address, "field 'noAddress'", LinearLayout.class);
        target.setAddress = Utils.findRequiredViewAsType(source, R.id.set_address, "field 'setAddress'", LinearLayout.class);
        target.clothesList = Utils.findRequiredViewAsType(source, R.id.clothes_list, "field 'clothesList'", ListView.class);
        target.favourableYajin = Utils.findRequiredViewAsType(source, R.id.favourable_yajin, "field 'favourableYajin'", TextView.class);
        target.coupocnContent = Utils.findRequiredViewAsType(source, R.id.coupocn_content, "field 'coupocnContent'", TextView.class);
        target.jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.favourableLayout = Utils.findRequiredViewAsType(source, R.id.favourable_layout, "field 'favourableLayout'", LinearLayout.class);
        target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
        target.activity = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activity'", TextView.class);
        target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
        target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.heji = Utils.findRequiredViewAsType(source, R.id.heji, "field 'heji'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.toPay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'toPay'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        target.activityReletMakeOrder = Utils.findRequiredViewAsType(source, R.id.activity_relet_make_order, "field 'activityReletMakeOrder'", LinearLayout.class);
        target.textTv = Utils.findRequiredViewAsType(source, R.id.hard_textTv, "field 'textTv'", TextView.class);
        // These two use findRequiredView without a type, so the fields get a plain View and only
        // the presence of the id is checked.
        target.nothingRl = Utils.findRequiredView(source, R.id.hrad_out_nothingRl, "field 'nothingRl'");
        target.outSv = Utils.findRequiredView(source, R.id.hard_out_sv, "field 'outSv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HardOutFragment target = this.target;
        // A second call throws rather than silently doing nothing, so a double release shows up at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled; the local copy keeps it reachable
        // for the clearing below.
        this.target = null;

        target.contactName = null;
        target.regionName = null;
        target.address = null;
        target.addressTxt = null;
        target.noAddress = null;
        target.setAddress = null;
        target.clothesList = null;
        target.favourableYajin = null;
        target.coupocnContent = null;
        target.jiantou = null;
        target.container = null;
        target.favourableLayout = null;
        target.product = null;
        target.activity = null;
        target.coupon = null;
        target.member = null;
        target.orderTime = null;
        target.heji = null;
        target.total = null;
        target.toPay = null;
        target.bottom = null;
        target.activityReletMakeOrder = null;
        target.textTv = null;
        target.nothingRl = null;
        target.outSv = null;
    }
}
