/*
 * Connects a ProductDetailsActivity to the widgets of its inflated layout and later disconnects
 * it. A constructor looks up each view id under a root view and writes the result straight into a
 * field of the activity. The one-argument form uses the window's decor view as that root. unbind
 * sets every one of those fields back to null and drops the stored activity, so it may run only
 * once per binding; a second call throws. The activity's fields must be reachable from this
 * package, because they are assigned directly rather than through setters.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

/**
 * Implements Unbinder, so callers can keep it as a handle and call unbind when the views must be
 * released.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The only state of the binding: it is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private ProductDetailsActivity target;

  /**
   * Delegates to the two-argument constructor with the window's decor view as the root, so it
   * expects the activity's content layout to be set already; otherwise the required ids are not
   * found and construction throws.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any ancestor view; each lookup searches only its subtree, so every id below
   * must sit inside it.
   */
  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    // If a later lookup throws, the constructor fails, no binding object is returned, and the
    // fields already assigned on the activity stay set.
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class; a missing id or
    // a view of another class throws an IllegalStateException whose message includes the quoted
    // field description.
    target.proTvProductName = Utils.findRequiredViewAsType(source, R.id.pro_tv_productName, "field 'proTvProductName'", TextView.class);
    target.proHsSize = Utils.findRequiredViewAsType(source, R.id.pro_hs_size, "field 'proHsSize'", RecyclerView.class);
    // The class argument, not the field or id name, decides what is expected: this id must resolve
    // to a RelativeLayout.
    target.proIvPrompt = Utils.findRequiredViewAsType(source, R.id.pro_iv_promptRl, "field 'proIvPrompt'", RelativeLayout.class);
    target.proTvAppraisal = Utils.findRequiredViewAsType(source, R.id.pro_tv_appraisal, "field 'proTvAppraisal'", TextView.class);
    // The cast is to the project's CustomListView, so the layout must declare that class or a
    // subclass at this id.
    target.productCommentsLv = Utils.findRequiredViewAsType(source, R.id.product_comments_lv, "field 'productCommentsLv'", CustomListView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'line'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.product_more_tv, "field 'more_tv'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.pro_iv_share, "field 'share'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pro_hs_sv, "field 'scrollView'", NestedScrollView.class);
    target.xiandingTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_disTv, "field 'xiandingTv'", TextView.class);
    // findRequiredView checks only that the id exists and returns a plain View, so any widget
    // class at this id satisfies the lookup.
    target.xianding = Utils.findRequiredView(source, R.id.product_details_xiandingRl, "field 'xianding'");
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_brand, "field 'brandTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_size, "field 'sizeTv'", TextView.class);
    target.Nocomments = Utils.findRequiredViewAsType(source, R.id.product_Nocomments, "field 'Nocomments'", LinearLayout.class);
    target.brandLl = Utils.findRequiredView(source, R.id.pro_tv_brand_Ll, "field 'brandLl'");
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.pullDress_price, "field 'priceTv'", TextView.class);
    target.pinglun = Utils.findRequiredView(source, R.id.product_details_pinlun_ll, "field 'pinglun'");
    target.pinglunLl = Utils.findRequiredView(source, R.id.product_pinglunLl, "field 'pinglunLl'");
    // FlowTagLayout is a project widget, and the layout must use it, or a subclass, at this id for
    // the cast to pass.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ipro_Tag, "field 'tagLayout'", FlowTagLayout.class);
    target.pingjiaLl = Utils.findRequiredView(source, R.id.pro_hs_pingjiaLl, "field 'pingjiaLl'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_titleTv, "field 'titleTv'", TextView.class);
    target.sizeLl = Utils.findRequiredView(source, R.id.pro_hs_sizeLl, "field 'sizeLl'");
    // Bound as a plain View with no type check, whatever class the layout puts at this id.
    target.kefuIv = Utils.findRequiredView(source, R.id.product_kefu_Rl, "field 'kefuIv'");
    target.redView = Utils.findRequiredView(source, R.id.product_red, "field 'redView'");
    target.priceRl = Utils.findRequiredViewAsType(source, R.id.pro_hs_canRl, "field 'priceRl'", RelativeLayout.class);
    target.priceCanTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_priceTv, "field 'priceCanTv'", TextView.class);
    target.designerLl = Utils.findRequiredViewAsType(source, R.id.designerLl, "field 'designerLl'", LinearLayout.class);
    target.designerTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerTv, "field 'designerTv'", TextView.class);
    target.proTvSizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_sizeTv, "field 'proTvSizeTv'", TextView.class);
    target.proSizeLl = Utils.findRequiredViewAsType(source, R.id.sizeLl, "field 'proSizeLl'", LinearLayout.class);
    target.proHsBrandTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_brandTv, "field 'proHsBrandTv'", TextView.class);
    target.celiangLv = Utils.findRequiredViewAsType(source, R.id.celiangLl, "field 'celiangLv'", LinearLayout.class);
    target.celiangTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_celiangTv, "field 'celiangTv'", TextView.class);
    target.brandIv = Utils.findRequiredViewAsType(source, R.id.pro_brandIv, "field 'brandIv'", ImageView.class);
    target.bottomAddress = Utils.findRequiredViewAsType(source, R.id.bottom_address, "field 'bottomAddress'", TextView.class);
    target.bottomSize = Utils.findRequiredViewAsType(source, R.id.bottom_size, "field 'bottomSize'", TextView.class);
    target.bottomLl02 = Utils.findRequiredViewAsType(source, R.id.bottom_ll02, "field 'bottomLl02'", LinearLayout.class);
    target.bottomRl03 = Utils.findRequiredViewAsType(source, R.id.bottom_rl03, "field 'bottomRl03'", RelativeLayout.class);
    target.bottomRl02 = Utils.findRequiredViewAsType(source, R.id.bottom_rl02, "field 'bottomRl02'", RelativeLayout.class);
    target.bottomAdd = Utils.findRequiredViewAsType(source, R.id.bottom_add, "field 'bottomAdd'", TextView.class);
    target.bottomFull = Utils.findRequiredViewAsType(source, R.id.bottom_full, "field 'bottomFull'", TextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_Bg, "field 'bottomRl'", RelativeLayout.class);
    target.bottomNumber = Utils.findRequiredViewAsType(source, R.id.bottom_number, "field 'bottomNumber'", TextView.class);
    target.noneRl = Utils.findRequiredViewAsType(source, R.id.bottom_noneRl, "field 'noneRl'", RelativeLayout.class);
    target.noneLl = Utils.findRequiredViewAsType(source, R.id.bottom_noneLl, "field 'noneLl'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", LinearLayout.class);
    target.loaddingRl = Utils.findRequiredView(source, R.id.bottom_loaddingRl, "field 'loaddingRl'");
    target.loaddingTv = Utils.findRequiredViewAsType(source, R.id.bottom_loaddingTv, "field 'loaddingTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.pro_codeTv, "field 'codeTv'", TextView.class);
    // The expected class is ImageView even though the id ends in Tv; a layout change that turns it
    // into a TextView would make this cast fail.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.pro_status_Tv, "field 'statusIv'", ImageView.class);
    target.bottomSizeTv = Utils.findRequiredViewAsType(source, R.id.bottom_sizeTv, "field 'bottomSizeTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'rl'", RelativeLayout.class);
    // The refresh container is the project's TwinklingRefreshLayout, checked by exact class or
    // subclass like the other typed lookups.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pro_hs_fresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.pro_hs_bottomRl, "field 'bottom'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_hs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.pro_loadingView, "field 'loadingView'");
    target.recommend = Utils.findRequiredViewAsType(source, R.id.pro_tv_recommend_Ll, "field 'recommend'", LinearLayout.class);
    target.recommendRl = Utils.findRequiredViewAsType(source, R.id.pro_hs_rl, "field 'recommendRl'", RelativeLayout.class);
    target.commentView = Utils.findRequiredView(source, R.id.product_comment_view, "field 'commentView'");
    // The designer head image must be a CircleImageView, the project's image view subclass, for
    // the cast to pass.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerHeadTv, "field 'head_iv'", CircleImageView.class);
    target.designerNameTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerNameTv, "field 'designerNameTv'", TextView.class);
    target.recy01 = Utils.findRequiredViewAsType(source, R.id.details_recy01, "field 'recy01'", RecyclerView.class);
    target.recy02 = Utils.findRequiredViewAsType(source, R.id.details_recy02, "field 'recy02'", RecyclerView.class);
    target.celiangLl2 = Utils.findRequiredViewAsType(source, R.id.celiangLl2, "field 'celiangLl2'", LinearLayout.class);
    target.dapeiLl = Utils.findRequiredViewAsType(source, R.id.dapeiLl, "field 'dapeiLl'", LinearLayout.class);
    // Despite the field name, the expected class is RecyclerView, not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dapeiLv, "field 'listView'", RecyclerView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.product_details_numTv, "field 'numTv'", TextView.class);
    target.goldIv = Utils.findRequiredViewAsType(source, R.id.pro_goldCard, "field 'goldIv'", ImageView.class);
    target.otherTv = Utils.findRequiredViewAsType(source, R.id.pro_otherTv, "field 'otherTv'", TextView.class);
    // Plain View lookup: the tag container may be any view class in the layout.
    target.tagView = Utils.findRequiredView(source, R.id.pro_tagLl, "field 'tagView'");
    target.vipTv = Utils.findRequiredViewAsType(source, R.id.pro_vip_Tv, "field 'vipTv'", TextView.class);
    target.proRl01 = Utils.findRequiredView(source, R.id.pro_Rl01, "field 'proRl01'");
    target.depositView = Utils.findRequiredView(source, R.id.pro_depositLl, "field 'depositView'");
    target.spuTv = Utils.findRequiredViewAsType(source, R.id.pro_SpuTv, "field 'spuTv'", TextView.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.pro_depositTv, "field 'depositTv'", TextView.class);
    target.cankaoTv = Utils.findRequiredViewAsType(source, R.id.pro_cankaoTv, "field 'cankaoTv'", TextView.class);
    target.depositValueTv = Utils.findRequiredViewAsType(source, R.id.pro_depositValueTv, "field 'depositValueTv'", TextView.class);
    target.discountRl = Utils.findRequiredView(source, R.id.limited_discountRl, "field 'discountRl'");
    // Every lookup in this constructor is required, so a layout variant that lacks any one of
    // these ids fails the whole binding; none of them may be left absent.
    target.discountRecycler = Utils.findRequiredViewAsType(source, R.id.nolimited_recycler, "field 'discountRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after the field is nulled.
    ProductDetailsActivity target = this.target;
    // Guards against a second unbind: the first call nulls this.target, so a repeat call throws
    // instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored activity first marks the binding as spent; nothing after this line can
    // throw, so the state stays consistent.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order. The two lists must stay
    // matched: a field bound above but not cleared here keeps the activity holding a view after
    // unbind.
    target.proTvProductName = null;
    target.proHsSize = null;
    target.proIvPrompt = null;
    target.proTvAppraisal = null;
    target.productCommentsLv = null;
    target.line = null;
    target.more_tv = null;
    target.share = null;
    target.scrollView = null;
    target.xiandingTv = null;
    target.xianding = null;
    target.brandTv = null;
    target.sizeTv = null;
    target.Nocomments = null;
    target.brandLl = null;
    target.priceTv = null;
    target.pinglun = null;
    target.pinglunLl = null;
    target.tagLayout = null;
    target.pingjiaLl = null;
    target.titleTv = null;
    target.sizeLl = null;
    // Cleared like the typed fields; plain View lookups need the same release as the cast ones.
    target.kefuIv = null;
    target.redView = null;
    target.priceRl = null;
    target.priceCanTv = null;
    target.designerLl = null;
    target.designerTv = null;
    target.proTvSizeTv = null;
    target.proSizeLl = null;
    target.proHsBrandTv = null;
    target.celiangLv = null;
    target.celiangTv = null;
    target.brandIv = null;
    target.bottomAddress = null;
    target.bottomSize = null;
    target.bottomLl02 = null;
    target.bottomRl03 = null;
    target.bottomRl02 = null;
    target.bottomAdd = null;
    target.bottomFull = null;
    target.bottomRl = null;
    target.bottomNumber = null;
    target.noneRl = null;
    target.noneLl = null;
    target.bottomLine = null;
    target.loaddingRl = null;
    target.loaddingTv = null;
    target.codeTv = null;
    target.statusIv = null;
    target.bottomSizeTv = null;
    target.rl = null;
    // Releasing the refresh container also drops the activity's hold on the views it contains
    // through this field.
    target.refreshLayout = null;
    target.bottom = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.recommend = null;
    target.recommendRl = null;
    target.commentView = null;
    target.head_iv = null;
    target.designerNameTv = null;
    target.recy01 = null;
    target.recy02 = null;
    target.celiangLl2 = null;
    target.dapeiLl = null;
    // The RecyclerView is only dereferenced here; its adapter and items are left as they are.
    target.listView = null;
    target.numTv = null;
    target.goldIv = null;
    target.otherTv = null;
    target.tagView = null;
    target.vipTv = null;
    target.proRl01 = null;
    target.depositView = null;
    target.spuTv = null;
    target.depositTv = null;
    target.cankaoTv = null;
    target.depositValueTv = null;
    target.discountRl = null;
    // After this line any activity code that reads one of these fields gets null, so view access
    // after unbind must check for it.
    target.discountRecycler = null;
  }
}
