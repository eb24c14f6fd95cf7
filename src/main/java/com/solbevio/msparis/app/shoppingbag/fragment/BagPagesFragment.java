/*
 * Loads the user's bags with one plans_cart2 request and builds a pager with one child page per
 * bag, plus a tab row that mirrors the pager's current position. Subclasses only decide how a page
 * is created, identified and refreshed. This class keeps bean, page_items and the tab adapter in
 * step, with page_items in the same order as bean.getData(). init() does nothing until
 * onActivityCreated has run. cartTesting() compares a fresh list with the current pages and then
 * either rebuilds everything or refreshes one page.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.MyMainAdapter;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansBean;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;

import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 衣袋页：用户的衣袋（plans_cart2），上面一排衣袋（日期、地区），下面每个衣袋一页（P，由子类建）。
 * 没有衣袋时显示空衣袋图。ShoppingBagDailyFragment、ShoppingBagDailyFragmentS 只是页不同。
 */
public abstract class BagPagesFragment<P extends BaseFragment> extends BaseFragment {

    /**
     * Null until onCreateView runs; both network callbacks check it, so a reply that arrives
     * before the layout exists changes nothing.
     */
    private View view;
    CustomViewPager bag_vp;
    RecyclerView bag_list;
    ImageView shopping_null;
    /**
     * 衣袋列表（plans_cart2 的返回）
     */
    public ShoppingPlansBean bean;
    /**
     * 每个衣袋一页，顺序同 bean.getData()
     */
    public ArrayList<P> page_items = new ArrayList<>();
    public GalleryAdapter mAdapter;
    /**
     * Set only in onActivityCreated; until then init() returns at once, because the views that
     * initData touches may not exist yet.
     */
    private boolean isPrepared = false;

    /** 一个衣袋的页 */
    protected abstract P newPage(int plan_id);

    /** 这一页的衣袋 id */
    protected abstract int pageId(P page);

    /** 这一页重新取数据 */
    protected abstract void pageData(P page);

    /** 取到了衣袋列表（已建好各页） */
    protected void onBags() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_bag_daily_3_5, null);
        bag_vp = (CustomViewPager) view.findViewById(R.id.bag_vp);
        bag_list = (RecyclerView) view.findViewById(R.id.bag_list);
        shopping_null = (ImageView) view.findViewById(R.id.shopping_null);
        shopping_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空衣袋：去挑衣服
                EventBusBean tabEvent = new EventBusBean();
                tabEvent.type = 7;
                tabEvent.new_main_tab = 2;
                EventBusUtils.sendMsg(tabEvent);
            }
        });
        // Every page change, whether from a swipe or a tab click, repaints the tab row so the
        // highlight moves, scrolls the row to the same index and reloads that page's data.
        bag_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (bag_list != null) {
                    bag_list.smoothScrollToPosition(position);
                }
                if (position < page_items.size()) {
                    pageData(page_items.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        init();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * 重新取衣袋列表，重建各页
     */
    public void init() {
        if (!isPrepared) {
            return;
        }
        showLoading();
        HttpServiceClient.getInstance().plans_cart2(MyApplication.token).enqueue(new Callback<ShoppingPlansBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansBean> call, Response<ShoppingPlansBean> response) {
                hideLoading();
                // The reply can arrive after the fragment has detached; initData reads
                // getActivity().getIntent(), so the result is dropped instead.
                if (getActivity() == null || view == null) {
                    return;
                }
                // Success requires an HTTP 2xx code, a body and status "ok". Otherwise the old
                // bean is kept, but page_items is emptied and the pager is hidden.
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    bean = response.body();
                    initData();
                    onBags();
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansBean> call, Throwable t) {
                hideLoading();
                if (view != null) {
                    showEmpty();
                }
            }
        });
    }

    /**
     * 某个衣袋下拉刷新时：重新取衣袋列表（衣袋可能已失效或被删），再刷新这一页
     */
    public void cartTesting(final int plan_id) {
        // Unlike init(), this shows no loading dialog and ignores failures, so a failed refresh
        // leaves the current pages untouched.
        HttpServiceClient.getInstance().plans_cart2(MyApplication.token).enqueue(new Callback<ShoppingPlansBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansBean> call, Response<ShoppingPlansBean> response) {
                if (getActivity() == null || view == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    ShoppingPlansBean newBean = response.body();
                    // Rebuilds when either list is missing, the count differs or any position now
                    // holds another plan id. For example, pages for plans 5 and 8 against a reply
                    // of 8 and 5 fail at index 0. onBags() is not called on this path.
                    if (bean == null || bean.getData() == null || newBean.getData() == null
                            || bean.getData().size() != newBean.getData().size() || !samePages(newBean)) {
                        bean = newBean;
                        initData();
                        return;
                    }
                    // Same bags in the same order: the pages are kept, the tab row gets the new
                    // data so dates and validity repaint, and only the page whose id matches is
                    // reloaded.
                    bean = newBean;
                    if (mAdapter != null) {
                        mAdapter.updata(bean.getData());
                    }
                    for (int i = 0; i < page_items.size(); i++) {
                        if (pageId(page_items.get(i)) == plan_id) {
                            pageData(page_items.get(i));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansBean> call, Throwable t) {
            }
        });
    }

    /**
     * Compares against page_items rather than the old bean. After showEmpty has emptied the pages
     * while keeping bean, any non-empty reply therefore leads to a rebuild.
     */
    private boolean samePages(ShoppingPlansBean newBean) {
        if (page_items.size() != newBean.getData().size()) {
            return false;
        }
        for (int n = 0; n < page_items.size(); n++) {
            if (pageId(page_items.get(n)) != newBean.getData().get(n).getPlan_id()) {
                return false;
            }
        }
        return true;
    }

    private void showEmpty() {
        page_items = new ArrayList<>();
        shopping_null.setVisibility(View.VISIBLE);
        bag_vp.setVisibility(View.GONE);
        bag_list.setVisibility(View.GONE);
    }

    private void initData() {
        page_items = new ArrayList<>();
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            showEmpty();
            return;
        }
        shopping_null.setVisibility(View.GONE);
        bag_vp.setVisibility(View.VISIBLE);
        bag_list.setVisibility(View.VISIBLE);
        int selected = 0;
        // Reads the hosting activity's intent. Without a "plan_id" extra the value is 0, so the
        // first bag is shown unless some plan has id 0.
        int to_plan_id = getActivity().getIntent().getIntExtra("plan_id", 0);
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int n = 0; n < bean.getData().size(); n++) {
            P page = newPage(bean.getData().get(n).getPlan_id());
            page_items.add(page);
            pages.add(page);
            if (to_plan_id == bean.getData().get(n).getPlan_id()) {
                selected = n;
            }
        }
        // With an offscreen limit equal to the bag count, every page stays alive once created, so
        // swiping back does not rebuild it.
        bag_vp.setOffscreenPageLimit(pages.size());
        bag_vp.setPagingEnabled(true);
        bag_vp.setAdapter(new MyMainAdapter(getChildFragmentManager(), pages));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bag_list.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryAdapter(bean.getData());
        bag_list.setAdapter(mAdapter);
        // Jumps without animation; when the index changes, the page listener above repaints the
        // tabs and loads that page.
        bag_vp.setCurrentItem(selected, false);
    }

    /**
     * 上面一排衣袋：送达日期和地区；选中的、失效的样式不同，点一个切到那一页
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        private List<ShoppingPlansBean.DataBean> data_top;

        public GalleryAdapter(List<ShoppingPlansBean.DataBean> data) {
            data_top = data;
        }

        public void updata(List<ShoppingPlansBean.DataBean> data) {
            data_top = data;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            View select_1, select_0, select_0_1, select_0_0;
            TextView data_1, addrss_1;

            public ViewHolder(View itemView) {
                super(itemView);
                select_1 = itemView.findViewById(R.id.select_1);
                select_0 = itemView.findViewById(R.id.select_0);
                select_0_1 = itemView.findViewById(R.id.select_0_1);
                select_0_0 = itemView.findViewById(R.id.select_0_0);
                data_1 = (TextView) itemView.findViewById(R.id.data_1);
                addrss_1 = (TextView) itemView.findViewById(R.id.addrss_1);
            }
        }

        @Override
        public int getItemCount() {
            return data_top == null ? 0 : data_top.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_one_bag_3_5, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            ShoppingPlansBean.DataBean item = data_top.get(position);
            // The highlight comes from the pager's current item, not from stored state, which is
            // why onPageSelected calls notifyDataSetChanged.
            boolean selected = position == bag_vp.getCurrentItem();
            boolean valid = item.isIs_valid();
            holder.select_1.setVisibility(selected && valid ? View.VISIBLE : View.GONE);
            holder.select_0_1.setVisibility(selected && !valid ? View.VISIBLE : View.GONE);
            holder.select_0.setVisibility(!selected && valid ? View.VISIBLE : View.GONE);
            holder.select_0_0.setVisibility(!selected && !valid ? View.VISIBLE : View.GONE);
            // delivery_date is in seconds. Multiplying by 1000L makes the product a long, because
            // 1,600,000,000 × 1000 would overflow the int limit of 2,147,483,647.
            holder.data_1.setText(new java.text.SimpleDateFormat("MM月dd日").format(new java.util.Date(item.getDelivery_date() * 1000L)));
            // Concatenating with "" turns a null region name into the text "null" instead of
            // throwing.
            holder.addrss_1.setText("" + item.getDelivery_region_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bag_vp.setCurrentItem(position, false);
                }
            });
        }
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // dialog comes from BaseFragment and may be null. Any RuntimeException while showing it is
        // swallowed, so the request still goes out.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    private void hideLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
        }
    }
}
