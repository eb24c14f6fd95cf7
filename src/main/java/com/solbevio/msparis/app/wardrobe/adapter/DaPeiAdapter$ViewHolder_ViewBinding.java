/*
 * Binds the views of one DaPeiAdapter row into its ViewHolder's fields and later releases them.
 * The constructor finds each view by id in the row view and assigns it to the matching field.
 * unbind clears the stored holder first and then nulls every field, so it can run only once.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class DaPeiAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null here means the bindings were already cleared.
   */
  private DaPeiAdapter.ViewHolder target;

  @UiThread
  public DaPeiAdapter$ViewHolder_ViewBinding(DaPeiAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name appears in that error message.
    target.dapeiSkuIv = Utils.findRequiredViewAsType(source, R.id.dapei_sku_iv, "field 'dapeiSkuIv'", ImageView.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.item_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.dapeiBrandTv = Utils.findRequiredViewAsType(source, R.id.dapei_brand_Tv, "field 'dapeiBrandTv'", TextView.class);
    target.dapeiNameTv = Utils.findRequiredViewAsType(source, R.id.dapei_nameTv, "field 'dapeiNameTv'", TextView.class);
    target.dapeiSkuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.dapei_sku_price02Tv, "field 'dapeiSkuPrice02Tv'", TextView.class);
    target.dapeiSkuPrice03Tv = Utils.findRequiredViewAsType(source, R.id.dapei_sku_price03Tv, "field 'dapeiSkuPrice03Tv'", TextView.class);
    target.skuZheTv1 = Utils.findRequiredViewAsType(source, R.id.sku_zhe_Tv1, "field 'skuZheTv1'", TextView.class);
    target.skuDapeiZheTv2 = Utils.findRequiredViewAsType(source, R.id.sku_dapei_zhe_Tv2, "field 'skuDapeiZheTv2'", TextView.class);
    target.skuDapeiZheRl = Utils.findRequiredViewAsType(source, R.id.sku_dapei_zheRl, "field 'skuDapeiZheRl'", RelativeLayout.class);
    target.dapeiSalesmallRl = Utils.findRequiredViewAsType(source, R.id.dapei_salesmallRl, "field 'dapeiSalesmallRl'", LinearLayout.class);
    target.skuDapeiVipTv = Utils.findRequiredViewAsType(source, R.id.sku_dapeiVipTv, "field 'skuDapeiVipTv'", TextView.class);
    target.skuDapeiCankaojiaTv2 = Utils.findRequiredViewAsType(source, R.id.sku_dapei_cankaojia_Tv2, "field 'skuDapeiCankaojiaTv2'", TextView.class);
    target.skuDapeiWardrobeRl = Utils.findRequiredViewAsType(source, R.id.sku_dapeiWardrobeRl, "field 'skuDapeiWardrobeRl'", RelativeLayout.class);
    target.skuDapeiWardrobe = Utils.findRequiredViewAsType(source, R.id.sku_dapei_wardrobe, "field 'skuDapeiWardrobe'", LinearLayout.class);
    target.dapeiRootLayout = Utils.findRequiredViewAsType(source, R.id.dapei_root_layout, "field 'dapeiRootLayout'", RelativeLayout.class);
    // The field names here do not follow the ids: newVipLl comes from sku_newVipLl and tagTopTv
    // from item_sku_tagTv, so renaming either side means changing both this file and the @BindView
    // annotations.
    target.newVipLl = Utils.findRequiredViewAsType(source, R.id.sku_newVipLl, "field 'newVipLl'", LinearLayout.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaPeiAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind hits the check
    // above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.dapeiSkuIv = null;
    target.itemSkuRl = null;
    target.dapeiBrandTv = null;
    target.dapeiNameTv = null;
    target.dapeiSkuPrice02Tv = null;
    target.dapeiSkuPrice03Tv = null;
    target.skuZheTv1 = null;
    target.skuDapeiZheTv2 = null;
    target.skuDapeiZheRl = null;
    target.dapeiSalesmallRl = null;
    target.skuDapeiVipTv = null;
    target.skuDapeiCankaojiaTv2 = null;
    target.skuDapeiWardrobeRl = null;
    target.skuDapeiWardrobe = null;
    target.dapeiRootLayout = null;
    target.newVipLl = null;
    target.tagTopTv = null;
  }
}
