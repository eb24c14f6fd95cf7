/*
 * Binds each view field of NewJoinBagAdapter.ViewHolder to its view in the inflated card layout,
 * and clears those same fields again in unbind. The constructor looks up every id in source and
 * stores the result in the holder, so it must run before any holder field is read. unbind then
 * releases the holder, and it may be called only once per binding.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class NewJoinBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private NewJoinBagAdapter.ViewHolder target;

  /**
   * Each lookup is a required find, so a layout missing any of these ids fails during
   * construction, with the quoted field name in the message, rather than later as a null field;
   * the AsType variants also cast to the declared widget class.
   */
  @UiThread
  public NewJoinBagAdapter$ViewHolder_ViewBinding(NewJoinBagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.overIv = Utils.findRequiredViewAsType(source, R.id.item_salesmall_type, "field 'overIv'", ImageView.class);
    // LayoutbgColor and skuRl are declared as plain View in the holder, so these two use
    // findRequiredView with no cast.
    target.LayoutbgColor = Utils.findRequiredView(source, R.id.layoutbg_color, "field 'LayoutbgColor'");
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_joinRecycler, "field 'recyclerView'", RecyclerView.class);
    target.joinIv = Utils.findRequiredViewAsType(source, R.id.sku_joinIv, "field 'joinIv'", ImageView.class);
    target.joinIvClose = Utils.findRequiredViewAsType(source, R.id.sku_joinIv_close, "field 'joinIvClose'", ImageView.class);
    target.skuJoinrl = Utils.findRequiredViewAsType(source, R.id.sku_joinrl, "field 'skuJoinrl'", RelativeLayout.class);
    target.zanRl = Utils.findRequiredViewAsType(source, R.id.fullDress_zanRl, "field 'zanRl'", RelativeLayout.class);
    target.wardDrbe = Utils.findRequiredViewAsType(source, R.id.sku_wardrobe, "field 'wardDrbe'", LinearLayout.class);
    target.newVipTv = Utils.findRequiredViewAsType(source, R.id.sku_newVipTv, "field 'newVipTv'", TextView.class);
    target.cankaojiaLl = Utils.findRequiredViewAsType(source, R.id.sku_cankaojiaRl, "field 'cankaojiaLl'", RelativeLayout.class);
    target.cankaojiaTv = Utils.findRequiredViewAsType(source, R.id.sku_cankaojia_Tv2, "field 'cankaojiaTv'", TextView.class);
    target.skuRl = Utils.findRequiredView(source, R.id.item_sku_Rl, "field 'skuRl'");
    target.clickRl = Utils.findRequiredViewAsType(source, R.id.item_clickRl, "field 'clickRl'", RelativeLayout.class);
    target.newVipLl = Utils.findRequiredViewAsType(source, R.id.sku_newVipLl, "field 'newVipLl'", LinearLayout.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Working on a local copy lets the null check and the clearing use one reference; a second
    // call finds the stored target null and throws.
    NewJoinBagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields set in the constructor are nulled here, so the holder keeps no view
    // references after unbind.
    target.zan = null;
    target.skuNameTv = null;
    target.iv = null;
    target.nameTv = null;
    target.rootLayout = null;
    target.overIv = null;
    target.LayoutbgColor = null;
    target.labelImage = null;
    target.recyclerView = null;
    target.joinIv = null;
    target.joinIvClose = null;
    target.skuJoinrl = null;
    target.zanRl = null;
    target.wardDrbe = null;
    target.newVipTv = null;
    target.cankaojiaLl = null;
    target.cankaojiaTv = null;
    target.skuRl = null;
    target.clickRl = null;
    target.newVipLl = null;
    target.tagTopTv = null;
  }
}
