/*
 * Connects a CustomerServiceAdapter.ViewHolder to the views of one inflated row, and later
 * releases them. The constructor finds each field's view by id under the given source view and
 * casts it to that field's type. unbind drops the holder reference and nulls every field, and it
 * may run only once per binding.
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

public class CustomerServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CustomerServiceAdapter.ViewHolder target;

  @UiThread
  public CustomerServiceAdapter$ViewHolder_ViewBinding(CustomerServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent
    // under source or the view has another type, and the quoted field name goes into that error
    // message.
    target.customerOrdernum = Utils.findRequiredViewAsType(source, R.id.customer_ordernum, "field 'customerOrdernum'", TextView.class);
    target.customerTime = Utils.findRequiredViewAsType(source, R.id.customer_time, "field 'customerTime'", TextView.class);
    target.customerImage = Utils.findRequiredViewAsType(source, R.id.customer_image, "field 'customerImage'", SimpleDraweeView.class);
    target.customerBrand = Utils.findRequiredViewAsType(source, R.id.customer_brand, "field 'customerBrand'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerSize = Utils.findRequiredViewAsType(source, R.id.customer_size, "field 'customerSize'", TextView.class);
    target.customerSku = Utils.findRequiredViewAsType(source, R.id.customer_sku, "field 'customerSku'", TextView.class);
    target.customerButton = Utils.findRequiredViewAsType(source, R.id.customer_button, "field 'customerButton'", TextView.class);
    target.listDown = Utils.findRequiredViewAsType(source, R.id.list_down, "field 'listDown'", TextView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", LinearLayout.class);
    target.returnClothesTv = Utils.findRequiredViewAsType(source, R.id.return_clothes_button, "field 'returnClothesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAdapter.ViewHolder target = this.target;
    // Reading into a local and clearing the field first means a repeated unbind fails at once
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerOrdernum = null;
    target.customerTime = null;
    target.customerImage = null;
    target.customerBrand = null;
    target.customerName = null;
    target.customerSize = null;
    target.customerSku = null;
    target.customerButton = null;
    target.listDown = null;
    target.recordLayout = null;
    target.returnClothesTv = null;
  }
}
