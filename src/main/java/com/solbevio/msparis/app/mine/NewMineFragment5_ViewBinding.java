/*
 * Connects the views of an inflated layout to fields of a NewMineFragment5 and sends clicks on 23
 * of those views to the fragment's one handler, onViewClicked. The constructor looks up each view
 * by resource id under the given root and stores it in a fragment field, casting it to the
 * declared type where one is given. For every clickable view, the binding also keeps its own
 * reference so that unbind can still reach it after the fragment's fields are cleared. The
 * expected lifecycle is one construction per view hierarchy, followed by exactly one unbind call;
 * a second unbind call throws.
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
import com.solbevio.msparis.app.salesmall.util.MarqueenTextView;

/**
 * Implements Butter Knife's Unbinder contract, so the only public operations are the binding
 * constructor and unbind, and all state lives in the fields below.
 */
public class NewMineFragment5_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how unbind detects that
   * it has already run.
   */
  private NewMineFragment5 target;

  /**
   * Each View field in this block is a second reference to a view that got a click listener,
   * including some with no matching fragment field, so unbind can detach every listener without
   * relying on the fragment's fields.
   */
  private View userImageView;

  private View userDateView;

  /**
   * Refers to the view with id user_date_layput, spelled as in the layout; it is a separate view
   * from userDateLayoutView further down, which uses id user_date_layout.
   */
  private View userDateLayputView;

  private View userButtonView;

  private View function1View;

  private View function2View;

  private View function3View;

  private View function4View;

  private View function5View;

  private View function6View;

  private View function7View;

  private View function8View;

  private View function9View;

  private View function10View;

  private View functionList1View;

  private View functionList2View;

  private View functionList3View;

  private View functionList4View;

  private View xiaoxiLvView;

  private View carLvView;

  private View userDate2View;

  /**
   * Refers to the view with id user_date_layout2, which is also stored as-is in the fragment's
   * userDateLayout2 field.
   */
  private View userDateLayout2View;

  /**
   * The only clickable view with no fragment field, so this reference is the one thing that lets
   * unbind remove its listener.
   */
  private View userDateLayoutView;

  /**
   * Must run on the main thread, because it reads views and sets listeners; source is the root
   * that all ids are searched under, and target is captured by every anonymous listener created
   * here.
   */
  @UiThread
  public NewMineFragment5_ViewBinding(final NewMineFragment5 target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one needs its listener set and its
    // reference saved after the lookup.
    View view;
    // Throws IllegalStateException, built from the quoted description, if no view with this id
    // exists under source, so a layout missing any of these ids fails during binding rather than
    // later on a null field.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'onViewClicked'");
    // The cast fails with an exception naming "field 'userImage'" if the found view is not an
    // ImageView, so the layout and the field type must agree.
    target.userImage = Utils.castView(view, R.id.user_image, "field 'userImage'", ImageView.class);
    userImageView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // click has been posted through, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method, so the handler can tell
        // clicks apart only by the view passed in; for example, a tap on the function_3 layout
        // passes that RelativeLayout, whose getId() equals R.id.function_3.
        target.onViewClicked(p0);
      }
    });
    // Does the lookup and the cast in one call, for views that are only displayed or updated and
    // get no click listener, so no reference to them is kept here.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVip = Utils.findRequiredViewAsType(source, R.id.user_vip, "field 'userVip'", ImageView.class);
    // Stored as MarqueenTextView, the app's own TextView type, so the layout must use that class
    // for user_date or the cast throws.
    view = Utils.findRequiredView(source, R.id.user_date, "field 'userDate' and method 'onViewClicked'");
    target.userDate = Utils.castView(view, R.id.user_date, "field 'userDate'", MarqueenTextView.class);
    userDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_date_layput, "field 'userDateLayput' and method 'onViewClicked'");
    target.userDateLayput = Utils.castView(view, R.id.user_date_layput, "field 'userDateLayput'", LinearLayout.class);
    userDateLayputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_button, "field 'userButton' and method 'onViewClicked'");
    target.userButton = Utils.castView(view, R.id.user_button, "field 'userButton'", ImageView.class);
    userButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here the ten function slots follow one pattern: a label TextView and a count TextView
    // are bound for display only, and then the enclosing RelativeLayout is bound and made
    // clickable.
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.functionTv1 = Utils.findRequiredViewAsType(source, R.id.function_tv1, "field 'functionTv1'", TextView.class);
    target.orderNum1 = Utils.findRequiredViewAsType(source, R.id.order_num1, "field 'orderNum1'", TextView.class);
    // Only the RelativeLayout container is clickable, not the label or count inside it, so a tap
    // anywhere in the slot arrives at the handler with the container as its view.
    view = Utils.findRequiredView(source, R.id.function_1, "field 'function1' and method 'onViewClicked'");
    target.function1 = Utils.castView(view, R.id.function_1, "field 'function1'", RelativeLayout.class);
    function1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv2 = Utils.findRequiredViewAsType(source, R.id.function_tv2, "field 'functionTv2'", TextView.class);
    target.orderNum2 = Utils.findRequiredViewAsType(source, R.id.order_num2, "field 'orderNum2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_2, "field 'function2' and method 'onViewClicked'");
    target.function2 = Utils.castView(view, R.id.function_2, "field 'function2'", RelativeLayout.class);
    function2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv3 = Utils.findRequiredViewAsType(source, R.id.function_tv3, "field 'functionTv3'", TextView.class);
    target.orderNum3 = Utils.findRequiredViewAsType(source, R.id.order_num3, "field 'orderNum3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_3, "field 'function3' and method 'onViewClicked'");
    target.function3 = Utils.castView(view, R.id.function_3, "field 'function3'", RelativeLayout.class);
    function3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv4 = Utils.findRequiredViewAsType(source, R.id.function_tv4, "field 'functionTv4'", TextView.class);
    target.orderNum4 = Utils.findRequiredViewAsType(source, R.id.order_num4, "field 'orderNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_4, "field 'function4' and method 'onViewClicked'");
    target.function4 = Utils.castView(view, R.id.function_4, "field 'function4'", RelativeLayout.class);
    function4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv5 = Utils.findRequiredViewAsType(source, R.id.function_tv5, "field 'functionTv5'", TextView.class);
    target.orderNum5 = Utils.findRequiredViewAsType(source, R.id.order_num5, "field 'orderNum5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_5, "field 'function5' and method 'onViewClicked'");
    target.function5 = Utils.castView(view, R.id.function_5, "field 'function5'", RelativeLayout.class);
    function5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewFlipper and the image RelativeLayout are placed between slots 5 and 6 in the lookup
    // order, but both are bound for display only and get no listener.
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    target.newMineImageRl = Utils.findRequiredViewAsType(source, R.id.new_mine_imageRl, "field 'newMineImageRl'", RelativeLayout.class);
    target.functionTv6 = Utils.findRequiredViewAsType(source, R.id.function_tv6, "field 'functionTv6'", TextView.class);
    target.orderNum6 = Utils.findRequiredViewAsType(source, R.id.order_num6, "field 'orderNum6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_6, "field 'function6' and method 'onViewClicked'");
    target.function6 = Utils.castView(view, R.id.function_6, "field 'function6'", RelativeLayout.class);
    function6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv7 = Utils.findRequiredViewAsType(source, R.id.function_tv7, "field 'functionTv7'", TextView.class);
    target.orderNum7 = Utils.findRequiredViewAsType(source, R.id.order_num7, "field 'orderNum7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_7, "field 'function7' and method 'onViewClicked'");
    target.function7 = Utils.castView(view, R.id.function_7, "field 'function7'", RelativeLayout.class);
    function7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv8 = Utils.findRequiredViewAsType(source, R.id.function_tv8, "field 'functionTv8'", TextView.class);
    target.orderNum8 = Utils.findRequiredViewAsType(source, R.id.order_num8, "field 'orderNum8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_8, "field 'function8' and method 'onViewClicked'");
    target.function8 = Utils.castView(view, R.id.function_8, "field 'function8'", RelativeLayout.class);
    function8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Slots 9 and 10 follow the same label, count and container pattern as slot 1, each with its
    // own ids.
    target.functionTv9 = Utils.findRequiredViewAsType(source, R.id.function_tv9, "field 'functionTv9'", TextView.class);
    target.orderNum9 = Utils.findRequiredViewAsType(source, R.id.order_num9, "field 'orderNum9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_9, "field 'function9' and method 'onViewClicked'");
    target.function9 = Utils.castView(view, R.id.function_9, "field 'function9'", RelativeLayout.class);
    function9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.functionTv10 = Utils.findRequiredViewAsType(source, R.id.function_tv10, "field 'functionTv10'", TextView.class);
    target.orderNum10 = Utils.findRequiredViewAsType(source, R.id.order_num10, "field 'orderNum10'", TextView.class);
    view = Utils.findRequiredView(source, R.id.function_10, "field 'function10' and method 'onViewClicked'");
    target.function10 = Utils.castView(view, R.id.function_10, "field 'function10'", RelativeLayout.class);
    function10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four list rows are LinearLayouts rather than RelativeLayouts, and unlike the numbered
    // slots they have no label or count fields bound here.
    view = Utils.findRequiredView(source, R.id.function_list1, "field 'functionList1' and method 'onViewClicked'");
    target.functionList1 = Utils.castView(view, R.id.function_list1, "field 'functionList1'", LinearLayout.class);
    functionList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_list2, "field 'functionList2' and method 'onViewClicked'");
    target.functionList2 = Utils.castView(view, R.id.function_list2, "field 'functionList2'", LinearLayout.class);
    functionList2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_list3, "field 'functionList3' and method 'onViewClicked'");
    target.functionList3 = Utils.castView(view, R.id.function_list3, "field 'functionList3'", LinearLayout.class);
    functionList3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_list4, "field 'functionList4' and method 'onViewClicked'");
    target.functionList4 = Utils.castView(view, R.id.function_list4, "field 'functionList4'", LinearLayout.class);
    functionList4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The NestedScrollView is bound for the fragment to use but is not clickable.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.xiaoxiIv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_iv, "field 'xiaoxiIv'", ImageView.class);
    target.xiaoxiTv = Utils.findRequiredViewAsType(source, R.id.xiaoxi_tv, "field 'xiaoxiTv'", TextView.class);
    // In the xiaoxi group, as in the car group below, the icon and text are display-only, and only
    // the enclosing layout takes clicks.
    view = Utils.findRequiredView(source, R.id.xiaoxi_lv, "field 'xiaoxiLv' and method 'onViewClicked'");
    target.xiaoxiLv = Utils.castView(view, R.id.xiaoxi_lv, "field 'xiaoxiLv'", RelativeLayout.class);
    xiaoxiLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carIv = Utils.findRequiredViewAsType(source, R.id.car_iv, "field 'carIv'", ImageView.class);
    target.carTv = Utils.findRequiredViewAsType(source, R.id.car_tv, "field 'carTv'", TextView.class);
    // The car container is a LinearLayout, while the xiaoxi container above is a RelativeLayout,
    // so swapping either one's type in the layout would make its cast fail.
    view = Utils.findRequiredView(source, R.id.car_lv, "field 'carLv' and method 'onViewClicked'");
    target.carLv = Utils.castView(view, R.id.car_lv, "field 'carLv'", LinearLayout.class);
    carLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userVip2 = Utils.findRequiredViewAsType(source, R.id.user_vip2, "field 'userVip2'", ImageView.class);
    // A second user-date text that sends its clicks to the same handler as user_date; the two are
    // told apart only by their ids.
    view = Utils.findRequiredView(source, R.id.user_date2, "field 'userDate2' and method 'onViewClicked'");
    target.userDate2 = Utils.castView(view, R.id.user_date2, "field 'userDate2'", MarqueenTextView.class);
    userDate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_date_layout2, "field 'userDateLayout2' and method 'onViewClicked'");
    // No castView here, so the found view is stored as a plain View and any view class in the
    // layout is accepted for this field.
    target.userDateLayout2 = view;
    userDateLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id user_date_layput2 is separate from user_date_layout2 above; this one is bound for
    // display only and gets no listener.
    target.userDateLayput2 = Utils.findRequiredViewAsType(source, R.id.user_date_layput2, "field 'userDateLayput2'", LinearLayout.class);
    // Only a listener is attached here, as the description shows, so the fragment has no field for
    // this view and unbind has nothing to null on the fragment for it.
    view = Utils.findRequiredView(source, R.id.user_date_layout, "method 'onViewClicked'");
    userDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind has to call this version, or the
   * fragment fields and the listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // reaches the fragment while this binding already counts as cleared.
    NewMineFragment5 target = this.target;
    // A second call arrives with target already null and throws, so callers must call unbind
    // exactly once for each construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to the old view hierarchy;
    // any fragment code that reads these fields after unbind will see null.
    target.userImage = null;
    target.userName = null;
    target.userVip = null;
    target.userDate = null;
    target.userDateLayput = null;
    target.userButton = null;
    target.userText = null;
    target.headLayout = null;
    target.functionTv1 = null;
    target.orderNum1 = null;
    target.function1 = null;
    target.functionTv2 = null;
    target.orderNum2 = null;
    target.function2 = null;
    target.functionTv3 = null;
    target.orderNum3 = null;
    target.function3 = null;
    target.functionTv4 = null;
    target.orderNum4 = null;
    target.function4 = null;
    target.functionTv5 = null;
    target.orderNum5 = null;
    target.function5 = null;
    target.filpper = null;
    target.newMineImageRl = null;
    target.functionTv6 = null;
    target.orderNum6 = null;
    target.function6 = null;
    target.functionTv7 = null;
    target.orderNum7 = null;
    target.function7 = null;
    target.functionTv8 = null;
    target.orderNum8 = null;
    target.function8 = null;
    target.functionTv9 = null;
    target.orderNum9 = null;
    target.function9 = null;
    target.functionTv10 = null;
    target.orderNum10 = null;
    target.function10 = null;
    target.functionList1 = null;
    target.functionList2 = null;
    target.functionList3 = null;
    target.functionList4 = null;
    target.scrollView = null;
    target.xiaoxiIv = null;
    target.xiaoxiTv = null;
    target.xiaoxiLv = null;
    target.carIv = null;
    target.carTv = null;
    target.carLv = null;
    target.userVip2 = null;
    target.userDate2 = null;
    // Cleared along with the other fields, even though it was stored as a plain View without a
    // cast.
    target.userDateLayout2 = null;
    target.userDateLayput2 = null;

    // Each listener captured the fragment, so removing it stops the views from keeping the
    // fragment reachable, and stops a late click from calling onViewClicked after the fields are
    // null.
    userImageView.setOnClickListener(null);
    userImageView = null;
    userDateView.setOnClickListener(null);
    userDateView = null;
    userDateLayputView.setOnClickListener(null);
    userDateLayputView = null;
    userButtonView.setOnClickListener(null);
    userButtonView = null;
    function1View.setOnClickListener(null);
    function1View = null;
    function2View.setOnClickListener(null);
    function2View = null;
    function3View.setOnClickListener(null);
    function3View = null;
    function4View.setOnClickListener(null);
    function4View = null;
    function5View.setOnClickListener(null);
    function5View = null;
    function6View.setOnClickListener(null);
    function6View = null;
    function7View.setOnClickListener(null);
    function7View = null;
    function8View.setOnClickListener(null);
    function8View = null;
    function9View.setOnClickListener(null);
    function9View = null;
    function10View.setOnClickListener(null);
    function10View = null;
    // The list rows, the xiaoxi and car containers, and the second date views follow: each
    // listener is removed before its reference is dropped, because after that this binding can no
    // longer reach the view.
    functionList1View.setOnClickListener(null);
    functionList1View = null;
    functionList2View.setOnClickListener(null);
    functionList2View = null;
    functionList3View.setOnClickListener(null);
    functionList3View = null;
    functionList4View.setOnClickListener(null);
    functionList4View = null;
    xiaoxiLvView.setOnClickListener(null);
    xiaoxiLvView = null;
    carLvView.setOnClickListener(null);
    carLvView = null;
    userDate2View.setOnClickListener(null);
    userDate2View = null;
    userDateLayout2View.setOnClickListener(null);
    userDateLayout2View = null;
    // The only view detached here without a matching fragment field above, because it was bound
    // for its click listener alone.
    userDateLayoutView.setOnClickListener(null);
    userDateLayoutView = null;
  }
}
