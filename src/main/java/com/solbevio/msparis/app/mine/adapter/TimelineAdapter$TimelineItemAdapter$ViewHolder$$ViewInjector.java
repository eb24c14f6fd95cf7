/*
 * Wires the seven views of one logistics entry row into the fields of the entry adapter's nested
 * ViewHolder, and clears them again. The holder's constructor calls ButterKnife.inject, which
 * leads here. inject looks up each id in the row view, casts it to the field's declared type and
 * stores it. reset nulls the same seven fields, so the holder no longer points at that row's
 * views.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.find.util.ExpandTextView;

public class TimelineAdapter$TimelineItemAdapter$ViewHolder$$ViewInjector<T extends TimelineAdapter.TimelineItemAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id fails with the quoted field description, and castView
   * fails if the view's type doesn't match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logisticslist_iv1, "field 'logisticslistIv1'");
    target.logisticslistIv1 = finder.castView(view, R.id.logisticslist_iv1, "field 'logisticslistIv1'");
    view = finder.findRequiredView(source, R.id.logisticslist_iv2, "field 'logisticslistIv2'");
    target.logisticslistIv2 = finder.castView(view, R.id.logisticslist_iv2, "field 'logisticslistIv2'");
    view = finder.findRequiredView(source, R.id.logisticslist_xian, "field 'logisticslistXian'");
    // No cast is needed here because the field is declared as a plain View.
    target.logisticslistXian = view;
    view = finder.findRequiredView(source, R.id.logisticslist_rl, "field 'logisticslistRl'");
    target.logisticslistRl = finder.castView(view, R.id.logisticslist_rl, "field 'logisticslistRl'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
  }

  /**
   * Sets to null exactly the fields that inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.logisticslistIv1 = null;
    target.logisticslistIv2 = null;
    target.logisticslistXian = null;
    target.logisticslistRl = null;
    target.title = null;
    target.tvTime = null;
    target.relative = null;
  }
}
