/*
 * Lists all brands in a ListView backed by AllBrandAdapter, fetched with the mall_brand request
 * and the current token. lazyLoad loads the list the first time, and again whenever the static
 * isRefresh flag has been raised elsewhere. onResume covers a flag raised while the page is
 * already loaded and visible. A good response marks the page loaded, fills the adapter and
 * switches the empty view. A failed one shows the server's message, or a busy toast on a timeout.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.salesmall.adapter.AllBrandAdapter;
import com.solbevio.msparis.app.salesmall.bean.AllBrandBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页-品牌：全部品牌的列表（logo、名字、收藏），点品牌进品牌页，可收藏/取消收藏（AllBrandAdapter）。
 * 登录状态变了（Eutil.loginUI 置 isRefresh）后，下次可见时重新加载，收藏状态跟着账号走。
 */
public class BrandFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and can be raised without a reference to the
     * fragment. data() clears it as soon as a request starts.
     */
    public static boolean isRefresh = false;

    private View view;
    private ListView brandList;
    private View nothing;
    private AllBrandAdapter adapter;
    /**
     * Set only after an ok response, so a failed first load is tried again on the next lazyLoad.
     */
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_brand, container, false);
        brandList = (ListView) view.findViewById(R.id.brand_list);
        nothing = view.findViewById(R.id.brand_nothing);
        adapter = new AllBrandAdapter(getActivity());
        brandList.setAdapter(adapter);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Loads when nothing has been loaded yet or a refresh is pending; otherwise becoming
        // visible again keeps the current list.
        if (!loaded || isRefresh) {
            data();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only when the page is already loaded and currently visible; a hidden
        // page waits for lazyLoad instead.
        if (isRefresh && loaded && getUserVisibleHint()) {
            data();
        }
    }

    private void data() {
        // Cleared before the request is sent, so another onResume during the request does not
        // start a second one.
        isRefresh = false;
        if (dialog != null) dialog.show();
        HttpServiceClient.getInstance().mall_brand(MyApplication.token).enqueue(new Callback<AllBrandBean>() {
            @Override
            public void onResponse(Call<AllBrandBean> call, Response<AllBrandBean> response) {
                if (dialog != null) dialog.dismiss();
                if (view == null) return;
                if (response.isSuccessful() && response.body() != null && "ok".equals(response.body().getStatus())) {
                    loaded = true;
                    AllBrandBean.DataBean data = response.body().getData();
                    // When any level of the data is null, the adapter and the empty view keep
                    // their previous state.
                    if (data != null && data.getAll() != null && data.getAll().getRows() != null) {
                        adapter.setData(data.getAll().getRows());
                        nothing.setVisibility(data.getAll().getRows().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } else if (response.body() != null && response.body().getError() != null) {
                    ContentUtil.makeToast(getActivity(), response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AllBrandBean> call, Throwable t) {
                if (dialog != null) dialog.dismiss();
                // Timeouts are recognised by the text of the throwable. Any other failure only
                // closes the wait dialog, without a message.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }
}
