/*
 * Connects UpgradeCardActivity's annotated fields to views found under a root view, and sends
 * clicks on the coupon row and the submit button to its onClick. The one-argument constructor uses
 * the activity's decor view as the root. Each lookup fails with an exception naming the field if
 * its id is missing or the view has the wrong type. unbind clears every field and listener, and it
 * may be called only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class UpgradeCardActivity_ViewBinding implements Unbinder {
  private UpgradeCardActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131756533;

  private View view2131756539;

  @UiThread
  public UpgradeCardActivity_ViewBinding(UpgradeCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeCardActivity_ViewBinding(final UpgradeCardActivity target, View source) {
    this.target = target;

    View view;
    target.upgradeCardType = Utils.findRequiredViewAsType(source, R.id.upgrade_card_type, "field 'upgradeCardType'", TextView.class);
    target.upgradeCardJidian = Utils.findRequiredViewAsType(source, R.id.upgrade_card_jidian, "field 'upgradeCardJidian'", TextView.class);
    target.upgradeCardTime = Utils.findRequiredViewAsType(source, R.id.upgrade_card_time, "field 'upgradeCardTime'", TextView.class);
    target.upgradeCardTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_card_title, "field 'upgradeCardTitle'", TextView.class);
    target.upgradeCardListview = Utils.findRequiredViewAsType(source, R.id.upgrade_card_listview, "field 'upgradeCardListview'", GridView.class);
    target.upgradeCardCouponPrice = Utils.findRequiredViewAsType(source, R.id.upgrade_card_coupon_price, "field 'upgradeCardCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_card_coupon_layout, "field 'upgradeCardCouponLayout' and method 'onClick'");
    target.upgradeCardCouponLayout = Utils.castView(view, R.id.upgrade_card_coupon_layout, "field 'upgradeCardCouponLayout'", LinearLayout.class);
    view2131756533 = view;
    // The debouncing listener ignores taps that arrive in quick succession before it forwards them
    // to onClick, for example when the submit button is double-tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upgradeCardTitle1 = Utils.findRequiredViewAsType(source, R.id.upgrade_card_title1, "field 'upgradeCardTitle1'", TextView.class);
    target.upgradeCardTitle2 = Utils.findRequiredViewAsType(source, R.id.upgrade_card_title2, "field 'upgradeCardTitle2'", TextView.class);
    target.upgradeCardTitle3 = Utils.findRequiredViewAsType(source, R.id.upgrade_card_title3, "field 'upgradeCardTitle3'", TextView.class);
    target.upgradeCardCountPrice = Utils.findRequiredViewAsType(source, R.id.upgrade_card_count_price, "field 'upgradeCardCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_card_button, "field 'upgradeCardButton' and method 'onClick'");
    target.upgradeCardButton = Utils.castView(view, R.id.upgrade_card_button, "field 'upgradeCardButton'", TextView.class);
    view2131756539 = view;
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
    UpgradeCardActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeCardType = null;
    target.upgradeCardJidian = null;
    target.upgradeCardTime = null;
    target.upgradeCardTitle = null;
    target.upgradeCardListview = null;
    target.upgradeCardCouponPrice = null;
    target.upgradeCardCouponLayout = null;
    target.upgradeCardTitle1 = null;
    target.upgradeCardTitle2 = null;
    target.upgradeCardTitle3 = null;
    target.upgradeCardCountPrice = null;
    target.upgradeCardButton = null;

    // The listeners are removed so the views no longer reach back to the activity.
    view2131756533.setOnClickListener(null);
    view2131756533 = null;
    view2131756539.setOnClickListener(null);
    view2131756539 = null;
  }
}
