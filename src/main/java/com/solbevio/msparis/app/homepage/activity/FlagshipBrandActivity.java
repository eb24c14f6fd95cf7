/*
 * Shows a brand's flagship page for the brand id passed in the intent extra "data". init()
 * requests the page with the user's token and sends the result either to the adapter (favorite
 * flag, banners, footers, then sections) or to the empty view, and pull-to-refresh calls init()
 * again. The last response is cached in bean so EventBus events can change it while the activity
 * is registered, between onCreate and onDestroy. Type 3 events flip one product's favorite flag
 * and redraw the sections, and type 9 events update the brand's subscription flag on the adapter.
 */
package com.solbevio.msparis.app.homepage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.homepage.adapter.FlagShipBrandAdapter;
import com.solbevio.msparis.app.homepage.bean.BrandFlagshipBean;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlagshipBrandActivity extends BaseActivity {

    /**
     * Holds this activity so anonymous listeners and the adapter constructor can use it.
     */
    private FlagshipBrandActivity context;
    TwinklingRefreshLayout refresh;
    private RecyclerView list_flagship;
    /**
     * Defaults to 1 when the intent carries no "data" extra; sent with every request and compared
     * with event.brandId in type 9 events.
     */
    private int brand_id;
    /**
     * Last successful response, reused by onDataSynEvent to edit product favorite flags before
     * pushing the sections back to the adapter; null until the first response arrives.
     */
    private BrandFlagshipBean bean;
    private FlagShipBrandAdapter adapter;

    private View list_null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flagship_brand);
        context = this;
        // The matching unregister is in onDestroy, so events only arrive while this activity
        // exists.
        EventBus.getDefault().register(this);
        brand_id = getIntent().getIntExtra("data", 1);
        setTitleBar();
        // setTitleBar and setId must run before init because the response callback uses titleBar,
        // refresh, list_null and adapter.
        setId();
        init();
    }

    private void init() {
        // Every path through the callback dismisses this dialog, including refreshes started by
        // pulling, which also show it again.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().brand_flagship(brand_id, "android", MyApplication.token).enqueue(new Callback<BrandFlagshipBean>() {
            @Override
            public void onResponse(Call<BrandFlagshipBean> call, Response<BrandFlagshipBean> response) {
                Eutil.dismiss_base(dialog);
                // Called on both success and failure so the pull-down header closes whether the
                // load came from onCreate or from a pull.
                refresh.finishRefreshing();
                // Only status "ok" fills the page; a successful HTTP reply with another status
                // shows the server's error message, and a non-successful HTTP reply only closes
                // the dialog and header.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    try {
                        bean = response.body();
                        // A missing or empty section list hides the refreshable list and shows
                        // list_null instead; a null data object throws here and is swallowed by
                        // the catch below.
                        if (bean == null
                                || bean.getData().getSections() == null
                                || bean.getData().getSections().size() == 0) {
                            refresh.setVisibility(View.GONE);
                            list_null.setVisibility(View.VISIBLE);
                        } else {
                            refresh.setVisibility(View.VISIBLE);
                            list_null.setVisibility(View.GONE);
                            // Header data (favorite flag, banners, footers) is handed over first,
                            // then updata supplies the sections list.
                            adapter.setIs_favorite(bean.getData().getIs_favorite());
                            adapter.setFlagship_banner(bean.getData().getFlagship_banners());
                            adapter.setFooter(bean.getData().getFooters());
                            adapter.updata(bean.getData().getSections());
                        }
                        // Runs in both branches, replacing the placeholder title with the brand
                        // name; if data is null the NullPointerException is swallowed and the
                        // title stays as it was.
                        titleBar.setTitle(bean.getData().getName());
                    } catch (NullPointerException npException) {
                    }
                } else if (response.isSuccessful()) {
                    ContentUtil.makeToast(response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BrandFlagshipBean> call, Throwable t) {
                // On network failure the previously shown content is left in place.
                Eutil.dismiss_base(dialog);
                refresh.finishRefreshing();
            }
        });
    }

    private void setId() {
        refresh = (TwinklingRefreshLayout) findViewById(R.id.refresh);
        list_flagship = (RecyclerView) findViewById(R.id.list_flagship);
        list_null = findViewById(R.id.list_null);
        RefreshUtil.setLinearLayoutManagers(list_flagship);

        // Starts with no data; sections arrive later through updata in init's callback.
        adapter = new FlagShipBrandAdapter(context, null, brand_id);
        list_flagship.setAdapter(adapter);
        RefreshUtil.setRefresh(refresh);
        // Load-more is off, so a pull down, which reloads the whole page through init, is the only
        // gesture that fetches data.
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                init();
            }
        });
    }

    ETitleBar titleBar;

    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        // Placeholder title shown until a response supplies the brand name.
        titleBar.setTitle("品牌旗舰店");
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setTitleColor(Color.parseColor("#151515"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * MAIN thread mode keeps the adapter updates below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            try {
                // type 3: a product's favorite state changed
                if (3 == event.type) {
                    // Scans every section's products for an id equal to event.zanId; e.g. zanId 42
                    // with isZan true sets product 42's is_favorite to 1, redraws and returns, so
                    // only the first match changes. A null bean (event before the first response)
                    // throws and is swallowed.
                    for (int i = 0; i < bean.getData().getSections().size(); i++) {
                        // Sections with no product list are skipped rather than iterated.
                        if (bean.getData().getSections().get(i).getProduct() == null) {
                            continue;
                        }
                        for (int n = 0; n < bean.getData().getSections().get(i).getProduct().size(); n++) {
                            if (event.zanId == bean.getData().getSections().get(i).getProduct().get(n).getId()) {
                                if (event.isZan) {
                                    bean.getData().getSections().get(i).getProduct().get(n).setIs_favorite(1);
                                } else {
                                    bean.getData().getSections().get(i).getProduct().get(n).setIs_favorite(0);
                                }
                                adapter.updata(bean.getData().getSections());
                                return;
                            }
                        }
                    }
                }
            } catch (NullPointerException nullPointerException) {
            }
            // type 9: brand subscription state changed
            if (9 == event.type) try {
                // Events for other brands are ignored; only the adapter's flag changes, and bean
                // is not updated.
                if (brand_id == event.brandId) {
                    adapter.setIs_favorite(event.isSubscribe ? 1 : 0);
                }
            } catch (NullPointerException npe) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of events after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
