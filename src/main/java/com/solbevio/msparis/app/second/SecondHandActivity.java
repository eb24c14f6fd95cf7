/*
 * Builds a second-hand product screen from one paged HTTP call: a header with a banner carousel,
 * an image block and a horizontal category strip, then a two-column product grid and a footer.
 * onCreate binds views, and initView builds the header and adapters before setListeners attaches
 * click and refresh handlers, because those handlers use the views initView creates. initData(1)
 * reloads the header and replaces the grid, while initData(2) appends the next page. The fields
 * page, bean and datas are shared between the network callbacks and the click handlers.
 */
package com.solbevio.msparis.app.second;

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
import com.solbevio.msparis.app.salesmall.adapter.BuyProductAdapter_New;
import com.solbevio.msparis.app.salesmall.adapter.TypeAdapter;
import com.solbevio.msparis.app.salesmall.view.DetailDialog;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描        述:二手列表
 */

public class SecondHandActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used as the Context for inflaters, adapters, intents
     * and toasts.
     */
    private SecondHandActivity INSTANCE = null;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.salesmall_single)
    RecyclerView salesmallSingle;
    @BindView(R.id.mallIv)
    ImageView mallIv;
    /**
     * Footer view, inflated once in initView; setList attaches it only when every row has been
     * loaded and removes it otherwise.
     */
    View bottomView;
    MSParisCarouselView carouselView;
    ImageView secondHandIv;
    RecyclerView typeList;
    View more;
    LinearLayout salesmallLookall;
    TypeAdapter typeAdapter;
    /**
     * Server page number sent by initData: it is reset to 1 on pull-to-refresh and raised before
     * each load-more, and finishLoading lowers it again when that load fails.
     */
    private int page = 1;

    BuyProductAdapter_New productPointAdapter;
    /**
     * Holds the same rows, in the same order, that setList passes to the adapter, so item clicks
     * can look up a row id by position.
     */
    ArrayList<RowsBean> datas = new ArrayList<>();


    /**
     * Latest response with a body, replaced by load-more responses too; null until the first one
     * arrives, which is why the block click handler checks it.
     */
    private SecondHandBean bean = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_new);
        INSTANCE = this;
        // Binding must come before initView, which uses refresh and salesmallSingle.
        ButterKnife.bind(this);
        initView();
        setListeners();
        // Page one is requested last, once the views and listeners that the response fills are
        // ready.
        initData(1);
        AppManager.getAppManager().addActivity(INSTANCE);
        Eutil.onEvent(INSTANCE, "SHOPPING");


    }

    @Override
    public void onResume() {
        // Runs each time the screen returns to the front, so the cart badge is rechecked after
        // visiting the cart.
        super.onResume();
        //显示试衣车小红点
        Rutil.isHaveMallClothes(mallIv);
    }


    public void initView() {

        GridLayoutManager gridLayoutManager = new GridLayoutManager(INSTANCE, 2);
        salesmallSingle.setLayoutManager(gridLayoutManager);
        salesmallSingle.setNestedScrollingEnabled(false);
        // Inflated against the content root without attaching, so layout params resolve but the
        // header is placed only through the adapter.
        View headView = LayoutInflater.from(INSTANCE).inflate(R.layout.item_second_head, (ViewGroup) findViewById(android.R.id.content), false);
        bottomView = LayoutInflater.from(INSTANCE).inflate(R.layout.item_second_bottom, (ViewGroup) findViewById(android.R.id.content), false);
        // The adapter starts on the datas list; the header must be set before the adapter is
        // attached to the grid.
        productPointAdapter = new BuyProductAdapter_New(R.layout.item_point_sku, datas, INSTANCE);
        productPointAdapter.setSecound(true);
        productPointAdapter.setHeaderView(headView);
        salesmallSingle.setAdapter(productPointAdapter);

        carouselView = (MSParisCarouselView) headView.findViewById(R.id.carouselView);
        secondHandIv = (ImageView) headView.findViewById(R.id.secondHandIv);
        typeList = (RecyclerView) headView.findViewById(R.id.salesmall_type);
        more = headView.findViewById(R.id.secondHandMore);
        salesmallLookall = (LinearLayout) bottomView.findViewById(R.id.salesmall_lookall);

        RefreshUtil.setRefresh2(refresh);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // Height is 0.8 of screen width, e.g. 1080 px wide gives 864 px, keeping the 375:300
        // ratio.
        layoutParams.height = (int) (layoutParams.width * 0.80);//375*300
        carouselView.setFocusable(false);
        carouselView.setLayoutParams(layoutParams);


        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.width = ExclusiveUtils.getScreenWidth(MyApplication.getApp());
        // 80/375 of screen width, e.g. 1080 px gives 230 px after truncation.
        layoutParams3.height = (int) (layoutParams3.width * 0.213333333333333333333);//375*80

        // The 25 top margin is in raw pixels, not dp.
        layoutParams3.setMargins(0, 25, 0, 0);

        secondHandIv.setLayoutParams(layoutParams3);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeList.setLayoutManager(linearLayoutManager);
        typeAdapter = new TypeAdapter(INSTANCE);
        typeAdapter.setType(1);
        typeList.setAdapter(typeAdapter);


    }


    private void setListeners() {

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                // Re-enables load-more because setList or an empty load-more page may have turned
                // it off.
                refresh.setEnableLoadmore(true);
                initData(1);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is raised before the request so initData asks for the next one;
                // finishLoading undoes this on failure.
                page++;
                initData(2);


            }
        });


        carouselView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Eutil.onEvent(INSTANCE, "BTN_HOME_GO_BANNER_DETAIL");
                // Reads the banner at the clicked position from bean and passes its title, load
                // type as a string, and two values to Eutil.selectType.
                Eutil.selectType(bean.getData().getBanner().get(position).getTitle(), bean.getData().getBanner().get(position).getLoad_type() + "", bean.getData().getBanner().get(position).getValue1(), bean.getData().getBanner().get(position).getValue2());
            }
        });

        secondHandIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a response carrying a block has arrived.
                if (bean == null || bean.getData().getBlock() == null) {
                    return;
                }
                DescriptionEntity entity = null;
                entity = bean.getData().getBlock();

                if (entity != null) {
                    // The detail type picks the action: "pop" shows the image in a dialog sized by
                    // the detail's width and height, "html" opens the URL in WebViewActivity, and
                    // any other type is only logged.
                    if ("pop".equals(entity.getDetail().getType())) {
                        DetailDialog detailDialog = new DetailDialog(INSTANCE);
                        // The "?imageslim" suffix is appended to the image URL here just as in
                        // setData.
                        detailDialog.setImg_url(entity.getDetail().getUrl() + "?imageslim", entity.getDetail().getWidth(), entity.getDetail().getHight());
                        if (detailDialog != null) {
                            detailDialog.show();
                        }
                    } else if ("html".equals(entity.getDetail().getType())) {
                        Intent intent = new Intent(INSTANCE, WebViewActivity.class);
                        intent.putExtra("data", entity.getDetail().getUrl());
                        startActivity(intent);
                    } else {
                        ContentUtil.makeLog("lzz", "3333333");
                    }
                }
            }
        });


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's "more" link and the footer's look-all row both open
                // SecondHandListActivity with the same title extra.
                Intent moremeIntent = new Intent(INSTANCE, SecondHandListActivity.class);
                moremeIntent.putExtra("title", "全部商品");
                startActivity(moremeIntent);
            }
        });


        salesmallLookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent moremeIntent = new Intent(INSTANCE, SecondHandListActivity.class);
                moremeIntent.putExtra("title", "全部商品");
                startActivity(moremeIntent);
            }
        });

        productPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (datas == null && !(datas.size() > 0)) {
                    return;
                }
                // Opens details for the clicked row, passing its id as a string and -1 as the
                // second argument.
                Rutil.getInstance().toSecondDetails(String.valueOf(datas.get(position).getId()), -1);
            }
        });


    }

    @OnClick({R.id.back_btn, R.id.mallRl})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                finish();
                break;
            case R.id.mallRl:
                //判断注册标识
                if (!AccountUtil.showLoginView(MyApplication.getApp())) {
                    Intent intent = new Intent(MyApplication.getApp(), ShoppingCartActivity.class);
                    intent.putExtra("ShoppingCartActivity", "3");
                    startActivityForResult(intent, 31);
                }
                break;
            default:
                break;
        }

    }

    /**
     * TYPE 1 means first load or pull-to-refresh and reloads the header; any other value appends a
     * page for load-more.
     */
    public void initData(final int TYPE) {
        HttpServiceClient.getInstance().second_hand("android", MyApplication.token, page).enqueue(new Callback<SecondHandBean>() {
            @Override
            public void onResponse(Call<SecondHandBean> call, Response<SecondHandBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // A null body ends in the busy toast, status "ok" updates the screen, and any
                    // other status shows the server's error message.
                    if (response.body() == null || "ok".equals(response.body().getStatus())) {
                        if (response.body() != null) {
                            bean = response.body();
                            if (1 == TYPE) {
                                setData();
                                // Listeners are first attached in onCreate. Each successful
                                // page-one response sets them again, replacing the earlier ones.
                                setListeners();
                                // For page one the header is rebuilt first; rows replace the grid
                                // only when the list is non-empty.
                                if (bean.getData().getRecommend_product().getRows() != null && bean.getData().getRecommend_product().getRows().size() > 0) {
                                    setList(bean.getData().getRecommend_product().getRows(), TYPE);
                                }
                                if (refresh != null) {
                                    refresh.setEnableLoadmore(true);
                                    refresh.finishRefreshing();
                                }
                            } else {
                                // An empty load-more page is treated as the end of the list, so
                                // further load-more is switched off.
                                if (bean.getData().getRecommend_product().getRows() != null && bean.getData().getRecommend_product().getRows().size() > 0) {
                                    setList(bean.getData().getRecommend_product().getRows(), TYPE);
                                } else {
                                    if (refresh != null)
                                        refresh.setEnableLoadmore(false);
                                }
                                if (refresh != null) {
                                    refresh.finishLoadmore();
                                }
                            }
                        } else {
                            finishLoading(TYPE);
                            ContentUtil.makeToast("系统太忙啦，等等再试哦");
                        }
                    } else {
                        // For a non-"ok" status the refresh or load-more spinner is stopped and the
                        // server's error message is shown.
                        finishLoading(TYPE);
                        ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                    }

                } else {
                    // A non-2xx HTTP status also stops the spinner and undoes the page step.
                    finishLoading(TYPE);
                    ToastUtil.showAnimToast("网络异常");
                }
            }

            @Override
            public void onFailure(Call<SecondHandBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                Log.e("lzz", t.toString());
                // Failed requests always stop the spinner, but a toast appears only when the error
                // text contains "timeout".
                finishLoading(TYPE);
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Stops whichever spinner TYPE started, and for load-more steps page back so a retry asks for
     * the same page: a failed page 3 leaves page at 2, and the next load-more requests 3 again.
     */
    private void finishLoading(int TYPE) {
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

    /**
     * A null or empty list changes nothing, so the footer and load-more state stay as they were.
     */
    public void setList(List<RowsBean> list, int TYPE) {
        if (list != null && list.size() > 0) {
            if (1 == TYPE) {
                // For page one, datas is cleared and the adapter is given the new list, so datas
                // and the grid restart together.
                datas.clear();
                productPointAdapter.setNewData(list);
            } else {
                productPointAdapter.addData(list);
            }
            datas.addAll(list);
            // Compares the rows held against the server total from the latest bean; with a total
            // of 25, once datas reaches 25 rows load-more stops and the footer appears.
            if (datas.size() >= bean.getData().getRecommend_product().getTotal()) {
                refresh.setEnableLoadmore(false);
                productPointAdapter.setFooterView(bottomView);
            } else {
                productPointAdapter.removeFooterView(bottomView);
            }
        }
    }

    /**
     * Fills the header from bean, showing or hiding each part depending on whether the response
     * carries it.
     */
    public void setData() {
        if (bean != null) {

            List<String> imageData = new ArrayList<>();
            if (bean.getData().getBanner() != null && bean.getData().getBanner().size() > 0) {
                // Image URLs are collected in banner order, so a carousel position matches the
                // banner index read by the click handler.
                for (int i = 0; i < bean.getData().getBanner().size(); i++) {
                    imageData.add(bean.getData().getBanner().get(i).getImage_src());
                }
                carouselView.setVisibility(View.VISIBLE);
                carouselView.setData(imageData);
                carouselView.startTurning(3000);
                // Looping is enabled only when there is more than one banner.
                if (bean.getData().getBanner().size() > 1) {
                    carouselView.setCanLoop(true);
                } else {
                    carouselView.setCanLoop(false);
                }
            } else {
                carouselView.setVisibility(View.GONE);
            }


            // The block image is loaded with Glide, center-cropped into the view sized in
            // initView.
            if (bean.getData().getBlock() != null) {
                secondHandIv.setVisibility(View.VISIBLE);
                Glide.with(MyApplication.getApp()).load(bean.getData().getBlock().getUrl() + "?imageslim").centerCrop().into(secondHandIv);
            } else {
                secondHandIv.setVisibility(View.GONE);
            }

            // The category strip is hidden when the response has no categories.
            if (bean.getData() != null && bean.getData().getCategory() != null && bean.getData().getCategory().size() > 0) {
                typeAdapter.setData(bean.getData().getCategory());
                typeList.setVisibility(View.VISIBLE);
            } else {
                typeList.setVisibility(View.GONE);
            }
        }
    }

}
