/*
 * Loads the user's shopping plans from the plans_cart2 endpoint and shows them as a pager of
 * OneShoppingBagMainFragment pages, one per plan, above a horizontal strip of thumbnails that
 * marks and selects the current page. Control runs from onActivityCreated through setListener and
 * init, and the network callback then calls init_data to rebuild the pages. The response is kept
 * in bean, which both init_data and GalleryAdapter read. A status other than "ok", an error, or an
 * empty plan list shows the shopping_null image instead, and tapping it switches the main tab.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.MainActivity;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansBean;
import com.solbevio.msparis.app.commom.selfview.CustomViewPager;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.MyNoCardActivity;
import com.solbevio.msparis.app.wardrobe.activity.ShoppingBagActivity;
import com.solbevio.msparis.app.wardrobe.adapter.ShoppingBagMainFragmentAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBagDailyMainFragment extends BaseFragment {

    private View view;
    ImageView shopping_null;
    private ShoppingBagMainFragmentAdapter adapter;
    /**
     * Rebuilt by each init_data call, so the index of a page in this list matches its pager
     * position and its index in bean's plan list.
     */
    ArrayList<OneShoppingBagMainFragment> page_items;
    /**
     * Last response whose status was "ok"; GalleryAdapter.getItemCount reads its data list
     * directly.
     */
    ShoppingPlansBean bean;
    CustomViewPager bag_vp;
    RecyclerView bag_list;
    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    boolean isisVisible;
    /**
     * True from onActivityCreated until the first plans request gets a response or fails; lazyLoad
     * only repeats the request while it is still true.
     */
    public boolean isRefresh22 = false;
    ShoppingBagDailyMainFragment fragment;
    GalleryAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout params are not applied against
        // the container.
        view = View.inflate(getActivity(), R.layout.fragment_bag_daily, null);
        ButterKnife.bind(this, view);
        fragment = this;
        // The views are looked up by id here because the fields carry no binding annotations.
        if (bag_vp == null) {
            bag_vp = (CustomViewPager) view.findViewById(R.id.bag_vp);
            bag_list = (RecyclerView) view.findViewById(R.id.bag_list);
            shopping_null = (ImageView) view.findViewById(R.id.shopping_null);

        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        fragment = this;

        isRefresh22 = true;
        // The views are looked up again so the fields match the current view before the listeners
        // are attached.
        bag_vp = (CustomViewPager) view.findViewById(R.id.bag_vp);
        bag_list = (RecyclerView) view.findViewById(R.id.bag_list);
        shopping_null = (ImageView) view.findViewById(R.id.shopping_null);
        // Tapping the empty-bag image asks Eutil to switch the main screen to tab 1.
        shopping_null.setOnClickListener(new View.OnClickListener() {            @Override
            public void onClick(View v) {
            Eutil.setMainTab(1);
        }
        });
        setListener();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setListener() {

        bag_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Rebinds the thumbnail strip so the highlighted thumbnail follows the newly
                // selected page.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                if (page_items != null) {
                    // Asks the selected page to load its own content; page_items has one entry per
                    // pager page, so position is in range.
                    page_items.get(position).data();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void init_data() {
        // A new list is built on every call, so pages from an earlier response are not reused.
        page_items = new ArrayList<>();
        // A null bean, a null plan list, or an empty plan list all show only the empty image.
        if (bean == null || bean.getData() == null || bean.getData().size() == 0) {
            {
                shopping_null.setVisibility(View.VISIBLE);
                bag_vp.setVisibility(View.GONE);
                bag_list.setVisibility(View.GONE);
            }
        } else {
            shopping_null.setVisibility(View.GONE);
            bag_vp.setVisibility(View.VISIBLE);
            bag_list.setVisibility(View.VISIBLE);
            int plan_pstion = 0;
            // The plan to open first comes from the host activity's intent; when the extra is
            // missing it is 0.
            int plan_id = getActivity().getIntent().getIntExtra("to_plan_id", 0);

            for (int n = 0; n < bean.getData().size(); n++) {

                Bundle bundle = new Bundle();
                bundle.putString("plan_id", "" + bean.getData().get(n).getPlan_id());
                page_items.add(new OneShoppingBagMainFragment());
                page_items.get(n).setArguments(bundle);
                // If no plan id matches, the first page stays selected; if several match, the last
                // one wins. For plan ids 5, 9 and 12 with to_plan_id 9, plan_pstion becomes 1.
                if (plan_id == bean.getData().get(n).getPlan_id()) {
                    plan_pstion = n;
                }
            }
            adapter = new ShoppingBagMainFragmentAdapter(getChildFragmentManager(), page_items);
            // The offscreen limit equals the page count, so every plan page is kept alive rather
            // than recreated while paging.
            bag_vp.setOffscreenPageLimit(page_items.size());
            bag_vp.setPagingEnabled(true);
            bag_vp.setAdapter(adapter);
            // Jumps to the requested plan without animation before the strip is created; the strip
            // reads the pager's current item when it binds.
            setSelectedItem(plan_pstion);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            bag_list.setLayoutManager(linearLayoutManager);
            bag_list.setHasFixedSize(true);
            bag_list.setNestedScrollingEnabled(false);
            mAdapter = new GalleryAdapter();
            bag_list.setAdapter(mAdapter);


        }
    }

    /**
     * Thumbnail strip with one item per plan in bean; each item shows its selected or unselected
     * image depending on whether its position equals the pager's current item.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;

        public GalleryAdapter() {
            // The inflater is only created when the fragment is attached to an activity.
            if (getActivity() != null) {
                mInflater = LayoutInflater.from(getActivity());

            }

        }

        @Override
        public int getItemCount() {
            return bean.getData().size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.item_one_bag, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.bag_pic_unselect = (SimpleDraweeView) view.findViewById(R.id.bag_pic_unselect);
            viewHolder.bag_pic_select = (SimpleDraweeView) view.findViewById(R.id.bag_pic_select);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {

            // Only the item at the pager's current position gets the selected image with its scale
            // animation; every other item shows the unselected image.
            if (i == bag_vp.getCurrentItem()) {
                viewHolder.bag_pic_unselect.setVisibility(View.GONE);
                viewHolder.bag_pic_select.setAnimation(Eutil.getScaleAnimation_small_to_big());
                viewHolder.bag_pic_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bag_pic_select.setVisibility(View.GONE);
                viewHolder.bag_pic_unselect.setVisibility(View.VISIBLE);

            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving the pager fires onPageSelected, which refreshes this strip and loads
                    // the chosen page.
                    setSelectedItem(i);
                }
            });

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView bag_pic_unselect, bag_pic_select;

            public ViewHolder(View itemView) {
                super(itemView);
            }

        }
    }

    public OneShoppingBagMainFragment newInstance(int plan_id) {

        // Builds a page for one plan with the id both in its constructor and in its arguments, and
        // with a reference to this fragment.
        OneShoppingBagMainFragment fragmentOne = new OneShoppingBagMainFragment(plan_id + "", fragment);
        Bundle bundle = new Bundle();

        bundle.putString("plan_id", plan_id + "");
        fragmentOne.setArguments(bundle);

        return fragmentOne;

    }


    /**
     * handleMessage returns false for every message, so messages sent here have no effect in this
     * class.
     */
    Handler handler2 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    public void init() {
        // Shows the base dialog; each callback path below dismisses it again.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().plans_cart2(MyApplication.token).enqueue(new Callback<ShoppingPlansBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansBean> call, Response<ShoppingPlansBean> response) {
                // Cancels any pending message 0 before scheduling a new one 1200 ms later, so at
                // most one is queued.
                handler2.removeMessages(0);
                handler2.sendEmptyMessageDelayed(0, 1200);
                Eutil.dismiss_base(dialog);
                isRefresh22 = false;

                // Only a successful HTTP response with status "ok" replaces bean. An unsuccessful
                // HTTP response only dismisses the dialog and clears isRefresh22.
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    bean = response.body();
                    try {
                        init_data();

                        // The guide images are shown only when plans exist and MainActivity's
                        // pager is on item 3.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            //判断Activity 页面
                            if (MainActivity.vp != null && MainActivity.vp.getCurrentItem() == 3) {
                                new Eutil().setGuide(getActivity(), getResources().getString(R.string.my_key), R.mipmap.shopping_bag01, R.mipmap.shopping_bag02, R.mipmap.shooping_bag03);
                            }

                        }
                    } catch (NullPointerException e) {

                    }
                } else if (response.isSuccessful()) {
                    try {

                        // A successful response whose status is not "ok" shows the empty image but
                        // leaves the pager and strip visibility as they were.
                        shopping_null.setVisibility(View.VISIBLE);
                        // When the host is ShoppingBagActivity and its pager is not on item 0,
                        // handling stops after the empty image is shown.
                        if (getActivity()
                                instanceof ShoppingBagActivity
                                && ((ShoppingBagActivity) getActivity()).shopp_bag_vp != null
                                && getActivity()
                                instanceof ShoppingBagActivity
                                && ((ShoppingBagActivity) getActivity()).shopp_bag_vp.getCurrentItem() != 0
                                ) {

                            return;
                        }

                        // Only these two error codes open MyNoCardActivity, and only when
                        // MainActivity is the top activity and its pager is on item 3. The result
                        // comes back with request code 31.
                        if ("17000".equals(response.body().getError().getCode()) || "17003".equals(response.body().getError().getCode())) {
                            if (isTopActivity() && MainActivity.vp != null && MainActivity.vp.getCurrentItem() == 3) {

                                startActivityForResult(new Intent(getActivity(), MyNoCardActivity.class).putExtra("title_bag", "无限换卡"), 31);

                            }
                        }
                    } catch (NullPointerException e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                isRefresh22 = false;

                // A failed request shows the empty image without hiding any pager or strip from an
                // earlier response.
                shopping_null.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * 判断App是否启动在栈头
     */
    private boolean isTopActivity() {
        // Reads only the first running task and compares its top activity's class name by
        // substring, so any class name containing MainActivity counts.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        return cn.getClassName().contains("MainActivity");
    }

    @Override
    protected void lazyLoad() {

        // Repeats the request only while the first response is still pending.
        if (isRefresh22) {
            init();
        }
    }

    public void setSelectedItem(int pos) {
        // Changes page without a scroll animation.
        bag_vp.setCurrentItem(pos, false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {        //判断设置是否可见
        super.setUserVisibleHint(isVisibleToUser);
        isisVisible = isVisibleToUser;
    }
}
