/*
 * Binds one clothes row's views to the fields of an AddClothesAdapter.ViewHolder and clears them
 * again. The constructor looks up each child of the inflated row by resource id and assigns it to
 * the matching holder field. unbind() drops the holder reference and sets every field back to
 * null, and it can succeed only once per binding.
 */
package com.solbevio.msparis.app.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class AddClothesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private AddClothesAdapter.ViewHolder target;

  @UiThread
  public AddClothesAdapter$ViewHolder_ViewBinding(AddClothesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the row or the view
    // is not of the given class, so layout and field types must agree.
    target.itemAddClothesSkuIv = Utils.findRequiredViewAsType(source, R.id.item_add_clothes_sku_iv, "field 'itemAddClothesSkuIv'", ImageView.class);
    target.itemAddclothesBarndTv = Utils.findRequiredViewAsType(source, R.id.item_addclothes_barnd_tv, "field 'itemAddclothesBarndTv'", TextView.class);
    target.itemAddclothesNameTv = Utils.findRequiredViewAsType(source, R.id.item_addclothes_name_tv, "field 'itemAddclothesNameTv'", TextView.class);
    target.itemAddClothesLl = Utils.findRequiredViewAsType(source, R.id.item_add_clothes_Ll, "field 'itemAddClothesLl'", LinearLayout.class);
    // These four are looked up as plain View with no cast, so any view type at these ids is
    // accepted.
    target.itemSkuBottomLeftView = Utils.findRequiredView(source, R.id.item_sku_BottomLeftView, "field 'itemSkuBottomLeftView'");
    target.itemSkuBottomRightView = Utils.findRequiredView(source, R.id.item_sku_BottomRightView, "field 'itemSkuBottomRightView'");
    target.itemSkuRightView = Utils.findRequiredView(source, R.id.item_sku_RightView, "field 'itemSkuRightView'");
    target.itemSkuRightTopView = Utils.findRequiredView(source, R.id.item_sku_RightTopView, "field 'itemSkuRightTopView'");
    // The field named line receives the view with id item_add_clothes_Rl, which the adapter uses
    // as the row's click target.
    target.line = Utils.findRequiredView(source, R.id.item_add_clothes_Rl, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClothesAdapter.ViewHolder target = this.target;
    // A second unbind() call reaches this throw because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call fails at the check above even
    // though it uses the local copy.
    this.target = null;

    target.itemAddClothesSkuIv = null;
    target.itemAddclothesBarndTv = null;
    target.itemAddclothesNameTv = null;
    target.itemAddClothesLl = null;
    target.itemSkuBottomLeftView = null;
    target.itemSkuBottomRightView = null;
    target.itemSkuRightView = null;
    target.itemSkuRightTopView = null;
    target.line = null;
  }
}
