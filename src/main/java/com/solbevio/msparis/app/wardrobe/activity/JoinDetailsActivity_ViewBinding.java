/*
 * Connects a JoinDetailsActivity to the views of its inflated layout, then later disconnects it. A
 * constructor looks up each view by resource id under a root view and stores it in a field of the
 * activity; unbind() later sets all those fields back to null. The constructors must run after the
 * layout is in place and before the activity reads any of these fields. unbind() may run once per
 * binding, and the instance keeps only the activity reference between the two calls.
 */
package com.solbevio.msparis.app.wardrobe.activity;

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
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.NumberProgressBar;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

/**
 * Implements Butter Knife's Unbinder, so whoever creates this object keeps it and calls unbind()
 * when the views should no longer be reachable from the activity.
 */
public class JoinDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind(); while it is non-null the
     * binding counts as live.
     */
    private JoinDetailsActivity target;

    /**
     * Convenience entry point for an activity whose layout is already set. It delegates with the
     * window's decor view as the search root.
     */
    @UiThread
    public JoinDetailsActivity_ViewBinding(JoinDetailsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found beneath it. If setContentView has not run yet, the lookups below
        // find nothing and the first one throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does all lookups against the given root. The UiThread annotation marks this as main-thread
     * work, because it touches the view hierarchy.
     */
    @UiThread
    public JoinDetailsActivity_ViewBinding(JoinDetailsActivity target, View source) {
        // Stored before any lookup, so a later unbind() can reach the activity even though the
        // assignments below write straight into its fields.
        this.target = target;

        // Each findRequiredViewAsType call searches the root for the id and casts the result to
        // the given class. Butter Knife throws IllegalStateException when the view is missing or
        // has another type, and the quoted text names the field in that message. A failure part
        // way through leaves earlier fields assigned and later ones untouched.
        target.proTvProductName = Utils.findRequiredViewAsType(source, R.id.pro_tv_productName, "field 'proTvProductName'", TextView.class);
        target.proHsSize = Utils.findRequiredViewAsType(source, R.id.pro_hs_size, "field 'proHsSize'", RecyclerView.class);
        target.proIvPrompt = Utils.findRequiredViewAsType(source, R.id.pro_iv_promptRl, "field 'proIvPrompt'", RelativeLayout.class);
        target.proTvAppraisal = Utils.findRequiredViewAsType(source, R.id.pro_tv_appraisal, "field 'proTvAppraisal'", TextView.class);
        target.productCommentsLv = Utils.findRequiredViewAsType(source, R.id.product_comments_lv, "field 'productCommentsLv'", CustomListView.class);
        // The cast class, not the field name, fixes the type: line holds a LinearLayout,
        // proIvPrompt a RelativeLayout, and kefuIv and listView below are a plain View and a
        // RecyclerView.
        target.line = Utils.findRequiredViewAsType(source, R.id.product_ll, "field 'line'", LinearLayout.class);
        target.more_tv = Utils.findRequiredViewAsType(source, R.id.product_more_tv, "field 'more_tv'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.pro_iv_share, "field 'share'", ImageView.class);
        target.xiandingTv = Utils.findRequiredViewAsType(source, R.id.product_details_xianding_Tv, "field 'xiandingTv'", TextView.class);
        // findRequiredView still throws on a missing id but checks no type and returns a plain
        // View. It is used here and for brandLl, pinglun, noneRl, loadingView and others, where
        // the activity only needs View methods such as visibility or clicks.
        target.xianding = Utils.findRequiredView(source, R.id.product_details_xiandingRl, "field 'xianding'");
        target.brandTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_brand, "field 'brandTv'", TextView.class);
        target.sizeTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_size, "field 'sizeTv'", TextView.class);
        target.Nocomments = Utils.findRequiredViewAsType(source, R.id.product_Nocomments, "field 'Nocomments'", LinearLayout.class);
        target.brandLl = Utils.findRequiredView(source, R.id.pro_tv_brand_Ll, "field 'brandLl'");
        target.numberProgressBar01 = Utils.findRequiredViewAsType(source, R.id.pro_hs_progressBar01, "field 'numberProgressBar01'", NumberProgressBar.class);
        target.numberProgressBar02 = Utils.findRequiredViewAsType(source, R.id.pro_hs_progressBar02, "field 'numberProgressBar02'", NumberProgressBar.class);
        target.numberProgressBar03 = Utils.findRequiredViewAsType(source, R.id.pro_hs_progressBar03, "field 'numberProgressBar03'", NumberProgressBar.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.pullDress_price, "field 'priceTv'", TextView.class);
        target.pinglun = Utils.findRequiredView(source, R.id.product_details_pinlun_ll, "field 'pinglun'");
        target.pinglunLl = Utils.findRequiredView(source, R.id.product_pinglunLl, "field 'pinglunLl'");
        // FlowTagLayout, NumberProgressBar, CustomListView, TwinklingRefreshLayout and
        // CircleImageView are the app's own view classes. The cast succeeds only if the layout
        // declares exactly these types, or subclasses of them, at these ids.
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.ipro_Tag, "field 'tagLayout'", FlowTagLayout.class);
        target.pingjiaLl = Utils.findRequiredView(source, R.id.pro_hs_pingjiaLl, "field 'pingjiaLl'");
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.pro_hs_titleTv, "field 'titleTv'", TextView.class);
        target.sizeLl = Utils.findRequiredView(source, R.id.pro_hs_sizeLl, "field 'sizeLl'");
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
        target.noneRl = Utils.findRequiredView(source, R.id.bottom_noneRl, "field 'noneRl'");
        target.noneLl = Utils.findRequiredView(source, R.id.bottom_noneLl, "field 'noneLl'");
        target.bottomIv = Utils.findRequiredViewAsType(source, R.id.bottom_selectIv, "field 'bottomIv'", ImageView.class);
        target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", LinearLayout.class);
        target.loaddingRl = Utils.findRequiredView(source, R.id.bottom_loaddingRl, "field 'loaddingRl'");
        // The refresh layout and the recycler below are separate lookups. Nesting one inside the
        // other in the layout changes nothing here, since the search always starts from source.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pro_hs_fresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_hs_recycler, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.pro_loadingView, "field 'loadingView'");
        target.recommend = Utils.findRequiredView(source, R.id.pro_tv_recommend_Ll, "field 'recommend'");
        target.recommendRl = Utils.findRequiredView(source, R.id.pro_hs_rl, "field 'recommendRl'");
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.pro_codeTv, "field 'codeTv'", TextView.class);
        // The field head_iv is bound to the id pro_tv_designerHeadTv. The id name suggests a text
        // view, but the cast requires a CircleImageView, so that is what the layout must hold
        // there.
        target.head_iv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerHeadTv, "field 'head_iv'", CircleImageView.class);
        target.designerNameTv = Utils.findRequiredViewAsType(source, R.id.pro_tv_designerNameTv, "field 'designerNameTv'", TextView.class);
        target.recy01 = Utils.findRequiredViewAsType(source, R.id.details_recy01, "field 'recy01'", RecyclerView.class);
        target.recy02 = Utils.findRequiredViewAsType(source, R.id.details_recy02, "field 'recy02'", RecyclerView.class);
        target.celiangLl2 = Utils.findRequiredViewAsType(source, R.id.celiangLl2, "field 'celiangLl2'", LinearLayout.class);
        target.dapeiLl = Utils.findRequiredViewAsType(source, R.id.dapeiLl, "field 'dapeiLl'", LinearLayout.class);
        // listView, recy01, recy02, discountRecycler, proHsSize and recyclerView are all cast to
        // RecyclerView. Changing any of them to a ListView in the layout would make this
        // constructor throw.
        target.listView = Utils.findRequiredViewAsType(source, R.id.dapeiLv, "field 'listView'", RecyclerView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.product_details_numTv, "field 'numTv'", TextView.class);
        target.goldIv = Utils.findRequiredViewAsType(source, R.id.pro_goldCard, "field 'goldIv'", ImageView.class);
        target.otherTv = Utils.findRequiredViewAsType(source, R.id.pro_otherTv, "field 'otherTv'", TextView.class);
        target.tagView = Utils.findRequiredView(source, R.id.pro_tagLl, "field 'tagView'");
        target.vipTv = Utils.findRequiredViewAsType(source, R.id.pro_vip_Tv, "field 'vipTv'", TextView.class);
        target.proRl01 = Utils.findRequiredView(source, R.id.pro_Rl01, "field 'proRl01'");
        target.depositView = Utils.findRequiredView(source, R.id.pro_depositLl, "field 'depositView'");
        target.spuTv = Utils.findRequiredViewAsType(source, R.id.pro_SpuTv, "field 'spuTv'", TextView.class);
        target.depositTv = Utils.findRequiredViewAsType(source, R.id.pro_depositTv, "field 'depositTv'", TextView.class);
        target.cankaoTv = Utils.findRequiredViewAsType(source, R.id.pro_cankaoTv, "field 'cankaoTv'", TextView.class);
        target.depositValueTv = Utils.findRequiredViewAsType(source, R.id.pro_depositValueTv, "field 'depositValueTv'", TextView.class);
        target.discountRl = Utils.findRequiredView(source, R.id.limited_discountRl, "field 'discountRl'");
        // This is the last lookup. Once it returns, every field assigned in this constructor is
        // non-null, which the activity can rely on from then on.
        target.discountRecycler = Utils.findRequiredViewAsType(source, R.id.nolimited_recycler, "field 'discountRecycler'", RecyclerView.class);
    }

    /**
     * Follows the Unbinder contract. The CallSuper annotation means any subclass that overrides
     * this must call it, or the activity fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local because it is cleared two lines later and the local is
        // still needed to reach the activity's fields.
        JoinDetailsActivity target = this.target;
        // A second call, or a call on an instance whose constructor never finished storing the
        // target, fails loudly instead of silently doing nothing. For example, calling unbind()
        // twice throws on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as spent even if the activity is used
        // again later; any further unbind() hits the check above.
        this.target = null;

        // Nulling each field drops the activity's references to views of the old hierarchy. Code
        // in the activity that reads these fields after unbind() must therefore handle null.
        target.proTvProductName = null;
        target.proHsSize = null;
        target.proIvPrompt = null;
        target.proTvAppraisal = null;
        target.productCommentsLv = null;
        target.line = null;
        target.more_tv = null;
        target.share = null;
        target.xiandingTv = null;
        target.xianding = null;
        target.brandTv = null;
        target.sizeTv = null;
        target.Nocomments = null;
        target.brandLl = null;
        target.numberProgressBar01 = null;
        target.numberProgressBar02 = null;
        target.numberProgressBar03 = null;
        target.priceTv = null;
        target.pinglun = null;
        target.pinglunLl = null;
        target.tagLayout = null;
        target.pingjiaLl = null;
        target.titleTv = null;
        target.sizeLl = null;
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
        target.bottomIv = null;
        target.bottomLine = null;
        target.loaddingRl = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.recommend = null;
        target.recommendRl = null;
        target.codeTv = null;
        target.head_iv = null;
        target.designerNameTv = null;
        target.recy01 = null;
        target.recy02 = null;
        target.celiangLl2 = null;
        target.dapeiLl = null;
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
        // The list mirrors the constructor's assignments one for one. A view added to the
        // constructor needs a matching line here, or the activity keeps holding it after unbind().
        target.discountRecycler = null;
    }
}
