/*
 * Wires a fragment's laid-out views to its fields and click handling, using the Butter Knife
 * library's helpers. The constructor takes the fragment and the root view that holds its layout.
 * It looks up each required view by resource id, casts it where a type is needed and stores it in
 * a field of the fragment. For each clickable view it also keeps the view in a private field and
 * installs a debouncing listener that forwards clicks to the fragment's onClick methods. unbind()
 * then reverses all of this: it nulls the fragment's fields, detaches every listener and drops the
 * stored views, and it may succeed only once per instance.
 */
package com.solbevio.msparis.app.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.CircleImageView;

/**
 * One instance serves one binding of one fragment to one inflated layout. The constructor
 * establishes the binding and unbind() tears it down; after unbind the instance cannot be reused
 * and a new one must be constructed for a new layout.
 */
public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind() runs; unbind() sets it to
   * null and uses that null to detect a second call.
   */
  private NewMineFragment target;

  /**
   * Each of these private fields holds one view that received a click listener in the constructor.
   * They are kept here, not read back from the fragment, because unbind() nulls the fragment's
   * fields before it detaches listeners. Three of them (newLayout5View, carefreeLlView,
   * newMineLayout13View) have no matching fragment field, so this class holds the only reference
   * through which their listeners can be removed.
   */
  private View newMineXiaoxiLayoutView;
  private View newMineSetupLayoutView;
  private View newMineMyCardView;
  private View newMineBuyCardLayoutView;
  private View newMineMyLayoutView;
  private View newMineOrderLayoutView;
  private View newOrderLayout1View;
  private View newOrderLayout2View;
  private View newOrderLayout3View;
  private View newOrderLayout4View;
  private View newMineLayout4View;
  private View newOrderLayout5View;
  private View newMineLayout7View;
  private View newMineLayout8View;
  private View newMineLayout9View;
  private View newMineLayout10View;
  private View newMineLayout11View;
  private View newMineUserImageView;
  private View newMineUserLayoutView;
  private View newMineKefuLayoutView;
  private View newMineLayout12View;
  private View newLayout1View;
  private View newLayout2View;
  private View newLayout3View;
  private View newLayout4View;
  private View newLayout5View;
  private View carefreeLlView;
  private View newMineLayout13View;

  /**
   * Must run on the UI thread, since it reads and changes views. The source must be the root that
   * contains every id used below. Lookups run in the order written, and the first missing or
   * wrongly typed view throws. When that happens, fields assigned before it stay set on the
   * fragment and no later listener is installed.
   */
  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // A single scratch variable reused for every clickable view. Each block first assigns it and
    // then hands it to the matching private field before the next block overwrites it.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, and it throws if the id is
    // absent or the view has another class. The quoted text is used only to build that exception's
    // message, naming the field that could not be bound.
    target.newMineHeadLayout = Utils.findRequiredViewAsType(source, R.id.new_mine_head_layout, "field 'newMineHeadLayout'", LinearLayout.class);
    target.newMineXiaoxi = Utils.findRequiredViewAsType(source, R.id.new_mine_xiaoxi, "field 'newMineXiaoxi'", ImageView.class);
    target.newMineXiaoxiPoint = Utils.findRequiredViewAsType(source, R.id.new_mine_xiaoxi_point, "field 'newMineXiaoxiPoint'", ImageView.class);
    // Clickable views are fetched untyped first, so the same View object can both be cast for the
    // fragment field and receive a listener. The description names both the field and the onClick
    // method so a failure message says what depended on this id.
    view = Utils.findRequiredView(source, R.id.new_mine_xiaoxi_layout, "field 'newMineXiaoxiLayout' and method 'onClick'");
    // castView checks the already found view against the requested class (RelativeLayout here) and
    // throws with the given description if it does not match. Because it only casts, no second
    // lookup is made.
    target.newMineXiaoxiLayout = Utils.castView(view, R.id.new_mine_xiaoxi_layout, "field 'newMineXiaoxiLayout'", RelativeLayout.class);
    // Keeping this reference lets unbind() remove the listener even after the fragment's own field
    // has been nulled.
    newMineXiaoxiLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap dispatches once.
    // doClick is the hook it calls for each click it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one onClick method on the fragment handles every
        // click bound below and must tell the sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_mine_setup_layout, "field 'newMineSetupLayout' and method 'onClick'");
    target.newMineSetupLayout = Utils.castView(view, R.id.new_mine_setup_layout, "field 'newMineSetupLayout'", RelativeLayout.class);
    newMineSetupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_mine_my_card, "field 'newMineMyCard' and method 'onClick'");
    target.newMineMyCard = Utils.castView(view, R.id.new_mine_my_card, "field 'newMineMyCard'", ImageView.class);
    newMineMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views such as this image get a field but no listener, so they need no private
    // field and only their fragment field is cleared on unbind.
    target.newImage1 = Utils.findRequiredViewAsType(source, R.id.new_image_1, "field 'newImage1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_buy_card_layout, "field 'newMineBuyCardLayout' and method 'onClick'");
    target.newMineBuyCardLayout = Utils.castView(view, R.id.new_mine_buy_card_layout, "field 'newMineBuyCardLayout'", RelativeLayout.class);
    newMineBuyCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No class argument is given, so the fragment field receives the view as a plain View and no
    // type check is made; any view type in the layout is accepted.
    target.newMineXian = Utils.findRequiredView(source, R.id.new_mine_xian, "field 'newMineXian'");
    target.newImage2 = Utils.findRequiredViewAsType(source, R.id.new_image_2, "field 'newImage2'", ImageView.class);
    target.newMineMyText = Utils.findRequiredViewAsType(source, R.id.new_mine_my_text, "field 'newMineMyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_my_layout, "field 'newMineMyLayout' and method 'onClick'");
    target.newMineMyLayout = Utils.castView(view, R.id.new_mine_my_layout, "field 'newMineMyLayout'", RelativeLayout.class);
    newMineMyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_mine_order_layout, "field 'newMineOrderLayout' and method 'onClick'");
    // Same pattern as the RelativeLayout blocks above, but the requested class is LinearLayout, so
    // the layout for this id must be a LinearLayout or the cast throws.
    target.newMineOrderLayout = Utils.castView(view, R.id.new_mine_order_layout, "field 'newMineOrderLayout'", LinearLayout.class);
    newMineOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four order rows below repeat one shape: an icon bound for display, then its enclosing
    // layout bound for both field and click. Each layout's listener forwards to the same onClick
    // as the others.
    target.mineOrderIv1 = Utils.findRequiredViewAsType(source, R.id.mine_order_iv1, "field 'mineOrderIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_order_layout1, "field 'newOrderLayout1' and method 'onClick'");
    target.newOrderLayout1 = Utils.castView(view, R.id.new_order_layout1, "field 'newOrderLayout1'", RelativeLayout.class);
    newOrderLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderIv2 = Utils.findRequiredViewAsType(source, R.id.mine_order_iv2, "field 'mineOrderIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_order_layout2, "field 'newOrderLayout2' and method 'onClick'");
    target.newOrderLayout2 = Utils.castView(view, R.id.new_order_layout2, "field 'newOrderLayout2'", RelativeLayout.class);
    newOrderLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderIv3 = Utils.findRequiredViewAsType(source, R.id.mine_order_iv3, "field 'mineOrderIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_order_layout3, "field 'newOrderLayout3' and method 'onClick'");
    target.newOrderLayout3 = Utils.castView(view, R.id.new_order_layout3, "field 'newOrderLayout3'", RelativeLayout.class);
    newOrderLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderIv4 = Utils.findRequiredViewAsType(source, R.id.mine_order_iv4, "field 'mineOrderIv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_order_layout4, "field 'newOrderLayout4' and method 'onClick'");
    target.newOrderLayout4 = Utils.castView(view, R.id.new_order_layout4, "field 'newOrderLayout4'", RelativeLayout.class);
    newOrderLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineText4 = Utils.findRequiredViewAsType(source, R.id.new_mine_text4, "field 'newMineText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout4, "field 'newMineLayout4' and method 'onClick'");
    target.newMineLayout4 = Utils.castView(view, R.id.new_mine_layout4, "field 'newMineLayout4'", LinearLayout.class);
    newMineLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field set here and the private field in the next line have different names. unbind()
    // clears mine_order_num5 on the fragment and separately detaches the listener through
    // newOrderLayout5View.
    view = Utils.findRequiredView(source, R.id.new_order_layout5, "field 'mine_order_num5' and method 'onClick'");
    target.mine_order_num5 = Utils.castView(view, R.id.new_order_layout5, "field 'mine_order_num5'", RelativeLayout.class);
    newOrderLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderNum5 = Utils.findRequiredViewAsType(source, R.id.mine_order_num4, "field 'mineOrderNum5'", TextView.class);
    target.newMineText7 = Utils.findRequiredViewAsType(source, R.id.new_mine_text7, "field 'newMineText7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout7, "field 'newMineLayout7' and method 'onClick'");
    target.newMineLayout7 = Utils.castView(view, R.id.new_mine_layout7, "field 'newMineLayout7'", LinearLayout.class);
    newMineLayout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineText8 = Utils.findRequiredViewAsType(source, R.id.new_mine_text8, "field 'newMineText8'", TextView.class);
    // A second image in the same row as newMineText8; it is bound for display only and gets no
    // listener, so a tap on it reaches whichever clickable parent layout contains it, if any.
    target.newMinePoint8 = Utils.findRequiredViewAsType(source, R.id.new_mine_point8, "field 'newMinePoint8'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout8, "field 'newMineLayout8' and method 'onClick'");
    target.newMineLayout8 = Utils.castView(view, R.id.new_mine_layout8, "field 'newMineLayout8'", LinearLayout.class);
    newMineLayout8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineText9 = Utils.findRequiredViewAsType(source, R.id.new_mine_text9, "field 'newMineText9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout9, "field 'newMineLayout9' and method 'onClick'");
    target.newMineLayout9 = Utils.castView(view, R.id.new_mine_layout9, "field 'newMineLayout9'", LinearLayout.class);
    newMineLayout9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineText10 = Utils.findRequiredViewAsType(source, R.id.new_mine_text10, "field 'newMineText10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout10, "field 'newMineLayout10' and method 'onClick'");
    target.newMineLayout10 = Utils.castView(view, R.id.new_mine_layout10, "field 'newMineLayout10'", LinearLayout.class);
    newMineLayout10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineText11 = Utils.findRequiredViewAsType(source, R.id.new_mine_text11, "field 'newMineText11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout11, "field 'newMineLayout11' and method 'onClick'");
    target.newMineLayout11 = Utils.castView(view, R.id.new_mine_layout11, "field 'newMineLayout11'", LinearLayout.class);
    newMineLayout11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineImage11 = Utils.findRequiredViewAsType(source, R.id.new_mine_image11, "field 'newMineImage11'", ImageView.class);
    // The profile image is cast to the project's CircleImageView. The layout must therefore
    // declare that class for this id, not a plain ImageView, or castView throws.
    view = Utils.findRequiredView(source, R.id.new_mine_user_image, "field 'newMineUserImage' and method 'onClick'");
    target.newMineUserImage = Utils.castView(view, R.id.new_mine_user_image, "field 'newMineUserImage'", CircleImageView.class);
    newMineUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMineUserName = Utils.findRequiredViewAsType(source, R.id.new_mine_user_name, "field 'newMineUserName'", TextView.class);
    target.newMineUserUpdate = Utils.findRequiredViewAsType(source, R.id.new_mine_user_update, "field 'newMineUserUpdate'", ImageView.class);
    target.newMineLevelImage = Utils.findRequiredViewAsType(source, R.id.new_mine_level_image, "field 'newMineLevelImage'", ImageView.class);
    target.newMineLevelText = Utils.findRequiredViewAsType(source, R.id.new_mine_level_text, "field 'newMineLevelText'", TextView.class);
    // The level and card views below are bound for display only. Their clicks, if any, are handled
    // by the enclosing newMineUserLayout bound a few lines later.
    target.newMineLevelLayout = Utils.findRequiredViewAsType(source, R.id.new_mine_level_layout, "field 'newMineLevelLayout'", LinearLayout.class);
    target.newMineCardImage = Utils.findRequiredViewAsType(source, R.id.new_mine_card_image, "field 'newMineCardImage'", ImageView.class);
    target.newMineCardText = Utils.findRequiredViewAsType(source, R.id.new_mine_card_text, "field 'newMineCardText'", TextView.class);
    target.newMineCardLayout = Utils.findRequiredViewAsType(source, R.id.new_mine_card_layout, "field 'newMineCardLayout'", LinearLayout.class);
    target.newMineCardTime = Utils.findRequiredViewAsType(source, R.id.new_mine_card_time, "field 'newMineCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_user_layout, "field 'newMineUserLayout' and method 'onClick'");
    target.newMineUserLayout = Utils.castView(view, R.id.new_mine_user_layout, "field 'newMineUserLayout'", LinearLayout.class);
    newMineUserLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a NestedScrollView from the support library, so the fragment can use that class's
    // scroll APIs on it.
    target.observableScrollable = Utils.findRequiredViewAsType(source, R.id.mineObservableScrollView, "field 'observableScrollable'", NestedScrollView.class);
    // Like newMineXian, bound without a type, so titleRl is an untyped View and any layout class
    // is accepted.
    target.titleRl = Utils.findRequiredView(source, R.id.mineTitleRl, "field 'titleRl'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.mineTitleTv, "field 'titleTv'", TextView.class);
    target.newMineKefu = Utils.findRequiredViewAsType(source, R.id.new_mine_kefu, "field 'newMineKefu'", ImageView.class);
    target.newMineKefuPoint = Utils.findRequiredViewAsType(source, R.id.new_mine_kefu_point, "field 'newMineKefuPoint'", ImageView.class);
    // The description lists onClick twice because two handler methods are tied to this one view:
    // the one taking a View and the one taking no arguments.
    view = Utils.findRequiredView(source, R.id.new_mine_kefu_layout, "field 'newMineKefuLayout', method 'onClick', and method 'onClick'");
    target.newMineKefuLayout = Utils.castView(view, R.id.new_mine_kefu_layout, "field 'newMineKefuLayout'", RelativeLayout.class);
    newMineKefuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run on each accepted click, first the View-taking one, then the
        // no-argument one. A change to either must keep them consistent, since the debouncing
        // applies to the pair as a whole.
        target.onClick(p0);
        // The no-argument overload is called only from this listener; no other view in this class
        // triggers it.
        target.onClick();
      }
    });
    target.newMineText12 = Utils.findRequiredViewAsType(source, R.id.new_mine_text12, "field 'newMineText12'", TextView.class);
    target.newMineImage12 = Utils.findRequiredViewAsType(source, R.id.new_mine_image12, "field 'newMineImage12'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.new_mine_layout12, "field 'newMineLayout12' and method 'onClick'");
    target.newMineLayout12 = Utils.castView(view, R.id.new_mine_layout12, "field 'newMineLayout12'", LinearLayout.class);
    newMineLayout12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The texts, counts and icons up to newLayout4 follow the display-then-clickable pattern: each
    // group's number and image are display fields and its enclosing layout forwards clicks.
    target.newText2 = Utils.findRequiredViewAsType(source, R.id.new_text_2, "field 'newText2'", TextView.class);
    target.newText1 = Utils.findRequiredViewAsType(source, R.id.new_text_1, "field 'newText1'", TextView.class);
    target.newLayoutImage1 = Utils.findRequiredViewAsType(source, R.id.new_layout_image1, "field 'newLayoutImage1'", ImageView.class);
    target.newLayoutNum1 = Utils.findRequiredViewAsType(source, R.id.new_layout_num1, "field 'newLayoutNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_layout1, "field 'newLayout1' and method 'onClick'");
    target.newLayout1 = Utils.castView(view, R.id.new_layout1, "field 'newLayout1'", RelativeLayout.class);
    newLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newLayoutImage2 = Utils.findRequiredViewAsType(source, R.id.new_layout_image2, "field 'newLayoutImage2'", ImageView.class);
    target.newLayoutNum2 = Utils.findRequiredViewAsType(source, R.id.new_layout_num2, "field 'newLayoutNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_layout2, "field 'newLayout2' and method 'onClick'");
    target.newLayout2 = Utils.castView(view, R.id.new_layout2, "field 'newLayout2'", RelativeLayout.class);
    newLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newLayoutImage3 = Utils.findRequiredViewAsType(source, R.id.new_layout_image3, "field 'newLayoutImage3'", ImageView.class);
    target.newLayoutNum3 = Utils.findRequiredViewAsType(source, R.id.new_layout_num3, "field 'newLayoutNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_layout3, "field 'newLayout3' and method 'onClick'");
    target.newLayout3 = Utils.castView(view, R.id.new_layout3, "field 'newLayout3'", RelativeLayout.class);
    newLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newLayoutImage4 = Utils.findRequiredViewAsType(source, R.id.new_layout_image4, "field 'newLayoutImage4'", ImageView.class);
    target.newLayoutNum4 = Utils.findRequiredViewAsType(source, R.id.new_layout_num4, "field 'newLayoutNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_layout4, "field 'newLayout4' and method 'onClick'");
    target.newLayout4 = Utils.castView(view, R.id.new_layout4, "field 'newLayout4'", LinearLayout.class);
    newLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.carefreeTv = Utils.findRequiredViewAsType(source, R.id.carefreeTv, "field 'carefreeTv'", TextView.class);
    // The small profile image shares the CircleImageView type with newMineUserImage but gets no
    // listener here.
    target.newMineUserImageMini = Utils.findRequiredViewAsType(source, R.id.new_mine_user_image_mini, "field 'newMineUserImageMini'", CircleImageView.class);
    // This view is bound only for its click, so nothing is stored on the fragment and the
    // description names only the method. newLayout5View is the sole reference this class keeps to
    // it.
    view = Utils.findRequiredView(source, R.id.new_layout5, "method 'onClick'");
    newLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same click-only binding as newLayout5: the fragment has no field for carefree_ll, and clicks
    // reach it only through onClick(View).
    view = Utils.findRequiredView(source, R.id.carefree_ll, "method 'onClick'");
    carefreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click-only view. As the final lookup, it runs only if every earlier view was found
    // and typed correctly.
    view = Utils.findRequiredView(source, R.id.new_mine_layout13, "method 'onClick'");
    newMineLayout13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call the superclass version, as the CallSuper annotation
   * requires, or these fields and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so that the instance field can be cleared at once while the fragment
    // is still reachable for nulling its views.
    NewMineFragment target = this.target;
    // A second call finds target already null and fails here before touching any view, so each
    // binding may be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched. If a later step throws, the instance still counts as
    // unbound and a retry fails at the check above.
    this.target = null;

    // Nulls every fragment field that the constructor assigned, in the same order. Afterwards the
    // fragment holds no views from this layout, and its code must not read these fields until a
    // new binding is made.
    target.newMineHeadLayout = null;
    target.newMineXiaoxi = null;
    target.newMineXiaoxiPoint = null;
    target.newMineXiaoxiLayout = null;
    target.newMineSetupLayout = null;
    target.newMineMyCard = null;
    target.newImage1 = null;
    target.newMineBuyCardLayout = null;
    target.newMineXian = null;
    target.newImage2 = null;
    target.newMineMyText = null;
    target.newMineMyLayout = null;
    target.newMineOrderLayout = null;
    target.mineOrderIv1 = null;
    target.newOrderLayout1 = null;
    target.mineOrderIv2 = null;
    target.newOrderLayout2 = null;
    target.mineOrderIv3 = null;
    target.newOrderLayout3 = null;
    target.mineOrderIv4 = null;
    target.newOrderLayout4 = null;
    target.newMineText4 = null;
    target.newMineLayout4 = null;
    target.mine_order_num5 = null;
    target.mineOrderNum5 = null;
    target.newMineText7 = null;
    target.newMineLayout7 = null;
    target.newMineText8 = null;
    target.newMinePoint8 = null;
    target.newMineLayout8 = null;
    target.newMineText9 = null;
    target.newMineLayout9 = null;
    target.newMineText10 = null;
    target.newMineLayout10 = null;
    target.newMineText11 = null;
    target.newMineLayout11 = null;
    target.newMineImage11 = null;
    target.newMineUserImage = null;
    target.newMineUserName = null;
    target.newMineUserUpdate = null;
    target.newMineLevelImage = null;
    target.newMineLevelText = null;
    target.newMineLevelLayout = null;
    target.newMineCardImage = null;
    target.newMineCardText = null;
    target.newMineCardLayout = null;
    target.newMineCardTime = null;
    target.newMineUserLayout = null;
    target.observableScrollable = null;
    target.titleRl = null;
    target.titleTv = null;
    target.newMineKefu = null;
    target.newMineKefuPoint = null;
    target.newMineKefuLayout = null;
    target.newMineText12 = null;
    target.newMineImage12 = null;
    target.newMineLayout12 = null;
    target.newText2 = null;
    target.newText1 = null;
    target.newLayoutImage1 = null;
    target.newLayoutNum1 = null;
    target.newLayout1 = null;
    target.newLayoutImage2 = null;
    target.newLayoutNum2 = null;
    target.newLayout2 = null;
    target.newLayoutImage3 = null;
    target.newLayoutNum3 = null;
    target.newLayout3 = null;
    target.newLayoutImage4 = null;
    target.newLayoutNum4 = null;
    target.newLayout4 = null;
    target.imageView2 = null;
    target.carefreeTv = null;
    target.newMineUserImageMini = null;

    // Each click listener captured the fragment, so removing it breaks the link from the view back
    // to the fragment. The stored view is nulled right after its listener, keeping the two steps
    // paired for every clickable view.
    newMineXiaoxiLayoutView.setOnClickListener(null);
    newMineXiaoxiLayoutView = null;
    newMineSetupLayoutView.setOnClickListener(null);
    newMineSetupLayoutView = null;
    newMineMyCardView.setOnClickListener(null);
    newMineMyCardView = null;
    newMineBuyCardLayoutView.setOnClickListener(null);
    newMineBuyCardLayoutView = null;
    newMineMyLayoutView.setOnClickListener(null);
    newMineMyLayoutView = null;
    newMineOrderLayoutView.setOnClickListener(null);
    newMineOrderLayoutView = null;
    newOrderLayout1View.setOnClickListener(null);
    newOrderLayout1View = null;
    newOrderLayout2View.setOnClickListener(null);
    newOrderLayout2View = null;
    newOrderLayout3View.setOnClickListener(null);
    newOrderLayout3View = null;
    newOrderLayout4View.setOnClickListener(null);
    newOrderLayout4View = null;
    newMineLayout4View.setOnClickListener(null);
    newMineLayout4View = null;
    newOrderLayout5View.setOnClickListener(null);
    newOrderLayout5View = null;
    newMineLayout7View.setOnClickListener(null);
    newMineLayout7View = null;
    newMineLayout8View.setOnClickListener(null);
    newMineLayout8View = null;
    newMineLayout9View.setOnClickListener(null);
    newMineLayout9View = null;
    newMineLayout10View.setOnClickListener(null);
    newMineLayout10View = null;
    newMineLayout11View.setOnClickListener(null);
    newMineLayout11View = null;
    newMineUserImageView.setOnClickListener(null);
    newMineUserImageView = null;
    newMineUserLayoutView.setOnClickListener(null);
    newMineUserLayoutView = null;
    // This removes the single listener that called both onClick overloads, so neither runs after
    // unbind.
    newMineKefuLayoutView.setOnClickListener(null);
    newMineKefuLayoutView = null;
    newMineLayout12View.setOnClickListener(null);
    newMineLayout12View = null;
    newLayout1View.setOnClickListener(null);
    newLayout1View = null;
    newLayout2View.setOnClickListener(null);
    newLayout2View = null;
    newLayout3View.setOnClickListener(null);
    newLayout3View = null;
    newLayout4View.setOnClickListener(null);
    newLayout4View = null;
    // The next three views have no fragment field, so detaching their listeners through these
    // private references is the only cleanup they get.
    newLayout5View.setOnClickListener(null);
    newLayout5View = null;
    carefreeLlView.setOnClickListener(null);
    carefreeLlView = null;
    newMineLayout13View.setOnClickListener(null);
    // After this line the instance holds no views and no fragment; its only remaining use is to
    // throw if unbind() is called again.
    newMineLayout13View = null;
  }
}
