/*
 * Fills in every BaseFragment callback with an empty body: it builds no content view
 * (loadContentView returns null), loads no data and ignores clicks and responses.
 */
package com.solbevio.msparis.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.solbevio.msparis.event.HttpResponseEvent;

public class NewShoppingCarFragment extends BaseFragment {
    @Override
    protected View loadContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void requestDataOk(HttpResponseEvent event, Object parseData) {

    }

    @Override
    public void onClick(View v) {

    }
}
