/*
 * Connects the four fields of the SelectAllAdapter row holder to views in an inflated row, looked
 * up by resource id. It also clears those fields when unbound. The constructor fills every field
 * or fails. Unbinding is allowed only once per instance.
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

public class SelectAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAllAdapter.ViewHolder target;

  @UiThread
  public SelectAllAdapter$ViewHolder_ViewBinding(SelectAllAdapter.ViewHolder target, View source) {
    // Kept so that unbind can reach the same holder later; it is set to null once the bindings are
    // cleared.
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.xian = Utils.findRequiredView(source, R.id.xian, "field 'xian'");
    target.text = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'text'", TextView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.more_list, "field 'moreList'", AllGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This reference is cleared before the fields, so a second unbind call fails at the check
    // above instead of silently running again.
    this.target = null;

    target.layout = null;
    target.xian = null;
    target.text = null;
    target.moreList = null;
  }
}
