/*
 * Attaches 54 views of a PointDetailsActivity to its fields by resource id and detaches them
 * again. The constructor fills the fields top to bottom from one root view. unbind marks the
 * binder spent and then nulls the same fields in the same order. Many field names do not match the
 * id they read, so a layout change must be checked against the ids here, not against the field
 * names.
 */
package com.solbevio.msparis.app.salesmall.activity;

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

public class PointDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; it is the only state the binder
   * keeps.
   */
  private PointDetailsActivity target;

  @UiThread
  public PointDetailsActivity_ViewBinding(PointDetailsActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view has to
    // be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailsActivity_ViewBinding(PointDetailsActivity target, View source) {
    this.target = target;

    // Typed lookups cast to the class given, so a field declared as TextView fails at bind time if
    // the layout puts another widget under that id.
    target.proTvProductName = Utils.findRequiredViewAsType(source, R.id.pro_tv_productName, "field 'proTvProductName'", TextView.class);
    target.proHsSize = Utils.findRequiredViewAsType(source, R.id.pro_hs_size, "field 'proHsSize'", RecyclerView.class);
    // line reads product_ll and more_tv reads product_more_tv; neither field name contains its id.
    target.line = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'line'", LinearLayout.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.product_more_tv, "field 'more_tv'", TextView.class);
    // share, intoBagRl, buyRl, colletionRl, intoTv, buyTv and detailView all come from ids with
    // the buyClothesDeatils prefix.
    target.share = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_shareRl, "field 'share'", RelativeLayout.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_brand, "field 'brandTv'", TextView.class);
    target.Nocomments = Utils.findRequiredViewAsType(source, R.id.product_Nocomments, "field 'Nocomments'", LinearLayout.class);
    // Untyped lookups such as brandLl and pinglunLl return a plain View, so these fields accept
    // whatever widget class the layout uses.
    target.brandLl = Utils.findRequiredView(source, R.id.pro_tv_brand_Ll, "field 'brandLl'");
    target.pinglunLl = Utils.findRequiredView(source, R.id.product_pinglunLl, "field 'pinglunLl'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_titleTv, "field 'titleTv'", TextView.class);
    // kefuIv is an untyped View bound to product_kefu_Rl, while kefu, further down, is the
    // ImageView from product_kefu_Iv.
    target.kefuIv = Utils.findRequiredView(source, R.id.product_kefu_Rl, "field 'kefuIv'");
    target.pingjiaLl = Utils.findRequiredView(source, R.id.pro_hs_pingjiaLl, "field 'pingjiaLl'");
    target.proHsBrandTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_brandTv, "field 'proHsBrandTv'", TextView.class);
    target.brandIv = Utils.findRequiredViewAsType(source, R.id.pro_brandIv, "field 'brandIv'", ImageView.class);
    target.collectionIv = Utils.findRequiredViewAsType(source, R.id.pro_zan, "field 'collectionIv'", ImageView.class);
    // priceCanTv takes the id ending in 02 and priceTv the one ending in 01, so the numbers in the
    // ids run opposite to the order of these two lines.
    target.priceCanTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price02_Tv, "field 'priceCanTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_price01_Tv, "field 'priceTv'", TextView.class);
    target.zheTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_disTv, "field 'zheTv'", TextView.class);
    // statusIv is typed ImageView although its id, pro_status_Tv, ends in Tv; the cast follows the
    // declared class, not the id.
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.pro_status_Tv, "field 'statusIv'", ImageView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_numberTv, "field 'numberTv'", TextView.class);
    target.intoBagRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_intoRl, "field 'intoBagRl'", RelativeLayout.class);
    target.buyRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_BuyRl, "field 'buyRl'", RelativeLayout.class);
    target.colletionRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_ColletionRl, "field 'colletionRl'", RelativeLayout.class);
    target.intoTv = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_intoTv, "field 'intoTv'", TextView.class);
    target.buyTv = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_BuyTv, "field 'buyTv'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.pro_status_View, "field 'statusView'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'rl'", RelativeLayout.class);
    // scrollView must be a NestedScrollView and refreshLayout a TwinklingRefreshLayout;
    // support-library and app classes are checked the same way.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pro_hs_sv, "field 'scrollView'", NestedScrollView.class);
    target.loaddingView = Utils.findRequiredView(source, R.id.loaddingView, "field 'loaddingView'");
    // head_iv requires the app's CircleImageView, not a plain ImageView.
    target.head_iv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerHeadTv, "field 'head_iv'", CircleImageView.class);
    target.designerNameTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerNameTv, "field 'designerNameTv'", TextView.class);
    target.designerLl = Utils.findRequiredView(source, R.id.designerLl, "field 'designerLl'");
    target.designerTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerTv, "field 'designerTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.product_details_numTv, "field 'numTv'", TextView.class);
    target.dapeiLl = Utils.findRequiredViewAsType(source, R.id.dapeiLl, "field 'dapeiLl'", LinearLayout.class);
    // listView is a RecyclerView read from dapeiLv, next to dapeiLl; its field name does not
    // reflect its class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.dapeiLv, "field 'listView'", RecyclerView.class);
    target.spuTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_spuTv, "field 'spuTv'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.product_kefu_Iv, "field 'kefu'", ImageView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_secTv, "field 'secondTv'", TextView.class);
    target.brandImageTv = Utils.findRequiredViewAsType(source, R.id.brandImageTv, "field 'brandImageTv'", TextView.class);
    target.detailView = Utils.findRequiredView(source, R.id.buyClothesDeatils_View, "field 'detailView'");
    // productCommentsLv must be a CustomListView from the wardrobe package.
    target.productCommentsLv = Utils.findRequiredViewAsType(source, R.id.product_comments_lv, "field 'productCommentsLv'", CustomListView.class);
    // shichangjiaRl reads the id shichnagjiaRl, whose letters differ from the field name.
    target.shichangjiaRl = Utils.findRequiredView(source, R.id.shichnagjiaRl, "field 'shichangjiaRl'");
    target.detailLv = Utils.findRequiredViewAsType(source, R.id.detailLv, "field 'detailLv'", RecyclerView.class);
    // detailLl reads detaisLl, while detailListLl further down reads detailLl; the two are easy to
    // swap when editing the layout.
    target.detailLl = Utils.findRequiredView(source, R.id.detaisLl, "field 'detailLl'");
    target.pointPriceTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_point_price_Tv, "field 'pointPriceTv'", TextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_description, "field 'descriptionTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pro_hs_refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recommend = Utils.findRequiredView(source, R.id.pro_tv_recommend_Ll, "field 'recommend'");
    target.recommendRl = Utils.findRequiredView(source, R.id.pro_hs_rl, "field 'recommendRl'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_hs_recycler, "field 'recyclerView'", RecyclerView.class);
    target.detailListLl = Utils.findRequiredView(source, R.id.detailLl, "field 'detailListLl'");
    target.discountRl = Utils.findRequiredView(source, R.id.limited_discountRl, "field 'discountRl'");
    // discountRecycler reads nolimited_recycler while discountRl reads limited_discountRl, so the
    // two discount views come from differently named ids.
    target.discountRecycler = Utils.findRequiredViewAsType(source, R.id.nolimited_recycler, "field 'discountRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailsActivity target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder no longer keeps the
    // activity reachable.
    this.target = null;

    // Each field set in the constructor is nulled here so the activity stops holding views after
    // unbind; a field added above must be cleared here too.
    target.proTvProductName = null;
    target.proHsSize = null;
    target.line = null;
    target.more_tv = null;
    target.share = null;
    target.brandTv = null;
    target.Nocomments = null;
    target.brandLl = null;
    target.pinglunLl = null;
    target.titleTv = null;
    target.kefuIv = null;
    target.pingjiaLl = null;
    target.proHsBrandTv = null;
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
    target.rl = null;
    target.scrollView = null;
    target.loaddingView = null;
    target.head_iv = null;
    target.designerNameTv = null;
    target.designerLl = null;
    target.designerTv = null;
    target.numTv = null;
    target.dapeiLl = null;
    target.listView = null;
    target.spuTv = null;
    target.kefu = null;
    target.secondTv = null;
    target.brandImageTv = null;
    target.detailView = null;
    target.productCommentsLv = null;
    target.shichangjiaRl = null;
    target.detailLv = null;
    target.detailLl = null;
    target.pointPriceTv = null;
    target.descriptionTv = null;
    target.refreshLayout = null;
    target.recommend = null;
    target.recommendRl = null;
    target.recyclerView = null;
    target.detailListLl = null;
    target.discountRl = null;
    target.discountRecycler = null;
  }
}
