/*
 * Binds the views of a fragment's layout to that fragment's fields and routes clicks on many of
 * those views to the fragment's single onClick method. The constructor looks up each view by
 * resource id in the given root view, checks its type and assigns it to the fragment's field.
 * Clickable views also get a debouncing listener, and are kept in this class's private fields.
 * unbind later uses those fields to clear the fragment's fields, detach every listener and drop
 * the kept views. The constructor must run before unbind, and unbind may run only once per
 * instance.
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
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

/**
 * One instance is created per fragment root view, and it is the Unbinder the fragment uses to
 * release that binding. It holds no state other than the fragment reference and the clickable
 * views it wired.
 */
public class NewMineFragment2_ViewBinding implements Unbinder {
  /**
   * This field doubles as the "still bound" flag: unbind reads it, throws if it is already null,
   * and sets it to null before doing any cleanup.
   */
  private NewMineFragment2 target;

  /**
   * Each View field below keeps one view that was given a click listener, so unbind can remove
   * that listener. Views bound without a listener are not kept here. The field names follow the
   * layout ids, so goldCardIvView matches gold_cardIv rather than the fragment's goldCard field.
   */
  private View userImageView;
  private View userSetupView;
  private View userDateView;
  private View userLvView;
  private View orderLv1View;
  private View orderLv2View;
  private View orderLv3View;
  private View orderLv4View;
  private View orderLv5View;
  private View orderLv6View;
  private View functionTv1View;
  private View functionTv2View;
  private View functionTv4View;
  private View functionT5View;
  private View functionT6View;
  private View functionT7View;
  private View functionTv10View;
  private View functionTv11View;
  private View functionTv12View;
  private View functionTv13View;
  private View functionTv14View;
  private View functionTv15View;
  private View kefuLvView;
  private View xiaoxiLvView;
  private View carLvView;
  private View userName2View;
  private View userLayoutView;
  private View openCardView;
  private View functionLv3View;
  private View functionLv9View;
  private View integralNumView;
  private View goldCardIvView;
  private View userImageMiniView;
  private View integralLayoutView;
  private View goLayoutView;

  @UiThread
  public NewMineFragment2_ViewBinding(final NewMineFragment2 target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view, so that the same object is cast into
    // the fragment field, kept in a private field and given the listener.
    View view;
    // Clickable views are fetched in two steps, a plain lookup followed by castView. This keeps
    // the uncast View for the listener and for the private field. The description string passed in
    // is what ButterKnife puts in its error message if the lookup or the cast fails.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onClick'");
    target.userImage = Utils.castView(view, R.id.user_image, "field 'userImage'", ImageView.class);
    userImageView = view;
    // Each anonymous listener captures the final target parameter, not this.target. A click that
    // reaches a listener still calls the fragment even after unbind has nulled the field, which is
    // why unbind also detaches the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the clicked view to the same target.onClick.
        // The view passed in is therefore the only thing that tells one control from another.
        // ButterKnife's debouncing drops a further click that arrives before the previous click's
        // re-enable step has run on the main thread.
        target.onClick(p0);
      }
    });
    // Views that need no click handling are fetched and cast in one call, and are not kept in this
    // class, so unbind only nulls the fragment's field for them.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_setup, "field 'userSetup' and method 'onClick'");
    target.userSetup = Utils.castView(view, R.id.user_setup, "field 'userSetup'", ImageView.class);
    userSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_date, "field 'userDate' and method 'onClick'");
    target.userDate = Utils.castView(view, R.id.user_date, "field 'userDate'", TextView.class);
    userDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // userLv is cast to LinearLayout, while the numbered order rows below are cast to
    // RelativeLayout. Changing the layout type in the XML without changing the class here makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.user_lv, "field 'userLv' and method 'onClick'");
    target.userLv = Utils.castView(view, R.id.user_lv, "field 'userLv'", LinearLayout.class);
    userLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order rows 1 to 5 each bind a label, a count and a clickable row container, in that order.
    // Only the container gets a listener, so taps on the label or the count reach onClick only
    // through the container.
    target.orderTv1 = Utils.findRequiredViewAsType(source, R.id.order_tv1, "field 'orderTv1'", TextView.class);
    target.orderNum1 = Utils.findRequiredViewAsType(source, R.id.order_num1, "field 'orderNum1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv1, "field 'orderLv1' and method 'onClick'");
    target.orderLv1 = Utils.castView(view, R.id.order_lv1, "field 'orderLv1'", RelativeLayout.class);
    orderLv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTv2 = Utils.findRequiredViewAsType(source, R.id.order_tv2, "field 'orderTv2'", TextView.class);
    target.orderNum2 = Utils.findRequiredViewAsType(source, R.id.order_num2, "field 'orderNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv2, "field 'orderLv2' and method 'onClick'");
    target.orderLv2 = Utils.castView(view, R.id.order_lv2, "field 'orderLv2'", RelativeLayout.class);
    orderLv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTv3 = Utils.findRequiredViewAsType(source, R.id.order_tv3, "field 'orderTv3'", TextView.class);
    target.orderNum3 = Utils.findRequiredViewAsType(source, R.id.order_num3, "field 'orderNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv3, "field 'orderLv3' and method 'onClick'");
    target.orderLv3 = Utils.castView(view, R.id.order_lv3, "field 'orderLv3'", RelativeLayout.class);
    orderLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTv4 = Utils.findRequiredViewAsType(source, R.id.order_tv4, "field 'orderTv4'", TextView.class);
    target.orderNum4 = Utils.findRequiredViewAsType(source, R.id.order_num4, "field 'orderNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv4, "field 'orderLv4' and method 'onClick'");
    target.orderLv4 = Utils.castView(view, R.id.order_lv4, "field 'orderLv4'", RelativeLayout.class);
    orderLv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderTv5 = Utils.findRequiredViewAsType(source, R.id.order_tv5, "field 'orderTv5'", TextView.class);
    target.orderNum5 = Utils.findRequiredViewAsType(source, R.id.order_num5, "field 'orderNum5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv5, "field 'orderLv5' and method 'onClick'");
    target.orderLv5 = Utils.castView(view, R.id.order_lv5, "field 'orderLv5'", RelativeLayout.class);
    orderLv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row 6 differs from rows 1 to 5: it binds no count view, and its container is a LinearLayout
    // rather than a RelativeLayout.
    target.orderTv6 = Utils.findRequiredViewAsType(source, R.id.order_tv6, "field 'orderTv6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_lv6, "field 'orderLv6' and method 'onClick'");
    target.orderLv6 = Utils.castView(view, R.id.order_lv6, "field 'orderLv6'", LinearLayout.class);
    orderLv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The function entries are mostly clickable TextViews. functionTv3 and functionTv9 are bound
    // without a listener, and the numbering has no entry 8. The names functionT5 to functionT7 are
    // used exactly as the layout and the fragment spell them.
    view = Utils.findRequiredView(source, R.id.function_tv1, "field 'functionTv1' and method 'onClick'");
    target.functionTv1 = Utils.castView(view, R.id.function_tv1, "field 'functionTv1'", TextView.class);
    functionTv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv2, "field 'functionTv2' and method 'onClick'");
    target.functionTv2 = Utils.castView(view, R.id.function_tv2, "field 'functionTv2'", TextView.class);
    functionTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // functionTv3 gets no listener, so no functionTv3View is kept, and unbind only clears the
    // fragment field for it.
    target.functionTv3 = Utils.findRequiredViewAsType(source, R.id.function_tv3, "field 'functionTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_tv4, "field 'functionTv4' and method 'onClick'");
    target.functionTv4 = Utils.castView(view, R.id.function_tv4, "field 'functionTv4'", TextView.class);
    functionTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_t5, "field 'functionT5' and method 'onClick'");
    target.functionT5 = Utils.castView(view, R.id.function_t5, "field 'functionT5'", TextView.class);
    functionT5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_t6, "field 'functionT6' and method 'onClick'");
    target.functionT6 = Utils.castView(view, R.id.function_t6, "field 'functionT6'", TextView.class);
    functionT6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_t7, "field 'functionT7' and method 'onClick'");
    target.functionT7 = Utils.castView(view, R.id.function_t7, "field 'functionT7'", TextView.class);
    functionT7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // functionTv9 is likewise display-only here, and a click on it is not forwarded.
    target.functionTv9 = Utils.findRequiredViewAsType(source, R.id.function_tv9, "field 'functionTv9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_tv10, "field 'functionTv10' and method 'onClick'");
    target.functionTv10 = Utils.castView(view, R.id.function_tv10, "field 'functionTv10'", TextView.class);
    functionTv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv11, "field 'functionTv11' and method 'onClick'");
    target.functionTv11 = Utils.castView(view, R.id.function_tv11, "field 'functionTv11'", TextView.class);
    functionTv11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv12, "field 'functionTv12' and method 'onClick'");
    target.functionTv12 = Utils.castView(view, R.id.function_tv12, "field 'functionTv12'", TextView.class);
    functionTv12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv13, "field 'functionTv13' and method 'onClick'");
    target.functionTv13 = Utils.castView(view, R.id.function_tv13, "field 'functionTv13'", TextView.class);
    functionTv13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv14, "field 'functionTv14' and method 'onClick'");
    target.functionTv14 = Utils.castView(view, R.id.function_tv14, "field 'functionTv14'", TextView.class);
    functionTv14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_tv15, "field 'functionTv15' and method 'onClick'");
    target.functionTv15 = Utils.castView(view, R.id.function_tv15, "field 'functionTv15'", TextView.class);
    functionTv15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container is bound only as a field; nothing in this class listens to its
    // scrolling.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.kefuIv = Utils.findRequiredViewAsType(source, R.id.kefu_iv, "field 'kefuIv'", ImageView.class);
    target.kefuTv = Utils.findRequiredViewAsType(source, R.id.kefu_tv, "field 'kefuTv'", TextView.class);
    // The kefu, xiaoxi and car groups each bind an icon, a label and a clickable container. As
    // with the order rows, only the container forwards clicks.
    view = Utils.findRequiredView(source, R.id.kefu_lv, "field 'kefuLv' and method 'onClick'");
    target.kefuLv = Utils.castView(view, R.id.kefu_lv, "field 'kefuLv'", RelativeLayout.class);
    kefuLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xiaoxiIv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_iv, "field 'xiaoxiIv'", ImageView.class);
    target.xiaoxiTv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tv, "field 'xiaoxiTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaoxi_lv, "field 'xiaoxiLv' and method 'onClick'");
    target.xiaoxiLv = Utils.castView(view, R.id.xiaoxi_lv, "field 'xiaoxiLv'", RelativeLayout.class);
    xiaoxiLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carIv = Utils.findRequiredViewAsType(source, R.id.car_iv, "field 'carIv'", ImageView.class);
    target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_lv, "field 'carLv' and method 'onClick'");
    target.carLv = Utils.castView(view, R.id.car_lv, "field 'carLv'", RelativeLayout.class);
    carLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field and id spelling filpper is used as it stands. A rename has to change the layout
    // id, this line and the fragment field together.
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    // The layout id new_mine_imageRl differs from the field name imageRl, so searching for one
    // name will not find the other.
    target.imageRl = Utils.findRequiredViewAsType(source, R.id.new_mine_imageRl, "field 'imageRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.user_name2, "field 'userName2' and method 'onClick'");
    target.userName2 = Utils.castView(view, R.id.user_name2, "field 'userName2'", TextView.class);
    userName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topBg is bound as a plain View with no cast, so any view class in the layout is accepted for
    // this id.
    target.topBg = Utils.findRequiredView(source, R.id.top_bg, "field 'topBg'");
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    // userLayout is also stored as a plain View. It is clickable, so the same object goes into
    // both the fragment field and userLayoutView.
    target.userLayout = view;
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_card, "field 'openCard' and method 'onClick'");
    target.openCard = Utils.castView(view, R.id.open_card, "field 'openCard'", TextView.class);
    openCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id order_num3_2 is bound to the field orderNum32, and this view takes no clicks.
    target.orderNum32 = Utils.findRequiredViewAsType(source, R.id.order_num3_2, "field 'orderNum32'", TextView.class);
    // functionLv3 and functionLv9 are RelativeLayout rows whose counts (orderNum32 and orderNum9)
    // are bound separately just before each row.
    view = Utils.findRequiredView(source, R.id.function_lv3, "field 'functionLv3' and method 'onClick'");
    target.functionLv3 = Utils.castView(view, R.id.function_lv3, "field 'functionLv3'", RelativeLayout.class);
    functionLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderNum9 = Utils.findRequiredViewAsType(source, R.id.order_num9, "field 'orderNum9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_lv9, "field 'functionLv9' and method 'onClick'");
    target.functionLv9 = Utils.castView(view, R.id.function_lv9, "field 'functionLv9'", RelativeLayout.class);
    functionLv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // jifenLayout is bound without a listener. Clicks in that area are wired through integral_num
    // and integral_layout below, which are separate ids.
    target.jifenLayout = Utils.findRequiredViewAsType(source, R.id.jifen_layout, "field 'jifenLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.integral_num, "field 'integralNum' and method 'onClick'");
    target.integralNum = Utils.castView(view, R.id.integral_num, "field 'integralNum'", TextView.class);
    integralNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id gold_cardIv is bound to the fragment field goldCard but kept as goldCardIvView. Both
    // names refer to the same view.
    view = Utils.findRequiredView(source, R.id.gold_cardIv, "field 'goldCard' and method 'onClick'");
    target.goldCard = Utils.castView(view, R.id.gold_cardIv, "field 'goldCard'", ImageView.class);
    goldCardIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views are wired for clicks only: the fragment has no field for them, so their
    // description strings name only the method. The private fields are the only reference this
    // class keeps to them.
    view = Utils.findRequiredView(source, R.id.user_image_mini, "method 'onClick'");
    userImageMiniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'onClick'");
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // go_layout is the final binding. If any lookup above throws first, the constructor never
    // finishes, and later views stay unbound with no listener.
    view = Utils.findRequiredView(source, R.id.go_layout, "method 'onClick'");
    goLayoutView = view;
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
    NewMineFragment2 target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work. If a later step throws, a repeated call still
    // fails fast instead of running the cleanup again.
    this.target = null;

    // The fragment fields are nulled so that the fragment no longer points at views from this
    // root. Fields bound without a listener are released only here.
    target.userImage = null;
    target.userName = null;
    target.userSetup = null;
    target.userVip = null;
    target.userDate = null;
    target.userLv = null;
    target.orderTv1 = null;
    target.orderNum1 = null;
    target.orderLv1 = null;
    target.orderTv2 = null;
    target.orderNum2 = null;
    target.orderLv2 = null;
    target.orderTv3 = null;
    target.orderNum3 = null;
    target.orderLv3 = null;
    target.orderTv4 = null;
    target.orderNum4 = null;
    target.orderLv4 = null;
    target.orderTv5 = null;
    target.orderNum5 = null;
    target.orderLv5 = null;
    target.orderTv6 = null;
    target.orderLv6 = null;
    target.functionTv1 = null;
    target.functionTv2 = null;
    target.functionTv3 = null;
    target.functionTv4 = null;
    target.functionT5 = null;
    target.functionT6 = null;
    target.functionT7 = null;
    target.functionTv9 = null;
    target.functionTv10 = null;
    target.functionTv11 = null;
    target.functionTv12 = null;
    target.functionTv13 = null;
    target.functionTv14 = null;
    target.functionTv15 = null;
    target.scrollView = null;
    target.kefuIv = null;
    target.kefuTv = null;
    target.kefuLv = null;
    target.xiaoxiIv = null;
    target.xiaoxiTv = null;
    target.xiaoxiLv = null;
    target.carIv = null;
    target.carTv = null;
    target.carLv = null;
    target.filpper = null;
    target.imageRl = null;
    target.userName2 = null;
    target.topBg = null;
    target.userLayout = null;
    target.openCard = null;
    target.orderNum32 = null;
    target.functionLv3 = null;
    target.orderNum9 = null;
    target.functionLv9 = null;
    target.jifenLayout = null;
    target.integralNum = null;
    target.goldCard = null;

    // Each of the 35 kept views has its listener set to null and is then dropped. Removing the
    // listener matters because each listener holds the fragment through the captured constructor
    // parameter. If a view outlives this binding, a later tap would otherwise still call onClick
    // on a fragment whose view fields are null.
    userImageView.setOnClickListener(null);
    userImageView = null;
    userSetupView.setOnClickListener(null);
    userSetupView = null;
    userDateView.setOnClickListener(null);
    userDateView = null;
    userLvView.setOnClickListener(null);
    userLvView = null;
    orderLv1View.setOnClickListener(null);
    orderLv1View = null;
    orderLv2View.setOnClickListener(null);
    orderLv2View = null;
    orderLv3View.setOnClickListener(null);
    orderLv3View = null;
    orderLv4View.setOnClickListener(null);
    orderLv4View = null;
    orderLv5View.setOnClickListener(null);
    orderLv5View = null;
    orderLv6View.setOnClickListener(null);
    orderLv6View = null;
    functionTv1View.setOnClickListener(null);
    functionTv1View = null;
    functionTv2View.setOnClickListener(null);
    functionTv2View = null;
    functionTv4View.setOnClickListener(null);
    functionTv4View = null;
    functionT5View.setOnClickListener(null);
    functionT5View = null;
    functionT6View.setOnClickListener(null);
    functionT6View = null;
    functionT7View.setOnClickListener(null);
    functionT7View = null;
    functionTv10View.setOnClickListener(null);
    functionTv10View = null;
    functionTv11View.setOnClickListener(null);
    functionTv11View = null;
    functionTv12View.setOnClickListener(null);
    functionTv12View = null;
    functionTv13View.setOnClickListener(null);
    functionTv13View = null;
    functionTv14View.setOnClickListener(null);
    functionTv14View = null;
    functionTv15View.setOnClickListener(null);
    functionTv15View = null;
    kefuLvView.setOnClickListener(null);
    kefuLvView = null;
    xiaoxiLvView.setOnClickListener(null);
    xiaoxiLvView = null;
    carLvView.setOnClickListener(null);
    carLvView = null;
    userName2View.setOnClickListener(null);
    userName2View = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    openCardView.setOnClickListener(null);
    openCardView = null;
    functionLv3View.setOnClickListener(null);
    functionLv3View = null;
    functionLv9View.setOnClickListener(null);
    functionLv9View = null;
    integralNumView.setOnClickListener(null);
    integralNumView = null;
    goldCardIvView.setOnClickListener(null);
    goldCardIvView = null;
    // The three click-only views have no fragment field to clear, so these lines are the only
    // cleanup they get.
    userImageMiniView.setOnClickListener(null);
    userImageMiniView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    // go_layout's listener is removed last, matching its position as the last binding in the
    // constructor.
    goLayoutView.setOnClickListener(null);
    goLayoutView = null;
  }
}
