/*
 * Binds the views of a search screen's layout to fields of a NewSearchDataActivity and routes
 * clicks on seven of them to its onClick method. The constructor looks up each view by id under a
 * root view and casts it to the field's type. It stores the view in the activity and, for
 * clickable ones, attaches a debounced listener, keeping its own reference to that view. unbind
 * must run after construction and only once: it nulls the activity's fields and detaches every
 * listener it attached.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class NewSearchDataActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind clears it.
   */
  private NewSearchDataActivity target;

  /**
   * These keep the clickable views so unbind can still remove their listeners after the activity's
   * fields have been set to null.
   */
  private View viewSearchDataTitle;

  private View viewSearchBack;

  private View viewSearchTitle1;

  private View viewSearchTitle2;

  private View viewSearchTitle3;

  private View viewSearchTitle4;

  private View viewSearchTitle5;

  private View viewSearchDetale;

  @UiThread
  public NewSearchDataActivity_ViewBinding(NewSearchDataActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in the
    // window or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchDataActivity_ViewBinding(final NewSearchDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view under source has this id; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.search_data_title, "field 'searchDataTitle' and method 'onClick'");
    // castView throws, naming the field, if the found view is not a LinearLayout.
    target.searchDataTitle = Utils.castView(view, R.id.search_data_title, "field 'searchDataTitle'", LinearLayout.class);
    viewSearchDataTitle = view;
    // Every clickable view forwards to the same target.onClick with the clicked view, so onClick
    // has to tell them apart, for example by id. The debouncing base class filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
    target.searchBack = Utils.castView(view, R.id.search_back, "field 'searchBack'", RelativeLayout.class);
    viewSearchBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not clickable, so lookup and cast happen in one call and no reference is kept for unbind.
    target.searchKey = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'searchKey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_detale, "field 'searchDetale' and method 'onClick'");
    target.searchDetale = Utils.castView(view, R.id.search_detale, "field 'searchDetale'", RelativeLayout.class);
    viewSearchDetale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title1, "field 'searchTitle1' and method 'onClick'");
    target.searchTitle1 = Utils.castView(view, R.id.search_title1, "field 'searchTitle1'", TextView.class);
    viewSearchTitle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title2, "field 'searchTitle2' and method 'onClick'");
    target.searchTitle2 = Utils.castView(view, R.id.search_title2, "field 'searchTitle2'", TextView.class);
    viewSearchTitle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title3, "field 'searchTitle3' and method 'onClick'");
    target.searchTitle3 = Utils.castView(view, R.id.search_title3, "field 'searchTitle3'", TextView.class);
    viewSearchTitle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_title4, "field 'searchTitle4' and method 'onClick'");
    target.searchTitle4 = Utils.castView(view, R.id.search_title4, "field 'searchTitle4'", TextView.class);
    viewSearchTitle4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and the five searchView fields get no listener; the searchView fields stay typed
    // as plain View, so no cast is needed.
    target.searchFragment = Utils.findRequiredViewAsType(source, R.id.search_fragment, "field 'searchFragment'", CustomViewPager.class);
    target.searchView1 = Utils.findRequiredView(source, R.id.search_view1, "field 'searchView1'");
    target.searchView2 = Utils.findRequiredView(source, R.id.search_view2, "field 'searchView2'");
    target.searchView3 = Utils.findRequiredView(source, R.id.search_view3, "field 'searchView3'");
    target.searchView4 = Utils.findRequiredView(source, R.id.search_view4, "field 'searchView4'");
    // Each lookup is independent of the others, so this binding coming after the plain views
    // changes nothing.
    view = Utils.findRequiredView(source, R.id.search_title5, "field 'searchTitle5' and method 'onClick'");
    target.searchTitle5 = Utils.castView(view, R.id.search_title5, "field 'searchTitle5'", TextView.class);
    viewSearchTitle5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchView5 = Utils.findRequiredView(source, R.id.search_view5, "field 'searchView5'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is nulled. A second call
    // finds null and throws instead of touching views that were already released.
    NewSearchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchDataTitle = null;
    target.searchBack = null;
    target.searchKey = null;
    target.searchDetale = null;
    target.searchTitle1 = null;
    target.searchTitle2 = null;
    target.searchTitle3 = null;
    target.searchTitle4 = null;
    target.searchFragment = null;
    target.searchView1 = null;
    target.searchView2 = null;
    target.searchView3 = null;
    target.searchView4 = null;
    target.searchTitle5 = null;
    target.searchView5 = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // nulled above.
    viewSearchDataTitle.setOnClickListener(null);
    viewSearchDataTitle = null;
    viewSearchBack.setOnClickListener(null);
    viewSearchBack = null;
    viewSearchDetale.setOnClickListener(null);
    viewSearchDetale = null;
    viewSearchTitle1.setOnClickListener(null);
    viewSearchTitle1 = null;
    viewSearchTitle2.setOnClickListener(null);
    viewSearchTitle2 = null;
    viewSearchTitle3.setOnClickListener(null);
    viewSearchTitle3 = null;
    viewSearchTitle4.setOnClickListener(null);
    viewSearchTitle4 = null;
    viewSearchTitle5.setOnClickListener(null);
    viewSearchTitle5 = null;
  }
}
