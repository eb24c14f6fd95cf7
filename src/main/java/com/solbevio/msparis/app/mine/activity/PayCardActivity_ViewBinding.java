/*
 * Binds the pay-card screen's views to fields on a PayCardActivity and sends clicks on seven of
 * them to its onClick method, using Butter Knife's Utils lookups. A constructor looks up every
 * view by id in a root view, assigns it to the activity, and for clickable ones keeps the view in
 * a local field and attaches a debouncing listener. unbind reverses this: it clears the activity's
 * fields, detaches each listener and drops the stored views. It must be called at most once, after
 * binding.
 */
package com.solbevio.msparis.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class PayCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the flag that makes a second unbind
   * fail.
   */
  private PayCardActivity target;

  /**
   * Kept only so unbind can remove the click listeners, which it does after the activity's own
   * fields are already nulled.
   */
  private View payCardZfbView;
  private View payCardWxView;
  private View payCardButtonView;
  private View payCardLayout1View;
  private View payCardLayout2View;
  private View payCardHbView;
  private View payCardLayout3View;

  @UiThread
  public PayCardActivity_ViewBinding(PayCardActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCardActivity_ViewBinding(final PayCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout mismatch fails here instead of as a later null
    // dereference.
    target.pay_card_image = Utils.findRequiredViewAsType(source, R.id.pay_card_image, "field 'pay_card_image'", ImageView.class);
    target.payCardPrice = Utils.findRequiredViewAsType(source, R.id.pay_card_price, "field 'payCardPrice'", TextView.class);
    target.payCardName = Utils.findRequiredViewAsType(source, R.id.pay_card_name, "field 'payCardName'", TextView.class);
    // Clickable views are fetched as a plain View first and cast separately, so one reference
    // serves the field, the stored copy and the listener; the message names both field and method
    // for error reports.
    View view = Utils.findRequiredView(source, R.id.pay_card_zfb, "field 'payCardZfb' and method 'onClick'");
    target.payCardZfb = Utils.castView(view, R.id.pay_card_zfb, "field 'payCardZfb'", RadioButton.class);
    payCardZfbView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick once; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_wx, "field 'payCardWx' and method 'onClick'");
    target.payCardWx = Utils.castView(view, R.id.pay_card_wx, "field 'payCardWx'", RadioButton.class);
    payCardWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_button, "field 'payCardButton' and method 'onClick'");
    target.payCardButton = Utils.castView(view, R.id.pay_card_button, "field 'payCardButton'", TextView.class);
    payCardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_layout1, "field 'payCardLayout1' and method 'onClick'");
    target.payCardLayout1 = Utils.castView(view, R.id.pay_card_layout1, "field 'payCardLayout1'", LinearLayout.class);
    payCardLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_layout2, "field 'payCardLayout2' and method 'onClick'");
    target.payCardLayout2 = Utils.castView(view, R.id.pay_card_layout2, "field 'payCardLayout2'", LinearLayout.class);
    payCardLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_hb, "field 'payCardHb' and method 'onClick'");
    target.payCardHb = Utils.castView(view, R.id.pay_card_hb, "field 'payCardHb'", RadioButton.class);
    payCardHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_card_layout3, "field 'payCardLayout3' and method 'onClick'");
    target.payCardLayout3 = Utils.castView(view, R.id.pay_card_layout3, "field 'payCardLayout3'", LinearLayout.class);
    payCardLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so no view reference is stored for them.
    target.huabeiMiniText = Utils.findRequiredViewAsType(source, R.id.huabei_mini_text, "field 'huabeiMiniText'", TextView.class);
    target.huabeiMiniLayout = Utils.findRequiredViewAsType(source, R.id.huabei_mini_layout, "field 'huabeiMiniLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before any clearing makes a repeated call throw
    // rather than touch fields twice.
    PayCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_card_image = null;
    target.payCardPrice = null;
    target.payCardName = null;
    target.payCardZfb = null;
    target.payCardWx = null;
    target.payCardButton = null;
    target.payCardLayout1 = null;
    target.payCardLayout2 = null;
    target.payCardHb = null;
    target.payCardLayout3 = null;
    target.huabeiMiniText = null;
    target.huabeiMiniLayout = null;

    // Removing each listener frees the captured target reference held by the anonymous classes,
    // letting the activity be collected even if the views outlive it.
    payCardZfbView.setOnClickListener(null);
    payCardZfbView = null;
    payCardWxView.setOnClickListener(null);
    payCardWxView = null;
    payCardButtonView.setOnClickListener(null);
    payCardButtonView = null;
    payCardLayout1View.setOnClickListener(null);
    payCardLayout1View = null;
    payCardLayout2View.setOnClickListener(null);
    payCardLayout2View = null;
    payCardHbView.setOnClickListener(null);
    payCardHbView = null;
    payCardLayout3View.setOnClickListener(null);
    payCardLayout3View = null;
  }
}
