/*
 * Fills the four views of an HbPayAdapter row on HbPayAdapter.ViewHolder by resource id: the radio
 * button, title, content and clickable layout. unbind clears them again.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class HbPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HbPayAdapter.ViewHolder target;

  @UiThread
  public HbPayAdapter$ViewHolder_ViewBinding(HbPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HbPayAdapter.ViewHolder target = this.target;
    // unbind can run only once. After target has been cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.title = null;
    target.content = null;
    target.layout = null;
  }
}
