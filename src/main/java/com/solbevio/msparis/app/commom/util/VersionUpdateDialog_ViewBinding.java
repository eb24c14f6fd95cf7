/*
 * Assigns VersionUpdateDialog's annotated fields from views found by id under a root view, and
 * routes clicks on four of them to target.onClick through debounced listeners. The one-argument
 * constructor uses the dialog window's decor view as that root. unbind nulls every field and
 * removes every listener, and it may be called only once.
 */
package com.solbevio.msparis.app.commom.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View versionLeftView;
  private View versionRightView;
  private View versionDownLoadTextView;
  private View apkButtonView;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
    this.target = target;

    // Throws when the id is absent from the root or the view has the wrong type, naming the quoted
    // field in the message.
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.version_layout, "field 'versionLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.version_left, "field 'versionLeft' and method 'onClick'");
    target.versionLeft = Utils.castView(view, R.id.version_left, "field 'versionLeft'", TextView.class);
    versionLeftView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_right, "field 'versionRight' and method 'onClick'");
    target.versionRight = Utils.castView(view, R.id.version_right, "field 'versionRight'", TextView.class);
    versionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with a listener like the others, although onClick has no case for this id, so its
    // clicks change nothing.
    view = Utils.findRequiredView(source, R.id.version_downLoad_text, "field 'versionDownLoadText' and method 'onClick'");
    target.versionDownLoadText = Utils.castView(view, R.id.version_downLoad_text, "field 'versionDownLoadText'", TextView.class);
    versionDownLoadTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.versionDownLoadLayout = Utils.findRequiredViewAsType(source, R.id.version_downLoad_layout, "field 'versionDownLoadLayout'", LinearLayout.class);
    target.versionTipsLayout = Utils.findRequiredViewAsType(source, R.id.version_tips_layout, "field 'versionTipsLayout'", LinearLayout.class);
    target.versionDownLoadBar = Utils.findRequiredViewAsType(source, R.id.version_downLoad_bar, "field 'versionDownLoadBar'", RoundedRectProgressBar.class);
    target.versionItemTextview = Utils.findRequiredViewAsType(source, R.id.version_item_textview, "field 'versionItemTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apk_button, "field 'apkButton' and method 'onClick'");
    target.apkButton = Utils.castView(view, R.id.apk_button, "field 'apkButton'", TextView.class);
    apkButtonView = view;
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
    VersionUpdateDialog target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionLayout = null;
    target.versionLeft = null;
    target.versionRight = null;
    target.versionDownLoadText = null;
    target.versionDownLoadLayout = null;
    target.versionTipsLayout = null;
    target.versionDownLoadBar = null;
    target.versionItemTextview = null;
    target.apkButton = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target.
    versionLeftView.setOnClickListener(null);
    versionLeftView = null;
    versionRightView.setOnClickListener(null);
    versionRightView = null;
    versionDownLoadTextView.setOnClickListener(null);
    versionDownLoadTextView = null;
    apkButtonView.setOnClickListener(null);
    apkButtonView = null;
  }
}
