/*
 * Lists the user's wardrobe items of type 1 in a ListView inside a PullToRefreshView. The bean
 * field also serves as the paging state: when it is null the next reply becomes bean, otherwise
 * the reply's rows are appended to bean's own row list. reStart, the header pull and the first
 * lazyLoad all set page to 1 and bean to null before calling init, while the footer pull only
 * increments page. Listeners are attached once, in the first lazyLoad while logged in, and the
 * static isFromStart flag lets other code ask for a reload on the next onResume.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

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

/**
 * 我的衣橱 - 正在陪伴（MyWardrobeActivity 第 1 页）：user_wardrobe 类型 1，每页 10 件，
 * 下拉刷新、上拉翻页；确认收货等操作后 MyWardrobeAdapter 调 reStart 重新加载。
 * 下单、付款成功后把 isFromStart 置 true，下次显示时从第 1 页重新加载。
 */
public class NowAccompaniedFragment extends CartBaseFragment {

    /**
     * Static, so every instance shares it and it outlives any one fragment; onResume acts on it
     * only after the first load has run.
     */
    public static boolean isFromStart = false;

    private View view;
    /**
     * Holds every row loaded so far; later pages are added into this bean's own row list, which is
     * what the adapter is given.
     */
    UserWardrobeBean bean;
    PullToRefreshView refresh;
    MyWardrobeAdapter adapter;
    ImageView data_null;
    ListView list_now;
    int page = 1;
    int page_size = 10;
    /**
     * True until the first lazyLoad while logged in; until then onResume ignores isFromStart.
     */
    boolean isFrist = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_now_accompanied, null);
        list_now = (ListView) view.findViewById(R.id.list_now);
        refresh = (PullToRefreshView) view.findViewById(R.id.refresh);
        data_null = (ImageView) view.findViewById(R.id.data_null);
        // Starts with no data; rows arrive through updata once the first reply is in.
        adapter = new MyWardrobeAdapter(getActivity(), null);
        // Gives the adapter a way back to this fragment so it can call reStart.
        adapter.setNowAccompaniedFragment(this);
        adapter.setNowAccompanied(true);
        list_now.setAdapter(adapter);
        list_now.setFocusable(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first load, because lazyLoad clears isFromStart and loads anyway.
        if (isFromStart && !isFrist) {
            isFromStart = false;
            reStart();
        }
    }

    /**
     * 从第 1 页重新加载
     */
    public void reStart() {
        // Does nothing when logged out or when refresh is still null, which it is until
        // onCreateView has run.
        if (MyApplication.isLogin && refresh != null) {
            // Re-enables the footer, which a short last page may have turned off.
            refresh.setFooter(true);
            page = 1;
            bean = null;
            init();
        }
    }

    private void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().user_wardrobe(MyApplication.token, 1, "" + page, "" + page_size).enqueue(new Callback<UserWardrobeBean>() {
            @Override
            public void onResponse(Call<UserWardrobeBean> call, Response<UserWardrobeBean> response) {
                Eutil.dismiss_base(dialog);
                // Returns early when refresh is null, after the dialog has been dismissed.
                if (refresh == null) {
                    return;
                }
                UserWardrobeBean body = response.body();
                if (response.isSuccessful() && body != null && "ok".equals(body.getStatus())) {
                    // A non-empty page is appended when bean exists and otherwise becomes bean;
                    // the matching footer or header spinner is then stopped.
                    if (body.getData().getRows() != null && body.getData().getRows().size() != 0) {
                        if (bean != null) {
                            bean.getData().getRows().addAll(body.getData().getRows());
                            refresh.onFooterRefreshComplete();
                        } else {
                            bean = body;
                            refresh.onHeaderRefreshComplete();
                        }
                        data_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        // Load-more stays on only if this page was full and the server's total is
                        // more than the rows held. For example, with total 25 and pages of 10,
                        // page 2 leaves 20 < 25 so it stays on, and page 3 brings 5 rows, which
                        // turns it off.
                        refresh.setFooter(body.getData().getRows().size() >= page_size
                                && body.getData().getTotal() > bean.getData().getRows().size());
                        adapter.updata(bean.getData().getRows());
                    } else if (bean == null) {
                        data_null.setVisibility(View.VISIBLE);
                        refresh.setVisibility(View.GONE);
                    } else {
                        refresh.onFooterRefreshComplete();
                        refresh.setFooter(false);
                    }
                } else if (body != null && body.getError() != null) {
                    ContentUtil.makeToast(getActivity(), "" + body.getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserWardrobeBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (refresh == null) {
                    return;
                }
                // A failed later page is rolled back so the next pull asks for it again; a failed
                // first page only stops the header spinner.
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
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // The same reset as reStart but without the login check; this listener is attached
                // only from lazyLoad while logged in.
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
        // 空衣橱时点图去挑选（主页第 2 个 tab）
        data_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets main tab 2 through Eutil, then returns result code 31 to the calling
                // activity and finishes it.
                Eutil.setNewMainTab(2);
                getActivity().setResult(31);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs once: afterwards isFrist is false and later lazyLoad calls do nothing, so reloads
        // come only from reStart, the pulls or isFromStart.
        if (isFrist && MyApplication.isLogin) {
            setListener();
            isFrist = false;
            // Cleared so that a reload already requested does not start a second load on the next
            // onResume.
            isFromStart = false;
            reStart();
        }
    }
}
