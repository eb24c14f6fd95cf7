/*
 * Shows a list of topics loaded page by page from home_topics; each row has a banner image and a
 * horizontal product strip, and pull-down refresh and pull-up load-more come from
 * PullToRefreshView. init sends the request for page and page_size. On success the new rows are
 * appended to bean's row list when bean already exists, or become bean when it is null, and the
 * adapter is pointed at bean's list. A load starts from lazyLoad while isRefresh22 is set, from
 * onResume when the user is logged in and the static isRefresh is set, and from the refresh
 * listeners. Header refresh resets page to 1 and bean to null before loading, and footer refresh
 * increments page.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.HomeTopicsBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.adapter.ESpecialPrductAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpecialFragment extends CartBaseFragment {

    private View view;
    private PullToRefreshView refresh;
    /**
     * True from view creation until the first response or failure, so lazyLoad fetches only on the
     * first visible load.
     */
    public boolean isRefresh22 = false;
    ListView list;
    MyAdapter adapter;
    ImageView list_null;

    /**
     * Static, so its value is shared by every instance; it is cleared at view creation and in both
     * callbacks, and onResume reloads only while it is true.
     */
    public static boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_special, null);
        isRefresh = false;
        isRefresh22 = true;
        setID();
        setListener();

        // The adapter starts with no data, so getCount returns 0 until the first successful
        // response.
        adapter = new MyAdapter(null);
        list.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.isLogin && isRefresh) {
            init();
        }
    }
    Handler handler;

    private void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance()
                .home_topics("android", MyApplication.token, page, page_size)
                .enqueue(new Callback<HomeTopicsBean>() {
                    @Override
                    public void onResponse(Call<HomeTopicsBean> call, Response<HomeTopicsBean> this_response) {
                        // Both flags are cleared first, so success and failure alike stop lazyLoad
                        // and onResume from reloading.
                        isRefresh = false;
                        isRefresh22 = false;

                        refresh.onHeaderRefreshComplete();
                        Eutil.dismiss_base(dialog);
                        if (this_response.isSuccessful() && "ok".equals(this_response.body().getStatus())) {
                            // A non-null bean means more rows are being added, so they are
                            // appended to the list the adapter already holds. A null bean, on the
                            // first load or after a header refresh, is replaced by the response.
                            if (bean != null) {
                                bean.getData().getRows().addAll(this_response.body().getData().getRows());
                                refresh.onFooterRefreshComplete();
                            } else {
                                bean = this_response.body();
                                refresh.onHeaderRefreshComplete();
                            }
                            list_null.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                            // With page_size 10: a first page of 10 rows keeps the footer on; page
                            // 2 with 4 rows gives a total of 14, so it stays on; a page with 0
                            // rows turns it off.
                            if (this_response.body().getData().getRows().size() != 0 && bean.getData().getRows().size() >= page_size) {
                                refresh.setFooter(true);
                            } else {
                                refresh.setFooter(false);
                                // The last-page toast appears only after at least two pages have
                                // been loaded.
                                if (page > 2 && getActivity() != null) {
                                    Toast.makeText(getActivity(), "已经是最后一页了哦", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The empty image is shown only when the whole accumulated list is
                            // empty, not when just this page is.
                            if (bean.getData().getRows().size() == 0) {//没有数据
                                list_null.setVisibility(View.VISIBLE);
                                refresh.setVisibility(View.GONE);
                            }
                            adapter.updata(bean.getData().getRows());
                            // After a later page adds rows, the host activity, cast to
                            // BaseActivity, scrolls the list on through its rootRutil.
                            if (page > 1 && getActivity() != null && this_response.body().getData().getRows() != null && this_response.body().getData().getRows().size() != 0) {
                                ((BaseActivity) getActivity()).rootRutil.scrollNext(list);
                            }
                        } else {
                            // On an unsuccessful response or a status other than "ok", only the
                            // indicators are stopped; bean and the list are left as they were.
                            refresh.onFooterRefreshComplete();
                            refresh.onHeaderRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeTopicsBean> call, Throwable t) {
                        isRefresh = false;
                        isRefresh22 = false;
                        Eutil.dismiss_base(dialog);
                        refresh.onHeaderRefreshComplete();
                        refresh.onFooterRefreshComplete();
                        // A failed load-more moves page back; on the first load bean is null and
                        // page is left as it is.
                        if (bean != null && page > 1) {
                            page--;
                        }
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // Two events are logged on every lazyLoad call, even when no request follows.
        Eutil.onEvent(getActivity(), "BTN_HOME_TAB_SPECIAL");
        Eutil.onEvent(MyApplication.getApp(), "HOME_SPECIAL");
        if (isRefresh22) {
            init();
        }
    }

    private void setListener() {
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Clearing bean makes the next response replace the list instead of appending to
                // it.
                refresh.setFooter(true);
                page = 1;
                bean = null;
                init();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                init();
            }
        });
    }

    HomeTopicsBean bean;
    int page = 1;
    int page_size = 10;

    private void setID() {
        refresh = (PullToRefreshView) view.findViewById(R.id.refresh);
        list = (ListView) view.findViewById(R.id.list);
        list_null = (ImageView) view.findViewById(R.id.list_null);
        // The empty image shows until a successful response with rows hides it.
        list_null.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the caller's list by reference; init appends to that list and then calls updata to
     * refresh the display.
     */
    public class MyAdapter extends BaseAdapter {
        private List<HomeTopicsBean.DataBean.RowsBeanX> data;

        public MyAdapter(List<HomeTopicsBean.DataBean.RowsBeanX> list) {
            data = list;
        }

        public void updata(List<HomeTopicsBean.DataBean.RowsBeanX> data) {
            this.data = data;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // A null list counts as zero rows, which covers the time before the first load.
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int index) {

            return data.get(index);
        }

        @Override
        public long getItemId(int index) {

            // The position is used as the item id.
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup)
                throws InflateException, NullPointerException {
            ViewHolder viewholder = null;
            // Rows are inflated once and reused; the holder in the tag keeps the view lookups.
            if (convertView == null) {
                convertView = View.inflate(getActivity(),
                        R.layout.item_zhuanti, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            // Each bind gives the product strip a fresh horizontal layout manager.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewholder.sku_list.setLayoutManager(manager);

            // A topic without products clears the strip's adapter, so a reused row does not keep
            // the previous topic's products.
            if (data.get(position).getProducts() != null) {
                ESpecialPrductAdapter mAdapter = new ESpecialPrductAdapter(getActivity(), data.get(position).getProducts().getRows(), data.get(position).getTitle(), data.get(position).getParams());

                viewholder.sku_list.setAdapter(mAdapter);
                viewholder.sku_list.setFocusable(false);
            } else {
                viewholder.sku_list.setAdapter(null);
            }
            if (data.get(position).getImage_src() != null) {
                ExclusiveUtils.setImageUrl(viewholder.image_src, data.get(position).getImage_src(), -2);
            }

            // params and title are added with "" appended, so a null value becomes the text
            // "null". The activity is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            viewholder.image_src.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Eutil.onEvent(getActivity(), "BTN_SPECIAL_GO_SPECAIL_DETAIL");
                    Intent intent = new Intent();
                    intent.setClass(MyApplication.getApp(), WebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("data", data.get(position).getParams() + "");
                    intent.putExtra("title", data.get(position).getTitle() + "");
                    intent.putExtra("isSpecial", true);
                    MyApplication.getApp().startActivity(intent);
                }
            });

            // top_view is set in both branches because reused rows may carry the other state.
            if (position == 0) {
                viewholder.top_view.setVisibility(View.VISIBLE);
            } else {
                viewholder.top_view.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the banner, product strip and top spacer views of one row.
         */
        private class ViewHolder {
            SimpleDraweeView image_src;
            RecyclerView sku_list;
            View top_view;

            public ViewHolder(View v) {
                image_src = (SimpleDraweeView) v.findViewById(R.id.image_src);
                sku_list = (RecyclerView) v.findViewById(R.id.sku_list);
                top_view = v.findViewById(R.id.top_view);
            }
        }
    }
}
