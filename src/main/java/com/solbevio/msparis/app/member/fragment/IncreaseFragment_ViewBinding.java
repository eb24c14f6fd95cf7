/*
 * Binds an IncreaseFragment's views from an inflated layout and routes their clicks back to it,
 * then releases all of it on demand. The constructor looks up each view by resource id, casts it
 * to the type of the matching fragment field and assigns it; the clickable ones also get a
 * listener forwarding to the fragment's single onClick and are kept in this object's own fields.
 * unbind must run once, after the constructor, and clears both the fragment's fields and those
 * listeners; a second call throws.
 */
package com.solbevio.msparis.app.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;
import com.solbevio.msparis.app.wardrobe.util.ScrollInterceptScrollView;

public class IncreaseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; set by the constructor and cleared to null by unbind,
   * which uses that null to detect a repeat call.
   */
  private IncreaseFragment target;

  /**
   * Views that carry a click listener, held here only so unbind can detach each listener, because
   * unbind nulls the fragment's own fields before it reaches that step.
   */
  private View privilegeImageView;
  private View buySubmitView;
  private View xieyiTextView;
  private View upgradeButtonView;
  private View rightImageView;
  private View privilegeLayoutView;
  private View privilegeImage2View;
  private View renewSubmitView;
  private View xieyiText2View;
  private View ordinaryBottomView;
  private View ordinaryPrivilegeView;
  private View ordinaryTopView;
  private View privilegeButtonView;
  private View xieyiText3View;
  private View privilegeDialogView;
  private View ordinaryPrivilegeDialogView;

  /**
   * Runs on the main thread, as UiThread marks, with source being the root that contains every id
   * looked up below. If any id is missing from source the ButterKnife helper throws, and the
   * fragment keeps only the fields assigned before that point.
   */
  @UiThread
  public IncreaseFragment_ViewBinding(final IncreaseFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view across its lookup, its cast into the fragment field,
    // its storage in a listener field and its listener setup.
    View view;
    // The description string only feeds the error message when the id is missing; clickable views
    // use findRequiredView then castView because the raw view is also needed for the listener
    // field.
    view = Utils.findRequiredView(source, R.id.privilege_image, "field 'privilegeImage' and method 'onClick'");
    target.privilegeImage = Utils.castView(view, R.id.privilege_image, "field 'privilegeImage'", ImageView.class);
    privilegeImageView = view;
    // Every listener just forwards the tapped view to target.onClick, so the view passed in is the
    // only thing that tells onClick which control was pressed. ButterKnife's
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread, so a second tap on any bound view before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no click handling are found and cast in one call; a view whose class does
    // not match makes the cast fail with an exception naming this field.
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buy_submit, "field 'buySubmit' and method 'onClick'");
    target.buySubmit = Utils.castView(view, R.id.buy_submit, "field 'buySubmit'", LinearLayout.class);
    buySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the ViewPager itself is fetched here; nothing is attached to it or to the RecyclerViews
    // bound in this constructor.
    target.yesCardViewpager = Utils.findRequiredViewAsType(source, R.id.yes_card_viewpager, "field 'yesCardViewpager'", ViewPager.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_text, "field 'xieyiText' and method 'onClick'");
    target.xieyiText = Utils.castView(view, R.id.xieyi_text, "field 'xieyiText'", TextView.class);
    xieyiTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notCard = Utils.findRequiredViewAsType(source, R.id.not_card, "field 'notCard'", LinearLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", TextView.class);
    // userDate is bound as the app's own MarqueenTextView, so the view at this id in the layout
    // must be that class or a subclass of it.
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", MarqueenTextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_button, "field 'upgradeButton' and method 'onClick'");
    // No cast here: the raw View is assigned straight to the field, so any view type at this id is
    // accepted.
    target.upgradeButton = view;
    upgradeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", RecyclerView.class);
    target.haveCard = Utils.findRequiredViewAsType(source, R.id.have_card, "field 'haveCard'", LinearLayout.class);
    // scrollView is bound as ScrollInterceptScrollView from the wardrobe package, so the layout
    // must keep that class at this id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollInterceptScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'onClick'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    rightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.isVipImage = Utils.findRequiredViewAsType(source, R.id.is_vip_image, "field 'isVipImage'", ImageView.class);
    // rightView, like upgradeButton, is taken as a plain View without a cast.
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.privilege_layout, "field 'privilegeLayout' and method 'onClick'");
    target.privilegeLayout = Utils.castView(view, R.id.privilege_layout, "field 'privilegeLayout'", LinearLayout.class);
    privilegeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // privilegeImage2 forwards to the same onClick as privilegeImage, so onClick tells the two
    // apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.privilege_image2, "field 'privilegeImage2' and method 'onClick'");
    target.privilegeImage2 = Utils.castView(view, R.id.privilege_image2, "field 'privilegeImage2'", ImageView.class);
    privilegeImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.renewText = Utils.findRequiredViewAsType(source, R.id.renew_text, "field 'renewText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renew_submit, "field 'renewSubmit' and method 'onClick'");
    target.renewSubmit = Utils.castView(view, R.id.renew_submit, "field 'renewSubmit'", LinearLayout.class);
    renewSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_text2, "field 'xieyiText2' and method 'onClick'");
    target.xieyiText2 = Utils.castView(view, R.id.xieyi_text2, "field 'xieyiText2'", TextView.class);
    xieyiText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordinary_bottom, "field 'ordinaryBottom' and method 'onClick'");
    target.ordinaryBottom = Utils.castView(view, R.id.ordinary_bottom, "field 'ordinaryBottom'", TextView.class);
    ordinaryBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ordinaryImage = Utils.findRequiredViewAsType(source, R.id.ordinary_image, "field 'ordinaryImage'", ImageView.class);
    target.ordinaryText = Utils.findRequiredViewAsType(source, R.id.ordinary_text, "field 'ordinaryText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordinary_privilege, "field 'ordinaryPrivilege' and method 'onClick'");
    target.ordinaryPrivilege = Utils.castView(view, R.id.ordinary_privilege, "field 'ordinaryPrivilege'", ImageView.class);
    ordinaryPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ordinaryList = Utils.findRequiredViewAsType(source, R.id.ordinary_list, "field 'ordinaryList'", RecyclerView.class);
    target.ordinaryBottomText = Utils.findRequiredViewAsType(source, R.id.ordinary_bottom_text, "field 'ordinaryBottomText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordinary_top, "field 'ordinaryTop' and method 'onClick'");
    target.ordinaryTop = Utils.castView(view, R.id.ordinary_top, "field 'ordinaryTop'", LinearLayout.class);
    ordinaryTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ordinaryLayout = Utils.findRequiredViewAsType(source, R.id.ordinary_layout, "field 'ordinaryLayout'", LinearLayout.class);
    target.privilegeDesc = Utils.findRequiredViewAsType(source, R.id.privilege_desc, "field 'privilegeDesc'", ImageView.class);
    target.privilegeNote = Utils.findRequiredViewAsType(source, R.id.privilege_note, "field 'privilegeNote'", TextView.class);
    target.privilegePrice = Utils.findRequiredViewAsType(source, R.id.privilege_price, "field 'privilegePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privilege_button, "field 'privilegeButton' and method 'onClick'");
    target.privilegeButton = Utils.castView(view, R.id.privilege_button, "field 'privilegeButton'", ImageView.class);
    privilegeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.privilegeUpLayout = Utils.findRequiredViewAsType(source, R.id.privilege_up_layout, "field 'privilegeUpLayout'", RelativeLayout.class);
    target.privilegeTitle = Utils.findRequiredViewAsType(source, R.id.privilege_title, "field 'privilegeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xieyi_text3, "field 'xieyiText3' and method 'onClick'");
    target.xieyiText3 = Utils.castView(view, R.id.xieyi_text3, "field 'xieyiText3'", TextView.class);
    xieyiText3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.privilegeMini = Utils.findRequiredViewAsType(source, R.id.privilege_mini, "field 'privilegeMini'", ImageView.class);
    // privilegeDialog and ordinaryPrivilegeDialog are clickable LinearLayouts, and their taps
    // reach the same onClick as the buttons on the page.
    view = Utils.findRequiredView(source, R.id.privilege_dialog, "field 'privilegeDialog' and method 'onClick'");
    target.privilegeDialog = Utils.castView(view, R.id.privilege_dialog, "field 'privilegeDialog'", LinearLayout.class);
    privilegeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ordinary_privilege_dialog, "field 'ordinaryPrivilegeDialog' and method 'onClick'");
    target.ordinaryPrivilegeDialog = Utils.castView(view, R.id.ordinary_privilege_dialog, "field 'ordinaryPrivilegeDialog'", LinearLayout.class);
    ordinaryPrivilegeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name miniTv and the id privilege_miniTv differ, so this line is where the two are
    // paired.
    target.miniTv = Utils.findRequiredViewAsType(source, R.id.privilege_miniTv, "field 'miniTv'", TextView.class);
  }

  /**
   * Releases everything the constructor set up; subclasses that override it must call this one, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncreaseFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // whose listeners are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps so this object counts as unbound at once, while the local
    // copy keeps the fragment reachable for the field resets below.
    this.target = null;

    // Each field assigned in the constructor is reset to null, so fragment code running after
    // unbind sees null rather than a view from a torn-down layout.
    target.privilegeImage = null;
    target.cardList = null;
    target.buySubmit = null;
    target.yesCardViewpager = null;
    target.buttonText = null;
    target.xieyiText = null;
    target.notCard = null;
    target.userImage = null;
    target.userName = null;
    target.userVip = null;
    target.userDate = null;
    target.upgradeButton = null;
    target.headLayout = null;
    target.infoList = null;
    target.haveCard = null;
    target.scrollView = null;
    target.title = null;
    target.rightImage = null;
    target.isVipImage = null;
    target.rightView = null;
    target.rightLayout = null;
    target.titleBar = null;
    target.privilegeLayout = null;
    target.privilegeImage2 = null;
    target.renewText = null;
    target.renewSubmit = null;
    target.xieyiText2 = null;
    target.ordinaryBottom = null;
    target.ordinaryImage = null;
    target.ordinaryText = null;
    target.ordinaryPrivilege = null;
    target.ordinaryList = null;
    target.ordinaryBottomText = null;
    target.ordinaryTop = null;
    target.ordinaryLayout = null;
    target.privilegeDesc = null;
    target.privilegeNote = null;
    target.privilegePrice = null;
    target.privilegeButton = null;
    target.privilegeUpLayout = null;
    target.privilegeTitle = null;
    target.xieyiText3 = null;
    target.privilegeMini = null;
    target.privilegeDialog = null;
    target.ordinaryPrivilegeDialog = null;
    target.miniTv = null;

    // Each listener is detached before its view is dropped: the anonymous listeners hold the
    // fragment through target, so a view outliving this binding would otherwise keep calling
    // onClick on it.
    privilegeImageView.setOnClickListener(null);
    privilegeImageView = null;
    buySubmitView.setOnClickListener(null);
    buySubmitView = null;
    xieyiTextView.setOnClickListener(null);
    xieyiTextView = null;
    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
    rightImageView.setOnClickListener(null);
    rightImageView = null;
    privilegeLayoutView.setOnClickListener(null);
    privilegeLayoutView = null;
    privilegeImage2View.setOnClickListener(null);
    privilegeImage2View = null;
    renewSubmitView.setOnClickListener(null);
    renewSubmitView = null;
    xieyiText2View.setOnClickListener(null);
    xieyiText2View = null;
    ordinaryBottomView.setOnClickListener(null);
    ordinaryBottomView = null;
    ordinaryPrivilegeView.setOnClickListener(null);
    ordinaryPrivilegeView = null;
    ordinaryTopView.setOnClickListener(null);
    ordinaryTopView = null;
    privilegeButtonView.setOnClickListener(null);
    privilegeButtonView = null;
    xieyiText3View.setOnClickListener(null);
    xieyiText3View = null;
    privilegeDialogView.setOnClickListener(null);
    privilegeDialogView = null;
    // This is the last of the views given a listener in the constructor, so after it none of them
    // keeps a listener from this object.
    ordinaryPrivilegeDialogView.setOnClickListener(null);
    ordinaryPrivilegeDialogView = null;
  }
}
