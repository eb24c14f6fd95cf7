/*
 * Loads the user's shopping plans from the server and shows them as a horizontal strip of plan
 * tabs above a pager that has one child fragment per plan. init() sends the request, and a
 * successful "ok" response goes to init_data(), which builds the children, the pager adapter and
 * the strip adapter. The pager's page listener keeps the strip scrolled to the selected page and
 * highlighted, and tells the selected child to load. Other statuses may open the membership
 * screen, at most once between resumes, guarded by isToBuyed. bean, page_items, mAdapter and the
 * host-supplied main_vp are shared by all of these paths.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansBean;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.mine.activity.MyNoCardActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingBagMainFragmentAdapterS;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 穿搭主页面fragemnt
 */
public class ShoppingBagDailyMainFragmentS extends BaseFragment {

    /**
     * Pager adapter over page_items; init_data() builds a new one on every successful load.
     */
    private ShoppingBagMainFragmentAdapterS adapter;
    RecyclerView bag_list;
    CustomViewPager bag_vp;
    /**
     * Last successful response. GalleryAdapter.getItemCount() and onPageSelected read it directly,
     * so it must be set before either runs.
     */
    public ShoppingPlansBean bean;
    /**
     * One child per plan, in the same order as bean.getData(), so page n of the pager, row n of
     * the strip and plan n all match.
     */
    public ArrayList<OneShoppingBagMainFragmentS> page_items;
    private View view;
    ImageView shopping_null;
    /**
     * Reference to this fragment, passed to children created by newInstance().
     */
    ShoppingBagDailyMainFragmentS fragment;
    /**
     * Outer pager given by the host through setMain_vp(). onPageSelected calls getCurrentItem() on
     * it without a null check, so it must be set before the user changes pages.
     */
    CustomViewPager main_vp;
    public void setMain_vp(CustomViewPager main_vp) {
        this.main_vp = main_vp;
    }
    Yutil yutil = new Yutil();

    /**
     * 是否是重新加载进来
     */
    public boolean isRefresh22 = false;
    /**
     * init()'s response only removes and re-posts message 0 with a 1200 ms delay. This callback
     * returns false, so the message then goes on to the Handler's own handleMessage.
     */
    Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the root view gets no layout params from a parent here.
        view = View.inflate(getActivity(), R.layout.fragment_bag_daily_3_5, null);
        ButterKnife.bind(ShoppingBagDailyMainFragmentS.this, view);
        fragment = this;
        // If ButterKnife bound nothing to bag_vp, the three views are looked up by id instead.
        if (bag_vp == null) {
            bag_vp = ((CustomViewPager) view.findViewById(R.id.bag_vp));
            bag_list = ((RecyclerView) view.findViewById(R.id.bag_list));
            shopping_null = ((ImageView) view.findViewById(R.id.shopping_null));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
        // Marks a load as in progress. If lazyLoad runs before the response clears this flag, it
        // sends another request.
        isRefresh22 = true;
        // The views are looked up again from the inflated layout, so later code does not depend on
        // what binding filled in.
        bag_vp = ((CustomViewPager) view.findViewById(R.id.bag_vp));
        bag_list = ((RecyclerView) view.findViewById(R.id.bag_list));
        shopping_null = ((ImageView) view.findViewById(R.id.shopping_null));
        shopping_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-bag image asks Eutil to switch the main tab to index 3.
                Eutil.setMainTab(3);
            }
        });
        // The page listener is registered before the request starts, so the page selection that
        // init_data() makes later reaches it.
        setListener();
        init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the strip, the data and both pagers to MemoryReleaseUtil when the fragment is
        // destroyed.
        MemoryReleaseUtil.memoryRelease(bag_list, bean, bag_vp, main_vp);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets a later response open the membership screen again after the
        // user comes back.
        isToBuyed = false;
    }

    /**
     * 设置页面切换时监听
     */
    private void setListener() {
        bag_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's selected row in view when the pager changes page.
                if (bag_list != null) {
                    bag_list.smoothScrollToPosition(position);
                }
                // Rebinding every row moves the highlight, because onBindViewHolder compares each
                // position with bag_vp.getCurrentItem().
                if (mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // Tells the child for the newly selected page to load its data.
                if (page_items != null) {
                    page_items.get(position).data();
                }
                // Only when logged in and the outer pager is on page 1 does this pass the selected
                // plan's id to Yutil.isShowOutBag.
                if (getActivity() != null && MyApplication.isLogin && main_vp.getCurrentItem()==1){
                    yutil.isShowOutBag(getActivity(), bean.getData().get(position).getPlan_id(), true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化数据
     */
    private void init_data() {
        // Recreated on each call, so a refresh replaces all children instead of adding to them.
        page_items = new ArrayList<>();
        if (bean != null && bean.getData() != null && bean.getData().size() != 0) {
            view.findViewById(R.id.hui_top).setVisibility(View.VISIBLE);
            shopping_null.setVisibility(View.GONE);
            bag_vp.setVisibility(View.VISIBLE);
            bag_list.setVisibility(View.VISIBLE);
            // 获取当前的plan_id,默认选中
            int plan_pstion = 0;
            // Plan id from the launching intent, default 0. The loop keeps the last index whose id
            // matches, and falls back to 0 if none does. For plan ids [5, 8, 9] and to_plan_id 8,
            // plan_pstion becomes 1.
            int plan_id = getActivity().getIntent().getIntExtra("to_plan_id", 0);
            for (int n = 0; n < bean.getData().size(); n++) {
                Bundle bundle = new Bundle();
                bundle.putString("plan_id", "" + bean.getData().get(n).getPlan_id());
                page_items.add(new OneShoppingBagMainFragmentS());
                page_items.get(n).setArguments(bundle);
                if (plan_id == bean.getData().get(n).getPlan_id()) {
                    plan_pstion = n;
                }
            }
            adapter = new ShoppingBagMainFragmentAdapterS(getChildFragmentManager(), page_items);
            // A limit equal to the page count keeps every child alive off screen.
            bag_vp.setOffscreenPageLimit(page_items.size());
            bag_vp.setPagingEnabled(true);
            bag_vp.setAdapter(adapter);
            //设置默认选中
            setSelectedItem(plan_pstion);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            bag_list.setLayoutManager(linearLayoutManager);
            bag_list.setHasFixedSize(true);
            bag_list.setNestedScrollingEnabled(false);
            mAdapter = new GalleryAdapter(bean.getData());
            bag_list.setAdapter(mAdapter);
            if (bean.getData().size() == 0) {
                view.findViewById(R.id.hui_top).setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.hui_top).setVisibility(View.VISIBLE);
            }
            // A null main_vp here throws NullPointerException, which is ignored, so the first-page
            // check is skipped.
            try {
                if (main_vp.getCurrentItem() == 1 && bean.getData().size() > 0 && bag_vp.getCurrentItem() == 0) {
                    yutil.isShowOutBag(getActivity(), bean.getData().get(0).getPlan_id(), true);
                }
            } catch (NullPointerException ignored) {
            }
        } else {
            shopping_null.setVisibility(View.VISIBLE);
            bag_vp.setVisibility(View.GONE);
            bag_list.setVisibility(View.GONE);
            view.findViewById(R.id.hui_top).setVisibility(View.INVISIBLE);

        }
    }


    /**
     * 创建实例
     */
    public OneShoppingBagMainFragmentS newInstance(int plan_id) {
        // Passes the id to the child both through the constructor and as the "plan_id" argument,
        // the same key init_data() uses.
        OneShoppingBagMainFragmentS fragmentOne = new OneShoppingBagMainFragmentS("" + plan_id, fragment);
        Bundle bundle = new Bundle();
        String arg = "" + plan_id;
        bundle.putString("plan_id", arg);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    /**
     * 初始化数据的方法
     */
    public void init() {
        // Shows the loading dialog. Both callbacks dismiss it.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().plans_cart2(MyApplication.token).enqueue(new Callback<ShoppingPlansBean>() {

            @Override
            public void onResponse(Call<ShoppingPlansBean> call, Response<ShoppingPlansBean> response) {

                handler2.removeMessages(0);
                handler2.sendEmptyMessageDelayed(0, 1200);
                Eutil.dismiss_base(dialog);
                isRefresh22 = false;
                // The data is replaced only when the HTTP call succeeded and the body's status is
                // "ok".
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    bean = response.body();
                    try {
                        init_data();
                        if (bean.getData() != null && bean.getData().size() > 0 && MainActivity.vp != null && MainActivity.vp.getCurrentItem() == MainActivity.TAB_CART && main_vp.getCurrentItem() == 1) {
                        }
                    } catch (NullPointerException ignored) {

                    }


                } else if (response.isSuccessful()) {
                    // A successful call with another status shows the empty image. It then opens
                    // the membership screen with request code 31 only if every check below fails:
                    // the host is not a ShoppingBagActivityS on a page other than 0, the error
                    // code is 17000 or 17003, isToBuyed is false, MainActivity is on top,
                    // MainActivity.vp is on item 3, and main_vp is on item 0.
                    try {
                        shopping_null.setVisibility(View.VISIBLE);
                        view.findViewById(R.id.hui_top).setVisibility(View.INVISIBLE);
                        if ((getActivity() instanceof ShoppingBagActivityS && ((ShoppingBagActivityS) getActivity()).shopp_bag_vp != null && getActivity() instanceof ShoppingBagActivityS && ((ShoppingBagActivityS) getActivity()).shopp_bag_vp.getCurrentItem() != 0) ||
                                !("17000".equals(response.body().getError().getCode()) || "17003".equals(response.body().getError().getCode())) || // 不是会员
                                isToBuyed || // 已经进过了
                                !isTopActivity() ||  // 不是首页
                                MainActivity.vp == null || MainActivity.vp.getCurrentItem() != 3 || main_vp.getCurrentItem() != 0) { // 不是购物车页面!
                            return;
                        }
                        startActivityForResult(new Intent(getActivity(), MyNoCardActivity.class).putExtra("title_bag", "会员"), 31);
                        // Set after starting the screen, so repeated responses do not open it
                        // again until onResume clears the flag.
                        isToBuyed = true;
                    } catch (NullPointerException ignored) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansBean> call, Throwable t) {
                // On network failure the empty image is shown, but the pager and strip keep
                // whatever visibility they had before.
                Eutil.dismiss_base(dialog);
                isRefresh22 = false;
                shopping_null.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 最上层的Activity是否是MainActivity
     */
    private boolean isTopActivity() {
        // Reads the top activity of the current task with getRunningTasks(1). Any class name that
        // contains "MainActivity" counts as a match.
        ActivityManager manager = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().contains("MainActivity");
    }

    /**
     * 适配器
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

        /**
         * Stays null when the adapter is created while the fragment is detached, because the
         * constructor returns early.
         */
        private LayoutInflater mInflater;
        private List<ShoppingPlansBean.DataBean> data_top;

        public GalleryAdapter(List<ShoppingPlansBean.DataBean> data) {
            if (getActivity() == null) {
                return;
            }
            mInflater = LayoutInflater.from(getActivity());
            data_top = data;
        }

        /**
         * Replaces the row data and rebinds all rows.
         */
        public void updata(List<ShoppingPlansBean.DataBean> data) {
            data_top = data;
            notifyDataSetChanged();
        }


        /**
         * Its fields are filled in onCreateViewHolder, not in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            View select_1;
            View select_0;

            View select_0_1;
            View select_0_0;
            TextView data_1, data_2, data_3, data_4;
            TextView addrss_1, addrss_2, addrss_3, addrss_4;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the fragment's bean, not from data_top. Binding reads data_top,
            // so the two lists must have the same size.
            return bean.getData().size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_one_bag_3_5, viewGroup,
                    false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.select_1 = view.findViewById(R.id.select_1);
            viewHolder.select_0 = view.findViewById(R.id.select_0);
            viewHolder.select_0_1 = view.findViewById(R.id.select_0_1);
            viewHolder.select_0_0 = view.findViewById(R.id.select_0_0);
            viewHolder.data_1 = (TextView) view.findViewById(R.id.data_1);
            viewHolder.data_2 = (TextView) view.findViewById(R.id.data_2);
            viewHolder.data_3 = (TextView) view.findViewById(R.id.data_3);
            viewHolder.data_4 = (TextView) view.findViewById(R.id.data_4);

            viewHolder.addrss_1 = (TextView) view.findViewById(R.id.addrss_1);
            viewHolder.addrss_2 = (TextView) view.findViewById(R.id.addrss_2);
            viewHolder.addrss_3 = (TextView) view.findViewById(R.id.addrss_3);
            viewHolder.addrss_4 = (TextView) view.findViewById(R.id.addrss_4);
            return viewHolder;
        }

        @RequiresApi(api = 9)
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // Exactly one of the four selector views is shown. select_1 is for the current page
            // with a valid plan, select_0_1 for the current page with an invalid plan, select_0
            // for another page with a valid plan, and select_0_0 for another page with an invalid
            // plan.
            if (position == bag_vp.getCurrentItem()) {
                if (data_top.get(position).isIs_valid()) {
                    viewHolder.select_1.setVisibility(View.VISIBLE);
                    viewHolder.select_0.setVisibility(View.GONE);
                    viewHolder.select_0_1.setVisibility(View.GONE);
                    viewHolder.select_0_0.setVisibility(View.GONE);
                } else {
                    viewHolder.select_1.setVisibility(View.GONE);
                    viewHolder.select_0.setVisibility(View.GONE);
                    viewHolder.select_0_1.setVisibility(View.VISIBLE);
                    viewHolder.select_0_0.setVisibility(View.GONE);
                }
            } else {
                if (data_top.get(position).isIs_valid()) {
                    viewHolder.select_1.setVisibility(View.GONE);
                    viewHolder.select_0.setVisibility(View.VISIBLE);
                    viewHolder.select_0_1.setVisibility(View.GONE);
                    viewHolder.select_0_0.setVisibility(View.GONE);
                } else {
                    viewHolder.select_1.setVisibility(View.GONE);
                    viewHolder.select_0.setVisibility(View.GONE);
                    viewHolder.select_0_1.setVisibility(View.GONE);
                    viewHolder.select_0_0.setVisibility(View.VISIBLE);
                }
            }

            // Each text is the delivery date formatted by Eutil.getStrTime8, two spaces, then
            // DateUtil's difference between the delivery and send-back dates followed by "天". The
            // same text goes into all four date views.
            viewHolder.data_1.setText(Eutil.getStrTime8("" + data_top.get(position).getDelivery_date()) + "  " + DateUtil.getTimeDifference(data_top.get(position).getDelivery_date(), data_top.get(position).getSend_back_date())
                    + "天");
            viewHolder.data_2.setText(Eutil.getStrTime8("" + data_top.get(position).getDelivery_date()) + "  " + DateUtil.getTimeDifference(data_top.get(position).getDelivery_date(), data_top.get(position).getSend_back_date())
                    + "天");
            viewHolder.data_3.setText(Eutil.getStrTime8("" + data_top.get(position).getDelivery_date()) + "  " + DateUtil.getTimeDifference(data_top.get(position).getDelivery_date(), data_top.get(position).getSend_back_date())
                    + "天");
            viewHolder.data_4.setText(Eutil.getStrTime8("" + data_top.get(position).getDelivery_date()) + "  " + DateUtil.getTimeDifference(data_top.get(position).getDelivery_date(), data_top.get(position).getSend_back_date())
                    + "天");
            // The delivery region name goes into all four address views. Prefixing "" turns a null
            // name into the text "null".
            viewHolder.addrss_1.setText("" + data_top.get(position).getDelivery_region_name());
            viewHolder.addrss_2.setText("" + data_top.get(position).getDelivery_region_name());
            viewHolder.addrss_3.setText("" + data_top.get(position).getDelivery_region_name());
            viewHolder.addrss_4.setText("" + data_top.get(position).getDelivery_region_name());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Changing the pager page starts onPageSelected, which scrolls the strip and
                    // rebinds the rows to move the highlight.
                    setSelectedItem(position);
                }
            });
        }

    }



    /**
     * Created by init_data() after the first successful load. Until then it is null, which
     * onPageSelected checks for.
     */
    public GalleryAdapter mAdapter;
    public void setSelectedItem(int pos) {
        // Switches pages without animation. onPageSelected still runs if the page actually
        // changes.
        bag_vp.setCurrentItem(pos, false);
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // A new request is sent only while a load is still marked as in progress.
        if (isRefresh22) {
            init();
        }
        try {
            // Same first-page check as at the end of init_data(). It runs when bean is loaded,
            // main_vp is on page 1 and the inner pager is on its first page.
            if (bean != null && main_vp != null && main_vp.getCurrentItem() == 1 && bean.getData().size() > 0 && bag_vp.getCurrentItem() == 0) {
                yutil.isShowOutBag(getActivity(), bean.getData().get(0).getPlan_id(), true);
            }
        } catch (NullPointerException ignored) {
        }
    }

    boolean isisVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the latest visibility hint the framework passed in.
        isisVisible = isVisibleToUser;
    }

    /**
     * True once the membership screen has been opened. onResume clears it.
     */
    boolean isToBuyed = false;
}
