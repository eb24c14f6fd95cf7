/*
 * Connects a FindFragment's view fields to views under a given layout root, and clears them again
 * in unbind. The constructor looks up each id under the source view and stores the typed view on
 * the fragment. unbind nulls the same five fields, so it must come after construction and can
 * succeed only once.
 */
package com.solbevio.msparis.app.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // its view is of another type, so the layout must hold all five ids.
    target.fragmentFindTv = Utils.findRequiredViewAsType(source, R.id.fragment_find_tv, "field 'fragmentFindTv'", TextView.class);
    target.fragmentFindRl = Utils.findRequiredViewAsType(source, R.id.fragment_find_rl, "field 'fragmentFindRl'", RelativeLayout.class);
    target.fragmentAttionTv = Utils.findRequiredViewAsType(source, R.id.fragment_attion_tv, "field 'fragmentAttionTv'", TextView.class);
    target.fragmentAttionRl = Utils.findRequiredViewAsType(source, R.id.fragment_attion_rl, "field 'fragmentAttionRl'", RelativeLayout.class);
    target.fragmentFindVp = Utils.findRequiredViewAsType(source, R.id.fragment_find_vp, "field 'fragmentFindVp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFindTv = null;
    target.fragmentFindRl = null;
    target.fragmentAttionTv = null;
    target.fragmentAttionRl = null;
    target.fragmentFindVp = null;
  }
}
