/*
 * Connects MyNoCardActivity to its layout by assigning the title bar, title text and button to the
 * activity's fields and routing button clicks to onClick through a debouncing listener. unbind
 * clears those fields and the button listener, and throws if it is called a second time.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

public class MyNoCardActivity_ViewBinding implements Unbinder {
  private MyNoCardActivity target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View noCardButtonView;

  @UiThread
  public MyNoCardActivity_ViewBinding(MyNoCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoCardActivity_ViewBinding(final MyNoCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ETitleBar.class);
    target.noCardTitle = Utils.findRequiredViewAsType(source, R.id.no_card_title, "field 'noCardTitle'", TextView.class);
    // The button's id lookup is required and fails if the layout lacks it, since both a field and
    // the click method depend on it.
    view = Utils.findRequiredView(source, R.id.no_card_button, "field 'noCardButton' and method 'onClick'");
    target.noCardButton = Utils.castView(view, R.id.no_card_button, "field 'noCardButton'", ImageView.class);
    noCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoCardActivity target = this.target;
    // target is nulled before cleanup, so this check turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.noCardTitle = null;
    target.noCardButton = null;

    noCardButtonView.setOnClickListener(null);
    noCardButtonView = null;
  }
}
