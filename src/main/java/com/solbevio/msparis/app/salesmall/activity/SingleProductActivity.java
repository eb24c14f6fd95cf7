/*
 * Shows a paged, filterable grid of products from mall_popular_item, with pull-down refresh,
 * load-more and a title-bar cart icon chosen from the packages_size counts. onCreate binds views,
 * registers with EventBus, builds the title bar and the list, then sends the first request. The
 * filter panel callback, header refresh and footer refresh each reset or advance the shared page
 * counter and call requestData. Its callback passes rows through setData into the shared list that
 * the adapter shows. Favorite events arriving on the main thread patch matching rows in that list.
 * onDestroy undoes the EventBus and filter-panel registrations made during creation.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.PackageSizeBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.HeaderGridView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.homepage.view.filter_panel_disposable.FilterDisposableHelp;
import com.solbevio.msparis.app.salesmall.adapter.SalesMallSingleAdapter;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.bean.PopularProductBean;
import com.solbevio.msparis.app.salesmall.bean.SingleProductBean;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleProductActivity extends BaseActivity {
    @BindView(R.id.single_list)
    HeaderGridView singleList;
    FilterDisposableHelp filterHelp;
    @BindView(R.id.single_not)
    ImageView singleNot;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    /**
     * Query string from the filter panel, sent with every list request. It stays empty until a tag
     * selection arrives.
     */
    String filter = "";
    private SalesMallSingleAdapter salesMallSingleAdapter;
    /**
     * Rows of all pages loaded so far. setData fills it and passes it to the adapter, and
     * onDataSynEvent patches it.
     */
    List<PopularProductBean> list = new ArrayList<>();
    ETitleBar titleBar;
    @BindView(R.id.top_layout_small)
    LinearLayout topLayoutSmall;
    /**
     * Looked up again by findViewById in initView and handed to the filter panel, next to the
     * bound topLayoutSmall field that has the same id.
     */
    LinearLayout top_layout_small, top_one;
    private String token = "";
    /**
     * 1-based page of the current request. Load-more raises it before requesting, and a failed
     * request lowers it by one but never below 1.
     */
    private int page = 1;
    private int page_size = 20;
    /**
     * Tag list from the last filter selection, handed to the adapter on every setData.
     */
    private List<String> strings_copy = new ArrayList<>();
    private SingleProductBean singleProductBean = new SingleProductBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_product);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; onDataSynEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);
        setTitleBar();
        initView();
        requestData();
        // The cart icon request runs only for logged-in users. Otherwise the default icon set in
        // setTitleBar stays.
        if (MyApplication.isLogin) {
            initPackageSize();
        }
        AppManager.getAppManager().addActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Rutil.isHaveMallClothes();
        // Runs on each resume as well as in onCreate, so on first start both calls are made and
        // the icon is refreshed whenever the screen returns.
        if (MyApplication.isLogin) {
            initPackageSize();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemoryReleaseUtil.memoryRelease(strings_copy, singleProductBean, list);
        EventBus.getDefault().unregister(this);
        // filterHelp is null only if initView never ran.
        if (filterHelp != null) {
            filterHelp.unRegisterReceiver();
        }
    }

    public void initView() {

        salesMallSingleAdapter = new SalesMallSingleAdapter(this);
        top_layout_small = (LinearLayout) findViewById(R.id.top_layout_small);
        // top_one sits in a header view that is given to the filter panel and only then added to
        // the grid.
        View head = View.inflate(this, R.layout.top_one_linearlayout, null);
        top_one = (LinearLayout) head.findViewById(R.id.top_one);

        filterHelp = new FilterDisposableHelp();
        // A new tag selection stores the query and tags, re-enables the footer and reloads from
        // page 1 with an emptied list, so rows from the previous filter are not kept.
        filterHelp.addFilterPanel(3, SingleProductActivity.this, findViewById(R.id.root), singleList, null,
                top_one, top_layout_small, 1, "SingleProductActivity1", new FilterDisposableHelp.SelectListener() {
                    @Override
                    public void tag_select(String query, List<String> strings) {
                        strings_copy = strings;
                        filter = query;
                        refresh.setFooter(true);
                        page = 1;
                        list.clear();
                        requestData();
                    }
                });

        singleList.addHeaderView(head);
        refresh.setFooter(true);
        // Pull-down restarts at page 1. The footer is re-enabled because a short last page may
        // have turned it off.
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                list.clear();
                refresh.setFooter(true);
                page = 1;
                requestData();
            }
        });
        // page is advanced before the request and rolled back on failure. For example, if page 3
        // fails, page returns to 2 and the next pull asks for 3 again.
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                page++;
                requestData();
            }
        });
        singleList.setAdapter(salesMallSingleAdapter);
    }

    /**
     * Fetches the current page with the stored filter and an access_token read fresh from shared
     * storage, showing dialog until a reply arrives. An ok status goes to setData. Any other
     * outcome shows a toast and undoes a load-more increment.
     */
    public void requestData() {
        Eutil.show_base(dialog);
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        HttpServiceClient.getInstance().mall_popular_item(token, filter, page, page_size).enqueue(new Callback<SingleProductBean>() {
            @Override
            public void onResponse(Call<SingleProductBean> call, Response<SingleProductBean> response) {
                Eutil.dismiss_base(dialog);
                // Both indicators are completed whichever gesture started the request.
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                if (response.isSuccessful()) {
                    singleProductBean = response.body();
                    // The body is read only for a successful HTTP response; its status then picks
                    // setData or the server's error message.
                    if ("ok".equals(singleProductBean.getStatus())) {
                        setData();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showAnimToast(singleProductBean.getError().getMessage());
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SingleProductBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (page > 1) {
                    page--;
                }
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                ToastUtil.showAnimToast("网络异常");
            }
        });
    }

    /**
     * Picks the cart icon. full_gwc1 is used when the cart, package and sale counts are all zero,
     * and full_gwc when any count is non-zero, so counts 0/0/2 give full_gwc. A failed or non-ok
     * reply leaves the icon unchanged.
     */
    private void initPackageSize() {
        HttpServiceClient.getInstance().packages_size(MyApplication.token).enqueue(new Callback<PackageSizeBean>() {
            @Override
            public void onResponse(Call<PackageSizeBean> call, Response<PackageSizeBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    PackageSizeBean.DataEntity dataEntity = response.body().getData();
                    if (dataEntity.getCart_item_amount() == 0 && dataEntity.getPackage_amount() == 0 && dataEntity.getSale_item_amount() == 0) {
                        titleBar.setRightImageResource(R.mipmap.full_gwc1);
                    } else {
                        titleBar.setRightImageResource(R.mipmap.full_gwc);
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageSizeBean> call, Throwable t) {
            }
        });
    }

    /**
     * Appends the latest response's rows to list and rebinds the adapter. Because list is cleared
     * on page 1, a first-page reply replaces the list instead of extending it.
     */
    public void setData() {
        if (page == 1) {
            list.clear();
        }
        salesMallSingleAdapter.setStringsCopy(strings_copy);
        list.addAll(singleProductBean.getData().getRows());
        salesMallSingleAdapter.setData(list);
        // The empty-state image shows only when no rows are loaded across all pages.
        singleNot.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // A page with fewer than 20 rows is treated as the last one and turns load-more off. For
        // example, 7 rows hide the footer, while 20 rows keep it.
        if (singleProductBean.getData().getRows().size() < 20) {
            refresh.setFooter(false);
        } else {
            refresh.setFooter(true);
        }
    }

    /**
     * 设置顶部
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("热卖单品");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        // Starts with full_gwc1, the same icon initPackageSize uses for all-zero counts, until
        // that reply arrives.
        titleBar.setRightImageResource(R.mipmap.full_gwc1);
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, skipping any onBackPressed override
                // in this class, then logs a tap event.
                SingleProductActivity.super.onBackPressed();
                Eutil.onEvent(SingleProductActivity.this,"BTN_MY_ADDRESS_BACK");
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cart opens only when showLoginView returns false. It is started with extra
                // value "3" and request code 31.
                if (!AccountUtil.showLoginView(SingleProductActivity.this)) {
                    Intent intent = new Intent(SingleProductActivity.this, ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivityForResult(intent, 31);
                }
            }
        });
    }

    /**
     * Handles type 3 events. It finds the first row whose id equals zanId, sets is_favorite to 1
     * or 0 from isZan, rebinds and returns. Other types and ids not in the list change nothing,
     * and a null event is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (null != event) {
            switch (event.type) {
                //收藏
                case 3:
                    for (int i = 0; i < list.size(); i++) {
                        if (event.zanId == list.get(i).getId()) {
                            if (event.isZan) {
                                list.get(i).setIs_favorite(1);
                            } else {
                                list.get(i).setIs_favorite(0);
                            }
                            salesMallSingleAdapter.setData(list);
                            return;
                        }
                    }
                    break;
            }
        } else {
            ContentUtil.makeLog("lzz", "" + "null");
        }
    }


}
