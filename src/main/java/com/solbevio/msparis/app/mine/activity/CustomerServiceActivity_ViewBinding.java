/*
 * Finds four views of the customer service layout by id and assigns them to
 * CustomerServiceActivity's fields, throwing if any view is missing or has the wrong type. unbind
 * nulls those fields, and because no listeners are set there is nothing else to detach. A binding
 * can be unbound only once; a second call throws because target has already been cleared.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.customerTitle = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'customerTitle'", TextView.class);
    target.customerList = Utils.findRequiredViewAsType(source, R.id.customer_list, "field 'customerList'", ListView.class);
    target.notCustomers = Utils.findRequiredViewAsType(source, R.id.not_customers, "field 'notCustomers'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.customerTitle = null;
    target.customerList = null;
    target.notCustomers = null;
  }
}
