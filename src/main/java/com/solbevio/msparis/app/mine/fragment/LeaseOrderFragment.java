/*
 * Lists the user's deposit records page by page, with pull-to-refresh and load-more. onCreateView
 * binds the views, sets up the list and the refresh listeners in initView, then asks for page 1.
 * Every request goes through requestData, whose callback stores the reply in bean and calls
 * setViewData when the status is "ok". The page counter is shared across these calls: refresh
 * resets it to 1, load-more raises it before requesting, and a failed or rejected reply lowers it
 * again. setViewData replaces the list on page 1, appends on later pages, and hands the result to
 * the adapter.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.selfview.WrapContentLinearLayoutManager;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.DepositAdapter;
import com.solbevio.msparis.app.mine.bean.DepositBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaseOrderFragment extends BaseFragment {
    @BindView(R.id.deposit_list)
    RecyclerView depositList;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.not_lease)
    ImageView notLease;
    /**
     * Rows shown in the list; on page 1 it becomes the very list object from the reply, and later
     * pages add to it.
     */
    List<DepositBean.DataBean.RowsBean> list = new ArrayList<>();
    private DepositAdapter adapter;
    private View view;
    private String token = "";
    private DepositBean bean = null;
    /**
     * Page number sent with the next request, starting at 1; page_size rows are asked for each
     * time.
     */
    private int page = 1;
    private int page_size = 10;
    @BindView(R.id.titleLl)
    View titleView;
    @BindView(R.id.titleIv)
    ImageView titleIv;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_lease_order, null);
        ButterKnife.bind(this, view);
        initView();
        requestData();
        return view;
    }

    public void initView() {
        depositList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DepositAdapter(getActivity());
        depositList.setAdapter(adapter);
        RefreshUtil.setRefresh(refresh);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and re-enables load-more, which setViewData may
                // have turned off after the last page.
                page = 1;
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advance before requesting; if that request fails, the callbacks step back so the
                // next load-more asks for the same page.
                page++;
                requestData();
            }
        });

    }

    public void requestData() {
        dialog.show();
        // The token is read again on each request, so a new login is picked up; it is null when
        // none is stored.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().mydeposit(token, "1", page + "", page_size + "")
                .enqueue(new Callback<DepositBean>() {
                    @Override
                    public void onResponse(Call<DepositBean> call, Response<DepositBean> response) {
                        Eutil.dismiss_base(dialog);
                        // Both refresh states are finished whatever the outcome, so the spinner
                        // stops even when the reply is not ok.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        bean = response.body();
                        if (bean != null && "ok".equals(bean.getStatus())) {
                            setViewData();
                        } else {
                            // Only a load-more page is rolled back, so page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            if (bean != null) {
                                // A null body shows no message.
                                ToastUtil.showMessage(bean.getError().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DepositBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                        if (page > 1) {
                            page--;
                        }
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        // Only failures whose text contains "timeout" get the busy message; other
                        // errors show nothing, and a null throwable shows the connection message.
                        if (null != t) {
                            if (t.toString().contains("timeout")) {
                                ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                            }
                        } else {
                            ToastUtil.showMessage("网络连接中断");

                        }
                    }
                });

    }


    public void setViewData() {
        // With no redirect image the plain title is shown; otherwise the image replaces it and,
        // when tapped, opens its url in WebViewActivity.
        if (bean == null || bean.getData() == null || bean.getData().getRedirect_image() == null) {
            titleView.setVisibility(View.VISIBLE);
            titleIv.setVisibility(View.GONE);

        } else {
            titleIv.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            // "?imageslim" is appended to the image address before Glide loads it, scaled to fit.
            Glide.with(MyApplication.getApp()).load(bean.getData().getRedirect_image().getImage() + "?imageslim").fitCenter().into(titleIv);
            titleIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("data",bean.getData().getRedirect_image().getUrl());
                    startActivity(intent );
                }
            });
        }
        if (page == 1) {
            // On page 1 the list is replaced by the rows that came back. An empty first page
            // clears the list.
            if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                list = bean.getData().getRows();
            } else {
                list = new ArrayList<>();
            }
        } else {
            if (bean.getData() != null && bean.getData().getRows() != null && bean.getData().getRows().size() > 0) {
                list.addAll(bean.getData().getRows());
            }
            // Load-more stops once the collected rows equal the server's total, a check made only
            // after page 1. With total 23 and page_size 10, the pages bring the list to 10, 20,
            // then 23 rows, so the third reply disables load-more and shows the end tip.
            if (list.size() == bean.getData().getTotal()) {
                refresh.setEnableLoadmore(false);
                if(page>1){
                    Rutil rutil = new Rutil();
                    rutil.showEndTip(getActivity(),refresh);
                }
            }
        }
        // The list is passed to the adapter on every reply, empty or not.
        adapter.setData(list, 1);
        // An empty list shows the not_lease image.
        if (list.size() > 0) {
            depositList.setVisibility(View.VISIBLE);
            notLease.setVisibility(View.GONE);
        } else {
            notLease.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {

    }
}
