/*
 * Binds the member screen's layout views into fields of a MemberFragment and routes twelve
 * clickable views to its single onClick method, using Butter Knife's runtime helpers. The
 * constructor does all lookups from one root view. It keeps the raw clickable views in private
 * fields so that unbind can later detach their listeners. unbind is the mirror step: it nulls
 * every injected fragment field, removes each listener and then makes the binding unusable. The
 * caller must create it once the view hierarchy exists and call unbind exactly once when that
 * hierarchy goes away.
 */
package com.solbevio.msparis.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllGridView;

/**
 * Holds the fragment being bound plus one reference per clickable view. The fragment reference
 * doubles as the "still bound" flag that unbind checks.
 */
public class MemberFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. A null value means the bindings were already
   * cleared, and a second unbind call then throws.
   */
  private MemberFragment target;

  /**
   * Each of the twelve view* fields holds a view that received a click listener, kept only so
   * unbind can call setOnClickListener(null) on it. For xieyi_text, renew_card_xieyi and
   * menber_upgrade_view no fragment field is bound, so these fields are the binding's only handle
   * on those views.
   */
  private View viewMemberCheckboxLayout;

  private View viewMemberButton1;

  private View viewMemberButton2;

  private View viewMemberButton3;

  private View viewRightImage;

  private View viewMemberReturnButton;

  private View viewPrivilegeLayout;

  private View viewGiftBag;

  private View viewRenewBuy;

  private View viewXieyiText;

  private View viewRenewCardXieyi;

  private View viewMenberUpgradeView;

  /**
   * Every lookup here is required. If the layout under source lacks one of these ids, or the view
   * has a different class than requested, Butter Knife throws IllegalStateException with the
   * quoted field or method description, so the layout must contain all of them. The target
   * parameter is final because each anonymous click listener captures it.
   */
  @UiThread
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it in one step. The string
    // only feeds the error message.
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'ScrollView'", NestedScrollView.class);
    // AllGridView is a project class. It is bound here like any other view, and the binding does
    // not configure it.
    target.memberGridview = Utils.findRequiredViewAsType(source, R.id.member_gridview, "field 'memberGridview'", AllGridView.class);
    target.memberPrivilege1 = Utils.findRequiredViewAsType(source, R.id.member_privilege1, "field 'memberPrivilege1'", AllGridView.class);
    target.memberBg = Utils.findRequiredViewAsType(source, R.id.member_bg, "field 'memberBg'", ImageView.class);
    target.memberPrivilegeImage = Utils.findRequiredViewAsType(source, R.id.member_privilege_image, "field 'memberPrivilegeImage'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.member_checkbox, "field 'checkbox'", CheckBox.class);
    target.memberPrivilegeText = Utils.findRequiredViewAsType(source, R.id.member_privilege_text, "field 'memberPrivilegeText'", TextView.class);
    target.memberPrivilege2 = Utils.findRequiredViewAsType(source, R.id.member_privilege2, "field 'memberPrivilege2'", AllGridView.class);
    target.notSelectLayout = Utils.findRequiredViewAsType(source, R.id.not_select_layout, "field 'notSelectLayout'", LinearLayout.class);
    target.memberCardImage = Utils.findRequiredViewAsType(source, R.id.member_card_image, "field 'memberCardImage'", ImageView.class);
    target.memberPrivilegeVip = Utils.findRequiredViewAsType(source, R.id.member_privilege_vip, "field 'memberPrivilegeVip'", TextView.class);
    target.memberPrivilegeLayout = Utils.findRequiredViewAsType(source, R.id.member_privilege_layout, "field 'memberPrivilegeLayout'", RelativeLayout.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    // For views that are both a field and a click source, the lookup and the cast are split into
    // two calls. The raw View can then be stored and given a listener, while the field gets the
    // cast type. The description names both uses so a missing-view error reports both.
    View view = Utils.findRequiredView(source, R.id.member_checkbox_layout, "field 'memberCheckboxLayout' and method 'onClick'");
    target.memberCheckboxLayout = Utils.castView(view, R.id.member_checkbox_layout, "field 'memberCheckboxLayout'", LinearLayout.class);
    // Storing the raw view is what lets unbind remove this listener later.
    viewMemberCheckboxLayout = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every
    // listener in this class forwards to the same target.onClick, so the fragment must tell the
    // sources apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.memberQualityLayout = Utils.findRequiredViewAsType(source, R.id.member_quality_layout, "field 'memberQualityLayout'", LinearLayout.class);
    target.memberButtonLayout = Utils.findRequiredViewAsType(source, R.id.member_button_layout, "field 'memberButtonLayout'", LinearLayout.class);
    target.memberTips = Utils.findRequiredViewAsType(source, R.id.member_tips, "field 'memberTips'", ImageView.class);
    target.memberButton1Layout = Utils.findRequiredViewAsType(source, R.id.member_button1_layout, "field 'memberButton1Layout'", RelativeLayout.class);
    // The local variable view is reused for each clickable view. It must be stored in its own
    // view* field before it is overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.member_button1, "field 'memberButton1' and method 'onClick'");
    target.memberButton1 = Utils.castView(view, R.id.member_button1, "field 'memberButton1'", ImageView.class);
    viewMemberButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_button2, "field 'memberButton2' and method 'onClick'");
    target.memberButton2 = Utils.castView(view, R.id.member_button2, "field 'memberButton2'", ImageView.class);
    viewMemberButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_button3, "field 'memberButton3' and method 'onClick'");
    target.memberButton3 = Utils.castView(view, R.id.member_button3, "field 'memberButton3'", ImageView.class);
    viewMemberButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.memberCardLayout = Utils.findRequiredViewAsType(source, R.id.member_card_layout, "field 'memberCardLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    viewRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    // rightView is bound as a plain View with no cast, so any view class with this id is accepted.
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.member_card_time = Utils.findRequiredViewAsType(source, R.id.member_card_time, "field 'member_card_time'", TextView.class);
    // xieyiNullLayout is also an uncast View, unlike the typed layouts around it.
    target.xieyiNullLayout = Utils.findRequiredView(source, R.id.xieyi_null_layout, "field 'xieyiNullLayout'");
    view = Utils.findRequiredView(source, R.id.member_return_button, "field 'memberReturnButton' and method 'onClick'");
    target.memberReturnButton = Utils.castView(view, R.id.member_return_button, "field 'memberReturnButton'", ImageView.class);
    viewMemberReturnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege_layout, "field 'privilegeLayout' and method 'onClick'");
    target.privilegeLayout = Utils.castView(view, R.id.privilege_layout, "field 'privilegeLayout'", LinearLayout.class);
    viewPrivilegeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.privilegeImage = Utils.findRequiredViewAsType(source, R.id.privilege_image, "field 'privilegeImage'", ImageView.class);
    target.renewList = Utils.findRequiredViewAsType(source, R.id.renew_list, "field 'renewList'", AllGridView.class);
    view = Utils.findRequiredView(source, R.id.gift_bag, "field 'giftBag' and method 'onClick'");
    target.giftBag = Utils.castView(view, R.id.gift_bag, "field 'giftBag'", TextView.class);
    viewGiftBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_buy, "field 'renewBuy' and method 'onClick'");
    target.renewBuy = Utils.castView(view, R.id.renew_buy, "field 'renewBuy'", ImageView.class);
    viewRenewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgradeLayout'", RelativeLayout.class);
    target.memberPrivilegeNewImage = Utils.findRequiredViewAsType(source, R.id.member_privilege_new_image, "field 'memberPrivilegeNewImage'", ImageView.class);
    target.memberPrivilegeNewImage2 = Utils.findRequiredViewAsType(source, R.id.member_privilege_new_image2, "field 'memberPrivilegeNewImage2'", ImageView.class);
    target.menberUpgradeImage = Utils.findRequiredViewAsType(source, R.id.menber_upgrade_image, "field 'menberUpgradeImage'", ImageView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.renewPrice = Utils.findRequiredViewAsType(source, R.id.renew_price, "field 'renewPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    // This id gets a click listener but no fragment field. The error description therefore
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.xieyi_text, "method 'onClick'");
    viewXieyiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_card_xieyi, "method 'onClick'");
    viewRenewCardXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last listener set up. A failure in any earlier required lookup throws before this point, and
    // the fragment is then left only partly bound.
    view = Utils.findRequiredView(source, R.id.menber_upgrade_view, "method 'onClick'");
    viewMenberUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Single use: the first call clears everything, and any later call throws. It must run on the
   * same binding instance the constructor produced.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberFragment target = this.target;
    // Guards against double unbinding. Without it the code below would dereference a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding no longer reaches the fragment even though the
    // local copy is used below.
    this.target = null;

    // Nulling the injected fields drops the fragment's references to views of a hierarchy that is
    // going away. Fragment code that reads these fields afterwards sees null.
    target.ScrollView = null;
    target.memberGridview = null;
    target.memberPrivilege1 = null;
    target.memberBg = null;
    target.memberPrivilegeImage = null;
    target.checkbox = null;
    target.memberPrivilegeText = null;
    target.memberPrivilege2 = null;
    target.notSelectLayout = null;
    target.memberCardImage = null;
    target.memberPrivilegeVip = null;
    target.memberPrivilegeLayout = null;
    target.selectLayout = null;
    target.memberCheckboxLayout = null;
    target.memberQualityLayout = null;
    target.memberButtonLayout = null;
    target.memberTips = null;
    target.memberButton1Layout = null;
    target.memberButton1 = null;
    target.memberButton2 = null;
    target.memberButton3 = null;
    target.memberCardLayout = null;
    target.title = null;
    target.rightImage = null;
    target.titleBar = null;
    target.rightView = null;
    target.rightLayout = null;
    target.member_card_time = null;
    target.xieyiNullLayout = null;
    target.memberReturnButton = null;
    target.privilegeLayout = null;
    target.privilegeImage = null;
    target.renewList = null;
    target.giftBag = null;
    target.renewBuy = null;
    target.upgradeLayout = null;
    target.memberPrivilegeNewImage = null;
    target.memberPrivilegeNewImage2 = null;
    target.menberUpgradeImage = null;
    target.couponPrice = null;
    target.renewPrice = null;
    target.name = null;
    target.couponText = null;

    // The anonymous listeners capture target, so each view holds a path back to the fragment.
    // Setting the listener to null breaks that path, and nulling the field then releases the view
    // from this binding.
    viewMemberCheckboxLayout.setOnClickListener(null);
    viewMemberCheckboxLayout = null;
    viewMemberButton1.setOnClickListener(null);
    viewMemberButton1 = null;
    viewMemberButton2.setOnClickListener(null);
    viewMemberButton2 = null;
    viewMemberButton3.setOnClickListener(null);
    viewMemberButton3 = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
    viewMemberReturnButton.setOnClickListener(null);
    viewMemberReturnButton = null;
    viewPrivilegeLayout.setOnClickListener(null);
    viewPrivilegeLayout = null;
    viewGiftBag.setOnClickListener(null);
    viewGiftBag = null;
    viewRenewBuy.setOnClickListener(null);
    viewRenewBuy = null;
    viewXieyiText.setOnClickListener(null);
    viewXieyiText = null;
    viewRenewCardXieyi.setOnClickListener(null);
    viewRenewCardXieyi = null;
    // Last of the twelve detachments. Each view* field was assigned in the constructor, so none is
    // null here on a first unbind.
    viewMenberUpgradeView.setOnClickListener(null);
    viewMenberUpgradeView = null;
  }
}
