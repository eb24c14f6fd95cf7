/*
 * Binds JoinChoseActivity's annotated view fields and its click handler the way ButterKnife does.
 * The constructor finds each view by id under a source view, casts it to the field's type and
 * assigns it to the target. It also wires join_text03's click to target.onClick through a
 * debouncing listener. unbind clears every bound field, detaches that listener, and may run only
 * once.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class JoinChoseActivity_ViewBinding implements Unbinder {
  private JoinChoseActivity target;

  private View joinText03View;

  @UiThread
  public JoinChoseActivity_ViewBinding(JoinChoseActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinChoseActivity_ViewBinding(final JoinChoseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected class, so a layout change breaks binding at once instead of leaving a null field.
    target.joinText02 = Utils.findRequiredViewAsType(source, R.id.join_text02, "field 'joinText02'", TextView.class);
    target.wardrobeSelectRl = Utils.findRequiredViewAsType(source, R.id.wardrobe_select_rl, "field 'wardrobeSelectRl'", RelativeLayout.class);
    target.wardrobeList = Utils.findRequiredViewAsType(source, R.id.join_list, "field 'wardrobeList'", RecyclerView.class);
    target.wardrobeTv01 = Utils.findRequiredViewAsType(source, R.id.wardrobe_tv01, "field 'wardrobeTv01'", TextView.class);
    target.wardrobeIv = Utils.findRequiredViewAsType(source, R.id.wardrobe_iv, "field 'wardrobeIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wardrobe_rl, "field 'title'", RelativeLayout.class);
    target.joinText01 = Utils.findRequiredViewAsType(source, R.id.join_text01, "field 'joinText01'", TextView.class);
    View view;
    // The view is kept in joinText03View so that unbind can remove the click listener after
    // target.joinText03 has been nulled.
    view = Utils.findRequiredView(source, R.id.join_text03, "field 'joinText03' and method 'onClick'");
    target.joinText03 = Utils.castView(view, R.id.join_text03, "field 'joinText03'", TextView.class);
    joinText03View = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so one
    // tap opens the cart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.join_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.not_data = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'not_data'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinChoseActivity target = this.target;
    // target doubles as the "still bound" flag: it is nulled at once, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinText02 = null;
    target.wardrobeSelectRl = null;
    target.wardrobeList = null;
    target.wardrobeTv01 = null;
    target.wardrobeIv = null;
    target.title = null;
    target.joinText01 = null;
    target.joinText03 = null;
    target.refreshLayout = null;
    target.layoutView = null;
    target.not_data = null;

    // Detaching the listener drops its reference to target, and with it the activity.
    joinText03View.setOnClickListener(null);
    joinText03View = null;
  }
}
