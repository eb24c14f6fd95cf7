/*
 * Shows a paged view whose starting page comes from the fragment's arguments. onCreateView reads
 * the int stored under "data" into filler. onActivityCreated, which the framework calls
 * afterwards, uses it to select the page.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;

import java.util.ArrayList;

public class LeaseFragment extends BaseFragment {
    @BindView(R.id.lease_vp)
    CustomViewPager viewPager;
    @BindView(R.id.container)
    LinearLayout container;

    private View view;
    private MyMainAdapter adapter;
    /**
     * Page requested by the caller; it stays 0, the first page, when no arguments were given.
     */
    private int filler = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_lease, null);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            filler = bundle.getInt("data", 0);
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setViews();

    }

    private void setViews() {

        new ArrayList<>();

        // The value 6 is mapped to page 4 and any other value is used as is: filler 6 opens page
        // 4, filler 2 opens page 2.
        setSelectedItem(6 == filler ? 4 : filler);
    }

    public void setSelectedItem(int pos) {
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(pos, false);
    }


    @Override
    protected void lazyLoad() {

    }
}
