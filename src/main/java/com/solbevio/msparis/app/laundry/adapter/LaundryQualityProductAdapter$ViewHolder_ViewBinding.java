/*
 * Binds each view field of LaundryQualityProductAdapter.ViewHolder to the child view with the
 * matching id in the row layout, and clears those fields again on unbind. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's binary class name plus the _ViewBinding
 * suffix, so renaming either class breaks the lookup.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryQualityProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private LaundryQualityProductAdapter.ViewHolder target;

  @UiThread
  public LaundryQualityProductAdapter$ViewHolder_ViewBinding(LaundryQualityProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // from the row layout or the view is not of the given class, so layout and holder changes must
    // stay in step.
    target.checkImageUrl = Utils.findRequiredViewAsType(source, R.id.check_image_url, "field 'checkImageUrl'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.priceType = Utils.findRequiredViewAsType(source, R.id.price_type, "field 'priceType'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.lookImageLayout = Utils.findRequiredViewAsType(source, R.id.look_image_layout, "field 'lookImageLayout'", LinearLayout.class);
    target.quality = Utils.findRequiredViewAsType(source, R.id.quality, "field 'quality'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // running again.
    LaundryQualityProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkImageUrl = null;
    target.name = null;
    target.productName = null;
    target.remark = null;
    target.priceType = null;
    target.price = null;
    target.lookImageLayout = null;
    target.quality = null;
    target.status = null;
    target.statusLayout = null;
    target.statusImage = null;
  }
}
