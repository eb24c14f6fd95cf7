/*
 * Shows the user's wardrobe items in a paged pull-to-refresh list. The first lazyLoad while logged
 * in installs the listeners and loads page 1, and reStart reloads page 1 later. Every load goes
 * through init, which uses bean as both accumulator and mode flag: while bean is null the response
 * becomes the list, otherwise its rows are appended. An empty result swaps the list for an image,
 * and tapping that image switches the main tab and closes the activities.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.UserWardrobeBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.MyWardrobeAdapter;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnceFragment extends CartBaseFragment {

    private View view;

    /**
     * Accumulated response; null marks that the next response starts a fresh list.
     */
    UserWardrobeBean bean;
    PullToRefreshView refresh;
    MyWardrobeAdapter adapter;

    /**
     * Sent as strings in the request.
     */
    int page = 1;
    int page_size = 10;
    /**
     * Static, so shared by every instance; it is set to true whenever a view is created.
     */
    public static boolean isFromStart = false;

    ImageView data_null;
    ListView list_now;
    /**
     * Makes lazyLoad install listeners and do its first load only once.
     */
    boolean isFrist = true;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = View.inflate(getActivity(), R.layout.fragment_now_accompanied, null);
        ButterKnife.bind(this, view);
        findID();
        isFromStart = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void reStart() {
        // Does nothing when not logged in.
        if (MyApplication.isLogin) {
            //设置头尾监听
            refresh.setFooter(true);
            page = 1;
            bean = null;
            init();
        }
    }

    private void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_wardrobe(MyApplication.token, 3, "" + page, "" + page_size).enqueue(new Callback<UserWardrobeBean>() {
            @Override
            public void onResponse(Call<UserWardrobeBean> call, Response<UserWardrobeBean> response) {
                Eutil.dismiss_base(dialog);
                refresh.setFooter(true);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() != null && response.body().getData().getRows().size() != 0) {
                        // A non-null bean means this is a later page, so its rows are appended to
                        // the earlier ones.
                        if (bean != null) {
                            bean.getData().getRows().addAll(response.body().getData().getRows());
                            //将刷新状态设为完成
                            refresh.onFooterRefreshComplete();
                        } else {
                            bean = response.body();
                            //将刷新状态设为完成
                            refresh.onHeaderRefreshComplete();
                        }
                        data_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        // The footer stays only for a full page with more rows left, e.g. total
                        // 25: pages 1 and 2 keep it, page 3 returns 5 rows and hides it.
                        if(response.body().getData().getRows().size() >= 10
                                && response.body().getData().getTotal() > bean.getData().getRows().size() ){
                                refresh.setFooter(true);
                        } else {
                                refresh.setFooter(false);
                            }
                        // The adapter always gets the full accumulated row list.
                        adapter.updata(bean.getData().getRows());
                    } else {
                        // When a page has no rows, the placeholder image replaces the list.
                        data_null.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    }
                } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                    ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserWardrobeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // A non-null bean means the failed call was a load-more, so page is stepped back,
                // e.g. from 3 to 2.
                if (bean != null) {
                    page--;
                    refresh.onFooterRefreshComplete();
                } else {
                    refresh.onHeaderRefreshComplete();
                }
            }
        });
    }

    private void setListener() {
        //设置头尾监听
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                //刷新完之后还有尾布局
                refresh.setFooter(true);
                page = 1;
                //清空之前的数据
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

        data_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the main screen to tab 2, returns result 31, then closes this and all
                // tracked activities.
                Eutil.setNewMainTab(2);
                getActivity().setResult(31);
                getActivity().finish();
                Eutil.finishAllActivity();
            }
        });

    }

    private void findID() {
        list_now = (ListView) view.findViewById(R.id.list_now);
        refresh = (PullToRefreshView) view.findViewById(R.id.refresh);
        data_null = (ImageView) view.findViewById(R.id.data_null);
        // Starts with no data; rows arrive through updata once init succeeds.
        adapter = new MyWardrobeAdapter(getActivity(), null);
        adapter.setNowAccompaniedFragment(null);
        adapter.setNowAccompanied(false);
        list_now.setAdapter(adapter);
        list_now.setFocusable(false);
    }

    @Override
    protected void lazyLoad() {
        if (isFrist&&MyApplication.isLogin) {
            setListener();
            //设置头尾监听
            refresh.setFooter(true);
            page = 1;
            //清空之前的数据
            bean = null;
            init();
            isFrist = false;
        }
    }
}
