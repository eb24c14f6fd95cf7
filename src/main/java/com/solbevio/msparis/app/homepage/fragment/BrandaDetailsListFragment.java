/*
 * Shows one brand's products as a paged two-column grid or, when mode is 3, as a banner with a
 * text description. onCreateView binds the views (findID), builds either the grid or the
 * description block (init_data), wires refresh, scroll and click handling (setListener) and then
 * fetches the first page with list(). Each list() call sends the brand, mode, filter, page, page
 * size, use_limit_days and the cursor pair new_page_num/new_brand_id returned by the previous
 * reply. The reply either replaces or extends the cached bean, whose rows feed both the adapter
 * and item clicks. setFilter and pull-to-refresh reset page, cursor and bean before fetching
 * again.
 */
package com.solbevio.msparis.app.homepage.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ProductBrandBean;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.activity.BrandDetailsActivity;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandaDetailsListFragment extends CartBaseFragment {
    int brand_id;
    int mode;
    String url, description;
    private View view;
    RecyclerView sku_list;
    GeneralMerchandiseAdapter adapter;
    TwinklingRefreshLayout refresh;
    ImageView list_null;
    LinearLayout type_1,type_2;
    SimpleDraweeView banner;
    BrandDetailsActivity activity;
    GridLayoutManager layoutManager;
    /**
     * Sent as a string with every request; setFilter overwrites it on each call, even when the
     * filter is unchanged.
     */
    public int use_limit_days=0;
    /**
     * Cursor values copied from each successful reply, with 0 meaning no cursor; together with
     * page they decide whether the next reply replaces or appends.
     */
    int new_brand_id=0;
    int new_page_num=0;
    /**
     * Leaves brand_id and mode at 0 and url/description null, so requests go out with brand 0 and
     * mode "0".
     */
    public BrandaDetailsListFragment() {
    }

    /**
     * Only stores the arguments; views are bound later in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public BrandaDetailsListFragment(int brand_id, int mode, String url, String description) {
        this.brand_id = brand_id;
        this.mode = mode;
        this.url = url;
        this.description = description;
    }

    /**
     * page is 1-based, and page_size also serves as the end-of-list threshold in list().
     */
    int page = 1;
    int page_size = 10;
    String filter = "";

    /**
     * A changed, non-null filter resets paging and drops the cached bean so the next reply
     * replaces the list. Example: setFilter("a", 7) twice sends one request; the second call only
     * rewrites use_limit_days. Before onCreateView, view is null, so the new filter is just kept
     * for the first list().
     */
    public void setFilter(String data, int day) {
        try {
            this.use_limit_days=day;
            if (data != null) {
                if (!data.equals(filter)) {
                    filter = data;
                    if (refresh != null)
                        refresh.setEnableLoadmore(true);
                    page = 1;
                    new_page_num=0;
                    new_brand_id=0;
                    bean=null;
                    if (view != null)
                        list();
                }
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * For type 3 events, finds the first cached row whose id equals zanId, sets is_favorite to 1
     * or 0 and pushes all rows back to the adapter; other types, or a null bean, change nothing.
     */
    public void evenBusZan(EventBusBean eventBusBean){
        if (eventBusBean != null) {
            switch (eventBusBean.type){
                case 3:
                    for(int i=0;bean!=null&&i<bean.getData().getRows().size();i++){
                        if(eventBusBean.zanId==bean.getData().getRows().get(i).getId()){
                            if(eventBusBean.isZan){
                                bean.getData().getRows().get(i).setIs_favorite(1);
                            }else{
                                bean.getData().getRows().get(i).setIs_favorite(0);
                            }
                            adapter.setNewData(bean.getData().getRows());
                            break;
                        }
                    }
                    break;
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findID must run first because init_data and setListener read the views it binds; list()
        // goes last so refresh and adapter already exist when its callbacks fire.
        view = View.inflate(getActivity(), R.layout.fragment_brand_detail_list, null);
        findID();
        init_data();
        setListener();
        list();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        refresh.setEnableLoadmore(true);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refresh.setEnableLoadmore(true);
                // Same reset as setFilter: page 1, no cursor and no cached bean, so the reply
                // replaces the list.
                page=1;
                new_page_num=0;
                new_brand_id=0;
                bean=null;
                list();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page advances only when the last reply gave no cursor; with a cursor the same
                // page number is sent again, along with new_page_num and new_brand_id.
                if(new_page_num==0)
                page++;
                list();
            }
        });
        // Kept for the handler, which shows or hides the activity's app bar.
        activity= (BrandDetailsActivity) getActivity();
        // At the top (first visible position 0), pending messages are cleared and a show is posted
        // after 200 ms; past position 1 a hide is posted after 200 ms without clearing earlier
        // ones. Position 1 posts nothing.
        sku_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(layoutManager.findFirstVisibleItemPosition()==0){
                    handler.removeMessages(0);
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,200);
                }else if(layoutManager.findFirstVisibleItemPosition()>1){
                    handler.sendEmptyMessageDelayed(0,200);
                }
            }
        });
        // The adapter exists only when mode is not 3, so item clicks are wired only in grid mode;
        // the clicked position indexes the cached bean's rows.
        if (adapter != null)
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    Rutil.getInstance().toGeneralMerchandiseDetails(bean.getData().getRows().get(position),-1,-1);
                }catch (NullPointerException e){

                }
            }
        });
    }
    /**
     * Message 1 shows the app bar and 0 hides it; messages are ignored while activity is null.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(activity!=null){
                if(msg.what==1){
                    activity.setIsShowAppBar(true);
                }else if(msg.what==0){
                    activity.setIsShowAppBar(false);
                }
            }
            return false;
        }
    });
    /**
     * 初始化数据
     */
    private void init_data() {
        // Any mode other than 3 shows the grid container with an adapter that starts with no data;
        // mode 3 shows the banner and description instead and never creates an adapter.
        if(mode!=3){
        type_1.setVisibility(View.VISIBLE);
        type_2.setVisibility(View.GONE);
        adapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise,null, getActivity());
        sku_list.setAdapter(adapter);
    }else{
            try{
                // A url with an empty description gets four spaces as its description, so the next
                // check treats it as present: url "x", description "" gives jianjie_null hidden
                // and banner visible.
                if (url != null && !"".equals(url)) {
                    if (description == null || "".equals(description)) {
                        description = "    ";
                    }
                }
                type_1.setVisibility(View.GONE);
                type_2.setVisibility(View.VISIBLE);
                if ((url != null && !"".equals(url)) || (description != null && !"".equals(description))) {
                    if (description == null || "".equals(description)) {
                        view.findViewById(R.id.jianjie_null).setVisibility(View.VISIBLE);
                        banner.setVisibility(View.VISIBLE);
                    }else if (description != null && !"".equals(description)) {
                        view.findViewById(R.id.jianjie_null).setVisibility(View.GONE);
                        banner.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With neither url nor description, banner and divider are hidden and only
                    // jianjie_null shows.
                    view.findViewById(R.id.jianjie_null).setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                }
                ExclusiveUtils.setImageUrl(banner, url, -77);
                ((TextView) view.findViewById(R.id.description)).setText(description == null ? "" : "" + description);
            }catch (NullPointerException e){

            }

        }
    }
    ProductBrandBean bean;
    private void list() {
        Eutil.show_base(dialog);
        // Mode -1 is sent as null; any other mode goes as its decimal string.
        HttpServiceClient.getInstance().product_brand(MyApplication.token, mode == -1 ? null : mode + "",brand_id,filter, page, page_size,use_limit_days+"",new_page_num,new_brand_id).enqueue(new Callback<ProductBrandBean>() {
            @Override
            public void onResponse(Call<ProductBrandBean> call, Response<ProductBrandBean> response) {
                Eutil.dismiss_base(dialog);
                try {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // A null rows list becomes an empty list so the size checks and addAll
                        // below always have a list to work on.
                        if(response.body().getData().getRows()==null){
                            List<RowsBean> list=new ArrayList<>();
                            response.body().getData().setRows(list);
                        }
                        // A reply to page 1 sent without a cursor, or one with no cached bean,
                        // replaces the list. Any other reply is appended.
                        if (bean == null || (page == 1 && new_page_num == 0)) {
                            bean = response.body();
                            refresh.finishRefreshing();
                        } else {
                            bean.getData().getRows().addAll(response.body().getData().getRows());
                            refresh.finishLoadmore();
                        }
                        list_null.setVisibility(View.GONE);
                        refresh.setVisibility(View.VISIBLE);
                        // Load-more stops when a reply is empty or the cached total is under
                        // page_size. Example: a first page of 7 rows stops it at once; pages of 10
                        // then 3 total 13, so only a later empty reply stops it.
                        if (response.body().getData().getRows().size() == 0 || bean.getData().getRows().size() < page_size) {
                            refresh.setEnableLoadmore(false);
                            // The end tip appears only beyond page 2 and only when mode equals the
                            // pager's current item or that item plus one.
                            if(page>2){
                                if(mode==((BrandDetailsActivity)getActivity()).brand_vp.getCurrentItem()+1){
                                    new Rutil().showEndTip(BrandaDetailsListFragment.this.getActivity(),BrandaDetailsListFragment.this.refresh);
                                }else if(mode==((BrandDetailsActivity)getActivity()).brand_vp.getCurrentItem()){
                                    new Rutil().showEndTip(BrandaDetailsListFragment.this.getActivity(),BrandaDetailsListFragment.this.refresh);
                                }
                            }
                        } else {
                            refresh.setEnableLoadmore(true);
                        }
                        if (bean.getData().getRows().size() == 0) {
                            list_null.setVisibility(View.VISIBLE);
                        }
                        Eutil.makeLog("size:" + bean.getData().getRows().size());
                        refresh.setVisibility(View.VISIBLE);
                        if (adapter != null)
                            adapter.setNewData(bean.getData().getRows());
                        // Stored after the adapter update, so the next onLoadMore and the replace
                        // check in the next reply read this reply's cursor.
                        new_page_num=response.body().getData().getNew_page_num();
                        new_brand_id=response.body().getData().getNew_brand_id();
                    } else {
                        refresh.finishRefreshing();
                        refresh.finishLoadmore();
                    }
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onFailure(Call<ProductBrandBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                try{
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                    // The busy toast is shown only for failures whose text contains "timeout";
                    // other failures just stop the refresh indicators.
                    if (t != null && t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }catch (NullPointerException e){

                }
            }
        });
    }

    /**
     * 查找控件id
     */
    private void findID() {
        type_1= (LinearLayout) view.findViewById(R.id.type_1);
        type_2=  (LinearLayout) view.findViewById(R.id.type_2);
        banner= (SimpleDraweeView) view.findViewById(R.id.banner);
        refresh = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        list_null = (ImageView) view.findViewById(R.id.list_null);
        sku_list = (RecyclerView) view.findViewById(R.id.sku_list);
        // The two-column manager is kept because the scroll listener reads its first visible
        // position.
        layoutManager=RefreshUtil.setGridLayoutManager(sku_list,2);
        RefreshUtil.setRefresh(refresh);
        sku_list.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        if(view!=null){

        }
    }
}
