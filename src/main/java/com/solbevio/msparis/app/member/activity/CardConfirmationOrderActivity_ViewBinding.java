/*
 * Binds the views of a card order confirmation screen to fields on CardConfirmationOrderActivity
 * and sends clicks on seven of them to the activity's onClick. The constructor looks up each view
 * by resource id under a source view and casts it to the field's type. unbind clears those fields
 * and detaches the click listeners. The seven clickable views are also kept in this object's own
 * fields, so unbind can still reach them after the activity's fields are nulled. A binding can be
 * unbound once; a second call throws.
 */
package com.solbevio.msparis.app.member.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CardConfirmationOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private CardConfirmationOrderActivity target;

  /**
   * This field and the six below hold the views that got click listeners. unbind detaches the
   * listeners through these references, not through the activity's fields, because it has already
   * set those to null.
   */
  private View couponButtonView;

  private View cardCouponLayoutView;

  private View cardCopywritingLayoutView;

  private View cardCheckedImageView;

  private View cardCheckedTextView;

  private View cardCheckedView;

  private View cardSubmitView;

  /**
   * Searches the window's decor view. The activity's content view must already be set before this
   * runs, or the required lookups fail.
   */
  @UiThread
  public CardConfirmationOrderActivity_ViewBinding(CardConfirmationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardConfirmationOrderActivity_ViewBinding(final CardConfirmationOrderActivity target, View source) {
    this.target = target;

    // Reused scratch holder for each clickable view, so one found view can be cast into the field,
    // stored for unbind and given a listener.
    View view;
    target.cardList = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'cardList'", RecyclerView.class);
    target.confirmCardTitle2 = Utils.findRequiredViewAsType(source, R.id.confirm_card_title2, "field 'confirmCardTitle2'", TextView.class);
    target.couponEdit = Utils.findRequiredViewAsType(source, R.id.coupon_edit, "field 'couponEdit'", EditText.class);
    // Lookup and cast are split into two steps. The raw View is kept for the listener and the
    // unbind bookkeeping, while the field receives the typed view.
    view = Utils.findRequiredView(source, R.id.coupon_button, "field 'couponButton' and method 'onClick'");
    target.couponButton = Utils.castView(view, R.id.coupon_button, "field 'couponButton'", TextView.class);
    couponButtonView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still being handled, so a fast double tap normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.onClick with the clicked view. The activity
        // must tell them apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.confirmCardLine = Utils.findRequiredViewAsType(source, R.id.confirm_card_line, "field 'confirmCardLine'", RelativeLayout.class);
    target.cardOperateImage = Utils.findRequiredViewAsType(source, R.id.card_operate_image, "field 'cardOperateImage'", ImageView.class);
    target.cardDateText = Utils.findRequiredViewAsType(source, R.id.card_date_text, "field 'cardDateText'", TextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.card_date, "field 'cardDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_coupon_layout, "field 'cardCouponLayout' and method 'onClick'");
    target.cardCouponLayout = Utils.castView(view, R.id.card_coupon_layout, "field 'cardCouponLayout'", LinearLayout.class);
    cardCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardCopywritingText = Utils.findRequiredViewAsType(source, R.id.card_copywriting_text, "field 'cardCopywritingText'", TextView.class);
    target.cardCopywriting = Utils.findRequiredViewAsType(source, R.id.card_copywriting, "field 'cardCopywriting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_copywriting_layout, "field 'cardCopywritingLayout' and method 'onClick'");
    target.cardCopywritingLayout = Utils.castView(view, R.id.card_copywriting_layout, "field 'cardCopywritingLayout'", LinearLayout.class);
    cardCopywritingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_checked_image, "field 'cardCheckedImage' and method 'onClick'");
    target.cardCheckedImage = Utils.castView(view, R.id.card_checked_image, "field 'cardCheckedImage'", ImageView.class);
    cardCheckedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_checked_text, "field 'cardCheckedText' and method 'onClick'");
    target.cardCheckedText = Utils.castView(view, R.id.card_checked_text, "field 'cardCheckedText'", TextView.class);
    cardCheckedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_checked, "field 'cardChecked' and method 'onClick'");
    target.cardChecked = Utils.castView(view, R.id.card_checked, "field 'cardChecked'", LinearLayout.class);
    cardCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardAllPrice = Utils.findRequiredViewAsType(source, R.id.card_all_price, "field 'cardAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_submit, "field 'cardSubmit' and method 'onClick'");
    target.cardSubmit = Utils.castView(view, R.id.card_submit, "field 'cardSubmit'", TextView.class);
    cardSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.tryView = Utils.findRequiredView(source, R.id.card_tryView, "field 'tryView'");
    target.operationTitle = Utils.findRequiredViewAsType(source, R.id.operation_title, "field 'operationTitle'", TextView.class);
    target.operationPrice = Utils.findRequiredViewAsType(source, R.id.operation_price, "field 'operationPrice'", TextView.class);
    target.operationOldPrice = Utils.findRequiredViewAsType(source, R.id.operation_old_price, "field 'operationOldPrice'", TextView.class);
    target.operationText = Utils.findRequiredViewAsType(source, R.id.operation_text, "field 'operationText'", TextView.class);
    target.operationImage = Utils.findRequiredViewAsType(source, R.id.operation_image, "field 'operationImage'", TextView.class);
    target.operationBackground = Utils.findRequiredViewAsType(source, R.id.operation_background, "field 'operationBackground'", LinearLayout.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operationLayout'", LinearLayout.class);
    target.cardCheckIv = Utils.findRequiredViewAsType(source, R.id.card_check_iv, "field 'cardCheckIv'", ImageView.class);
    target.cardCheckTv = Utils.findRequiredViewAsType(source, R.id.card_check_tv, "field 'cardCheckTv'", TextView.class);
    target.cardDensityfreeRl = Utils.findRequiredViewAsType(source, R.id.card_densityfree_rl, "field 'cardDensityfreeRl'", RelativeLayout.class);
    target.cardDensityfreeIv = Utils.findRequiredViewAsType(source, R.id.card_densityfree_iv, "field 'cardDensityfreeIv'", ImageView.class);
    target.cardDensityfreeLl = Utils.findRequiredViewAsType(source, R.id.card_densityfree_ll, "field 'cardDensityfreeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled before anything else. A second
    // unbind then finds null and throws instead of clearing twice.
    CardConfirmationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any code in the activity that reads these fields gets null. Touching them
    // once unbound throws a NullPointerException rather than acting on a stale view.
    target.cardList = null;
    target.confirmCardTitle2 = null;
    target.couponEdit = null;
    target.couponButton = null;
    target.confirmCardLine = null;
    target.cardOperateImage = null;
    target.cardDateText = null;
    target.cardDate = null;
    target.cardCouponLayout = null;
    target.cardCopywritingText = null;
    target.cardCopywriting = null;
    target.cardCopywritingLayout = null;
    target.cardCheckedImage = null;
    target.cardCheckedText = null;
    target.cardChecked = null;
    target.cardAllPrice = null;
    target.cardSubmit = null;
    target.tryView = null;
    target.operationTitle = null;
    target.operationPrice = null;
    target.operationOldPrice = null;
    target.operationText = null;
    target.operationImage = null;
    target.operationBackground = null;
    target.operationLayout = null;
    target.cardCheckIv = null;
    target.cardCheckTv = null;
    target.cardDensityfreeRl = null;
    target.cardDensityfreeIv = null;
    target.cardDensityfreeLl = null;

    // The anonymous listeners capture target. Removing them means a view that outlives the screen
    // no longer keeps the activity reachable through its listener.
    couponButtonView.setOnClickListener(null);
    couponButtonView = null;
    cardCouponLayoutView.setOnClickListener(null);
    cardCouponLayoutView = null;
    cardCopywritingLayoutView.setOnClickListener(null);
    cardCopywritingLayoutView = null;
    cardCheckedImageView.setOnClickListener(null);
    cardCheckedImageView = null;
    cardCheckedTextView.setOnClickListener(null);
    cardCheckedTextView = null;
    cardCheckedView.setOnClickListener(null);
    cardCheckedView = null;
    cardSubmitView.setOnClickListener(null);
    cardSubmitView = null;
  }
}
