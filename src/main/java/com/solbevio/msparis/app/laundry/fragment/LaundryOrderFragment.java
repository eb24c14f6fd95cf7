/*
 * Shows the user's laundry orders in a pull-to-refresh list, five per page. onCreateView and
 * lazyLoad both request page 1 with a loading dialog. A header pull requests page 1 again, and a
 * footer pull requests the next page. Every request goes through initData, which calls
 * wash_order_list with MyApplication.token. On an ok response, a type-1 request replaces the list
 * and toggles the empty view, while a type-2 request appends and turns the footer off once a page
 * comes back empty. The listeners and the callbacks both change datas, adapter and PAGE.
 */
package com.solbevio.msparis.app.laundry.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.laundry.adapter.LaundryOrderAdapter;
import com.solbevio.msparis.app.laundry.bean.LaundryListBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaundryOrderFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.laundry_order_list)
    ListView leaseOrderLv;
    @BindView(R.id.laundry_order__nothingRl)
    View nothing;

    PullToRefreshView refresh;

    private View view;
    private LaundryOrderAdapter adapter;
    private List<LaundryListBean.DataEntity> datas;
    /**
     * Page size sent with every request.
     */
    private int SIZE = 5;
    /**
     * One-based number of the last page requested. Every refresh resets it to 1, a footer pull
     * raises it before loading, and it is lowered again when that load fails.
     */
    private int PAGE = 1;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {

        // The layout is inflated without a parent and ButterKnife binds leaseOrderLv and nothing
        // from it, so setViews, which uses leaseOrderLv, must run after the bind.
        view = View.inflate(getActivity(), R.layout.fragment_laundry_order, null);
        unbinder = ButterKnife.bind(this, view);
        setViews();
        setListeners();
        PAGE = 1;
        // The first load passes type 1 so the list is replaced, and true so the loading dialog is
        // shown.
        initData(1, PAGE, SIZE, true);
        return view;
    }

    private void setViews() {
        refresh = (PullToRefreshView) view.findViewById(R.id.laundry_order_refresh);
        datas = new ArrayList<>();
        adapter = new LaundryOrderAdapter(getActivity(), datas);
        leaseOrderLv.setAdapter(adapter);
    }

    private void setListeners() {
        // The footer starts enabled so the first footer pull can ask for page 2.
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {

                // A header pull turns the footer back on, since an earlier empty page may have
                // turned it off, and reloads page 1 without the loading dialog.
                refresh.setFooter(true);
                PAGE = 1;
                initData(1, PAGE, SIZE, false);
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {

                // PAGE is raised before the request; the callbacks lower it again if this page
                // fails, so the next pull asks for the same page.
                PAGE++;
                initData(2, PAGE, SIZE, false);
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // Repeats the first load from onCreateView: page 1, replace mode, with the loading dialog.
        PAGE = 1;
        initData(1, PAGE, SIZE, true);
    }

    /**
     * TYPE 1 replaces the list with the returned page and TYPE 2 appends it. page is captured so
     * the callbacks can tell whether PAGE has moved on since this request was sent. isLoading
     * decides whether the inherited dialog is shown now and dismissed in the callbacks.
     */
    private void initData(final int TYPE, final int page, int page_size, final boolean isLoading) {
        if (isLoading) {
            Eutil.show_base(dialog);
        }
        HttpServiceClient.getInstance().wash_order_list(MyApplication.token, page, page_size).enqueue(new Callback<LaundryListBean>() {
            @Override
            public void onResponse(Call<LaundryListBean> call, Response<LaundryListBean> response) {
                if (isLoading) {
                    Eutil.dismiss_base(dialog);
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        LaundryListBean entity = response.body();

                        // In replace mode, when nothing is bound, the empty view is shown only if
                        // the returned page is null or empty.
                        if (1 == TYPE) {
                            if (nothing != null) {
                                if (nothing != null) {
                                    if (entity.getData() != null && entity.getData().size() > 0) {
                                        nothing.setVisibility(View.GONE);
                                    } else {
                                        nothing.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // A fresh list drops all earlier pages and is handed to the adapter at
                            // once, even when this page has no data.
                            datas = new ArrayList<>();
                            adapter.setData(datas);
                            mergeData(entity.getData());
                            try {
                                refresh.onHeaderRefreshComplete();
                            } catch (NullPointerException e) {
                            }
                        } else {
                            // In append mode the footer spinner is stopped first, and a non-empty
                            // page is then added to the end of datas.
                            refresh.onFooterRefreshComplete();
                            if (entity.getData() != null && entity.getData().size() != 0) {
                                mergeData(entity.getData());
                            }
                            // An empty page turns the footer off until a header refresh turns it
                            // on again. The end tip only appears past page 2: with page 1 loaded,
                            // an empty page 2 just stops the footer, while an empty page 3 also
                            // shows the tip.
                            if (entity.getData() != null && entity.getData().size() != 0) {
                                if (refresh != null) {
                                    refresh.setFooter(true);
                                }
                            } else {
                                if (refresh != null) {
                                    refresh.setFooter(false);
                                }
                                if (page > 2) {
                                    new Rutil().showEndTip(getActivity(), refresh);
                                }
                            }
                        }
                    } else {
                        // The server's own error message is shown. The page rollback and both
                        // refresh-complete calls then match the HTTP-error and failure paths.
                        ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());

                        // PAGE is lowered only while it still equals this request's page, so a
                        // late failure cannot lower PAGE after a header refresh has reset it to 1.
                        // For example, if footer page 3 fails while PAGE is 3, PAGE becomes 2 and
                        // the next footer pull asks for page 3 again.
                        if (TYPE != 1 && PAGE == page) {
                            PAGE--;
                        }
                        refresh.onFooterRefreshComplete();
                        refresh.onHeaderRefreshComplete();
                    }
                } else {
                    ContentUtil.makeToast(getActivity(), "系统太忙啦，等等再试哦");
                    if (TYPE != 1 && PAGE == page) {
                        PAGE--;
                    }
                    refresh.onFooterRefreshComplete();
                    refresh.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<LaundryListBean> call, Throwable t) {
                if (isLoading) {
                    Eutil.dismiss_base(dialog);
                }
                Log.e("laundry", t.toString());
                // A timeout is the only failure that shows a toast; every failure still rolls back
                // PAGE and stops both refresh indicators.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
                if (TYPE != 1 && PAGE == page) {
                    PAGE--;
                }
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
            }

        });
    }


    /**
     * A null page is ignored; otherwise it is appended and the whole list is handed to the adapter
     * again.
     */
    private void mergeData(List<LaundryListBean.DataEntity> addBean) {
        if (addBean != null) {
            datas.addAll(addBean);
            adapter.setData(datas);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The generated unbind throws when called twice and clears leaseOrderLv and nothing, which
        // is why the callbacks check nothing for null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
