/*
 * Connects a BrowseRecordTestAdapter.ViewHolder to the views inside one inflated row, and later
 * disconnects it. The constructor looks up each id under the given source view and stores the
 * result in the matching holder field. unbind drops the holder reference and sets those same
 * fields back to null. The holder's constructor reaches this class through ButterKnife.bind, so
 * the @BindView fields are filled before the holder runs its own findViewById calls.
 */
package com.solbevio.msparis.app.mine.adapter;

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

/**
 * Implements Unbinder, so the object that ButterKnife.bind returns can later release the holder's
 * view references.
 */
public class BrowseRecordTestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The only link to the bound holder. A null value marks the binding as already released.
   */
  private BrowseRecordTestAdapter.ViewHolder target;

  /**
   * Runs on the UI thread, as the annotation requires, because it reads the view tree of source.
   * Every lookup searches below source, so source must be the row's root view, and every id listed
   * must exist in it.
   */
  @UiThread
  public BrowseRecordTestAdapter$ViewHolder_ViewBinding(BrowseRecordTestAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted text names the field in that message. A failure stops the
    // constructor, so fields set earlier stay set and later ones stay untouched.
    target.iv_0 = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'iv_0'", ImageView.class);
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.sku_vipTv, "field 'vipTv'", TextView.class);
    target.svipTv = Utils.findRequiredViewAsType(source, R.id.sku_svipTv, "field 'svipTv'", TextView.class);
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.sku_Rl, "field 'priceRl'", RelativeLayout.class);
    target.eduTv = Utils.findRequiredViewAsType(source, R.id.sku_edunumTv, "field 'eduTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.zan_0 = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan_0'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.vipLl = Utils.findRequiredViewAsType(source, R.id.sku_vipLl, "field 'vipLl'", LinearLayout.class);
    target.lifuRl = Utils.findRequiredViewAsType(source, R.id.sku_lifuRl, "field 'lifuRl'", RelativeLayout.class);
    target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
    target.lifupriceTv = Utils.findRequiredViewAsType(source, R.id.sku_priceTv, "field 'lifupriceTv'", TextView.class);
    target.lifudaysTv = Utils.findRequiredViewAsType(source, R.id.sku_daysTv, "field 'lifudaysTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.eduIv = Utils.findRequiredViewAsType(source, R.id.quatoiv, "field 'eduIv'", ImageView.class);
    target.edutv_edutxt = Utils.findRequiredViewAsType(source, R.id.edutv, "field 'edutv_edutxt'", TextView.class);
    target.overIv = Utils.findRequiredViewAsType(source, R.id.item_salesmall_type, "field 'overIv'", ImageView.class);
    target.skuRl = Utils.findRequiredViewAsType(source, R.id.item_sku_Rl, "field 'skuRl'", RelativeLayout.class);
    target.wardDrbe = Utils.findRequiredViewAsType(source, R.id.sku_wardrobe, "field 'wardDrbe'", LinearLayout.class);
    target.fullDress = Utils.findRequiredViewAsType(source, R.id.sku_fulldressLl, "field 'fullDress'", LinearLayout.class);
    target.cankaojiaLl = Utils.findRequiredViewAsType(source, R.id.sku_cankaojiaRl, "field 'cankaojiaLl'", RelativeLayout.class);
    target.cankaojiaTv = Utils.findRequiredViewAsType(source, R.id.sku_cankaojia_Tv2, "field 'cankaojiaTv'", TextView.class);
    target.newVipTv = Utils.findRequiredViewAsType(source, R.id.sku_newVipTv, "field 'newVipTv'", TextView.class);
    target.cankaojia = Utils.findRequiredViewAsType(source, R.id.sku_price02_Tv, "field 'cankaojia'", TextView.class);
    target.skuIv = Utils.findRequiredViewAsType(source, R.id.point_sku_iv, "field 'skuIv'", ImageView.class);
    // zanRl is declared as a plain View, so the untyped lookup is used and no type check happens.
    target.zanRl = Utils.findRequiredView(source, R.id.point_sku__zanRl, "field 'zanRl'");
    target.zanIv = Utils.findRequiredViewAsType(source, R.id.point_sku_zan, "field 'zanIv'", ImageView.class);
    target.enabledIv = Utils.findRequiredViewAsType(source, R.id.point_sku_type, "field 'enabledIv'", ImageView.class);
    target.skuNewTv = Utils.findRequiredViewAsType(source, R.id.point_sku_newTv, "field 'skuNewTv'", TextView.class);
    target.skuMunTv = Utils.findRequiredViewAsType(source, R.id.point_sku_munTv, "field 'skuMunTv'", TextView.class);
    target.skuBrandTv = Utils.findRequiredViewAsType(source, R.id.point_sku_brandTv, "field 'skuBrandTv'", TextView.class);
    target.skuNameMode3Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_name_Tv, "field 'skuNameMode3Tv'", TextView.class);
    target.skuPrice01Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price01Tv, "field 'skuPrice01Tv'", TextView.class);
    target.skuText1 = Utils.findRequiredViewAsType(source, R.id.point_sku_text1, "field 'skuText1'", TextView.class);
    target.skuText2 = Utils.findRequiredViewAsType(source, R.id.point_sku_text2, "field 'skuText2'", TextView.class);
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price02Tv, "field 'skuPrice02Tv'", TextView.class);
    target.skuPrice03Tv = Utils.findRequiredViewAsType(source, R.id.point_sku_price03Tv, "field 'skuPrice03Tv'", TextView.class);
    target.itemSkuRl = Utils.findRequiredViewAsType(source, R.id.point_sku_Rl, "field 'itemSkuRl'", RelativeLayout.class);
    target.zheRl = Utils.findRequiredViewAsType(source, R.id.sku_zheRl, "field 'zheRl'", RelativeLayout.class);
    target.skuZheTv = Utils.findRequiredViewAsType(source, R.id.sku_zhe_Tv2, "field 'skuZheTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.point_sku_numTv, "field 'numberTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.point_sku_tagTv, "field 'tagTv'", TextView.class);
    target.tagTopTv = Utils.findRequiredViewAsType(source, R.id.item_sku_tagTv, "field 'tagTopTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordTestAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first. The local copy keeps the holder reachable for the resets below.
    this.target = null;

    // Only the ButterKnife-bound fields are reset. Fields the holder fills with findViewById, such
    // as mode_1_2 and top_left, keep their views after unbind.
    target.iv_0 = null;
    target.vipTv = null;
    target.svipTv = null;
    target.priceRl = null;
    target.eduTv = null;
    target.rootLayout = null;
    target.zan_0 = null;
    target.skuNameTv = null;
    target.nameTv = null;
    target.vipLl = null;
    target.lifuRl = null;
    target.eduRl = null;
    target.lifupriceTv = null;
    target.lifudaysTv = null;
    target.price = null;
    target.eduIv = null;
    target.edutv_edutxt = null;
    target.overIv = null;
    target.skuRl = null;
    target.wardDrbe = null;
    target.fullDress = null;
    target.cankaojiaLl = null;
    target.cankaojiaTv = null;
    target.newVipTv = null;
    target.cankaojia = null;
    target.skuIv = null;
    target.zanRl = null;
    target.zanIv = null;
    target.enabledIv = null;
    target.skuNewTv = null;
    target.skuMunTv = null;
    target.skuBrandTv = null;
    target.skuNameMode3Tv = null;
    target.skuPrice01Tv = null;
    target.skuText1 = null;
    target.skuText2 = null;
    target.skuPrice02Tv = null;
    target.skuPrice03Tv = null;
    target.itemSkuRl = null;
    target.zheRl = null;
    target.skuZheTv = null;
    target.numberTv = null;
    target.tagTv = null;
    target.tagTopTv = null;
  }
}
