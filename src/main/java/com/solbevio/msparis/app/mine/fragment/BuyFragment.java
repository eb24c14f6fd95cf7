/*
 * Inflates the buy layout, binds its pager and container with ButterKnife, and reads an optional
 * "data" integer from the arguments into filler. Once the activity is created, setViews moves the
 * pager to that page without animation, so the argument decides which page shows first.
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

public class BuyFragment extends BaseFragment {

    @BindView(R.id.buy_vp)
    CustomViewPager viewPager;
    @BindView(R.id.container)
    LinearLayout container;

    private View view;
    private MyMainAdapter adapter;
    /**
     * Stays 0, the first page, when there are no arguments or no "data" key.
     */
    private int filler = 0;//界面刷新变量

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_buy, null);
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
        // viewPager is bound in onCreateView, which runs before this, so the pager is ready when
        // setViews uses it.
        setViews();
    }

    /**
     * 设置View
     */
    private void setViews() {
        ArrayList<View> viewlist = new ArrayList<>();
        setSelectedItem(filler);
    }

    /**
     * 变换界面
     *
     * @param pos pos
     */
    public void setSelectedItem(int pos) {
        // This is public so the host can switch pages later; false jumps straight to the page
        // without the slide animation.
        viewPager.setCurrentItem(pos,false);
    }

    @Override
    protected void lazyLoad() {
    }

}
