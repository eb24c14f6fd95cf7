/*
 * Finds fifteen views of the replacement screen in a root view and assigns each one to a field of
 * ReplacementActivity. Unlike the phone-change binding, it attaches no click handlers, so the
 * activity must wire up any behaviour itself. unbind nulls the same fifteen fields and clears the
 * stored target; calling it twice throws IllegalStateException.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class ReplacementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the flag that tells whether the
   * bindings are still live.
   */
  private ReplacementActivity target;

  @UiThread
  public ReplacementActivity_ViewBinding(ReplacementActivity target) {
    // Uses the decor view, so setContentView must already have run or the required lookups below
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacementActivity_ViewBinding(ReplacementActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing, and also if the found
    // view is not of the requested class, for example if replacement_list is not a ListView.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
    target.replacementCodeTv = Utils.findRequiredViewAsType(source, R.id.replacement_codeTv, "field 'replacementCodeTv'", TextView.class);
    target.replacementList = Utils.findRequiredViewAsType(source, R.id.replacement_list, "field 'replacementList'", ListView.class);
    target.replacementEdit = Utils.findRequiredViewAsType(source, R.id.replacement_edit, "field 'replacementEdit'", EditText.class);
    target.replacementRuleTv = Utils.findRequiredViewAsType(source, R.id.replacement_ruleTv, "field 'replacementRuleTv'", TextView.class);
    target.replacementReturnTv = Utils.findRequiredViewAsType(source, R.id.replacement_returnTv, "field 'replacementReturnTv'", TextView.class);
    // mengban and bannerView are bound as plain View without a cast, so any view type at those ids
    // is accepted.
    target.mengban = Utils.findRequiredView(source, R.id.mengban, "field 'mengban'");
    target.logictisLl = Utils.findRequiredViewAsType(source, R.id.logictis_ll, "field 'logictisLl'", LinearLayout.class);
    target.infoRl01 = Utils.findRequiredViewAsType(source, R.id.replacement_info1Rl, "field 'infoRl01'", RelativeLayout.class);
    target.infoTv01 = Utils.findRequiredViewAsType(source, R.id.replacement_info1Tv, "field 'infoTv01'", TextView.class);
    target.infoRl02 = Utils.findRequiredViewAsType(source, R.id.replacement_info2Rl, "field 'infoRl02'", RelativeLayout.class);
    target.infoTv02 = Utils.findRequiredViewAsType(source, R.id.replacement_info2Tv, "field 'infoTv02'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.relpacement_right_tv, "field 'rightTv'", TextView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.replacement_iv, "field 'bannerIv'", ImageView.class);
    target.bannerView = Utils.findRequiredView(source, R.id.replacement_view, "field 'bannerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    // After this point, the activity's view fields are null, so any code that runs after unbind
    // and touches them gets a NullPointerException.
    target.backBtn = null;
    target.replacementCodeTv = null;
    target.replacementList = null;
    target.replacementEdit = null;
    target.replacementRuleTv = null;
    target.replacementReturnTv = null;
    target.mengban = null;
    target.logictisLl = null;
    target.infoRl01 = null;
    target.infoTv01 = null;
    target.infoRl02 = null;
    target.infoTv02 = null;
    target.rightTv = null;
    target.bannerIv = null;
    target.bannerView = null;
  }
}
