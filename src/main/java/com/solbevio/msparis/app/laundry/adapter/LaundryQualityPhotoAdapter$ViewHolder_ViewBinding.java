/*
 * Connects the one image field of a LaundryQualityPhotoAdapter.ViewHolder to the check_image_url
 * view of a photo row, and sets it back to null on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.solbevio.msparis.app.laundry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LaundryQualityPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LaundryQualityPhotoAdapter.ViewHolder target;

  @UiThread
  public LaundryQualityPhotoAdapter$ViewHolder_ViewBinding(LaundryQualityPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no check_image_url view or if that view is not an ImageView.
    target.checkImageUrl = Utils.findRequiredViewAsType(source, R.id.check_image_url, "field 'checkImageUrl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaundryQualityPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkImageUrl = null;
  }
}
