/*
 * Fills the six view fields of a CarefreeListInfoAdapter.ViewHolder from a row view, and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor reaches the constructor here.
 * Each binding can be unbound once, because the first unbind drops the target it holds.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class CarefreeListInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  private CarefreeListInfoAdapter.ViewHolder target;

  @UiThread
  public CarefreeListInfoAdapter$ViewHolder_ViewBinding(CarefreeListInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source. It throws an exception naming the
    // quoted field when the view is absent or is not of the given class, so a row layout missing
    // any of these six ids fails when the row is built.
    target.itemCarefreeDraweeView = Utils.findRequiredViewAsType(source, R.id.item_carefree_draweeView, "field 'itemCarefreeDraweeView'", ImageView.class);
    target.carefreeInfoBrandTv = Utils.findRequiredViewAsType(source, R.id.carefree_info_brand_Tv, "field 'carefreeInfoBrandTv'", TextView.class);
    target.carefreeInfoNameTv = Utils.findRequiredViewAsType(source, R.id.carefree_info_name_Tv, "field 'carefreeInfoNameTv'", TextView.class);
    target.carefreeInfoCodeTv = Utils.findRequiredViewAsType(source, R.id.carefree_info_code_Tv, "field 'carefreeInfoCodeTv'", TextView.class);
    target.returnIv = Utils.findRequiredViewAsType(source, R.id.item_carefree_returnIv, "field 'returnIv'", ImageView.class);
    target.returnLl = Utils.findRequiredViewAsType(source, R.id.item_carefree_returnLl, "field 'returnLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarefreeListInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above without touching the holder.
    this.target = null;

    target.itemCarefreeDraweeView = null;
    target.carefreeInfoBrandTv = null;
    target.carefreeInfoNameTv = null;
    target.carefreeInfoCodeTv = null;
    target.returnIv = null;
    target.returnLl = null;
  }
}
