/*
 * Binds a home page fragment's views and click handlers to an inflated view tree, then releases
 * them. The constructor looks up each view by resource id, stores twelve of them in fields of the
 * target fragment, and attaches click listeners to seven views that all forward to the fragment's
 * single onClick method. The views that carry listeners are also kept here so that unbind can
 * detach them. Call unbind exactly once, after the constructor and before the fragment drops its
 * views.
 */
package com.solbevio.msparis.app.homepage;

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
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; the null value is what marks the
   * bindings as cleared.
   */
  private HomePageFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the six fields below serve the same
   * purpose.
   */
  private View leftLayoutView;

  private View click0View;

  private View click1View;

  private View click2View;

  private View click3View;

  private View rightLayoutView;

  private View click5View;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    // The view is found first and cast separately because it needs both a fragment field and a
    // click listener.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
    target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", RelativeLayout.class);
    leftLayoutView = view;
    // A DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on
    // the main thread, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onClick must tell the seven views apart,
        // presumably by id.
        target.onClick(p0);
      }
    });
    target.messageRed = Utils.findRequiredViewAsType(source, R.id.message_red, "field 'messageRed'", ImageView.class);
    target.choiceTxt = Utils.findRequiredViewAsType(source, R.id.choice_txt, "field 'choiceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_0, "field 'click0' and method 'onClick'");
    target.click0 = Utils.castView(view, R.id.click_0, "field 'click0'", RelativeLayout.class);
    click0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brandTxt = Utils.findRequiredViewAsType(source, R.id.brand_txt, "field 'brandTxt'", TextView.class);
    target.findTxt = Utils.findRequiredViewAsType(source, R.id.find_txt, "field 'findTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_1, "field 'click1' and method 'onClick'");
    target.click1 = Utils.castView(view, R.id.click_1, "field 'click1'", RelativeLayout.class);
    click1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.specialTxt = Utils.findRequiredViewAsType(source, R.id.special_txt, "field 'specialTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click_2, "field 'click2' and method 'onClick'");
    target.click2 = Utils.castView(view, R.id.click_2, "field 'click2'", RelativeLayout.class);
    click2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_3, "field 'click3' and method 'onClick'");
    target.click3 = Utils.castView(view, R.id.click_3, "field 'click3'", RelativeLayout.class);
    click3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homepageVp = Utils.findRequiredViewAsType(source, R.id.homepage_vp, "field 'homepageVp'", CustomViewPager.class);
    // right_layout and click_5 get no fragment field, only a listener, so they are reachable only
    // through the local references.
    view = Utils.findRequiredView(source, R.id.right_layout, "method 'onClick'");
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_5, "method 'onClick'");
    click5View = view;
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
    // Copying to a local first lets the field be cleared before the work below. A second call
    // finds null and throws.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after they are destroyed.
    target.leftImage = null;
    target.leftLayout = null;
    target.messageRed = null;
    target.choiceTxt = null;
    target.click0 = null;
    target.brandTxt = null;
    target.findTxt = null;
    target.click1 = null;
    target.specialTxt = null;
    target.click2 = null;
    target.click3 = null;
    target.homepageVp = null;

    // Each anonymous listener captures the fragment, so removing it stops the view tree from
    // holding the fragment alive.
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    click0View.setOnClickListener(null);
    click0View = null;
    click1View.setOnClickListener(null);
    click1View = null;
    click2View.setOnClickListener(null);
    click2View = null;
    click3View.setOnClickListener(null);
    click3View = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
    click5View.setOnClickListener(null);
    click5View = null;
  }
}
