/*
 * Looks up six views of a BuyLogisticsActivity by resource id, assigns them to its fields and
 * clears them again later. Construction binds at once, and unbind releases the views and may run
 * only once per instance.
 */
package com.solbevio.msparis.app.salesmall.activity;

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

public class BuyLogisticsActivity_ViewBinding implements Unbinder {
  private BuyLogisticsActivity target;

  @UiThread
  public BuyLogisticsActivity_ViewBinding(BuyLogisticsActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set for the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyLogisticsActivity_ViewBinding(BuyLogisticsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view is not of the given class. Lookups run in order, so a failure leaves the earlier
    // fields set and the later ones untouched.
    target.logisticsIv = Utils.findRequiredViewAsType(source, R.id.logisticsIv, "field 'logisticsIv'", ImageView.class);
    target.logictisList = Utils.findRequiredViewAsType(source, R.id.logictis_list, "field 'logictisList'", ListView.class);
    target.wuliuName = Utils.findRequiredViewAsType(source, R.id.wuliu_name, "field 'wuliuName'", TextView.class);
    target.wuliuNum = Utils.findRequiredViewAsType(source, R.id.wuliu_num, "field 'wuliuNum'", TextView.class);
    target.logisticLayout = Utils.findRequiredViewAsType(source, R.id.logistic_layout, "field 'logisticLayout'", LinearLayout.class);
    target.wuliuLayout = Utils.findRequiredViewAsType(source, R.id.wuliu_layout, "field 'wuliuLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyLogisticsActivity target = this.target;
    // A null target means unbind already ran, so a second call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logisticsIv = null;
    target.logictisList = null;
    target.wuliuName = null;
    target.wuliuNum = null;
    target.logisticLayout = null;
    target.wuliuLayout = null;
  }
}
