/*
 * Shows the user's deposit records of type "2" through DepositAdapter. Both lazyLoad and the
 * refresh listener set page and then call requestData. The callback starts a new list on page 1 or
 * appends to it on later pages, then passes the whole list to the adapter. On any failure a page
 * above 1 is rolled back, so the next load-more asks for the same page again.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.DepositAdapter;
import com.solbevio.msparis.app.mine.bean.DepositBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的押金 - 体验卡押金（DepositActivity 第 2 页）：mydeposit 类型 "2"，下拉刷新、上拉翻页，
 * 与租衣押金页（LeaseOrderFragment，类型 "1"）同样用 DepositAdapter 显示。
 */
public class ExperienceCardFragment extends BaseFragment {
    RecyclerView depositList;
    TwinklingRefreshLayout refresh;
    ImageView notExperience;

    private View view;
    private DepositAdapter adapter;
    /**
     * A new list is created on page 1 instead of clearing this one, so after each refresh the
     * adapter gets a new list object.
     */
    private List<DepositBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * The page sent with the next request; it starts at 1 and never drops below 1, because only
     * pages above 1 are rolled back.
     */
    private int page = 1;
    /**
     * Also the test for the last page: a reply with fewer rows than this turns load-more off.
     */
    private final int page_size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_experience_card, null);
        ButterKnife.bind(this, view);
        depositList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new DepositAdapter(getActivity());
        depositList.setAdapter(adapter);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh re-enables load-more, which a short last page may have turned off.
                page = 1;
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request; the callbacks undo it if the request fails.
                page++;
                requestData();
            }
        });
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Each lazyLoad restarts from page 1, so the reply replaces whatever list held.
        page = 1;
        requestData();
    }

    public void requestData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().mydeposit(MyApplication.token, "2", page + "", page_size + "").enqueue(new Callback<DepositBean>() {
            @Override
            public void onResponse(Call<DepositBean> call, Response<DepositBean> response) {
                Eutil.dismiss_base(dialog);
                // Returns early when refresh is null, so the reply touches no views; the dialog
                // has already been dismissed.
                if (refresh == null) {
                    return;
                }
                // Both spinners are stopped whichever gesture started the request.
                refresh.finishRefreshing();
                refresh.finishLoadmore();
                DepositBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    // Only pages after the first are rolled back, so a failed refresh leaves page
                    // at 1.
                    if (page > 1) page--;
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    if (page > 1) page--;
                    return;
                }
                List<DepositBean.DataBean.RowsBean> rows = bean.getData() == null ? null : bean.getData().getRows();
                if (page == 1) {
                    list = new ArrayList<>();
                }
                if (rows != null) {
                    list.addAll(rows);
                }
                // With page_size 10, a page of 7 rows or a null rows list turns load-more off;
                // exactly 10 rows leaves it on, so one more request may come back empty and turn
                // it off then.
                if (rows == null || rows.size() < page_size) {
                    refresh.setEnableLoadmore(false);
                }
                // Passes the whole accumulated list, not just the new page, with 2 as the second
                // argument on every reply.
                adapter.setData(list, 2);
                // The empty-state image depends on the accumulated list, so an empty later page
                // keeps the rows already shown.
                notExperience.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<DepositBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // The same rollback as the error paths; here refresh is checked before each use
                // instead of ending the callback early.
                if (page > 1) page--;
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }
        });
    }
}
