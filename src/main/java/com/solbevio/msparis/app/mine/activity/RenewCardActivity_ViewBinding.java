/*
 * Binds the views of a RenewCardActivity layout to the activity's fields and sends clicks from
 * three views to its onClick; unbind undoes both. The constructor looks up each required view by
 * id under the source view and casts it, and Butter Knife's Utils fails if a view is missing or
 * has the wrong type. Views that get a click listener are also kept in fields here so that unbind
 * can detach them. unbind may run only once.
 */
package com.solbevio.msparis.app.mine.activity;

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
import com.solbevio.msparis.app.mine.util.AllListView;

public class RenewCardActivity_ViewBinding implements Unbinder {
  /**
   * Set while bindings are live; unbind sets it to null to mark them cleared.
   */
  private RenewCardActivity target;

  private View view2131755745;

  private View view2131755921;

  private View view2131756101;

  @UiThread
  public RenewCardActivity_ViewBinding(RenewCardActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewCardActivity_ViewBinding(final RenewCardActivity target, View source) {
    this.target = target;

    View view;
    target.renewCardType = Utils.findRequiredViewAsType(source, R.id.renew_card_type, "field 'renewCardType'", TextView.class);
    target.renewCardJidian = Utils.findRequiredViewAsType(source, R.id.renew_card_jidian, "field 'renewCardJidian'", TextView.class);
    target.renewCardTime = Utils.findRequiredViewAsType(source, R.id.renew_card_time, "field 'renewCardTime'", TextView.class);
    target.renewCardTitle = Utils.findRequiredViewAsType(source, R.id.renew_card_title, "field 'renewCardTitle'", TextView.class);
    target.renewCardListview = Utils.findRequiredViewAsType(source, R.id.renew_card_listview, "field 'renewCardListview'", AllListView.class);
    // left_layout is looked up once and then serves as both the leftLayout field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    view2131755745 = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier bound click
    // is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageRed = Utils.findRequiredViewAsType(source, R.id.message_red, "field 'messageRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_layout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = Utils.castView(view, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    view2131755921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // renew_card_xieyi gets only a click listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.renew_card_xieyi, "method 'onClick'");
    view2131756101 = view;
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
    RenewCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renewCardType = null;
    target.renewCardJidian = null;
    target.renewCardTime = null;
    target.renewCardTitle = null;
    target.renewCardListview = null;
    target.leftLayout = null;
    target.messageRed = null;
    target.rightLayout = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131755745.setOnClickListener(null);
    view2131755745 = null;
    view2131755921.setOnClickListener(null);
    view2131755921 = null;
    view2131756101.setOnClickListener(null);
    view2131756101 = null;
  }
}
