/*
 * Connects each field of the adapter's row holder to a view found by id inside the inflated row,
 * and clears those fields again on unbind. The constructor fills the fields, and unbind may run
 * only once after that. Every lookup is a required one, so the layout must hold every id listed
 * here.
 */
package com.solbevio.msparis.app.wardrobe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;

/**
 * Butter Knife finds this class by name and creates it when ButterKnife.bind is called on a
 * JoinBagAdapter.ViewHolder.
 */
public class JoinBagAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind. Null means the bindings are already cleared.
   */
  private JoinBagAdapter.ViewHolder target;

  @UiThread
  public JoinBagAdapter$ViewHolder_ViewBinding(JoinBagAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // field name goes into that error message.
    target.zan = Utils.findRequiredViewAsType(source, R.id.fullDress_zan, "field 'zan'", ImageView.class);
    target.skuVipTv = Utils.findRequiredViewAsType(source, R.id.sku_vip_Tv, "field 'skuVipTv'", ImageView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_Tv, "field 'skuNameTv'", TextView.class);
    target.skuSizeTv = Utils.findRequiredViewAsType(source, R.id.sku_size_Tv, "field 'skuSizeTv'", TextView.class);
    target.skuPrice01Tv = Utils.findRequiredViewAsType(source, R.id.sku_price01_Tv, "field 'skuPrice01Tv'", TextView.class);
    target.skuPrice02Tv = Utils.findRequiredViewAsType(source, R.id.sku_price02_Tv, "field 'skuPrice02Tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'iv'", SimpleDraweeView.class);
    // Lookups without a type argument return a plain View. The holder declares these fields as
    // View, so no cast is needed.
    target.view = Utils.findRequiredView(source, R.id.sku_Rl, "field 'view'");
    target.view02 = Utils.findRequiredView(source, R.id.sku_Rl02, "field 'view02'");
    target.xiandingTv = Utils.findRequiredViewAsType(source, R.id.sku_xianding_Tv, "field 'xiandingTv'", TextView.class);
    target.getGetBottomLeftView = Utils.findRequiredView(source, R.id.item_sku_BottomLeftView, "field 'getGetBottomLeftView'");
    target.getBottomRightView = Utils.findRequiredView(source, R.id.item_sku_BottomRightView, "field 'getBottomRightView'");
    target.getTopRightView = Utils.findRequiredView(source, R.id.item_sku_RightView, "field 'getTopRightView'");
    target.TopView = Utils.findRequiredView(source, R.id.item_sku_RightTopView, "field 'TopView'");
    target.xianding = Utils.findRequiredView(source, R.id.sku_xiandingRl, "field 'xianding'");
    target.price = Utils.findRequiredViewAsType(source, R.id.sku_price03_Tv, "field 'price'", TextView.class);
    target.pointIv = Utils.findRequiredViewAsType(source, R.id.sku_pointIv, "field 'pointIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sku_nameTv, "field 'nameTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_joinRecycler, "field 'recyclerView'", RecyclerView.class);
    target.joinIv = Utils.findRequiredViewAsType(source, R.id.sku_joinIv, "field 'joinIv'", ImageView.class);
    target.LayoutbgColor = Utils.findRequiredView(source, R.id.layoutbg_color, "field 'LayoutbgColor'");
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else. Because of
    // this order, a second unbind reaches the null check and throws instead of clearing twice.
    JoinBagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder drop its references to the row's views.
    target.zan = null;
    target.skuVipTv = null;
    target.skuNameTv = null;
    target.skuSizeTv = null;
    target.skuPrice01Tv = null;
    target.skuPrice02Tv = null;
    target.iv = null;
    target.view = null;
    target.view02 = null;
    target.xiandingTv = null;
    target.getGetBottomLeftView = null;
    target.getBottomRightView = null;
    target.getTopRightView = null;
    target.TopView = null;
    target.xianding = null;
    target.price = null;
    target.pointIv = null;
    target.nameTv = null;
    target.recyclerView = null;
    target.joinIv = null;
    target.LayoutbgColor = null;
    target.labelImage = null;
  }
}
