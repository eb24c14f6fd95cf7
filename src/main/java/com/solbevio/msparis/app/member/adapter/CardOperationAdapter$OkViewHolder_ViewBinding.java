/*
 * Looks up each view that CardOperationAdapter.OkViewHolder needs in one row's view tree and
 * stores it in the holder's fields, then clears those fields again on unbind. The constructor does
 * every lookup at once, so each id must exist in the layout passed as source. The target field is
 * the only state, and it allows unbind to run once.
 */
package com.solbevio.msparis.app.member.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CardOperationAdapter$OkViewHolder_ViewBinding implements Unbinder {
  private CardOperationAdapter.OkViewHolder target;

  @UiThread
  public CardOperationAdapter$OkViewHolder_ViewBinding(CardOperationAdapter.OkViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used only in that error message.
    target.operationTitle = Utils.findRequiredViewAsType(source, R.id.operation_title, "field 'operationTitle'", TextView.class);
    target.operationPrice = Utils.findRequiredViewAsType(source, R.id.operation_price, "field 'operationPrice'", TextView.class);
    target.operationOldPrice = Utils.findRequiredViewAsType(source, R.id.operation_old_price, "field 'operationOldPrice'", TextView.class);
    target.operationText = Utils.findRequiredViewAsType(source, R.id.operation_text, "field 'operationText'", TextView.class);
    target.operationImage = Utils.findRequiredViewAsType(source, R.id.operation_image, "field 'operationImage'", TextView.class);
    target.operationBackground = Utils.findRequiredViewAsType(source, R.id.operation_background, "field 'operationBackground'", LinearLayout.class);
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operationLayout'", LinearLayout.class);
    // OkViewHolder declares its own itemView field, which hides the inherited
    // RecyclerView.ViewHolder.itemView. This sets that own field to the card_confirmationRl view,
    // and CardOperationAdapter attaches its row click listener to that view.
    target.itemView = Utils.findRequiredView(source, R.id.card_confirmationRl, "field 'itemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOperationAdapter.OkViewHolder target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operationTitle = null;
    target.operationPrice = null;
    target.operationOldPrice = null;
    target.operationText = null;
    target.operationImage = null;
    target.operationBackground = null;
    target.operationLayout = null;
    target.itemView = null;
  }
}
