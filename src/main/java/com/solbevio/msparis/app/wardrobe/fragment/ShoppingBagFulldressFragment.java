/*
 * Shows the dress items in the shopping bag and starts checkout for them. Both refresh and
 * checkout go through load, which fetches the bag with the current token. A refresh just redraws;
 * checkout redraws first and continues only if the list ends up visible, so an empty bag stops
 * there. isRefresh22 is set when the view is created and cleared by the first server response, so
 * onResume and lazyLoad fetch only until then, and later refreshes come from init. The last good
 * response is kept in bean and passed as JSON to the order screen.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfirmDressBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.fulldress.activity.MakeOrderFulldressActivity;
import com.solbevio.msparis.app.fulldress.adapter.MakeOrderFulldressAdapter;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.shoppingbag.view.DressConfirmationDialog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车里的“礼服”页：礼服详情页加入购物袋的礼服（cart_dress）。去结算时再取一次确认订单，
 * 有高价礼服且没勾“不再提示”时先弹 DressConfirmationDialog，再去礼服确认订单页。
 */
public class ShoppingBagFulldressFragment extends BaseFragment implements View.OnClickListener {
    private View view;

    /**
     * The last successful bag response, read by to_make_order and serialized for the order screen;
     * null until a load succeeds.
     */
    public ConfirmDressBean bean;
    /**
     * 页面创建后到第一次加载完成前为 true，onResume 和 lazyLoad 只在此时加载
     */
    public boolean isRefresh22 = false;

    /**
     * Empty-bag view; tapping it switches the main tab. It is shown instead of cart_content when
     * the bag is empty or the server reports an error.
     */
    View shopping_null;

    LinearLayout cart_content;

    ListView shop_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_shopping_bag_fulldress, null);
        isRefresh22 = true;
        shopping_null = view.findViewById(R.id.shopping_null);
        shopping_null.setOnClickListener(this);
        cart_content = (LinearLayout) view.findViewById(R.id.cart_content);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        view.findViewById(R.id.to_make_order).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs a login as well as the pending flag; lazyLoad below checks only the flag.
        if (MyApplication.isLogin && isRefresh22) {
            init();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isRefresh22) {
            init();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_null:// 去挑选
                Eutil.setNewMainTab(2);
                break;
            case R.id.to_make_order:// 去结算
                Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_FULL_DRESS_GO_CONFIRM_ORDER");
                // Reloads instead of reusing bean, so checkout works on the current bag and its
                // current high-price list.
                load(true);
                break;
        }
    }

    /**
     * 购物车刷新时调用
     */
    public void init() {
        load(false);
    }

    /**
     * 取购物袋里的礼服；toOrder 为 true 时接着去下单
     */
    private void load(final boolean toOrder) {
        // The loading dialog is dismissed in both callbacks.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().cart_dress(MyApplication.token).enqueue(new Callback<ConfirmDressBean>() {
            @Override
            public void onResponse(Call<ConfirmDressBean> call, Response<ConfirmDressBean> response) {
                Eutil.dismiss_base(dialog);
                // Cleared on any server response, ok or not, which stops the automatic loads; a
                // network failure leaves it set, so the next resume tries again.
                isRefresh22 = false;
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    bean = response.body();
                    init_data();
                    // Visibility carries the result of init_data: visible content means the bag
                    // has items, so an empty bag never reaches checkout.
                    if (toOrder && cart_content.getVisibility() == View.VISIBLE) {
                        to_make_order();
                    }
                } else if (response.isSuccessful()) {
                    shopping_null.setVisibility(View.VISIBLE);
                    cart_content.setVisibility(View.GONE);
                    new Eutil().showCenterDialogOne(getActivity(), "" + response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ConfirmDressBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ContentUtil.makeToast(getActivity(), "系统太忙啦，等等再试哦");
            }
        });
    }

    private void init_data() {
        // Missing data, missing items and an empty item list all count as an empty bag.
        if (bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
            shopping_null.setVisibility(View.VISIBLE);
            cart_content.setVisibility(View.GONE);
        } else {
            shopping_null.setVisibility(View.GONE);
            cart_content.setVisibility(View.VISIBLE);
            // A new adapter is built from the whole response on each load.
            shop_list.setAdapter(new MakeOrderFulldressAdapter(getActivity(), bean));
        }
    }

    /**
     * 有高价礼服且本次登录没勾“不再提示”（not_hint + token）时先确认
     */
    private void to_make_order() {
        // Example: two high-price items and no saved flag for this token open the dialog, and
        // checkout continues only when its right button is tapped. The key includes the token, so
        // a different token shows the dialog again.
        if (bean.getData().getHigh_price_items() != null && bean.getData().getHigh_price_items().size() > 0
                && !TXShareFileUtil.getInstance().getBoolean("not_hint" + MyApplication.token, false)) {
            new DressConfirmationDialog(getActivity()).builder(bean).setCancelable(true).setLeftButton(null)
                    .setRightButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toMakeOrderFulldress();
                        }
                    }).show();
        } else {
            toMakeOrderFulldress();
        }
    }

    private void toMakeOrderFulldress() {
        // The order screen gets two JSON extras: the full bag response as data, and the token
        // under access_token as to_order.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        Intent intent = new Intent(getActivity(), MakeOrderFulldressActivity.class);
        intent.putExtra("data", JsonUtil.toJson(bean));
        intent.putExtra("to_order", JsonUtil.toJson(map));
        startActivity(intent);
    }
}
