/*
 * Binds the newer member screen's views into a NewMemberFragment and sends clicks from nine views
 * to its single onClick method through Butter Knife helpers. The constructor looks up every view
 * from one root and casts each to its expected type. It keeps each clickable view in a private
 * field so that unbind can remove the listener later. unbind clears all injected fragment fields,
 * detaches the listeners and marks the binding as spent, so it must be called exactly once after
 * construction.
 */
package com.solbevio.msparis.app.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

/**
 * Tracks the fragment and the nine views that carry click listeners. The fragment reference is
 * nulled on unbind and serves as the already-cleared check.
 */
public class NewMemberFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null value makes a repeated unbind throw.
   */
  private NewMemberFragment target;

  /**
   * Each of the nine view* fields exists only so unbind can detach the listener it installed.
   * Unlike MemberFragment's binding, every clickable view here is also bound to a fragment field.
   */
  private View viewBuySubmit;

  private View viewXieyiText;

  private View viewUpgradeButton;

  private View viewRenewButton;

  private View viewDressingButton;

  private View viewRightImage;

  private View viewUpgradeImage;

  private View viewRenewImage;

  private View viewXieyiText2;

  /**
   * All lookups are required. A missing id or a view of another class under source makes Butter
   * Knife throw IllegalStateException naming the field. target is final because the click
   * listeners capture it.
   */
  @UiThread
  public NewMemberFragment_ViewBinding(final NewMemberFragment target, View source) {
    this.target = target;

    // Two ViewPagers are bound, cardViewpager here and yesCardViewpager further down, each to its
    // own id.
    target.cardViewpager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'cardViewpager'", ViewPager.class);
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", AllListView.class);
    target.privilegeImage = Utils.findRequiredViewAsType(source, R.id.privilege_image, "field 'privilegeImage'", ImageView.class);
    // Clickable views take two steps, a raw lookup and then a cast to ImageView. The uncast View
    // is kept for the listener and its later removal.
    View view = Utils.findRequiredView(source, R.id.buy_submit, "field 'buySubmit' and method 'onClick'");
    target.buySubmit = Utils.castView(view, R.id.buy_submit, "field 'buySubmit'", ImageView.class);
    viewBuySubmit = view;
    // Repeat clicks within the debounce window are dropped before doClick runs. All listeners
    // forward to one target.onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_text, "field 'xieyiText' and method 'onClick'");
    target.xieyiText = Utils.castView(view, R.id.xieyi_text, "field 'xieyiText'", TextView.class);
    viewXieyiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // RecyclerView lists are only bound here. Adapters and layout managers are left to the
    // fragment.
    target.interestsList = Utils.findRequiredViewAsType(source, R.id.interests_list, "field 'interestsList'", RecyclerView.class);
    target.interestsLayout = Utils.findRequiredViewAsType(source, R.id.interests_layout, "field 'interestsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.upgrade_button, "field 'upgradeButton' and method 'onClick'");
    target.upgradeButton = Utils.castView(view, R.id.upgrade_button, "field 'upgradeButton'", ImageView.class);
    viewUpgradeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.grayLayout = Utils.findRequiredViewAsType(source, R.id.gray_layout, "field 'grayLayout'", LinearLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_button, "field 'renewButton' and method 'onClick'");
    target.renewButton = Utils.castView(view, R.id.renew_button, "field 'renewButton'", ImageView.class);
    viewRenewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name heardLayout is taken as it stands and matches the heard_layout id.
    target.heardLayout = Utils.findRequiredViewAsType(source, R.id.heard_layout, "field 'heardLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dressing_button, "field 'dressingButton' and method 'onClick'");
    target.dressingButton = Utils.castView(view, R.id.dressing_button, "field 'dressingButton'", ImageView.class);
    viewDressingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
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
    // rightView is bound without a cast, so any view class is accepted for this id.
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.huiTop = Utils.findRequiredViewAsType(source, R.id.hui_top, "field 'huiTop'", LinearLayout.class);
    // dot_list uses an underscore name, as declared in the fragment. The description string must
    // match it for error messages.
    target.dot_list = Utils.findRequiredViewAsType(source, R.id.dot_list, "field 'dot_list'", RecyclerView.class);
    target.yesCardViewpager = Utils.findRequiredViewAsType(source, R.id.yes_card_viewpager, "field 'yesCardViewpager'", ViewPager.class);
    target.yesPrivilegeImage = Utils.findRequiredViewAsType(source, R.id.yes_privilege_image, "field 'yesPrivilegeImage'", ImageView.class);
    target.yesCardList = Utils.findRequiredViewAsType(source, R.id.yes_card_list, "field 'yesCardList'", AllListView.class);
    target.upgradeCardList = Utils.findRequiredViewAsType(source, R.id.upgrade_card_list, "field 'upgradeCardList'", AllListView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_image, "field 'upgradeImage' and method 'onClick'");
    target.upgradeImage = Utils.castView(view, R.id.upgrade_image, "field 'upgradeImage'", ImageView.class);
    viewUpgradeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.renew_image, "field 'renewImage' and method 'onClick'");
    target.renewImage = Utils.castView(view, R.id.renew_image, "field 'renewImage'", ImageView.class);
    viewRenewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // xieyi_text2 is a separate id from xieyi_text, with its own field and listener, so onClick
    // gets different views for the two.
    view = Utils.findRequiredView(source, R.id.xieyi_text2, "field 'xieyiText2' and method 'onClick'");
    target.xieyiText2 = Utils.castView(view, R.id.xieyi_text2, "field 'xieyiText2'", TextView.class);
    viewXieyiText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.upgradeText = Utils.findRequiredViewAsType(source, R.id.upgrade_text, "field 'upgradeText'", TextView.class);
    target.notCard = Utils.findRequiredViewAsType(source, R.id.not_card, "field 'notCard'", LinearLayout.class);
    // Final required lookup. If any earlier one threw, this line never runs and the fragment stays
    // partly bound.
    target.haveCard = Utils.findRequiredViewAsType(source, R.id.have_card, "field 'haveCard'", LinearLayout.class);
  }

  /**
   * Clears the bindings once. A second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the binding drops its fragment reference whatever
    // happens below.
    this.target = null;

    // Fragment fields go to null so views from the old hierarchy are no longer held. Code reading
    // them after unbind gets null.
    target.cardViewpager = null;
    target.cardList = null;
    target.privilegeImage = null;
    target.buySubmit = null;
    target.xieyiText = null;
    target.interestsList = null;
    target.interestsLayout = null;
    target.upgradeButton = null;
    target.grayLayout = null;
    target.userImage = null;
    target.userName = null;
    target.userVip = null;
    target.userDate = null;
    target.renewButton = null;
    target.heardLayout = null;
    target.dressingButton = null;
    target.scrollView = null;
    target.title = null;
    target.rightImage = null;
    target.rightView = null;
    target.rightLayout = null;
    target.titleBar = null;
    target.huiTop = null;
    target.dot_list = null;
    target.yesCardViewpager = null;
    target.yesPrivilegeImage = null;
    target.yesCardList = null;
    target.upgradeCardList = null;
    target.upgradeImage = null;
    target.renewImage = null;
    target.xieyiText2 = null;
    target.upgradeText = null;
    target.notCard = null;
    target.haveCard = null;

    // Removing each listener breaks the captured reference from view to fragment. Nulling the
    // field then frees the view from this binding.
    viewBuySubmit.setOnClickListener(null);
    viewBuySubmit = null;
    viewXieyiText.setOnClickListener(null);
    viewXieyiText = null;
    viewUpgradeButton.setOnClickListener(null);
    viewUpgradeButton = null;
    viewRenewButton.setOnClickListener(null);
    viewRenewButton = null;
    viewDressingButton.setOnClickListener(null);
    viewDressingButton = null;
    viewRightImage.setOnClickListener(null);
    viewRightImage = null;
    viewUpgradeImage.setOnClickListener(null);
    viewUpgradeImage = null;
    viewRenewImage.setOnClickListener(null);
    viewRenewImage = null;
    viewXieyiText2.setOnClickListener(null);
    viewXieyiText2 = null;
  }
}
