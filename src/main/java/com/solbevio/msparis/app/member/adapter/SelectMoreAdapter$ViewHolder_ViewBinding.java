/*
 * Connects the three fields of the SelectMoreAdapter row holder to views in an inflated row by
 * resource id, and clears them on unbind. Any missing view makes the constructor fail. A second
 * unbind throws.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

public class SelectMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectMoreAdapter.ViewHolder target;

  @UiThread
  public SelectMoreAdapter$ViewHolder_ViewBinding(SelectMoreAdapter.ViewHolder target, View source) {
    // Kept so that unbind can clear the same holder; it becomes null once unbinding has run.
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'text'", TextView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'moreList'", AllGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is nulled first, so any repeat unbind call is caught by the check above.
    this.target = null;

    target.layout = null;
    target.text = null;
    target.moreList = null;
  }
}
