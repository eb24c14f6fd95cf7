/*
 * Connects MembershipModuleFragment's ButterKnife fields to views in its inflated layout. Clicks
 * on the two tab headers, type_1 and type_2, go to the fragment's onClick through debounced
 * listeners. Each lookup throws if its id is missing or has the wrong type, so the layout must
 * contain all five views. unbind throws on a second call; otherwise it clears the fragment's five
 * fields, then detaches both listeners using the views kept here.
 */
package com.solbevio.msparis.app.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class MembershipModuleFragment_ViewBinding implements Unbinder {
  private MembershipModuleFragment target;

  /**
   * Held by the binder itself, because the fragment's type1 and type2 are already null when unbind
   * removes the listeners.
   */
  private View type1View;
  private View type2View;

  @UiThread
  public MembershipModuleFragment_ViewBinding(final MembershipModuleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.type_1, "field 'type1' and method 'onClick'");
    target.type1 = Utils.castView(view, R.id.type_1, "field 'type1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.type11 = Utils.findRequiredViewAsType(source, R.id.type_1_1, "field 'type11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_2, "field 'type2' and method 'onClick'");
    target.type2 = Utils.castView(view, R.id.type_2, "field 'type2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.type22 = Utils.findRequiredViewAsType(source, R.id.type_2_2, "field 'type22'", TextView.class);
    // layout gets no listener, so unbind only clears the field.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
    target.type11 = null;
    target.type2 = null;
    target.type22 = null;
    target.layout = null;

    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
  }
}
