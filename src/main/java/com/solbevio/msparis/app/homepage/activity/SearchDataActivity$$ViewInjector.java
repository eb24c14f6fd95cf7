/*
 * Binds each view that SearchDataActivity uses to its field, and routes six clickable views to the
 * activity's single onClick handler. inject looks up every id through the Finder on the given
 * source, casts it to the field's declared type and stores it on the target. reset later sets the
 * same sixteen fields back to null. The activity calls ButterKnife.inject(this) right after
 * setContentView, so every id here must exist in the inflated layout or the lookup fails.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solbevio.msparis.R;

/**
 * T is bounded by SearchDataActivity so the assignments below can reach that activity's
 * package-private fields from this class in the same package.
 */
public class SearchDataActivity$$ViewInjector<T extends SearchDataActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup pairs findRequiredView with castView. The quoted description is only used to
     * name the field or method in the error raised when an id is absent or its view has the wrong
     * type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, so each listener has to be attached
        // before the next findRequiredView overwrites it.
        view = (View) finder.findRequiredView(source, R.id.not_data, "field 'notData'");
        target.notData = finder.castView(view, R.id.not_data, "field 'notData'");
        view = (View) finder.findRequiredView(source, R.id.search_data_title, "field 'searchDataTitle' and method 'onClick'");
        target.searchDataTitle = finder.castView(view, R.id.search_data_title, "field 'searchDataTitle'");
        // After each accepted click, DebouncingOnClickListener ignores further clicks on any
        // debounced view until the main thread runs the re-enable step it posts. Rapid double taps
        // therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // Every listener forwards to the same target.onClick, which tells the views apart
                // by their id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
        target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_key, "field 'searchKey'");
        target.searchKey = finder.castView(view, R.id.search_key, "field 'searchKey'");
        view = (View) finder.findRequiredView(source, R.id.search_detale, "field 'searchDetale' and method 'onClick'");
        target.searchDetale = finder.castView(view, R.id.search_detale, "field 'searchDetale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_title1, "field 'searchTitle1' and method 'onClick'");
        target.searchTitle1 = finder.castView(view, R.id.search_title1, "field 'searchTitle1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_title2, "field 'searchTitle2' and method 'onClick'");
        target.searchTitle2 = finder.castView(view, R.id.search_title2, "field 'searchTitle2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_title3, "field 'searchTitle3' and method 'onClick'");
        target.searchTitle3 = finder.castView(view, R.id.search_title3, "field 'searchTitle3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_result_listview, "field 'searchResultListview'");
        target.searchResultListview = finder.castView(view, R.id.search_result_listview, "field 'searchResultListview'");
        view = (View) finder.findRequiredView(source, R.id.recommend_listview, "field 'recommendListview'");
        target.recommendListview = finder.castView(view, R.id.recommend_listview, "field 'recommendListview'");
        view = (View) finder.findRequiredView(source, R.id.not_product_layout, "field 'notProductLayout'");
        target.notProductLayout = finder.castView(view, R.id.not_product_layout, "field 'notProductLayout'");
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_view1, "field 'evaluateView1'");
        // The three evaluate views are declared as plain View, so the found view is stored without
        // castView.
        target.evaluateView1 = view;
        view = (View) finder.findRequiredView(source, R.id.evaluate_view2, "field 'evaluateView2'");
        target.evaluateView2 = view;
        view = (View) finder.findRequiredView(source, R.id.evaluate_view3, "field 'evaluateView3'");
        target.evaluateView3 = view;
    }

    /**
     * Clears only the field references; the click listeners set in inject stay on the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.notData = null;
        target.searchDataTitle = null;
        target.searchBack = null;
        target.searchKey = null;
        target.searchDetale = null;
        target.searchTitle1 = null;
        target.searchTitle2 = null;
        target.searchTitle3 = null;
        target.searchResultListview = null;
        target.recommendListview = null;
        target.notProductLayout = null;
        target.scrollView = null;
        target.refresh = null;
        target.evaluateView1 = null;
        target.evaluateView2 = null;
        target.evaluateView3 = null;
    }
}
