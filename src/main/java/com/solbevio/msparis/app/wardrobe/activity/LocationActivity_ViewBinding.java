/*
 * Connects LocationActivity's view fields to the views in its layout and clears them again. The
 * constructors look up each id under a root view, by default the activity's decor view, and assign
 * it to the matching field with its expected type. ButterKnife.bind in onCreate fills the fields
 * through this class before any of them is used. unbind nulls every field and may run only once.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Searches the decor view, which holds the content set by setContentView, so binding must come
    // after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another view type, naming the field
    // in its message, so layout changes must keep these ids and types.
    target.cityNameTv = Utils.findRequiredViewAsType(source, R.id.cityNameTv, "field 'cityNameTv'", TextView.class);
    target.cityQuTv = Utils.findRequiredViewAsType(source, R.id.cityQuTv, "field 'cityQuTv'", TextView.class);
    target.cityRegionTv = Utils.findRequiredViewAsType(source, R.id.cityRegionTv, "field 'cityRegionTv'", TextView.class);
    target.cityNameView = Utils.findRequiredView(source, R.id.cityNameView, "field 'cityNameView'");
    target.cityNameRl = Utils.findRequiredViewAsType(source, R.id.cityNameRl, "field 'cityNameRl'", RelativeLayout.class);
    target.cityQuTvView = Utils.findRequiredView(source, R.id.cityQuTvView, "field 'cityQuTvView'");
    target.cityQuTvRl = Utils.findRequiredViewAsType(source, R.id.cityQuTvRl, "field 'cityQuTvRl'", RelativeLayout.class);
    target.cityRegionView = Utils.findRequiredView(source, R.id.cityRegionView, "field 'cityRegionView'");
    target.cityRegionRl = Utils.findRequiredViewAsType(source, R.id.cityRegionRl, "field 'cityRegionRl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.location_title, "field 'title'", TextView.class);
    target.sendLv = Utils.findRequiredViewAsType(source, R.id.sendList, "field 'sendLv'", ListView.class);
    target.address_Tv = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'address_Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityNameTv = null;
    target.cityQuTv = null;
    target.cityRegionTv = null;
    target.cityNameView = null;
    target.cityNameRl = null;
    target.cityQuTvView = null;
    target.cityQuTvRl = null;
    target.cityRegionView = null;
    target.cityRegionRl = null;
    target.title = null;
    target.sendLv = null;
    target.address_Tv = null;
  }
}
