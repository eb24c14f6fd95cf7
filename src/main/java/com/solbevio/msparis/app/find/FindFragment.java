/*
 * Hosts a single DiscoverFragment inside a non-swipeable ViewPager and forwards this fragment's
 * visibility hint to every child fragment. Views are bound with ButterKnife in onCreateView and
 * unbound in onDestroyView. lazyLoad is empty, leaving loading to the child page.
 */
package com.solbevio.msparis.app.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.find.fragment.DiscoverFragment;

import java.util.ArrayList;

/**
 * 首页-发现：外面一层下拉刷新（Discover_refresh，DiscoverFragment 在 Activity 里按 id 找它），
 * 里面的 ViewPager 放发现列表 DiscoverFragment。发现 / 关注的切换在列表头部（DiscoverFragment 自己管），
 * 所以本页这一行标题不显示。
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.fragment_find_tv)
    TextView fragmentFindTv;
    @BindView(R.id.fragment_find_rl)
    RelativeLayout fragmentFindRl;
    @BindView(R.id.fragment_attion_tv)
    TextView fragmentAttionTv;
    @BindView(R.id.fragment_attion_rl)
    RelativeLayout fragmentAttionRl;
    @BindView(R.id.fragment_find_vp)
    CustomViewPager fragmentFindVp;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        ArrayList<Fragment> page_items = new ArrayList<>();
        page_items.add(new DiscoverFragment());
        // getChildFragmentManager ties the page to this fragment's lifecycle rather than the
        // activity's.
        fragmentFindVp.setAdapter(new MyMainAdapter(getChildFragmentManager(), page_items));
        // Swiping is turned off; with only one page there is nowhere to swipe to.
        fragmentFindVp.setPagingEnabled(false);
        return view;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 发现列表跟着本页一起可见，才会去加载
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                // getFragments may contain null slots, hence the check.
                if (child != null) child.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran.
        if (unbinder != null) unbinder.unbind();
    }
}
