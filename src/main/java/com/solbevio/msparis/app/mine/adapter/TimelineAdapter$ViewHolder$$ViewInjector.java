/*
 * Wires the shipment holder's three fields to their views: the company label, the express number
 * label and the nested entry list. Each view is required and is cast to its field's type, and
 * reset nulls all three fields.
 */
package com.solbevio.msparis.app.mine.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.R;

public class TimelineAdapter$ViewHolder$$ViewInjector<T extends TimelineAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description in quotes is what ButterKnife reports if the id is not found or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.sf, "field 'sf'");
    target.sf = finder.castView(view, R.id.sf, "field 'sf'");
    view = finder.findRequiredView(source, R.id.danghao, "field 'danghao'");
    target.danghao = finder.castView(view, R.id.danghao, "field 'danghao'");
    view = finder.findRequiredView(source, R.id.item_logisticsLv, "field 'itemLogisticsLv'");
    target.itemLogisticsLv = finder.castView(view, R.id.item_logisticsLv, "field 'itemLogisticsLv'");
  }

  @Override public void reset(T target) {
    target.sf = null;
    target.danghao = null;
    target.itemLogisticsLv = null;
  }
}
