/*
 * Looks up each of JoinActivity's required views by id under the given root, casts it, and stores
 * it in the activity's field. It also wires join_text01 to target.onClick. The activity's layout
 * must already be set, because a missing id or wrong type throws; the quoted text names the field
 * in that error. unbind nulls the same fields, removes the click listener, and may be called only
 * once.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds JoinActivity's views and the join_text01 click to its fields, and clears them again in
 * unbind.
 */
public class JoinActivity_ViewBinding implements Unbinder {
  private JoinActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's joinText01 field is cleared.
   */
  private View joinText01View;

  @UiThread
  public JoinActivity_ViewBinding(JoinActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinActivity_ViewBinding(final JoinActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.wardrobe_rl, "field 'title'", RelativeLayout.class);
    target.wardrobeIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_iv, "field 'wardrobeIv'", ImageView.class);
    target.wardrobeTv01 = Utils.findRequiredViewAsType(source, R.id.wardrobe_tv01, "field 'wardrobeTv01'", TextView.class);
    target.wardrobeSelectRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_select_rl, "field 'wardrobeSelectRl'", RelativeLayout.class);
    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.join_list, "field 'wardrobeList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.join_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.not_data = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'not_data'", ImageView.class);
    target.joinText02 = Utils.findRequiredViewAsType(source, R.id.join_text02, "field 'joinText02'", TextView.class);
    View view;
    // The view is fetched and cast in two steps so the same View can be kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.join_text01, "field 'joinText01' and method 'onClick'");
    target.joinText01 = Utils.castView(view, R.id.join_text01, "field 'joinText01'", TextView.class);
    joinText01View = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.joinText03 = Utils.findRequiredViewAsType(source, R.id.join_text03, "field 'joinText03'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.title = null;
    target.wardrobeIv = null;
    target.wardrobeTv01 = null;
    target.wardrobeSelectRl = null;
    target.wardrobeList = null;
    target.refreshLayout = null;
    target.not_data = null;
    target.joinText02 = null;
    target.joinText01 = null;
    target.joinText03 = null;

    // Removing the listener keeps the view from holding the activity through the anonymous
    // listener after unbinding.
    joinText01View.setOnClickListener(null);
    joinText01View = null;
  }
}
