/*
 * Binds the views of a MemberFragment5 layout to that fragment's fields with ButterKnife's Utils
 * lookups, and sends clicks on four of those views to the fragment's onClick. The constructor must
 * run on the UI thread, with the inflated root passed as source. Each required lookup throws an
 * exception if its id is absent or the view has another type. The four clickable views are also
 * kept in this object's own fields, so that unbind can detach their listeners after it has cleared
 * the fragment's references.
 */
package com.solbevio.msparis.app.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.wardrobe.util.ScrollInterceptScrollView;

/**
 * One instance serves one bind. After unbind it cannot be reused, because the cleared target makes
 * a second unbind throw.
 */
public class MemberFragment5_ViewBinding implements Unbinder {
  private MemberFragment5 target;

  /**
   * Kept only so that unbind can remove the click listeners. The target's own fields are nulled
   * before that step, so they cannot be used for it.
   */
  private View type1View;
  private View type2View;
  private View userDateView;
  private View userDateLayoutView;

  @UiThread
  public MemberFragment5_ViewBinding(final MemberFragment5 target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing type_1 reports both in the
    // exception text.
    view = Utils.findRequiredView(source, R.id.type_1, "field 'type1' and method 'onClick'");
    target.type1 = Utils.castView(view, R.id.type_1, "field 'type1'", TextView.class);
    type1View = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted reset
    // runs, so a quick double tap reaches onClick only once.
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
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    // user_date and user_date_layput both pass their own view to the same target.onClick, as
    // type_1 and type_2 do.
    view = Utils.findRequiredView(source, R.id.user_date, "field 'userDate' and method 'onClick'");
    target.userDate = Utils.castView(view, R.id.user_date, "field 'userDate'", MarqueenTextView.class);
    userDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_date_layput, "field 'userDateLayput' and method 'onClick'");
    target.userDateLayput = Utils.castView(view, R.id.user_date_layput, "field 'userDateLayput'", LinearLayout.class);
    userDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups get no listener, so unbind only nulls them.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.haveCard = Utils.findRequiredViewAsType(source, R.id.have_card, "field 'haveCard'", LinearLayout.class);
    target.notCard = Utils.findRequiredViewAsType(source, R.id.not_card, "field 'notCard'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollInterceptScrollView.class);
    target.memberList = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'memberList'", AllListView.class);
    target.upgradePrivilegeImage = Utils.findRequiredViewAsType(source, R.id.upgrade_privilege_image, "field 'upgradePrivilegeImage'", ImageView.class);
    target.upgradePrivilegeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_privilege_layout, "field 'upgradePrivilegeLayout'", LinearLayout.class);
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    target.newMineImageRl = Utils.findRequiredViewAsType(source, R.id.new_mine_imageRl, "field 'newMineImageRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFragment5 target = this.target;
    // The target reference is the only marker of a live binding, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind on this object hits the check above.
    this.target = null;

    target.type1 = null;
    target.type11 = null;
    target.type2 = null;
    target.type22 = null;
    target.userImage = null;
    target.userName = null;
    target.userVip = null;
    target.userDate = null;
    target.userDateLayput = null;
    target.headLayout = null;
    target.haveCard = null;
    target.notCard = null;
    target.scrollView = null;
    target.memberList = null;
    target.upgradePrivilegeImage = null;
    target.upgradePrivilegeLayout = null;
    target.filpper = null;
    target.newMineImageRl = null;

    // Removing each listener stops a detached view from calling onClick on the fragment after
    // unbind.
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
    userDateView.setOnClickListener(null);
    userDateView = null;
    userDateLayoutView.setOnClickListener(null);
    userDateLayoutView = null;
  }
}
