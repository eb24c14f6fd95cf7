/*
 * Binds the detail activity's widget fields to views found by resource id, and later releases
 * them. A constructor looks up every id under a root view and assigns the result straight into the
 * matching field of the target activity, so the activity can use those fields right after
 * construction. unbind() reverses this by nulling the same fields and dropping this object's
 * reference to the activity. The two methods depend on matching field lists: a field bound here
 * but not cleared in unbind() stays referenced from the activity after release. Construction must
 * come before unbind(), and unbind() may run only once.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Implements Unbinder so the owning activity can hold this object and call unbind() without
 * knowing which fields it sets.
 */
public class BuyClothesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity from construction until unbind(); a null value marks the bindings
   * as already cleared, and unbind() checks for it.
   */
  private BuyClothesDetailsActivity target;

  /**
   * Convenience entry for an activity whose layout is already set as its content view.
   */
  @UiThread
  public BuyClothesDetailsActivity_ViewBinding(BuyClothesDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity hierarchy; if the layout has not been inflated yet, the first required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which lets a caller bind from a view other than the
   * window's decor view.
   */
  @UiThread
  public BuyClothesDetailsActivity_ViewBinding(BuyClothesDetailsActivity target, View source) {
    // Stored first so unbind() can later reach the activity whose fields were filled here.
    this.target = target;

    // Each findRequiredViewAsType call looks up the id under source and casts the view to the
    // given class. It throws if the view is missing or has another type, and the quoted field name
    // appears in that error.
    target.proTvProductName = Utils.findRequiredViewAsType(source, R.id.pro_tv_productName, "field 'proTvProductName'", TextView.class);
    target.proHsSize = Utils.findRequiredViewAsType(source, R.id.pro_hs_size, "field 'proHsSize'", RecyclerView.class);
    target.proIvPrompt = Utils.findRequiredViewAsType(source, R.id.pro_iv_promptRl, "field 'proIvPrompt'", RelativeLayout.class);
    target.productCommentsLv = Utils.findRequiredViewAsType(source, R.id.product_comments_lv, "field 'productCommentsLv'", CustomListView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'line'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.product_more_tv, "field 'more_tv'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_shareRl, "field 'share'", RelativeLayout.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_brand, "field 'brandTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_size, "field 'sizeTv'", TextView.class);
    target.Nocomments = Utils.findRequiredViewAsType(source, R.id.product_Nocomments, "field 'Nocomments'", LinearLayout.class);
    // Plain findRequiredView skips the cast, so fields bound this way are only known to be a View;
    // callers that need a subtype must cast themselves.
    target.brandLl = Utils.findRequiredView(source, R.id.pro_tv_brand_Ll, "field 'brandLl'");
    target.pinglun = Utils.findRequiredView(source, R.id.product_details_pinlun_ll, "field 'pinglun'");
    target.pinglunLl = Utils.findRequiredView(source, R.id.product_pinglunLl, "field 'pinglunLl'");
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ipro_Tag, "field 'tagLayout'", FlowTagLayout.class);
    target.pingjiaLl = Utils.findRequiredView(source, R.id.pro_hs_pingjiaLl, "field 'pingjiaLl'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_titleTv, "field 'titleTv'", TextView.class);
    target.sizeLl = Utils.findRequiredView(source, R.id.pro_hs_sizeLl, "field 'sizeLl'");
    // kefuIv receives the view with id product_kefu_Rl as a plain View, while the separate kefu
    // field below gets the ImageView with id product_kefu_Iv; these are two different views.
    target.kefuIv = Utils.findRequiredView(source, R.id.product_kefu_Rl, "field 'kefuIv'");
    target.designerLl = Utils.findRequiredView(source, R.id.designerLl, "field 'designerLl'");
    target.designerTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerTv, "field 'designerTv'", TextView.class);
    target.proTvSizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_sizeTv, "field 'proTvSizeTv'", TextView.class);
    target.proSizeLl = Utils.findRequiredView(source, R.id.sizeLl, "field 'proSizeLl'");
    target.proHsBrandTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_brandTv, "field 'proHsBrandTv'", TextView.class);
    target.celiangLv = Utils.findRequiredView(source, R.id.celiangLl, "field 'celiangLv'");
    target.celiangTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_celiangTv, "field 'celiangTv'", TextView.class);
    target.brandIv = Utils.findRequiredViewAsType(source, R.id.pro_brandIv, "field 'brandIv'", ImageView.class);
    // collectionIv is bound to the pro_zan id and must be an ImageView there, or construction
    // throws.
    target.collectionIv = Utils.findRequiredViewAsType(source, R.id.pro_zan, "field 'collectionIv'", ImageView.class);
    target.priceCanTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price02_Tv, "field 'priceCanTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price01_Tv, "field 'priceTv'", TextView.class);
    target.zheTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_disTv, "field 'zheTv'", TextView.class);
    // The id pro_status_Tv must resolve to an ImageView, not a TextView, since the cast follows
    // the class argument rather than the id's wording.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.pro_status_Tv, "field 'statusIv'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_numberTv, "field 'numberTv'", TextView.class);
    target.intoBagRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_intoRl, "field 'intoBagRl'", RelativeLayout.class);
    target.buyRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_BuyRl, "field 'buyRl'", RelativeLayout.class);
    target.colletionRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_ColletionRl, "field 'colletionRl'", RelativeLayout.class);
    target.intoTv = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_intoTv, "field 'intoTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_BuyTv, "field 'buyTv'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.pro_status_View, "field 'statusView'");
    target.itemLv = Utils.findRequiredViewAsType(source, R.id.pro_hs_itemLv, "field 'itemLv'", ListView.class);
    target.detail = Utils.findRequiredView(source, R.id.pro_hs_detail, "field 'detail'");
    target.xiandingTv = Utils.findRequiredViewAsType(source, R.id.sale_details_xianding_Tv, "field 'xiandingTv'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'rl'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pro_hs_sv, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pro_hs_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_hs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loaddingView = Utils.findRequiredView(source, R.id.loaddingView, "field 'loaddingView'");
    target.recommend = Utils.findRequiredView(source, R.id.pro_tv_recommend_Ll, "field 'recommend'");
    target.recommendRl = Utils.findRequiredView(source, R.id.pro_hs_rl, "field 'recommendRl'");
    // The view here must be a CircleImageView or a subclass of it; a plain ImageView at this id
    // fails the cast.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerHeadTv, "field 'head_iv'", CircleImageView.class);
    target.designerNameTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerNameTv, "field 'designerNameTv'", TextView.class);
    target.recy01 = Utils.findRequiredViewAsType(source, R.id.details_recy01, "field 'recy01'", RecyclerView.class);
    target.recy02 = Utils.findRequiredViewAsType(source, R.id.details_recy02, "field 'recy02'", RecyclerView.class);
    target.celiangLl2 = Utils.findRequiredViewAsType(source, R.id.celiangLl2, "field 'celiangLl2'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.product_details_numTv, "field 'numTv'", TextView.class);
    target.dapeiLl = Utils.findRequiredViewAsType(source, R.id.dapeiLl, "field 'dapeiLl'", LinearLayout.class);
    // listView is typed as RecyclerView, not ListView, and the view with id dapeiLv must match
    // that type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dapeiLv, "field 'listView'", RecyclerView.class);
    target.spuTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_spuTv, "field 'spuTv'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.product_kefu_Iv, "field 'kefu'", ImageView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_secTv, "field 'secondTv'", TextView.class);
    target.brandImageTv = Utils.findRequiredViewAsType(source, R.id.brandImageTv, "field 'brandImageTv'", TextView.class);
    target.detailView = Utils.findRequiredView(source, R.id.buyClothesDeatils_View, "field 'detailView'");
    target.shichangjiaRl = Utils.findRequiredView(source, R.id.shichangjiaRl, "field 'shichangjiaRl'");
    target.pointPriceTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_point_price_Tv, "field 'pointPriceTv'", TextView.class);
    target.discountRl = Utils.findRequiredView(source, R.id.limited_discountRl, "field 'discountRl'");
    // discountRecycler uses the nolimited_recycler id, while discountRl just above uses
    // limited_discountRl; each field follows its own id, whatever its name suggests.
    target.discountRecycler = Utils.findRequiredViewAsType(source, R.id.nolimited_recycler, "field 'discountRecycler'", RecyclerView.class);
    target.discountPriceTv = Utils.findRequiredViewAsType(source, R.id.buy_discount_price_Tv, "field 'discountPriceTv'", TextView.class);
    // Last lookup; if any earlier lookup threw, the constructor stops there, and the fields
    // assigned before it stay set on the activity.
    target.discountContentTv = Utils.findRequiredViewAsType(source, R.id.buy_discount_countent_Tv, "field 'discountContentTv'", TextView.class);
  }

  /**
   * Clears every field set by the constructor so the activity no longer holds its views once
   * bindings are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local variable so this object's reference can be nulled before the
    // field clearing below, which still needs the activity.
    BuyClothesDetailsActivity target = this.target;
    // A second call, or any call after clearing, fails here instead of silently doing nothing,
    // which exposes double-release ordering mistakes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this reference first means any later unbind() call hits the check above, even if
    // clearing below is interrupted.
    this.target = null;

    // The fields are cleared in the same order they were bound; each assignment here must match
    // one in the constructor, or that view stays reachable from the activity.
    target.proTvProductName = null;
    target.proHsSize = null;
    target.proIvPrompt = null;
    target.productCommentsLv = null;
    target.line = null;
    target.more_tv = null;
    target.share = null;
    target.brandTv = null;
    target.sizeTv = null;
    target.Nocomments = null;
    target.brandLl = null;
    target.pinglun = null;
    target.pinglunLl = null;
    target.tagLayout = null;
    target.pingjiaLl = null;
    target.titleTv = null;
    target.sizeLl = null;
    target.kefuIv = null;
    target.designerLl = null;
    target.designerTv = null;
    target.proTvSizeTv = null;
    target.proSizeLl = null;
    target.proHsBrandTv = null;
    target.celiangLv = null;
    target.celiangTv = null;
    target.brandIv = null;
    target.collectionIv = null;
    target.priceCanTv = null;
    target.priceTv = null;
    target.zheTv = null;
    target.statusIv = null;
    target.numberTv = null;
    target.intoBagRl = null;
    target.buyRl = null;
    target.colletionRl = null;
    target.intoTv = null;
    target.buyTv = null;
    target.statusView = null;
    target.itemLv = null;
    target.detail = null;
    target.xiandingTv = null;
    target.rl = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loaddingView = null;
    target.recommend = null;
    target.recommendRl = null;
    target.head_iv = null;
    target.designerNameTv = null;
    target.recy01 = null;
    target.recy02 = null;
    target.celiangLl2 = null;
    target.numTv = null;
    target.dapeiLl = null;
    target.listView = null;
    target.spuTv = null;
    target.kefu = null;
    target.secondTv = null;
    target.brandImageTv = null;
    target.detailView = null;
    target.shichangjiaRl = null;
    target.pointPriceTv = null;
    target.discountRl = null;
    target.discountRecycler = null;
    target.discountPriceTv = null;
    // Last field cleared; once this returns, neither this object nor the listed activity fields
    // refer to any bound view.
    target.discountContentTv = null;
  }
}
