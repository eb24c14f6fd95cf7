/*
 * Binds the seven annotated view fields of SeleteAddressActivity to views looked up by id, and
 * clears them again on unbind. The single-argument constructor searches from the activity window's
 * decor view. findRequiredViewAsType fails when a view is missing or has the wrong type, with a
 * message naming the field. unbind may run once per binding: it drops the target reference first,
 * so a second call throws.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.util.AllListView;

public class SeleteAddressActivity_ViewBinding implements Unbinder {
  private SeleteAddressActivity target;

  @UiThread
  public SeleteAddressActivity_ViewBinding(SeleteAddressActivity target) {
    // Binding against the decor view covers the whole content set by setContentView, which must
    // run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeleteAddressActivity_ViewBinding(SeleteAddressActivity target, View source) {
    this.target = target;

    target.selectOkAddress = Utils.findRequiredViewAsType(source, R.id.select_ok_address, "field 'selectOkAddress'", AllListView.class);
    target.selectAddressTips = Utils.findRequiredViewAsType(source, R.id.select_address_tips, "field 'selectAddressTips'", TextView.class);
    target.selectNoAddress = Utils.findRequiredViewAsType(source, R.id.select_no_address, "field 'selectNoAddress'", AllListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshView.class);
    target.select_address_layout = Utils.findRequiredViewAsType(source, R.id.select_address_layout, "field 'select_address_layout'", LinearLayout.class);
    target.allAddressLayout = Utils.findRequiredViewAsType(source, R.id.all_address_layout, "field 'allAddressLayout'", LinearLayout.class);
    target.seleteNotAllAddress = Utils.findRequiredViewAsType(source, R.id.selete_not_all_address, "field 'seleteNotAllAddress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteAddressActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding; any later use of
    // them in the activity would hit null.
    target.selectOkAddress = null;
    target.selectAddressTips = null;
    target.selectNoAddress = null;
    target.refresh = null;
    target.select_address_layout = null;
    target.allAddressLayout = null;
    target.seleteNotAllAddress = null;
  }
}
