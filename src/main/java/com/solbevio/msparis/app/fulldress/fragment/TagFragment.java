/*
 * Shows a product list for a tag inside TagInfo2Activity. It sends the host's three values, the
 * current filter, days and paging to product_tags. The type given to the constructor picks the
 * adapter ("1" uses the wardrobe adapter, "2" the fulldress one) and sets the mode of the filter
 * bar that top builds. Pages collect in bean, whose row list is what the adapter is given. Refresh
 * and filter changes clear bean and reset page to 1, load-more raises page, and failures step it
 * back. evenBusZan updates favorite flags inside bean.
 */
package com.solbevio.msparis.app.fulldress.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.fulldress.activity.TagInfo2Activity;
import com.solbevio.msparis.app.fulldress.adapter.FulldressAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.member.util.NewSelectUtil;
import com.solbevio.msparis.app.mine.activity.WishListActivity;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.wardrobe.adapter.WardRobeProductAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类名:标签
 */
public class TagFragment extends BaseFragment {
    /**
     * Copied from the host activity in onCreateView. init and top read indexes 0 to 2, so the
     * array needs at least three entries.
     */
    public String[] values;
    private View view;
    ImageView list_null;
    private RecyclerView list_wish;
    private TwinklingRefreshLayout refresh;
    WardRobeProductAdapter wardRobeProductAdapter;

    FulldressAdapter fulldressAdapter;

    /**
     * When bean is null, the next response becomes the list; otherwise that response's rows are
     * appended to bean's row list.
     */
    ProductBean bean;

    public int use_limit_days = 0;

    /**
     * page is one-based and page_size stays 10. end_zanid is tested and reset only in init. modeid
     * defaults to 1 and is replaced by the numeric value of type in top.
     */
    int page = 1,
            page_size = 10,
            end_zanid = 0,
            modeid = 1;
    String filter = "";
    String type;
    NewSelectUtil selectUtil;

    public TagFragment() {
    }

    /**
     * A type other than "1" or "2" leaves both adapters null, so no adapter is set and later
     * updates are skipped.
     */
    @SuppressLint("ValidFragment")
    public TagFragment(String type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_tag, null);
        // The host must be a TagInfo2Activity, or this cast throws.
        values = ((TagInfo2Activity) getActivity()).values;
        setID();
        // On first creation selectUtil is still null, so onResume builds the filter bar instead.
        // When the view is created again, the bar is rebuilt into the new layout here.
        if (null != selectUtil) {
            top();
        }
        if ("1".equals(type)) {
            wardRobeProductAdapter = new WardRobeProductAdapter(getActivity(), null);
            list_wish.setAdapter(wardRobeProductAdapter);
        } else if ("2".equals(type)) {
            fulldressAdapter = new FulldressAdapter(getActivity(), null);
            list_wish.setAdapter(fulldressAdapter);
        }
        view.findViewById(R.id.top_buy).setVisibility(View.GONE);
        view.findViewById(R.id.top_clothes).setVisibility(View.VISIBLE);
        setListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectUtil != null) {
            selectUtil.unregister();
        }
    }

    private void init() {
        try {
            // The progress dialog is dismissed in both callbacks. The whole call sits inside a
            // catch for NullPointerException, such as values not yet being set.
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().product_tags(MyApplication.token, values[0], values[1], filter, values[2], use_limit_days,
                    page, page_size).enqueue(new Callback<ProductBean>() {
                @Override
                public void onResponse(Call<ProductBean> call, Response<ProductBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // A null row list is replaced by an empty one, so the size checks and
                        // addAll below can run.
                        if (null == response.body().getData().getRows()) {
                            List<RowsBean> rowsBeanList = new ArrayList<RowsBean>();
                            response.body().getData().setRows(rowsBeanList);
                        }
                        // A non-null bean means this response is a load-more page, so its rows are
                        // appended. Otherwise it is the first page and becomes bean.
                        if (null != bean) {
                            bean.getData().getRows().addAll(response.body().getData().getRows());
                            refresh.finishLoadmore();
                        } else {
                            bean = response.body();
                            refresh.finishRefreshing();
                        }

                        list_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        // An empty page turns off load-more. The end tip appears only when
                        // end_zanid is non-zero and the host's pager shows the item whose index
                        // equals type.
                        if (0 == response.body().getData().getRows().size()) {
                            refresh.setEnableLoadmore(false);
                            if (0 != end_zanid && ((WishListActivity) getActivity()).my_wardrobe_vp.getCurrentItem() == Integer.valueOf(type)) {
                                new Rutil().showEndTip(getActivity(), refresh);
                            }
                        } else {
                            refresh.setEnableLoadmore(true);
                        }

                        Eutil.makeLog("size:" + bean.getData().getRows().size());
                        if (wardRobeProductAdapter != null) {
                            wardRobeProductAdapter.updateData(bean.getData().getRows());
                        } else if (fulldressAdapter != null) {
                            fulldressAdapter.updateData(bean.getData().getRows());
                        }

                        // The empty-result image replaces the list only when the accumulated row
                        // list is empty, not just the latest page.
                        if (bean.getData().getRows().size() == 0) {
                            Eutil.makeLog("list_null:" + type);
                            list_null.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.GONE);
                        }

                        end_zanid = 0;
                    } else {
                        // A non-ok response stops both spinners and undoes a load-more step. For
                        // example, if page 3 fails, page goes back to 2.
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                        if (page > 1) {
                            page--;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ProductBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    // Same rollback as for a non-ok response, so the next load-more asks for the
                    // failed page again.
                    if (page > 1) {
                        page--;
                    }
                    if (t != null) {
                        if (t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                }
            });
        } catch (NullPointerException e) {

        }

    }

    private void setListener() {
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                try {
                    refresh.setEnableLoadmore(true);
                    page = 1;
                    // Clearing bean makes the next response replace the list instead of appending
                    // to it.
                    bean = null;
                    init();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                init();
            }
        });
        // The empty-result image gets a click listener that does nothing.
        list_null.setImageResource(R.mipmap.nothing_search);
        list_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void setID() {
        list_wish = (RecyclerView) view.findViewById(R.id.list_wish);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);

        // Two-column staggered grid, matching FullDressFragment.
        RefreshUtil.getStaggeredManager(list_wish, 2);
        RefreshUtil.setRefresh(refresh);
        list_wish.setFocusable(false);
        refresh.setFocusable(false);
        list_wish.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != selectUtil) {
            // On later resumes the existing filter bar gets modeid applied again; on the first
            // resume it is built.
            selectUtil.setModeId(modeid);
        } else {
            top();
        }
    }

    private void top() {
        selectUtil = new NewSelectUtil(getActivity());
        selectUtil.setClassId(values[2]);
        try {
            // If type is not numeric, the parse throws, the exception is ignored, and modeid stays
            // at 1.
            modeid = Integer.valueOf(type);
        } catch (Exception e) {

        }
        // The callback reloads only when the filter string changes. For example, if the filter
        // stays "" and only days changes, nothing is reloaded and use_limit_days keeps its old
        // value.
        selectUtil.addTopLayout((LinearLayout) view.findViewById(R.id.layout_view), modeid, 1, new NewSelectUtil.OnChangeListener() {
            @Override
            public void change(String originalFilters, int days) {
                if (!filter.equals(originalFilters)) {
                    use_limit_days = days;
                    filter = originalFilters;
                    refresh.setEnableLoadmore(true);

                    ContentUtil.makeLog("lzz", "addTopLayout");
                    page = 1;
                    bean = null;
                    init();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Only for logged-in users with a non-empty un_zanlist. It joins the ids with commas and
        // no trailing comma, so [3, 7] gives "3,7".
        if (MyApplication.isLogin) {
            if (null != WishListActivity.un_zanlist && WishListActivity.un_zanlist.size() != 0) {
                StringBuffer sb = new StringBuffer();
                int k;
                for (k = 0; k < WishListActivity.un_zanlist.size(); k++) {
                    sb.append(WishListActivity.un_zanlist.get(k) + "");
                    if (k != WishListActivity.un_zanlist.size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }
    }

    /**
     * Handles only event type 3. It finds the first row whose id equals zanId, sets is_favorite to
     * 1 or 0 from isZan, refreshes whichever adapter exists and stops at that row. bean must be
     * non-null when such an event arrives.
     */
    public void evenBusZan(EventBusBean event) {
        if (event == null) {
            return;
        }
        switch (event.type) {
            case 3:
                for (int i = 0; i < bean.getData().getRows().size(); i++) {
                    if (event.zanId == bean.getData().getRows().get(i).getId()) {
                        if (event.isZan) {
                            bean.getData().getRows().get(i).setIs_favorite(1);
                        } else {
                            bean.getData().getRows().get(i).setIs_favorite(0);
                        }

                        if (wardRobeProductAdapter != null) {
                            wardRobeProductAdapter.updateData(bean.getData().getRows());
                        } else if (fulldressAdapter != null) {
                            fulldressAdapter.updateData(bean.getData().getRows());
                        }
                        break;
                    }
                }
                break;
        }
    }
}
