/*
 * Connects each view field of a LaundryInputAdapter.ViewHolder to its child view in an inflated
 * laundry input row, and clears those fields again on unbind. The constructor looks up twelve
 * views by resource ID and expected type. unbind sets the same twelve fields to null, so the
 * holder stops holding the row's views.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryInputAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private LaundryInputAdapter.ViewHolder target;

  @UiThread
  public LaundryInputAdapter$ViewHolder_ViewBinding(LaundryInputAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the ID is absent from source or the view has another
    // type; the quoted field name only appears in that error message.
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'itemNameTv'", TextView.class);
    target.itemStatusTv = Utils.findRequiredViewAsType(source, R.id.item_status_tv, "field 'itemStatusTv'", TextView.class);
    target.itemCloseRl = Utils.findRequiredViewAsType(source, R.id.item_close_rl, "field 'itemCloseRl'", RelativeLayout.class);
    target.laundryInputEt = Utils.findRequiredViewAsType(source, R.id.laundry_input_et, "field 'laundryInputEt'", EditText.class);
    target.laundryInputIv = Utils.findRequiredViewAsType(source, R.id.laundry_input_iv, "field 'laundryInputIv'", ImageView.class);
    target.laundryNameTv = Utils.findRequiredViewAsType(source, R.id.laundry_name_tv, "field 'laundryNameTv'", TextView.class);
    target.laundryPriceTv = Utils.findRequiredViewAsType(source, R.id.laundry_price_tv, "field 'laundryPriceTv'", TextView.class);
    target.laundryValueEt = Utils.findRequiredViewAsType(source, R.id.laundry_value_et, "field 'laundryValueEt'", EditText.class);
    target.laundryPushGv = Utils.findRequiredViewAsType(source, R.id.laundry_push_gv, "field 'laundryPushGv'", GridView.class);
    target.laundryDeletRl = Utils.findRequiredViewAsType(source, R.id.laundry_delet_rl, "field 'laundryDeletRl'", RelativeLayout.class);
    target.laundryNextRl = Utils.findRequiredViewAsType(source, R.id.laundry_next_rl, "field 'laundryNextRl'", RelativeLayout.class);
    target.itemOpenLl = Utils.findRequiredViewAsType(source, R.id.item_open_ll, "field 'itemOpenLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing the field first means a repeated unbind throws instead of quietly
    // doing nothing.
    LaundryInputAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added to one list must also
    // be added to the other.
    target.itemNameTv = null;
    target.itemStatusTv = null;
    target.itemCloseRl = null;
    target.laundryInputEt = null;
    target.laundryInputIv = null;
    target.laundryNameTv = null;
    target.laundryPriceTv = null;
    target.laundryValueEt = null;
    target.laundryPushGv = null;
    target.laundryDeletRl = null;
    target.laundryNextRl = null;
    target.itemOpenLl = null;
  }
}
