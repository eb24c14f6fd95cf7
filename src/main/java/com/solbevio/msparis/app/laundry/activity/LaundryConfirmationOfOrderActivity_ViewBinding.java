/*
 * Binds the order-confirmation activity's views to its fields and sends clicks on eight of them to
 * its single onViewClicked handler. The constructor looks up each view by id inside a source view,
 * which is the window's decor view by default. It casts each view and stores it on the target. For
 * each clickable view it also keeps the raw view in a field of this class, so the listener can be
 * removed later. unbind undoes all of this: it clears the target's fields, then the listeners, and
 * it may run only once.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class LaundryConfirmationOfOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings are already cleared, which unbind
   * checks.
   */
  private LaundryConfirmationOfOrderActivity target;

  /**
   * Views that carry click listeners are kept here as well as on the target, so unbind can still
   * remove their listeners after it has nulled the target's fields.
   */
  private View laundryTimeLayoutView;
  private View laundryCheck1View;
  private View laundryCheckLayout1View;
  private View laundryCheck2View;
  private View laundryCheckLayout2View;
  private View laundryPayView;
  private View laundrySelectLayoutView;
  private View laundrySelectLayout2View;

  @UiThread
  public LaundryConfirmationOfOrderActivity_ViewBinding(LaundryConfirmationOfOrderActivity target) {
    // The activity form searches the whole window, so it must run after setContentView; before
    // that, the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryConfirmationOfOrderActivity_ViewBinding(final LaundryConfirmationOfOrderActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found untyped, cast into the
    // target field, saved in this class and given a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.laundryName = Utils.findRequiredViewAsType(source, R.id.laundry_name, "field 'laundryName'", TextView.class);
    target.laundryPhone = Utils.findRequiredViewAsType(source, R.id.laundry_phone, "field 'laundryPhone'", TextView.class);
    target.laundryAddress = Utils.findRequiredViewAsType(source, R.id.laundry_address, "field 'laundryAddress'", TextView.class);
    target.laundryTime = Utils.findRequiredViewAsType(source, R.id.laundry_time, "field 'laundryTime'", TextView.class);
    // Lookup and cast are separate steps here, so a missing view reports both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.laundry_time_layout, "field 'laundryTimeLayout' and method 'onViewClicked'");
    target.laundryTimeLayout = Utils.castView(view, R.id.laundry_time_layout, "field 'laundryTimeLayout'", LinearLayout.class);
    laundryTimeLayoutView = view;
    // All eight listeners forward to the same onViewClicked, so that method has to tell the
    // clicked views apart from the View it receives; the debouncing base class ignores a click
    // that arrives while a previous one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only typed lookups follow for views that take no clicks; a wrong view type here fails as
    // soon as the activity binds.
    target.laundryProductList = Utils.findRequiredViewAsType(source, R.id.laundry_product_list, "field 'laundryProductList'", AllListView.class);
    view = Utils.findRequiredView(source, R.id.laundry_check1, "field 'laundryCheck1' and method 'onViewClicked'");
    target.laundryCheck1 = Utils.castView(view, R.id.laundry_check1, "field 'laundryCheck1'", ImageView.class);
    laundryCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laundry_check_layout1, "field 'laundryCheckLayout1' and method 'onViewClicked'");
    target.laundryCheckLayout1 = Utils.castView(view, R.id.laundry_check_layout1, "field 'laundryCheckLayout1'", LinearLayout.class);
    laundryCheckLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laundry_check2, "field 'laundryCheck2' and method 'onViewClicked'");
    target.laundryCheck2 = Utils.castView(view, R.id.laundry_check2, "field 'laundryCheck2'", ImageView.class);
    laundryCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laundry_check_layout2, "field 'laundryCheckLayout2' and method 'onViewClicked'");
    target.laundryCheckLayout2 = Utils.castView(view, R.id.laundry_check_layout2, "field 'laundryCheckLayout2'", LinearLayout.class);
    laundryCheckLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laundryName2 = Utils.findRequiredViewAsType(source, R.id.laundry_name2, "field 'laundryName2'", TextView.class);
    target.laundryPhone2 = Utils.findRequiredViewAsType(source, R.id.laundry_phone2, "field 'laundryPhone2'", TextView.class);
    target.laundryAddress2 = Utils.findRequiredViewAsType(source, R.id.laundry_address2, "field 'laundryAddress2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.laundryPrice = Utils.findRequiredViewAsType(source, R.id.laundry_price, "field 'laundryPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laundry_pay, "field 'laundryPay' and method 'onViewClicked'");
    target.laundryPay = Utils.castView(view, R.id.laundry_pay, "field 'laundryPay'", TextView.class);
    laundryPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laundry_select_layout, "field 'laundrySelectLayout' and method 'onViewClicked'");
    target.laundrySelectLayout = Utils.castView(view, R.id.laundry_select_layout, "field 'laundrySelectLayout'", LinearLayout.class);
    laundrySelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laundryAddressLayout = Utils.findRequiredViewAsType(source, R.id.laundry_address_layout, "field 'laundryAddressLayout'", LinearLayout.class);
    target.laundryCost = Utils.findRequiredViewAsType(source, R.id.laundry_cost, "field 'laundryCost'", TextView.class);
    target.laundryFreight = Utils.findRequiredViewAsType(source, R.id.laundry_freight, "field 'laundryFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.laundry_select_layout2, "field 'laundrySelectLayout2' and method 'onViewClicked'");
    target.laundrySelectLayout2 = Utils.castView(view, R.id.laundry_select_layout2, "field 'laundrySelectLayout2'", LinearLayout.class);
    laundrySelectLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last required lookup; any missing id above stops binding before this line, leaving the
    // target partly bound.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still reach the
    // activity while this binding already counts as cleared.
    LaundryConfirmationOfOrderActivity target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity release its layout once it is destroyed.
    target.laundryName = null;
    target.laundryPhone = null;
    target.laundryAddress = null;
    target.laundryTime = null;
    target.laundryTimeLayout = null;
    target.laundryProductList = null;
    target.laundryCheck1 = null;
    target.laundryCheckLayout1 = null;
    target.laundryCheck2 = null;
    target.laundryCheckLayout2 = null;
    target.laundryName2 = null;
    target.laundryPhone2 = null;
    target.laundryAddress2 = null;
    target.scrollView = null;
    target.laundryPrice = null;
    target.laundryPay = null;
    target.laundrySelectLayout = null;
    target.laundryAddressLayout = null;
    target.laundryCost = null;
    target.laundryFreight = null;
    target.laundrySelectLayout2 = null;
    target.container = null;

    // Each anonymous listener captures the final target, so clearing them stops the views from
    // holding the activity; this must use the fields of this class because the target's fields are
    // already null.
    laundryTimeLayoutView.setOnClickListener(null);
    laundryTimeLayoutView = null;
    laundryCheck1View.setOnClickListener(null);
    laundryCheck1View = null;
    laundryCheckLayout1View.setOnClickListener(null);
    laundryCheckLayout1View = null;
    laundryCheck2View.setOnClickListener(null);
    laundryCheck2View = null;
    laundryCheckLayout2View.setOnClickListener(null);
    laundryCheckLayout2View = null;
    laundryPayView.setOnClickListener(null);
    laundryPayView = null;
    laundrySelectLayoutView.setOnClickListener(null);
    laundrySelectLayoutView = null;
    laundrySelectLayout2View.setOnClickListener(null);
    laundrySelectLayout2View = null;
  }
}
