/*
 * Sets ExperienceCardFragment's RecyclerView list, TwinklingRefreshLayout and not_experience
 * ImageView to the views with those ids. Each must be present and of the stated type, or binding
 * fails with a message naming the field. unbind sets all three back to null, so the fragment may
 * use them only between bind and unbind.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;

public class ExperienceCardFragment_ViewBinding implements Unbinder {
  private ExperienceCardFragment target;

  @UiThread
  public ExperienceCardFragment_ViewBinding(ExperienceCardFragment target, View source) {
    this.target = target;

    target.depositList = Utils.findRequiredViewAsType(source, R.id.deposit_list, "field 'depositList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // notExperience is cast to ImageView, so the layout's not_experience view must be one.
    target.notExperience = Utils.findRequiredViewAsType(source, R.id.not_experience, "field 'notExperience'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCardFragment target = this.target;
    // Unbinding twice fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositList = null;
    target.refresh = null;
    target.notExperience = null;
  }
}
