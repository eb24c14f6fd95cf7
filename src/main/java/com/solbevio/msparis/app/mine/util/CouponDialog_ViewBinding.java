/*
 * Binds CouponDialog's annotated view fields. The constructor finds each required view in the
 * source view, casts it to the field's type and stores it on the dialog, and it attaches a
 * debouncing click listener that calls onClick to the close view. unbind reverses this by clearing
 * the fields and the listener and releasing the target. The one-argument constructor uses the
 * dialog window's decor view as the source.
 */
package com.solbevio.msparis.app.mine.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  /**
   * Kept so that unbind can remove the click listener it added.
   */
  private View dialogCloseView;

  @UiThread
  public CouponDialog_ViewBinding(CouponDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; castView then checks that the
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClick'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", LinearLayout.class);
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.dialogJiage = Utils.findRequiredViewAsType(source, R.id.dialog_jiage, "field 'dialogJiage'", TextView.class);
    target.dialogJiagePoint = Utils.findRequiredViewAsType(source, R.id.dialog_jiage_point, "field 'dialogJiagePoint'", TextView.class);
    target.dialogJiageType = Utils.findRequiredViewAsType(source, R.id.dialog_jiage_type, "field 'dialogJiageType'", TextView.class);
    target.dialogShuoming = Utils.findRequiredViewAsType(source, R.id.dialog_shuoming, "field 'dialogShuoming'", TextView.class);
    target.dialogCardName = Utils.findRequiredViewAsType(source, R.id.dialog_card_name, "field 'dialogCardName'", TextView.class);
    target.dialogCardTime = Utils.findRequiredViewAsType(source, R.id.dialog_card_time, "field 'dialogCardTime'", TextView.class);
    target.dialogShiyon = Utils.findRequiredViewAsType(source, R.id.dialog_shiyon, "field 'dialogShiyon'", TextView.class);
    target.dialogList = Utils.findRequiredViewAsType(source, R.id.dialog_list, "field 'dialogList'", ListView.class);
    // dialogView is a plain View, so no cast is needed.
    target.dialogView = Utils.findRequiredView(source, R.id.dialog_view, "field 'dialogView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.dialogJiage = null;
    target.dialogJiagePoint = null;
    target.dialogJiageType = null;
    target.dialogShuoming = null;
    target.dialogCardName = null;
    target.dialogCardTime = null;
    target.dialogShiyon = null;
    target.dialogList = null;
    target.dialogView = null;

    // Removing the listener ensures that later clicks no longer call into the dialog.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
