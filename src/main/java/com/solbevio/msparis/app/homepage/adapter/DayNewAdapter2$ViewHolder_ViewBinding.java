/*
 * Fills the eleven annotated fields of DayNewAdapter2.ViewHolder from an inflated item view, and
 * nulls them in unbind(), which can run only once. The caller must pass the item root, since every
 * id is looked up inside it and a missing one throws IllegalStateException.
 */
package com.solbevio.msparis.app.homepage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

public class DayNewAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private DayNewAdapter2.ViewHolder target;

  @UiThread
  public DayNewAdapter2$ViewHolder_ViewBinding(DayNewAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.buy_skuNameTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_name_Tv, "field 'buy_skuNameTv'", TextView.class);
    target.price02Tv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price02_Tv, "field 'price02Tv'", TextView.class);
    // iv must be a Fresco SimpleDraweeView. The adapter clears it through setController.
    target.iv = Utils.findRequiredViewAsType(source, R.id.buy_sku_iv, "field 'iv'", SimpleDraweeView.class);
    target.price01Tv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price01_Tv, "field 'price01Tv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_statusTv, "field 'statusTv'", TextView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_brand_Tv, "field 'brandTv'", TextView.class);
    // This writes the holder's own itemView field, which hides the RecyclerView.ViewHolder field
    // of the same name. It holds the item_buy_sku_TopRl view and is fetched untyped.
    target.itemView = Utils.findRequiredView(source, R.id.item_buy_sku_TopRl, "field 'itemView'");
    // skuView is also fetched without a class, so any view type is accepted.
    target.skuView = Utils.findRequiredView(source, R.id.buy_sku_vip_View, "field 'skuView'");
    target.zheTv = Utils.findRequiredViewAsType(source, R.id.fulldess_zheTv, "field 'zheTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.fulldess_numberTv, "field 'numberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayNewAdapter2.ViewHolder target = this.target;
    // A second unbind() throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zan = null;
    target.buy_skuNameTv = null;
    target.price02Tv = null;
    target.iv = null;
    target.price01Tv = null;
    target.statusTv = null;
    target.brandTv = null;
    target.itemView = null;
    target.skuView = null;
    target.zheTv = null;
    target.numberTv = null;
  }
}
