/*
 * Binds CardFragment's container and view pager fields to views found under a given root view. On
 * unbind it sets those fields to null, so the fragment no longer holds those views.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class CardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private CardFragment target;

  @UiThread
  public CardFragment_ViewBinding(CardFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the view or not of the expected type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.card_vp, "field 'viewPager'", CustomViewPager.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind has to call this version, or the
   * fragment's fields are not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding also drops its own reference to the fragment.
    this.target = null;

    target.container = null;
    target.viewPager = null;
  }
}
