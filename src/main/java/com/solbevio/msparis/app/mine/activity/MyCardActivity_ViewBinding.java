/*
 * Binds MyCardActivity's views, looked up by resource id under a root view, into the activity's
 * fields. Clicks on five of them go to target.onClick through ButterKnife's
 * DebouncingOnClickListener. Those clickable views are also kept in this object's fields, so
 * unbind can remove their listeners after clearing every bound field of the activity. Every lookup
 * is required, so the layout must already contain all the ids, and unbind may be called only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.customer.TXCirclePageIndicator;

public class MyCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyCardActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View myCardJihuoView;
  private View myCardXufeiView;
  private View myCardMingxiView;
  private View overRlView;
  private View myCardLeixingVipView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.my_card_jihuo, "field 'myCardJihuo' and method 'onClick'");
    target.myCardJihuo = Utils.castView(view, R.id.my_card_jihuo, "field 'myCardJihuo'", TextView.class);
    myCardJihuoView = view;
    // A click that arrives before the previous debounced click has been handled is ignored, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card_xufei, "field 'myCardXufei' and method 'onClick'");
    target.myCardXufei = Utils.castView(view, R.id.my_card_xufei, "field 'myCardXufei'", TextView.class);
    myCardXufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.myCardLeixing = Utils.findRequiredViewAsType(source, R.id.my_card_leixing, "field 'myCardLeixing'", TextView.class);
    target.myCardTime = Utils.findRequiredViewAsType(source, R.id.my_card_time, "field 'myCardTime'", TextView.class);
    target.myCardListView = Utils.findRequiredViewAsType(source, R.id.my_card_listView, "field 'myCardListView'", GridView.class);
    target.myCardShiyon = Utils.findRequiredViewAsType(source, R.id.my_card_shiyon, "field 'myCardShiyon'", WebView.class);
    view = Utils.findRequiredView(source, R.id.my_card_mingxi, "field 'myCardMingxi' and method 'onClick'");
    target.myCardMingxi = Utils.castView(view, R.id.my_card_mingxi, "field 'myCardMingxi'", LinearLayout.class);
    myCardMingxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myCardTequan = Utils.findRequiredViewAsType(source, R.id.my_card_tequan, "field 'myCardTequan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myCard_overRl, "field 'overRl' and method 'onClick'");
    target.overRl = Utils.castView(view, R.id.myCard_overRl, "field 'overRl'", RelativeLayout.class);
    overRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no cast is checked.
    target.derailsLL = Utils.findRequiredView(source, R.id.myCard_scvLL, "field 'derailsLL'");
    target.cardIndicator = Utils.findRequiredViewAsType(source, R.id.card_indicator, "field 'cardIndicator'", TXCirclePageIndicator.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ETitleBar.class);
    target.cardPager = Utils.findRequiredViewAsType(source, R.id.card_pager, "field 'cardPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_card_leixing_vip, "field 'myCardLeixingVip' and method 'onClick'");
    target.myCardLeixingVip = Utils.castView(view, R.id.my_card_leixing_vip, "field 'myCardLeixingVip'", TextView.class);
    myCardLeixingVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.myCardPoints = Utils.findRequiredViewAsType(source, R.id.my_card_points, "field 'myCardPoints'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardActivity target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no references to the bound views.
    target.myCardJihuo = null;
    target.myCardXufei = null;
    target.myCardLeixing = null;
    target.myCardTime = null;
    target.myCardListView = null;
    target.myCardShiyon = null;
    target.myCardMingxi = null;
    target.myCardTequan = null;
    target.overRl = null;
    target.derailsLL = null;
    target.cardIndicator = null;
    target.titleBar = null;
    target.cardPager = null;
    target.myCardLeixingVip = null;
    target.imageView4 = null;
    target.myCardPoints = null;
    target.cardNo = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to target.
    myCardJihuoView.setOnClickListener(null);
    myCardJihuoView = null;
    myCardXufeiView.setOnClickListener(null);
    myCardXufeiView = null;
    myCardMingxiView.setOnClickListener(null);
    myCardMingxiView = null;
    overRlView.setOnClickListener(null);
    overRlView = null;
    myCardLeixingVipView.setOnClickListener(null);
    myCardLeixingVipView = null;
  }
}
