/*
 * Finds the fragment's ListView and RelativeLayout by id in the inflated root and assigns them to
 * listView and layout. unbind nulls both fields.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ReturnLogisticsFragment_ViewBinding implements Unbinder {
  private ReturnLogisticsFragment target;

  @UiThread
  public ReturnLogisticsFragment_ViewBinding(ReturnLogisticsFragment target, View source) {
    this.target = target;

    // Throws when the id is missing or the found view is not a ListView, and the message names
    // listView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.logictis_list, "field 'listView'", ListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.logisticsRl, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnLogisticsFragment target = this.target;
    // Guards against a double unbind: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.layout = null;
  }
}
