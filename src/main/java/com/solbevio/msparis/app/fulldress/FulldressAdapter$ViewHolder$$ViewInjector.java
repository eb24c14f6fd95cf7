/*
 * Fills each view field of the adapter's row holder by looking up its id in the source view, and
 * casts the view to the field's declared type wherever that type is narrower than View. reset
 * clears those fields again. inject runs when the holder's constructor calls ButterKnife.inject,
 * so every field is set before any bind reads it. The quoted field names only label lookup
 * failures.
 */
package com.solbevio.msparis.app.fulldress;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.R;

public class FulldressAdapter$ViewHolder$$ViewInjector<T extends FulldressAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Searches source through the finder; for this holder, source is the inflated row view. The
   * local view is reused for every lookup, and only the assignment to target keeps each result.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView makes each id mandatory: a row layout that lacks this id stops injection
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.sku_iv, "field 'skuIv'");
    // castView narrows the found view to the field's type, here ImageView. The id and label are
    // passed again so that a type mismatch is reported against this field.
    target.skuIv = finder.castView(view, R.id.sku_iv, "field 'skuIv'");
    view = finder.findRequiredView(source, R.id.fullDress_zan, "field 'zan'");
    target.zan = finder.castView(view, R.id.fullDress_zan, "field 'zan'");
    view = finder.findRequiredView(source, R.id.sku_vip_Tv, "field 'skuVipTv'");
    target.skuVipTv = finder.castView(view, R.id.sku_vip_Tv, "field 'skuVipTv'");
    view = finder.findRequiredView(source, R.id.sku_name_Tv, "field 'skuNameTv'");
    target.skuNameTv = finder.castView(view, R.id.sku_name_Tv, "field 'skuNameTv'");
    view = finder.findRequiredView(source, R.id.sku_size_Tv, "field 'skuSizeTv'");
    target.skuSizeTv = finder.castView(view, R.id.sku_size_Tv, "field 'skuSizeTv'");
    view = finder.findRequiredView(source, R.id.sku_price01_Tv, "field 'skuPrice01Tv'");
    target.skuPrice01Tv = finder.castView(view, R.id.sku_price01_Tv, "field 'skuPrice01Tv'");
    view = finder.findRequiredView(source, R.id.sku_price02_Tv, "field 'skuPrice02Tv'");
    target.skuPrice02Tv = finder.castView(view, R.id.sku_price02_Tv, "field 'skuPrice02Tv'");
    view = finder.findRequiredView(source, R.id.sku_Rl, "field 'view'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.view = view;
    view = finder.findRequiredView(source, R.id.sku_Rl02, "field 'view02'");
    target.view02 = view;
    view = finder.findRequiredView(source, R.id.sku_xianding_Tv, "field 'xiandingTv'");
    target.xiandingTv = finder.castView(view, R.id.sku_xianding_Tv, "field 'xiandingTv'");
    view = finder.findRequiredView(source, R.id.item_sku_BottomLeftView, "field 'getGetBottomLeftView'");
    target.getGetBottomLeftView = view;
    view = finder.findRequiredView(source, R.id.item_sku_BottomRightView, "field 'getBottomRightView'");
    target.getBottomRightView = view;
    view = finder.findRequiredView(source, R.id.item_sku_RightView, "field 'getTopRightView'");
    target.getTopRightView = view;
    view = finder.findRequiredView(source, R.id.item_sku_RightTopView, "field 'TopView'");
    target.TopView = view;
    view = finder.findRequiredView(source, R.id.sku_xiandingRl, "field 'xianding'");
    target.xianding = view;
    view = finder.findRequiredView(source, R.id.sku_nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.sku_nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'root_layout'");
    target.root_layout = view;
  }

  /**
   * Nulls the same 17 fields that inject sets, so a field added to one method must also be added
   * to the other.
   */
  @Override public void reset(T target) {
    target.skuIv = null;
    target.zan = null;
    target.skuVipTv = null;
    target.skuNameTv = null;
    target.skuSizeTv = null;
    target.skuPrice01Tv = null;
    target.skuPrice02Tv = null;
    target.view = null;
    target.view02 = null;
    target.xiandingTv = null;
    target.getGetBottomLeftView = null;
    target.getBottomRightView = null;
    target.getTopRightView = null;
    target.TopView = null;
    target.xianding = null;
    target.nameTv = null;
    target.root_layout = null;
  }
}
