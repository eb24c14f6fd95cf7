/*
 * Binds the views of the card order confirmation screen to fields on ConfirmCardOrderActivity
 * through the ButterKnife library, and routes clicks on four of those views to the activity's
 * single onClick method. The constructor looks up every view by id under a root view, casts it to
 * the field's type, and attaches debounced listeners. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once per binding. Any id
 * missing from the layout makes construction fail at once.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ConfirmCardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second unbind call.
   */
  private ConfirmCardOrderActivity target;

  /**
   * The four clickable views are held here so that unbind can remove their listeners. The coupon
   * button has no field on the activity, so this class is the only place it is kept.
   */
  private View confirmCardLayout1View;

  private View confirmCardLayout2View;

  private View confirmCardButtonView;

  private View couponButtonView;

  @UiThread
  public ConfirmCardOrderActivity_ViewBinding(ConfirmCardOrderActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity.
    // The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCardOrderActivity_ViewBinding(final ConfirmCardOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // message names the field.
    target.confirmCardImage = Utils.findRequiredViewAsType(source, R.id.confirm_card_image, "field 'confirmCardImage'", ImageView.class);
    target.confirmCardName = Utils.findRequiredViewAsType(source, R.id.confirm_card_name, "field 'confirmCardName'", TextView.class);
    target.confirmCardPrice = Utils.findRequiredViewAsType(source, R.id.confirm_card_price, "field 'confirmCardPrice'", TextView.class);
    target.confirmCardTitle1 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title1, "field 'confirmCardTitle1'", TextView.class);
    // The lookup and the cast are separate steps here because the same raw view also needs a
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.confirm_card_layout1, "field 'confirmCardLayout1' and method 'onClick'");
    target.confirmCardLayout1 = Utils.castView(view, R.id.confirm_card_layout1, "field 'confirmCardLayout1'", RelativeLayout.class);
    confirmCardLayout1View = view;
    // A debouncing listener ignores further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onClick once. All four listeners call the same onClick, which
    // must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.confirmCardTitle2 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title2, "field 'confirmCardTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_card_layout2, "field 'confirmCardLayout2' and method 'onClick'");
    target.confirmCardLayout2 = Utils.castView(view, R.id.confirm_card_layout2, "field 'confirmCardLayout2'", LinearLayout.class);
    confirmCardLayout2View = view;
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
    // The field names differ from their ids in several places, such as despositPriceTv for
    // confirm_card_priceTv. Any rename must keep both sides in step.
    target.despositPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_card_priceTv, "field 'despositPriceTv'", TextView.class);
    target.cardPakege = Utils.findRequiredViewAsType(source, R.id.card_pakege, "field 'cardPakege'", TextView.class);
    target.cardPakegeTips = Utils.findRequiredViewAsType(source, R.id.card_pakege_tips, "field 'cardPakegeTips'", TextView.class);
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", AllListView.class);
    target.cardListLayout = Utils.findRequiredViewAsType(source, R.id.card_list_layout, "field 'cardListLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.confirm_card_line, "field 'line'", LinearLayout.class);
    target.zhimaTv = Utils.findRequiredViewAsType(source, R.id.confirm_card_zhimaTv, "field 'zhimaTv'", TextView.class);
    // zhimaRl and desLL are bound as plain View with no cast, so their layout type can change
    // without touching this class.
    target.zhimaRl = Utils.findRequiredView(source, R.id.confirm_card_zhimaRl, "field 'zhimaRl'");
    target.desLL = Utils.findRequiredView(source, R.id.confirm_card_desLL, "field 'desLL'");
    target.desTv = Utils.findRequiredViewAsType(source, R.id.confirm_card_desTv, "field 'desTv'", TextView.class);
    // coupon_button is bound only for its click, with no field on the activity.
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
    ConfirmCardOrderActivity target = this.target;
    // A second call throws here. Clearing target before the fields are reset makes any repeated
    // unbind fail right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding on to views after unbind.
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
    target.despositPriceTv = null;
    target.cardPakege = null;
    target.cardPakegeTips = null;
    target.cardList = null;
    target.cardListLayout = null;
    target.line = null;
    target.zhimaTv = null;
    target.zhimaRl = null;
    target.desLL = null;
    target.desTv = null;

    // Removing each listener drops the anonymous classes' reference to the activity. These calls
    // assume the constructor finished, so all four views are non-null.
    confirmCardLayout1View.setOnClickListener(null);
    confirmCardLayout1View = null;
    confirmCardLayout2View.setOnClickListener(null);
    confirmCardLayout2View = null;
    confirmCardButtonView.setOnClickListener(null);
    confirmCardButtonView = null;
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
  }
}
