/*
 * Binds the five views of MessageListActivity's layout (title, back button, recycler, empty-state
 * view and refresh layout) to the activity's fields, and clears them in unbind(). Lookups start
 * from the window's decor view unless a root view is passed, so the layout must be set first.
 * unbind() may run only once.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.messageListTitleTv = Utils.findRequiredViewAsType(source, R.id.messageListTitleTv, "field 'messageListTitleTv'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.messageListRecycler = Utils.findRequiredViewAsType(source, R.id.messageListRecycler, "field 'messageListRecycler'", RecyclerView.class);
    // nothing is fetched with findRequiredView and no class, so the field receives a plain View
    // with no type check.
    target.nothing = Utils.findRequiredView(source, R.id.nothing_messageIv, "field 'nothing'");
    // refreshLayout must be a TwinklingRefreshLayout, or the lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListTitleTv = null;
    target.backBtn = null;
    target.messageListRecycler = null;
    target.nothing = null;
    target.refreshLayout = null;
  }
}
