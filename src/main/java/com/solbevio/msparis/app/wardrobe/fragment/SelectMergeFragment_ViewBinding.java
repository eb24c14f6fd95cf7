/*
 * Looks up each view that SelectMergeFragment binds in the inflated layout and assigns it to the
 * matching field, then clears those fields again on unbind. The constructor performs every lookup
 * at once and fails if any id is missing or has the wrong type. unbind works only once, because
 * the first call drops the stored target.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

public class SelectMergeFragment_ViewBinding implements Unbinder {
  private SelectMergeFragment target;

  @UiThread
  public SelectMergeFragment_ViewBinding(SelectMergeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view is not of the given class.
    target.mergeTv01 = Utils.findRequiredViewAsType(source, R.id.merge_tv01, "field 'mergeTv01'", TextView.class);
    target.mergeIv01 = Utils.findRequiredViewAsType(source, R.id.merge_Iv01, "field 'mergeIv01'", ImageView.class);
    target.mergeRl01 = Utils.findRequiredViewAsType(source, R.id.merge_Rl01, "field 'mergeRl01'", RelativeLayout.class);
    target.mergeTv02 = Utils.findRequiredViewAsType(source, R.id.merge_tv02, "field 'mergeTv02'", TextView.class);
    target.mergeRl02 = Utils.findRequiredViewAsType(source, R.id.merge_Rl02, "field 'mergeRl02'", RelativeLayout.class);
    target.mergeTv03 = Utils.findRequiredViewAsType(source, R.id.merge_tv03, "field 'mergeTv03'", TextView.class);
    target.mergeRl03 = Utils.findRequiredViewAsType(source, R.id.merge_Rl03, "field 'mergeRl03'", RelativeLayout.class);
    target.mergeRightRl = Utils.findRequiredViewAsType(source, R.id.merge_rightRl, "field 'mergeRightRl'", RelativeLayout.class);
    target.mergeVp = Utils.findRequiredViewAsType(source, R.id.merge_vp, "field 'mergeVp'", CustomViewPager.class);
    // lineView is typed as a plain View, so the lookup without a cast is enough.
    target.lineView = Utils.findRequiredView(source, R.id.merge_line, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMergeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mergeTv01 = null;
    target.mergeIv01 = null;
    target.mergeRl01 = null;
    target.mergeTv02 = null;
    target.mergeRl02 = null;
    target.mergeTv03 = null;
    target.mergeRl03 = null;
    target.mergeRightRl = null;
    target.mergeVp = null;
    target.lineView = null;
  }
}
