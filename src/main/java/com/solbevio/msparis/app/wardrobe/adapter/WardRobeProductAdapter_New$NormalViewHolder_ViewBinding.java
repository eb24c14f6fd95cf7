/*
 * Connects a NormalViewHolder to the views of one product-card layout and later releases them, in
 * ButterKnife's Unbinder form. The constructor looks up each id under the given root view and
 * stores the result in the matching holder field. unbind reverses this by nulling every one of
 * those fields. The holder's own constructor starts the process through ButterKnife.bind, so the
 * holder is complete only after all thirty lookups succeed. unbind may run once per binding, and
 * the cleared target field is how a second call is detected.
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

public class WardRobeProductAdapter_New$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is kept only until unbind, which sets it to null to mark
   * that the bindings are gone.
   */
  private WardRobeProductAdapter_New.NormalViewHolder target;

  /**
   * Must run on the UI thread because it reads the view tree. Each lookup searches the descendants
   * of source by id. The quoted string names the field, so a missing view, or one of the wrong
   * class, fails with an error that points to that field instead of leaving it null.
   */
  @UiThread
  public WardRobeProductAdapter_New$NormalViewHolder_ViewBinding(
      WardRobeProductAdapter_New.NormalViewHolder target, View source) {
    this.target = target;

    // Id and field names differ in several rows: sku_price03_Tv fills price, and the
    // RelativeLayout sku_cankaojiaRl fills cankaojiaLl. Keep this list in step with the holder's
    // @BindView annotations, not with how the names look.
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.sku_price02_Tv, "field 'skuPrice02Tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'iv'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.sku_vipTv, "field 'vipTv'", TextView.class);
    target.svipTv = Utils.findRequiredViewAsType(source, R.id.sku_svipTv, "field 'svipTv'", TextView.class);
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.sku_Rl, "field 'priceRl'", RelativeLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    target.eduNumTv = Utils.findRequiredViewAsType(source, R.id.sku_edunumTv, "field 'eduNumTv'", TextView.class);
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
    target.eduTv = Utils.findRequiredViewAsType(source, R.id.edutv, "field 'eduTv'", TextView.class);
    target.eduIv = Utils.findRequiredViewAsType(source, R.id.quatoiv, "field 'eduIv'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.overIv = Utils.findRequiredViewAsType(source, R.id.item_salesmall_type, "field 'overIv'", ImageView.class);
    target.zanRl = Utils.findRequiredViewAsType(source, R.id.fullDress_zanRl, "field 'zanRl'", RelativeLayout.class);
    target.skuRl = Utils.findRequiredViewAsType(source, R.id.item_sku_Rl, "field 'skuRl'", RelativeLayout.class);
    target.wardDrbe = Utils.findRequiredViewAsType(source, R.id.sku_wardrobe, "field 'wardDrbe'", LinearLayout.class);
    target.cankaojiaLl = Utils.findRequiredViewAsType(source, R.id.sku_cankaojiaRl, "field 'cankaojiaLl'", RelativeLayout.class);
    target.cankaojiaTv = Utils.findRequiredViewAsType(source, R.id.sku_cankaojia_Tv2, "field 'cankaojiaTv'", TextView.class);
    target.fullDress = Utils.findRequiredViewAsType(source, R.id.sku_fulldressLl, "field 'fullDress'", LinearLayout.class);
    target.pop_bg = Utils.findRequiredViewAsType(source, R.id.pop_bg, "field 'pop_bg'", RelativeLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.layout_tagTv, "field 'tagTv'", TextView.class);
    target.newVipLl = Utils.findRequiredViewAsType(source, R.id.sku_newVipLl, "field 'newVipLl'", LinearLayout.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardRobeProductAdapter_New.NormalViewHolder target = this.target;
    // The field is copied to a local and then nulled. A repeated unbind therefore fails fast with
    // this exception instead of working on a holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the inflated layout be collected even if the holder
    // object outlives it.
    target.zan = null;
    target.skuNameTv = null;
    target.skuPrice02Tv = null;
    target.iv = null;
    target.price = null;
    target.nameTv = null;
    target.vipLl = null;
    target.vipTv = null;
    target.svipTv = null;
    target.priceRl = null;
    target.lifuRl = null;
    target.eduRl = null;
    target.eduNumTv = null;
    target.lifupriceTv = null;
    target.lifudaysTv = null;
    target.eduTv = null;
    target.eduIv = null;
    target.rootLayout = null;
    target.overIv = null;
    target.zanRl = null;
    target.skuRl = null;
    target.wardDrbe = null;
    target.cankaojiaLl = null;
    target.cankaojiaTv = null;
    target.fullDress = null;
    target.pop_bg = null;
    target.tag = null;
    target.tagTv = null;
    target.newVipLl = null;
    target.tagTopTv = null;
  }
}
