/*
 * Binds the sixteen views of a sale-record row into a RecordAdapter.ViewHolder, and clears them
 * again on unbind. Most fields are TextViews; the two clickable areas are LinearLayouts, and the
 * product image is a Fresco SimpleDraweeView. The constructor must run on the UI thread with the
 * inflated row as source. unbind may be called once only.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class RecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the bindings as cleared.
   */
  private RecordAdapter.ViewHolder target;

  @UiThread
  public RecordAdapter$ViewHolder_ViewBinding(RecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message naming the field, if the id is missing from the row or
    // the view's type does not match the declared class.
    target.recordOrdernum = Utils.findRequiredViewAsType(source, R.id.record_ordernum, "field 'recordOrdernum'", TextView.class);
    target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", TextView.class);
    target.recordType = Utils.findRequiredViewAsType(source, R.id.record_type, "field 'recordType'", TextView.class);
    target.recordBrand = Utils.findRequiredViewAsType(source, R.id.record_brand, "field 'recordBrand'", TextView.class);
    target.recordName = Utils.findRequiredViewAsType(source, R.id.record_name, "field 'recordName'", TextView.class);
    target.recordSize = Utils.findRequiredViewAsType(source, R.id.record_size, "field 'recordSize'", TextView.class);
    target.recordSku = Utils.findRequiredViewAsType(source, R.id.record_sku, "field 'recordSku'", TextView.class);
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitle'", TextView.class);
    target.recordPrice = Utils.findRequiredViewAsType(source, R.id.record_price, "field 'recordPrice'", TextView.class);
    target.recordServicetype = Utils.findRequiredViewAsType(source, R.id.record_servicetype, "field 'recordServicetype'", TextView.class);
    target.recordLookdetails = Utils.findRequiredViewAsType(source, R.id.record_lookdetails, "field 'recordLookdetails'", LinearLayout.class);
    // The field name keeps its underscore form so that it matches the holder's field exactly.
    target.record_price_text = Utils.findRequiredViewAsType(source, R.id.record_price_text, "field 'record_price_text'", TextView.class);
    target.recordOldnum = Utils.findRequiredViewAsType(source, R.id.record_oldnum, "field 'recordOldnum'", TextView.class);
    target.recordImage = Utils.findRequiredViewAsType(source, R.id.record_image, "field 'recordImage'", SimpleDraweeView.class);
    target.listDown = Utils.findRequiredViewAsType(source, R.id.list_down, "field 'listDown'", TextView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.ViewHolder target = this.target;
    // The holder is read into a local and the field is cleared before the views are nulled. A
    // repeated unbind therefore fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views reachable.
    target.recordOrdernum = null;
    target.recordTime = null;
    target.recordType = null;
    target.recordBrand = null;
    target.recordName = null;
    target.recordSize = null;
    target.recordSku = null;
    target.recordTitle = null;
    target.recordPrice = null;
    target.recordServicetype = null;
    target.recordLookdetails = null;
    target.record_price_text = null;
    target.recordOldnum = null;
    target.recordImage = null;
    target.listDown = null;
    target.recordLayout = null;
  }
}
