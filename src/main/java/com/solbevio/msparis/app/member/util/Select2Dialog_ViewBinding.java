/*
 * Looks up Select2Dialog's six view fields by id in the dialog's window and assigns them, without
 * attaching any click listener. The one-argument constructor searches the window's decor view.
 * unbind clears the fields and works once; a second call throws IllegalStateException.
 */
package com.solbevio.msparis.app.member.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class Select2Dialog_ViewBinding implements Unbinder {
  private Select2Dialog target;

  @UiThread
  public Select2Dialog_ViewBinding(Select2Dialog target) {
    // The decor view holds the content set by setContentView, which must happen before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Select2Dialog_ViewBinding(Select2Dialog target, View source) {
    this.target = target;

    // Each lookup throws with the field description if the id is missing; the typed lookups also
    // throw when the view has another class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.sortList = Utils.findRequiredViewAsType(source, R.id.sort_list, "field 'sortList'", ListView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Select2Dialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.view = null;
    target.sortList = null;
    target.leftText = null;
    target.leftLayout = null;
    target.rightText = null;
    target.rightLayout = null;
  }
}
