/*
 * Finds the detail ImageView and the WebView in a DetailAdapter row by id and stores them in its
 * ViewHolder; unbind clears both fields and the stored holder.
 */
package com.solbevio.msparis.app.salesmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbevio.msparis.R;

public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailAdapter.ViewHolder target;

  @UiThread
  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.skuIv = Utils.findRequiredViewAsType(source, R.id.detailIv, "field 'skuIv'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.ViewHolder target = this.target;
    // A second unbind finds no holder and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skuIv = null;
    target.webView = null;
  }
}
