/*
 * Binds NewBuyCardActivity's views by id and sends clicks on five of them to the activity's
 * onClick. The constructor looks up the views under the given root (the decor view in the
 * one-argument form) and stores the ones that are also fields. It keeps each clicked view in its
 * own field so that unbind can detach its listener. unbind runs once: it nulls the target's
 * fields, removes the five listeners and drops those references.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class NewBuyCardActivity_ViewBinding implements Unbinder {
  private NewBuyCardActivity target;

  /**
   * This and the next four fields hold the views that got listeners. unbind needs them because two
   * of those views are not stored on the activity at all.
   */
  private View view2131755745;

  private View view2131755921;

  private View view2131755925;

  private View view2131755928;

  private View view2131755927;

  @UiThread
  public NewBuyCardActivity_ViewBinding(NewBuyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBuyCardActivity_ViewBinding(final NewBuyCardActivity target, View source) {
    this.target = target;

    target.cardViewpager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'cardViewpager'", ViewPager.class);
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", AllListView.class);
    target.cardScrollView = Utils.findRequiredViewAsType(source, R.id.card_scroll_view, "field 'cardScrollView'", ScrollView.class);
    // For a view that is both a field and a click source, the view is found untyped first. The
    // same reference is then cast into the field and kept for the listener, and the quoted text
    // names both in any lookup error.
    View view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    view2131755745 = view;
    // Each listener passes the clicked view to target.onClick, so the activity tells the five
    // apart by id. The debouncing base class drops further clicks on debounced views until a
    // main-thread post re-enables them.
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
    view = Utils.findRequiredView(source, R.id.new_buy_card_privilege_vip, "field 'newBuyCardPrivilegeVip' and method 'onClick'");
    target.newBuyCardPrivilegeVip = Utils.castView(view, R.id.new_buy_card_privilege_vip, "field 'newBuyCardPrivilegeVip'", TextView.class);
    view2131755925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newBuyCardPrivilegeLayout = Utils.findRequiredViewAsType(source, R.id.new_buy_card_privilege_layout, "field 'newBuyCardPrivilegeLayout'", ImageView.class);
    // xieyi_text and card_agreement are bound only for clicks, so the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.xieyi_text, "method 'onClick'");
    view2131755928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_agreement, "method 'onClick'");
    view2131755927 = view;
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
    NewBuyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewpager = null;
    target.cardList = null;
    target.cardScrollView = null;
    target.leftLayout = null;
    target.messageRed = null;
    target.rightLayout = null;
    target.newBuyCardPrivilegeVip = null;
    target.newBuyCardPrivilegeLayout = null;

    // Clearing the listeners ends the anonymous classes' hold on the old activity through views
    // that may still be alive.
    view2131755745.setOnClickListener(null);
    view2131755745 = null;
    view2131755921.setOnClickListener(null);
    view2131755921 = null;
    view2131755925.setOnClickListener(null);
    view2131755925 = null;
    view2131755928.setOnClickListener(null);
    view2131755928 = null;
    view2131755927.setOnClickListener(null);
    view2131755927 = null;
  }
}
