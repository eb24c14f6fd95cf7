/*
 * Connects ConfirmCardRenewActivity's annotated fields and click handler to the views of its
 * layout, and later disconnects them. The constructor finds each id under the given root view with
 * a type check, and a required lookup fails if an id is absent. Three views get click listeners
 * that forward to target.onClick. unbind nulls every field and removes those listeners, and may be
 * called only once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.mine.util.AllListView;

public class ConfirmCardRenewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that cleared value is how a second unbind is detected.
   */
  private ConfirmCardRenewActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View confirmCardLayout2View;
  private View confirmCardButtonView;
  private View couponButtonView;

  @UiThread
  public ConfirmCardRenewActivity_ViewBinding(ConfirmCardRenewActivity target) {
    // Searches from the window's decor view, so it needs the content view to be set first, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCardRenewActivity_ViewBinding(final ConfirmCardRenewActivity target, View source) {
    this.target = target;

    View view;
    target.confirmCardImage = Utils.findRequiredViewAsType(source, R.id.confirm_card_image, "field 'confirmCardImage'", ImageView.class);
    target.confirmCardName = Utils.findRequiredViewAsType(source, R.id.confirm_card_name, "field 'confirmCardName'", TextView.class);
    target.confirmCardPrice = Utils.findRequiredViewAsType(source, R.id.confirm_card_price, "field 'confirmCardPrice'", TextView.class);
    target.confirmCardTitle1 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title1, "field 'confirmCardTitle1'", TextView.class);
    target.confirmCardLayout1 = Utils.findRequiredViewAsType(source, R.id.confirm_card_layout1, "field 'confirmCardLayout1'", LinearLayout.class);
    target.confirmCardTitle2 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title2, "field 'confirmCardTitle2'", TextView.class);
    // The same lookup fills the field and gets the click listener. The description text names both
    // and appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.confirm_card_layout2, "field 'confirmCardLayout2' and method 'onClick'");
    target.confirmCardLayout2 = Utils.castView(view, R.id.confirm_card_layout2, "field 'confirmCardLayout2'", LinearLayout.class);
    confirmCardLayout2View = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmCardTitle3 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title3, "field 'confirmCardTitle3'", TextView.class);
    target.confirmCardTitle4 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title4, "field 'confirmCardTitle4'", TextView.class);
    target.confirmCardTitle5 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title5, "field 'confirmCardTitle5'", TextView.class);
    target.confirmCardCountPrice = Utils.findRequiredViewAsType(source, R.id.confirm_card_count_price, "field 'confirmCardCountPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_card_button, "field 'confirmCardButton' and method 'onClick'");
    target.confirmCardButton = Utils.castView(view, R.id.confirm_card_button, "field 'confirmCardButton'", TextView.class);
    confirmCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardPakege = Utils.findRequiredViewAsType(source, R.id.card_pakege, "field 'cardPakege'", TextView.class);
    target.cardPakegeTips = Utils.findRequiredViewAsType(source, R.id.card_pakege_tips, "field 'cardPakegeTips'", TextView.class);
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", AllListView.class);
    target.cardListLayout = Utils.findRequiredViewAsType(source, R.id.card_list_layout, "field 'cardListLayout'", LinearLayout.class);
    // Only a click listener is attached here. The activity sets its couponButton field itself with
    // findViewById in initView.
    view = Utils.findRequiredView(source, R.id.coupon_button, "method 'onClick'");
    couponButtonView = view;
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
    ConfirmCardRenewActivity target = this.target;
    // Calling this a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the views from the activity. Any later use of them in a network
    // callback would then meet null.
    target.confirmCardImage = null;
    target.confirmCardName = null;
    target.confirmCardPrice = null;
    target.confirmCardTitle1 = null;
    target.confirmCardLayout1 = null;
    target.confirmCardTitle2 = null;
    target.confirmCardLayout2 = null;
    target.confirmCardTitle3 = null;
    target.confirmCardTitle4 = null;
    target.confirmCardTitle5 = null;
    target.confirmCardCountPrice = null;
    target.confirmCardButton = null;
    target.cardPakege = null;
    target.cardPakegeTips = null;
    target.cardList = null;
    target.cardListLayout = null;

    // Removing the listeners stops clicks from reaching an activity that has been unbound.
    confirmCardLayout2View.setOnClickListener(null);
    confirmCardLayout2View = null;
    confirmCardButtonView.setOnClickListener(null);
    confirmCardButtonView = null;
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
  }
}
