/*
 * Shows a paged grid of products under a header made of a banner carousel, a promotional block
 * image and a horizontal category list, all filled from the rent_new request. initView builds the
 * grid, header and footer views. initData fetches one page, and its callback either rebuilds the
 * header and replaces the rows (TYPE 1) or appends rows (any other TYPE). The page field is shared
 * by three parts: the refresh listener resets it, the load-more listener advances it, and
 * finishLoading steps it back after a failed load-more. The last response is kept in bean and read
 * by the click handlers and by setList's end-of-data check.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.DescriptionEntity;
import com.solbevio.msparis.app.commom.bean.RowsBean;
import com.solbevio.msparis.app.commom.bean.SecondHandBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.MSParisCarouselView;
import com.solbevio.msparis.app.mine.adapter.GeneralMerchandiseAdapter;
import com.solbevio.msparis.app.salesmall.adapter.TypeAdapter;
import com.solbevio.msparis.app.salesmall.view.DetailDialog;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WearNewClothesActivity extends BaseActivity {

    @BindView(R.id.salesmall_single)
    RecyclerView salesmallSingle;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.mallIv)
    ImageView mallIv;
    @BindView(R.id.second_titleTv)
    TextView titleTv;

    /**
     * Points at this activity and serves as the Context for the adapters, inflaters and intents
     * created in listeners; it is set in onCreate before initView uses it.
     */
    private WearNewClothesActivity INSTANCE;
    ImageView secondHandIv;
    MSParisCarouselView carouselView;
    RecyclerView typeList;
    View more;
    View bottomView;
    LinearLayout salesmallLookall;

    GeneralMerchandiseAdapter productPointAdapter;
    TypeAdapter typeAdapter;
    /**
     * Mirrors the rows shown in the grid, so item clicks can map a position to a product ID and
     * setList can compare the count with the server's total.
     */
    ArrayList<RowsBean> datas = new ArrayList<>();

    /**
     * One-based page number sent with each request; it is changed before initData is called
     * because the request reads it at call time.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_new);
        INSTANCE = this;
        // Binding has to come before initView, which uses titleTv, salesmallSingle and refresh.
        ButterKnife.bind(this);
        initView();
        // First load uses TYPE 1; listeners are attached here and again when that response
        // arrives.
        setListeners();
        initData(1);
        AppManager.getAppManager().addActivity(INSTANCE);
        Eutil.onEvent(MyApplication.getApp(), "412_rentnew_home");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, and passes the cart icon
        // to Rutil.
        Rutil.isHaveMallClothes(mallIv);
    }

    public void initView() {
        titleTv.setText("包月穿新衣");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(INSTANCE, 2);
        salesmallSingle.setLayoutManager(gridLayoutManager);
        salesmallSingle.setNestedScrollingEnabled(false);

        // The header and footer are inflated against the content view with attachToRoot false, so
        // their layout params are resolved but neither is added there. The header goes into the
        // adapter at once; the footer is added only once all rows are loaded.
        View headView = LayoutInflater.from(INSTANCE).inflate(R.layout.item_second_head, (ViewGroup) findViewById(android.R.id.content), false);
        bottomView = LayoutInflater.from(INSTANCE).inflate(R.layout.item_second_bottom, (ViewGroup) findViewById(android.R.id.content), false);

        productPointAdapter = new GeneralMerchandiseAdapter(R.layout.item_general_merchandise, datas, INSTANCE);
        productPointAdapter.setHeaderView(headView);
        salesmallSingle.setAdapter(productPointAdapter);
        // The header's child views are looked up here, after inflation, because Butterknife bound
        // only views in the activity layout.
        carouselView = (MSParisCarouselView) headView.findViewById(R.id.carouselView);
        secondHandIv = (ImageView) headView.findViewById(R.id.secondHandIv);
        typeList = (RecyclerView) headView.findViewById(R.id.salesmall_type);
        more = headView.findViewById(R.id.secondHandMore);
        salesmallLookall = (LinearLayout) bottomView.findViewById(R.id.salesmall_lookall);
        RefreshUtil.setRefresh2(refresh);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        double a = 0.8;
        // The carousel keeps a 5:4 width-to-height ratio; on a 1080-pixel-wide screen it becomes
        // 1080 × 0.8 = 864 pixels tall.
        linearParams.height = (int) (linearParams.width * a);
        carouselView.setFocusable(false);
        carouselView.setLayoutParams(linearParams);


        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearParams2.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // Same scaling for the block image: 1080 × 0.21333 gives 230.4, truncated to 230 pixels,
        // with a 25-pixel top margin.
        linearParams2.height = (int) (linearParams2.width * 0.21333333333333335);
        linearParams2.setMargins(0,25,0,0);
        secondHandIv.setLayoutParams(linearParams2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeList.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter(INSTANCE);
        typeAdapter.setType(2);
        typeList.setAdapter(typeAdapter);
    }

    private void setListeners() {
        // Refresh starts over at page 1 and turns load-more back on, since setList or an empty
        // page may have turned it off. Load-more advances the page and requests TYPE 2 so the rows
        // are appended.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                refresh.setEnableLoadmore(true);
                initData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                initData(2);
            }
        });
        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(INSTANCE, "413_rentnew_banner");
                // Reads the banner at the clicked position from bean, the latest response; bean is
                // replaced by every successful response, load-more ones included.
                Eutil.selectType(bean.getData().getBanner().get(position).getTitle(), bean.getData().getBanner().get(position).getLoad_type() + "", bean.getData().getBanner().get(position).getValue1(), bean.getData().getBanner().get(position).getValue2());
            }
        });
        secondHandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the block's detail according to its type. "pop" shows it as an image
                // dialog sized by the given width and height, "html" opens the URL in
                // WebViewActivity under the "data" extra, and any other type is only logged.
                if (bean != null && bean.getData().getBlock() != null) {
                    DescriptionEntity d = bean.getData().getBlock();
                    if (d != null) {
                        if ("pop".equals(d.getDetail().getType())) {
                            DetailDialog detailDialog = new DetailDialog(INSTANCE);
                            detailDialog.setImg_url(d.getDetail().getUrl() + "?imageslim", d.getDetail().getWidth(), d.getDetail().getHight());
                            if (detailDialog != null) {
                                detailDialog.show();
                            }

                        } else if ("html".equals(d.getDetail().getType())) {
                            Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                            intent.putExtra("data", d.getDetail().getUrl());
                            startActivity(intent);
                        } else {
                            ContentUtil.makeLog("lzz", "3333333");
                        }
                    }
                }
            }
        });


        // The header's more link and the footer's look-all row lead to the same list screen and
        // log the same event.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "412_rentnew_main");
                Intent intent = new Intent(INSTANCE, WearNewClothesListActivity.class);
                startActivity(intent);
            }
        });

        salesmallLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "412_rentnew_main");
                Intent intent = new Intent(INSTANCE, WearNewClothesListActivity.class);
                startActivity(intent);
            }
        });

        // The clicked row's ID is passed to the details screen together with two -1 arguments.
        productPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != datas || datas.size() > 0) {
                Rutil.getInstance().toWearNewClothesDetails(String.valueOf(datas.get(position).getId()), -1, -1);
                }
            }
        });

    }

    @OnClick({R.id.back_btn, R.id.mallRl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.mallRl:
                // The cart opens only when showLoginView returns false; request code 31 identifies
                // the result of this launch.
                boolean login = AccountUtil.showLoginView(MyApplication.getApp());
                if (!login) {
                    Intent intent = new Intent(INSTANCE, ShoppingCartActivity.class);
                    intent.putExtra("isRentNew", true);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivityForResult(intent, 31);
                }
                break;
        }
    }

    /**
     * Latest parsed response, null until the first successful one arrives.
     */
    private SecondHandBean bean = null;

    /**
     * TYPE 1 means a first load or refresh, and any other value means a load-more. It decides
     * whether the header is rebuilt, whether rows are replaced or appended, and which refresh
     * indicator is stopped.
     */
    public void initData(int TYPE) {
        Call<SecondHandBean> call = HttpServiceClient.getInstance().rent_new("android", MyApplication.token, page);
        call.enqueue(new retrofit2.Callback<SecondHandBean>() {
            @Override
            public void onResponse(Call<SecondHandBean> call, Response<SecondHandBean> response) {
                Eutil.dismiss_base(dialog);
                // A successful HTTP response with status "ok" and a body is applied, and an empty
                // body only shows a busy toast. A response with another status shows the server's
                // error message, and an unsuccessful response shows a network toast; these last
                // two also stop the indicator and undo the page step through finishLoading.
                if (response.isSuccessful()) {
                    if (response.body() == null || "ok".equals(response.body().getStatus())) {
                        if (response.body() != null) {
                            bean = response.body();
                            if (1 == TYPE) {
                                setData();
                                // Re-registering replaces the earlier click listeners rather than
                                // adding to them, since setOnClickListener keeps only one.
                                setListeners();
                                if (null != refresh) {
                                    refresh.setEnableLoadmore(true);
                                }
                                // On a refresh with no rows, setList is skipped, so datas and the
                                // grid keep whatever rows they already held.
                                if (null != bean.getData().getRecommend_product().getRows() && bean.getData().getRecommend_product().getRows().size() > 0) {
                                    setList(bean.getData().getRecommend_product().getRows(), TYPE);
                                }
                                if (null != refresh) {
                                    refresh.finishRefreshing();
                                }
                            } else {
                                if (null != bean.getData().getRecommend_product().getRows() && bean.getData().getRecommend_product().getRows().size() > 0) {
                                    setList(bean.getData().getRecommend_product().getRows(), TYPE);
                                } else {
                                    if (null != refresh) {
                                        refresh.setEnableLoadmore(false);
                                    }
                                }
                                if (null != refresh) {
                                    refresh.finishLoadmore();
                                }
                            }
                        } else {
                            ContentUtil.makeToast("系统太忙啦，等等再试哦");
                        }
                    } else {
                        finishLoading(TYPE);
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }
                } else {
                    finishLoading(TYPE);
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SecondHandBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                Log.e("lzz", t.toString());
                finishLoading(TYPE);
                if (t != null) {
                    // Only failures whose description contains "timeout" show a toast; the others
                    // are only logged.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    private void finishLoading(int TYPE) {
        // A failed load-more had already advanced page, so it is stepped back. For example, if
        // page 3 fails, page returns to 2 and the next load-more requests 3 again. Refresh
        // failures leave page at 1.
        if (1 != TYPE) {
            page--;
        }
        if (refresh != null) {
            if (1 == TYPE) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }

    public void setList(List<RowsBean> list, int TYPE) {
        // A null or empty list changes nothing, not even the footer.
        if (null != list && list.size() > 0) {
            if (1 == TYPE) {
                // On TYPE 1 the grid gets the new list, and datas is cleared and refilled from it,
                // so both hold the same rows; otherwise the rows are appended to both.
                datas.clear();
                productPointAdapter.setNewData(list);
            } else {
                productPointAdapter.addData(list);
            }
            datas.addAll(list);
            // The end of data is reached when the rows held reach the server's total. For example,
            // with a total of 25 and 10 rows per page, the third page brings datas to 25, which
            // turns load-more off and shows the footer.
            if (datas.size() >= bean.getData().getRecommend_product().getTotal()) {
                refresh.setEnableLoadmore(false);
                productPointAdapter.setFooterView(bottomView);
            } else {
                productPointAdapter.removeFooterView(bottomView);
            }
        }
    }

    /**
     * Rebuilds the header from bean; each section is hidden when its data is missing or empty.
     */
    public void setData() {
        if (bean != null) {
            List<String> imageData = new ArrayList<>();
            if (null != bean.getData().getBanner() && bean.getData().getBanner().size() > 0) {
                for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                    imageData.add(bean.getData().getBanner().get(i).getImage_src());
                }
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setData(imageData);
                // Pages turn every 3000 ms, and looping is on only when there is more than one
                // banner.
                carouselView.startTurning(3000);
                if (bean.getData().getBanner().size() > 1) {
                    carouselView.setCanLoop(true);
                } else {
                    carouselView.setCanLoop(false);
                }
            } else {
                carouselView.setVisibility(View.GONE);
            }
            if (null != bean.getData().getBlock()) {
                secondHandIv.setVisibility(View.VISIBLE);
                // The block image is loaded from its URL with the "?imageslim" suffix appended, as
                // the dialog in the click handler also does.
                Glide.with(MyApplication.getApp()).load(bean.getData().getBlock().getUrl() + "?imageslim").centerCrop().into(secondHandIv);
            } else {
                secondHandIv.setVisibility(View.GONE);
            }
            if (null != bean.getData() && null != bean.getData().getCategory() && bean.getData().getCategory().size() > 0) {
                typeAdapter.setData(bean.getData().getCategory());
                typeList.setVisibility(View.VISIBLE);
            } else {
                typeList.setVisibility(View.GONE);
            }
        }
    }

}
