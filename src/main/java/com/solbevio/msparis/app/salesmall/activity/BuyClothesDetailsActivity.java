/*
 * Loads one product by the id in the data extra, fills in name, brand, SPU and prices, and builds
 * a horizontal size list from the first specification. The chosen size key lives in speKey: it is
 * set automatically when that specification has exactly one option, and otherwise by onItemClick
 * from the size adapter. Both the cart and buy buttons stop when AccountUtil.showLoginView returns
 * true or sizeChosen fails. The cart button posts JSON to add_cart_mall_test and broadcasts an
 * event; the buy button posts to order_mall_confirm and opens MakeMallBuyOrderActivity with the
 * response. Each request shows the loading dialog and hides it on response or failure.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ProductsBean;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.mine.util.CircleImageView;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.wardrobe.adapter.ProductSizeAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.MyItemClickListener;
import com.solbevio.msparis.app.wardrobe.selfview.CustomListView;
import com.solbevio.msparis.app.wardrobe.selfview.TagLayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商城商品详情（买新衣）：商品名、品牌、货号、价格，加入购物车（add_cart_mall_test）或立即购买
 * （order_mall_confirm 后去 MakeMallBuyOrderActivity）。extra "data" 为商品 id，"source" 为来源。
 */
public class BuyClothesDetailsActivity extends BaseActivity implements MyItemClickListener {

    /**
     * Of these views, the code here writes to titleTv, proTvProductName, brandTv, spuTv, priceTv,
     * priceCanTv and proHsSize, and sets listeners on intoBagRl and buyRl.
     */
    TextView proTvProductName;
    RecyclerView proHsSize;
    RelativeLayout proIvPrompt;
    CustomListView productCommentsLv;
    LinearLayout line;
    TextView more_tv;
    RelativeLayout share;
    TextView brandTv;
    TextView sizeTv;
    LinearLayout Nocomments;
    View brandLl;
    View pinglun;
    View pinglunLl;
    FlowTagLayout tagLayout;
    View pingjiaLl;
    TextView titleTv;
    View sizeLl;
    View kefuIv;
    View designerLl;
    TextView designerTv;
    TextView proTvSizeTv;
    View proSizeLl;
    TextView proHsBrandTv;
    View celiangLv;
    TextView celiangTv;
    ImageView brandIv;
    ImageView collectionIv;
    TextView priceCanTv;
    TextView priceTv;
    TextView zheTv;
    ImageView statusIv;
    TextView numberTv;
    RelativeLayout intoBagRl;
    RelativeLayout buyRl;
    RelativeLayout colletionRl;
    TextView intoTv;
    TextView buyTv;
    View statusView;
    ListView itemLv;
    View detail;
    TextView xiandingTv;
    RelativeLayout rl;
    NestedScrollView scrollView;
    TwinklingRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View loaddingView;
    View recommend;
    View recommendRl;
    CircleImageView head_iv;
    TextView designerNameTv;
    RecyclerView recy01;
    RecyclerView recy02;
    LinearLayout celiangLl2;
    TextView numTv;
    LinearLayout dapeiLl;
    RecyclerView listView;
    TextView spuTv;
    ImageView kefu;
    TextView secondTv;
    TextView brandImageTv;
    View detailView;
    View shichangjiaRl;
    TextView pointPriceTv;
    View discountRl;
    RecyclerView discountRecycler;
    TextView discountPriceTv;
    TextView discountContentTv;

    /**
     * Product id from the data extra; it is never null after onCreate and is sent as product_id,
     * and buy parses it as an integer.
     */
    private String id = "";
    /**
     * Source passed on to the product query and the cart request; 0 when the extra is absent.
     */
    private int source = 0;
    /**
     * Null until the product request succeeds; while it is null, sizeChosen lets actions through.
     */
    private ProductsBean.DataEntity dataEntity;
    /**
     * 选中的尺码（规格 key）；只有一个尺码时自动选上，否则点尺码列表选
     */
    private String speKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_clothes_details);
        ButterKnife.bind(this);
        // A missing extra becomes an empty id instead of null.
        id = getIntent().getStringExtra("data");
        if (id == null) {
            id = "";
        }
        source = getIntent().getIntExtra("source", 0);
        // Back finishes the screen without setting a result.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        intoBagRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true return from showLoginView stops the action, and so does a missing size,
                // which also shows a toast.
                if (AccountUtil.showLoginView(BuyClothesDetailsActivity.this) || !sizeChosen()) {
                    return;
                }
                addCart();
            }
        });
        buyRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountUtil.showLoginView(BuyClothesDetailsActivity.this) || !sizeChosen()) {
                    return;
                }
                buy();
            }
        });
        // Loading starts after the listeners are in place.
        initData();
    }

    private void initData() {
        showLoading();
        // Product query with this id and source; the other arguments are fixed values.
        HttpServiceClient.getInstance().product(MyApplication.token, id, "", 0, "", "", 0, source, "3")
                .enqueue(new Callback<ProductsBean>() {
                    @Override
                    public void onResponse(Call<ProductsBean> call, Response<ProductsBean> response) {
                        hideLoading();
                        // Only a successful body with status ok and non-null data fills the view;
                        // an error body shows its message, and a failure only hides the dialog.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                            dataEntity = response.body().getData();
                            setView();
                        } else if (response.isSuccessful() && response.body().getError() != null) {
                            ContentUtil.makeToast(BuyClothesDetailsActivity.this, response.body().getError().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductsBean> call, Throwable t) {
                        hideLoading();
                    }
                });
    }

    private void setView() {
        titleTv.setText(dataEntity.getBrand());
        proTvProductName.setText(dataEntity.getName());
        brandTv.setText(dataEntity.getBrand());
        spuTv.setText(dataEntity.getSpu());
        priceTv.setText(DisplayUtil.getPriceOr("" + dataEntity.getSale_price()));
        priceCanTv.setText(DisplayUtil.getPriceOr("" + dataEntity.getMarket_price()));
        // When the first specification has exactly one option, that option is chosen in speKey and
        // marked selected before the adapter is built.
        if (dataEntity.getSpecifications() != null && dataEntity.getSpecifications().size() > 0
                && dataEntity.getSpecifications().get(0).getOptions() != null
                && dataEntity.getSpecifications().get(0).getOptions().size() == 1) {
            speKey = dataEntity.getSpecifications().get(0).getOptions().get(0).getId() + "";
            dataEntity.getSpecifications().get(0).getOptions().get(0).select = true;
        }
        // Only the first specification is shown; with none, no size list is built and sizeChosen
        // accepts an empty speKey.
        if (dataEntity.getSpecifications() != null && dataEntity.getSpecifications().size() > 0) {
            proHsSize.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            ProductSizeAdapter sizeAdapter = new ProductSizeAdapter(this, dataEntity.getSpecifications().get(0), proHsSize, 2);
            sizeAdapter.setCloshes(dataEntity.getIs_clothes());
            sizeAdapter.setOnItemClickListener(this);
            proHsSize.setAdapter(sizeAdapter);
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // postion indexes the first specification's options, the same list the size adapter was
        // given.
        speKey = dataEntity.getSpecifications().get(0).getOptions().get(postion).getId() + "";
    }

    /**
     * 有尺码的商品要先选尺码
     */
    private boolean sizeChosen() {
        // Blocks only when no size is chosen, the product has loaded and it has at least one
        // specification.
        if ("".equals(speKey) && dataEntity != null && dataEntity.getSpecifications() != null
                && dataEntity.getSpecifications().size() > 0) {
            ContentUtil.makeToast(this, "请选择尺码");
            return false;
        }
        return true;
    }

    /**
     * Posts the cart request; success shows a toast and broadcasts, and an error body shows its
     * message.
     */
    private void addCart() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", id);
        map.put("is_second_hand", "0");
        map.put("specification_key", speKey);
        map.put("source", "" + source);
        // The flat string map is sent as a JSON body; is_second_hand is fixed at 0.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        showLoading();
        HttpServiceClient.getInstance().add_cart_mall_test(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                hideLoading();
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    ContentUtil.makeToast(BuyClothesDetailsActivity.this, "添加成功");
                    EventBusBean cartEvent = new EventBusBean();
                    // After a successful add, an event with type 5 and mode 3 is broadcast through
                    // EventBusUtils.
                    cartEvent.type = 5;
                    cartEvent.mode = 3;
                    EventBusUtils.sendMsg(cartEvent);
                } else if (response.isSuccessful() && response.body().getError() != null) {
                    ContentUtil.makeToast(BuyClothesDetailsActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Confirms a single-item order before the order screen opens.
     */
    private void buy() {
        List<MakeMallBuyOrderActivity.Plan_item_id> list = new ArrayList<>();
        // One order item: the product id parsed as an integer, the chosen size key and 0.
        list.add(new MakeMallBuyOrderActivity.Plan_item_id(Integer.valueOf(id), speKey, 0));
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_item", list);
        map.put("from", "detail");
        // Fixed from and mode values are sent with the item list.
        map.put("mode", "sale_limit");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        showLoading();
        HttpServiceClient.getInstance().order_mall_confirm(body).enqueue(new Callback<ConfirmMallBean>() {
            @Override
            public void onResponse(Call<ConfirmMallBean> call, Response<ConfirmMallBean> response) {
                hideLoading();
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Intent intent = new Intent(BuyClothesDetailsActivity.this, MakeMallBuyOrderActivity.class);
                    // The whole confirm response is passed on as a JSON string under
                    // MakeMallBuyOrderActivity.intent_key.
                    intent.putExtra(MakeMallBuyOrderActivity.intent_key, new Gson().toJson(response.body()));
                    startActivity(intent);
                } else if (response.isSuccessful() && response.body().getError() != null) {
                    ContentUtil.makeToast(BuyClothesDetailsActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ConfirmMallBean> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * 请求网络时的等待框
     */
    private void showLoading() {
        // Shows the dialog only when it exists and is hidden; a RuntimeException from show is
        // ignored.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (RuntimeException e) {
        }
    }

    private void hideLoading() {
        // Dismisses only a showing dialog; a RuntimeException from dismiss is ignored.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
        }
    }
}
