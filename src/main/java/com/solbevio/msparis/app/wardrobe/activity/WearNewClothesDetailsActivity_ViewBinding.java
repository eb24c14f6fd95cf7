/*
 * Connects the views of WearNewClothesDetailsActivity's layout to that activity's fields, and
 * later disconnects them. A constructor looks up each view by its resource id under a root view
 * and assigns it straight into a field of the target, casting it where a specific class is asked
 * for. The one-argument constructor just supplies the window's decor view as that root. unbind
 * then detaches the target and nulls the same fields. It must come after construction and may run
 * only once per instance.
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
import com.solbevio.msparis.app.wardrobe.selfview.CarouselView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

/**
 * Implements ButterKnife's Unbinder so the activity can keep one handle and release all its view
 * fields with a single unbind call.
 */
public class WearNewClothesDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is kept so unbind can clear them, and unbind sets it
     * to null to mark the bindings as released.
     */
    private WearNewClothesDetailsActivity target;

    /**
     * Convenience form for an activity that searches the whole window hierarchy. The layout must
     * already be set on the activity, or the lookups find nothing and the first required view
     * throws.
     */
    @UiThread
    public WearNewClothesDetailsActivity_ViewBinding(WearNewClothesDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Annotated for the main thread because it reads and stores view objects. source is the root
     * the lookups search beneath, so views with these ids outside it are not found.
     */
    @UiThread
    public WearNewClothesDetailsActivity_ViewBinding(WearNewClothesDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife's helper throws IllegalStateException, quoting the
        // description string such as field 'line', when the id is absent under source or the found
        // view is not of the requested class. Lookups run in order, so a failure leaves the
        // earlier fields of target already assigned and the later ones untouched.
        target.line = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'line'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.product_rl, "field 'rl'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_titleTv, "field 'titleTv'", TextView.class);
        // findRequiredView without a class returns a plain View, so kefuIv is checked only for
        // presence, not type. The same holds for the other untyped lookups below, such as
        // priceView and sizeLl.
        target.kefuIv = Utils.findRequiredView(source, R.id.product_kefu_Rl, "field 'kefuIv'");
        target.productCollectIv = Utils.findRequiredViewAsType(source, R.id.product_collect_iv, "field 'productCollectIv'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pro_hs_fresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.pro_hs_sv, "field 'scrollView'", NestedScrollView.class);
        target.productDetailsCarouse = Utils.findRequiredViewAsType(source, R.id.product_details_carouse, "field 'productDetailsCarouse'", CarouselView.class);
        // The class passed here, not the id, decides the check: this id must resolve to an
        // ImageView or the cast step throws.
        target.statusIv = Utils.findRequiredViewAsType(source, R.id.pro_status_Tv, "field 'statusIv'", ImageView.class);
        target.collection = Utils.findRequiredViewAsType(source, R.id.pro_zan, "field 'collection'", ImageView.class);
        target.eduRl = Utils.findRequiredViewAsType(source, R.id.sku_eduRl, "field 'eduRl'", RelativeLayout.class);
        target.eduNumTv = Utils.findRequiredViewAsType(source, R.id.sku_edunumTv, "field 'eduNumTv'", TextView.class);
        target.pointIv = Utils.findRequiredViewAsType(source, R.id.sku_pointIv, "field 'pointIv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.pullDress_price, "field 'priceTv'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.pro_iv_share, "field 'share'", ImageView.class);
        target.priceCanTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_priceTv, "field 'priceCanTv'", TextView.class);
        target.priceView = Utils.findRequiredView(source, R.id.view, "field 'priceView'");
        target.proTvProductName = Utils.findRequiredViewAsType(source, R.id.pro_tv_productName, "field 'proTvProductName'", TextView.class);
        // Custom view classes from the app are cast exactly like platform widgets. This covers
        // FlowTagLayout here and CarouselView, CircleImageView and CustomListView elsewhere. The
        // layout must therefore inflate that very class or a subclass of it.
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ipro_Tag, "field 'tagLayout'", FlowTagLayout.class);
        target.proHsSize = Utils.findRequiredViewAsType(source, R.id.pro_hs_size, "field 'proHsSize'", RecyclerView.class);
        target.proIvPrompt = Utils.findRequiredViewAsType(source, R.id.pro_iv_promptRl, "field 'proIvPrompt'", RelativeLayout.class);
        target.designerLl = Utils.findRequiredViewAsType(source, R.id.designerLl, "field 'designerLl'", LinearLayout.class);
        target.designerImage = Utils.findRequiredViewAsType(source, R.id.designer_image, "field 'designerImage'", CircleImageView.class);
        target.designerTitle = Utils.findRequiredViewAsType(source, R.id.designer_title, "field 'designerTitle'", TextView.class);
        target.designerSubtitle = Utils.findRequiredViewAsType(source, R.id.designer_subtitle, "field 'designerSubtitle'", TextView.class);
        target.designerComment = Utils.findRequiredViewAsType(source, R.id.designer_comment, "field 'designerComment'", TextView.class);
        target.proSizeLl = Utils.findRequiredViewAsType(source, R.id.sizeLl, "field 'proSizeLl'", RelativeLayout.class);
        target.proTvSizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_sizeTv, "field 'proTvSizeTv'", TextView.class);
        target.celiangLv = Utils.findRequiredViewAsType(source, R.id.celiangLl, "field 'celiangLv'", RelativeLayout.class);
        target.celiangTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_celiangTv, "field 'celiangTv'", TextView.class);
        target.sizeLl = Utils.findRequiredView(source, R.id.pro_hs_sizeLl, "field 'sizeLl'");
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_size, "field 'sizeTv'", TextView.class);
        target.pinglunLl = Utils.findRequiredView(source, R.id.product_pinglunLl, "field 'pinglunLl'");
        target.pingjiaLl = Utils.findRequiredView(source, R.id.pro_hs_pingjiaLl, "field 'pingjiaLl'");
        target.pinglun = Utils.findRequiredView(source, R.id.product_details_pinlun_ll, "field 'pinglun'");
        target.productCommentsLv = Utils.findRequiredViewAsType(source, R.id.product_comments_lv, "field 'productCommentsLv'", CustomListView.class);
        target.Nocomments = Utils.findRequiredViewAsType(source, R.id.product_Nocomments, "field 'Nocomments'", LinearLayout.class);
        target.more_tv = Utils.findRequiredViewAsType(source, R.id.product_more_tv, "field 'more_tv'", TextView.class);
        target.brandLl = Utils.findRequiredView(source, R.id.pro_tv_brand_Ll, "field 'brandLl'");
        target.brandIv = Utils.findRequiredViewAsType(source, R.id.pro_brandIv, "field 'brandIv'", ImageView.class);
        target.brandTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_brand, "field 'brandTv'", TextView.class);
        target.proHsBrandTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_brandTv, "field 'proHsBrandTv'", TextView.class);
        target.recommend = Utils.findRequiredViewAsType(source, R.id.pro_tv_recommend_Ll, "field 'recommend'", LinearLayout.class);
        target.recommendRl = Utils.findRequiredViewAsType(source, R.id.pro_hs_rl, "field 'recommendRl'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_hs_recycler, "field 'recyclerView'", RecyclerView.class);
        // loadingView, like pinglunLl and tagView, is held as a bare View. Without its own cast,
        // the activity can use only View methods on it, such as visibility changes.
        target.loadingView = Utils.findRequiredView(source, R.id.pro_loadingView, "field 'loadingView'");
        target.addToPackage = Utils.findRequiredViewAsType(source, R.id.add_to_package, "field 'addToPackage'", TextView.class);
        target.addToPackageRl = Utils.findRequiredViewAsType(source, R.id.buyClothesDeatils_intoRl, "field 'addToPackageRl'", RelativeLayout.class);
        // recy01, recy02, listView and discountRecycler are only located here. No adapter or
        // layout manager is set on them in this code, so the activity has to supply those after
        // binding.
        target.recy01 = Utils.findRequiredViewAsType(source, R.id.details_recy01, "field 'recy01'", RecyclerView.class);
        target.recy02 = Utils.findRequiredViewAsType(source, R.id.details_recy02, "field 'recy02'", RecyclerView.class);
        target.celiangLl2 = Utils.findRequiredViewAsType(source, R.id.celiangLl2, "field 'celiangLl2'", LinearLayout.class);
        target.dapeiLl = Utils.findRequiredViewAsType(source, R.id.dapeiLl, "field 'dapeiLl'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.dapeiLv, "field 'listView'", RecyclerView.class);
        target.spuTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_spuTv, "field 'spuTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.product_details_numTv, "field 'numTv'", TextView.class);
        target.kefu = Utils.findRequiredViewAsType(source, R.id.product_kefu_Iv, "field 'kefu'", ImageView.class);
        target.vipTv = Utils.findRequiredViewAsType(source, R.id.pro_vip_Tv, "field 'vipTv'", TextView.class);
        target.xiandingTv = Utils.findRequiredViewAsType(source, R.id.buy_sku_disTv, "field 'xiandingTv'", TextView.class);
        target.brandImageTv = Utils.findRequiredViewAsType(source, R.id.brandImageTv, "field 'brandImageTv'", TextView.class);
        target.goldIv = Utils.findRequiredViewAsType(source, R.id.pro_goldCard, "field 'goldIv'", ImageView.class);
        target.otherTv = Utils.findRequiredViewAsType(source, R.id.pro_otherTv, "field 'otherTv'", TextView.class);
        target.tagView = Utils.findRequiredView(source, R.id.pro_tagLl, "field 'tagView'");
        target.proRl02 = Utils.findRequiredView(source, R.id.pro_rl02, "field 'proRl02'");
        target.proRl01 = Utils.findRequiredView(source, R.id.buy_sku_Rl, "field 'proRl01'");
        target.depositView = Utils.findRequiredView(source, R.id.pro_depositLl, "field 'depositView'");
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.proNameTv, "field 'nameTv'", TextView.class);
        target.spuNameTv = Utils.findRequiredViewAsType(source, R.id.pro_SpuTv, "field 'spuNameTv'", TextView.class);
        target.depositTv = Utils.findRequiredViewAsType(source, R.id.pro_depositTv, "field 'depositTv'", TextView.class);
        target.cankaoTv = Utils.findRequiredViewAsType(source, R.id.pro_cankaoTv, "field 'cankaoTv'", TextView.class);
        target.depositValueTv = Utils.findRequiredViewAsType(source, R.id.pro_depositValueTv, "field 'depositValueTv'", TextView.class);
        target.discountRl = Utils.findRequiredView(source, R.id.limited_discountRl, "field 'discountRl'");
        // Final lookup. Once it returns without throwing, every field of target named above holds
        // a non-null view.
        target.discountRecycler = Utils.findRequiredViewAsType(source, R.id.nolimited_recycler, "field 'discountRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WearNewClothesDetailsActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException, so callers
        // must unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The instance field is cleared before the view fields, using the local copy, so this
        // binding drops its own reference even though the assignments below still go through the
        // copy.
        this.target = null;

        // Nulls the same fields, in the same order, that the constructor assigned. A field added
        // there must be added here too, or the activity keeps that view after unbinding.
        target.line = null;
        target.rl = null;
        target.titleTv = null;
        target.kefuIv = null;
        target.productCollectIv = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.productDetailsCarouse = null;
        target.statusIv = null;
        target.collection = null;
        target.eduRl = null;
        target.eduNumTv = null;
        target.pointIv = null;
        target.priceTv = null;
        target.share = null;
        target.priceCanTv = null;
        target.priceView = null;
        target.proTvProductName = null;
        target.tagLayout = null;
        target.proHsSize = null;
        target.proIvPrompt = null;
        target.designerLl = null;
        target.designerImage = null;
        target.designerTitle = null;
        target.designerSubtitle = null;
        target.designerComment = null;
        target.proSizeLl = null;
        target.proTvSizeTv = null;
        target.celiangLv = null;
        target.celiangTv = null;
        target.sizeLl = null;
        target.sizeTv = null;
        target.pinglunLl = null;
        target.pingjiaLl = null;
        target.pinglun = null;
        target.productCommentsLv = null;
        target.Nocomments = null;
        target.more_tv = null;
        target.brandLl = null;
        target.brandIv = null;
        target.brandTv = null;
        target.proHsBrandTv = null;
        target.recommend = null;
        target.recommendRl = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.addToPackage = null;
        target.addToPackageRl = null;
        target.recy01 = null;
        target.recy02 = null;
        target.celiangLl2 = null;
        target.dapeiLl = null;
        target.listView = null;
        target.spuTv = null;
        target.numTv = null;
        target.kefu = null;
        target.vipTv = null;
        target.xiandingTv = null;
        target.brandImageTv = null;
        target.goldIv = null;
        target.otherTv = null;
        target.tagView = null;
        target.proRl02 = null;
        target.proRl01 = null;
        target.depositView = null;
        target.nameTv = null;
        target.spuNameTv = null;
        target.depositTv = null;
        target.cankaoTv = null;
        target.depositValueTv = null;
        target.discountRl = null;
        // Last field cleared. The views themselves are not detached or changed; only the
        // references from target are dropped.
        target.discountRecycler = null;
    }
}
