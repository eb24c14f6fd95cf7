/*
 * Shows one shopping bag, the plan whose id is packages_id. data() loads the plan from the server,
 * and init() then binds the item list, the price block, the card-type tips and the two join rows.
 * A pull-to-refresh, or a "com.solbevio.msparis.Plan_id" broadcast whose plan_id matches, reloads
 * it. Checkout runs to_make_order, then beforeMakeorder for the deposit check, then makeOrder,
 * which calls confirm_plan_daily and opens MakeOrderActivity. When no deposit is held, a
 * SelectDepositDialog is shown; after the page resumes with isToZhima set, pay_done polls the
 * payment result through handler_pay.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.shoppingbag.activity.DepositResultActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingBagAdapterS;
import com.solbevio.msparis.app.shoppingbag.adapter.ToJoinAdapter;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean;
import com.solbevio.msparis.app.shoppingbag.view.SelectDepositDialog;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OneShoppingBagFragmentS extends BaseFragment implements View.OnClickListener {

    private View view;
    /**
     * Registered once in onCreateView through registerPlanReceiver and unregistered in onDestroy.
     */
    PlanReceiver plan_id_receiver;
    ShoppingBagAdapterS adapter;
    /**
     * Plan id sent to the server and matched against broadcasts. It stays 0 when the no-argument
     * constructor is used, and data() treats 0 by restarting ShoppingBagActivityS.
     */
    public int packages_id;
    ListView shop_list;
    ListView add_list;
    /**
     * Last plan response with status "ok". It is null until the first successful load; the
     * item-click and checkout handlers read it.
     */
    public ShoppingPlansOneBean bean;
    public TextView to_make_order;
    public TextView money;
    PullToRefreshLunView refresh;
    ToJoinAdapter toJoinAdapter;
    ToJoinAdapter toPayJoinAdapter;
    /**
     * Reference to this fragment, passed to ShoppingBagAdapterS together with the parent fragment.
     */
    OneShoppingBagFragmentS fragment_one;
    /**
     * Parent fragment, set only by the two-argument constructor. data() writes the plan's validity
     * into its bean and mAdapter, and pull-to-refresh calls its cartTesting.
     */
    ShoppingBagDailyFragmentS fragment;
    ListView pay_list;

    /**
     * Android rebuilds fragments through the no-argument constructor, which loses packages_id and
     * fragment; the annotation silences the lint check for this non-default constructor.
     */
    @SuppressLint("ValidFragment")
    public OneShoppingBagFragmentS(int packages_id, ShoppingBagDailyFragmentS fragment) {
        Eutil.makeLog("走了  有  参数的构造方法");
        Eutil.makeLog("构造方法packages_id:" + packages_id);
        this.packages_id = packages_id;
        this.fragment = fragment;
    }

    /**
     * Leaves packages_id at 0 and fragment at null, so the next data() call switches to
     * ShoppingBagActivityS and finishes the host.
     */
    public OneShoppingBagFragmentS() {
        Eutil.makeLog("走了  无  参数的构造方法");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_one_bag_s, null);
        fragment_one = this;
        ButterKnife.bind(this, view);
        // isToZhima is static and shared by every instance, so a new view clears any flag an
        // earlier instance left, and onResume does not start polling for a stale payment.
        isToZhima = false;
        registerPlanReceiver();
        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        money = (TextView) view.findViewById(R.id.money);
        add_list = (ListView) view.findViewById(R.id.add_list);
        // The join row uses the adapter with false and the pay row with true. Both start at a
        // count of 0 until refresh_add_list passes the plan's counts.
        toJoinAdapter = new ToJoinAdapter(getActivity(), 0, false);
        add_list.setAdapter(toJoinAdapter);
        ListUtils.setListViewHeightsOmag(add_list);

        pay_list = (ListView) view.findViewById(R.id.pay_list);
        toPayJoinAdapter = new ToJoinAdapter(getActivity(), 0, true);
        pay_list.setAdapter(toPayJoinAdapter);
        ListUtils.setListViewHeightsOmag(pay_list);
        // Turns off focus on the refresh container and all three lists.
        refresh.setFocusable(false);
        shop_list.setFocusable(false);
        add_list.setFocusable(false);
        pay_list.setFocusable(false);
        // data() only queues an asynchronous request, so setListener still runs before any
        // response reaches init().
        data();
        setListener();

        return view;
    }

    /**
     * Called from init() after every successful load. It returns early on a null bean, or before
     * onCreateView has created the adapters.
     */
    public void refresh_add_list(ShoppingPlansOneBean oneBean) {
        if (oneBean == null || toJoinAdapter == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.cloth_num_tip)).setText(Eutil.getHighlight("#F5359B", "衣袋件数： " + oneBean.getData().getItems().size() + "/" + oneBean.getData().getMax_rental_count(), oneBean.getData().getItems().size() + "/" + oneBean.getData().getMax_rental_count()));
        // For an invalid plan, both rows are set to 0 whatever free_rental_count and
        // pay_rental_count hold.
        if (oneBean.getData().is_valid()){
            toJoinAdapter.updata(oneBean.getData().getFree_rental_count(), false);
            toPayJoinAdapter.updata(oneBean.getData().getPay_rental_count(),true);
        }else{
            toJoinAdapter.updata(0, false);
            toPayJoinAdapter.updata(0,true);
        }
        //更新完后一定要重新设置
        ListUtils.setListViewHeightsOmag(shop_list);
        ListUtils.setListViewHeightsOmag(add_list);
        ListUtils.setListViewHeightsOmag(pay_list);
    }

    /**
     * Shows the message's what value as "x N" in money. It skips the update when money is not
     * bound yet, and returning false lets the Handler's own handleMessage run too.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (money != null) {
                money.setText("x " + msg.what);
            }
            return false;
        }
    });

    /**
     * With no price data, the price_yc block is hidden and money reads "0.00". Otherwise
     * pay_dots_price and total are formatted through Eutil.fenToyuan2, and any "¥" is stripped
     * from the total.
     */
    public void setPriceText(DataBean dataBean, DataBean.PriceBean priceBean) {
        if (priceBean == null) {
            view.findViewById(R.id.price_yc).setVisibility(View.GONE);
            money.setText("0.00");
        } else {
            view.findViewById(R.id.price_yc).setVisibility(View.VISIBLE);
            try {
                ((TextView) view.findViewById(R.id.zuan_all_num)).setText("" + Eutil.fenToyuan2("" + priceBean.getPay_dots_price()));
                money.setText("" + Eutil.fenToyuan2("" + priceBean.getTotal()).replace("¥", ""));
                ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("加衣");
                ((TextView) view.findViewById(R.id.bucha)).setText("" + Eutil.fenToyuan2("" + priceBean.getPay_dots_price()));
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches registerPlanReceiver; a broadcast arriving after this point would otherwise call
        // data() on a destroyed fragment.
        getActivity().unregisterReceiver(plan_id_receiver);
        // Drops any queued pay_done retry so polling stops with the fragment.
        handler_pay.removeCallbacksAndMessages(null);
        MemoryReleaseUtil.memoryRelease(shop_list, toJoinAdapter, toPayJoinAdapter, bean);
    }

    private void registerPlanReceiver() {
        // Skips registration if this instance already holds a receiver, for example when
        // onCreateView runs again on the same fragment.
        if (plan_id_receiver != null) return;
        plan_id_receiver = new PlanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.Plan_id");
        getActivity().registerReceiver(plan_id_receiver, filter);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Reloads only the bag whose packages_id equals the intent's int extra "plan_id". A missing
     * extra yields -1, so a broadcast for plan 42 refreshes only the fragment holding 42.
     */
    public class PlanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("plan_id", -1) == Integer.valueOf(packages_id)) {
                data();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes only for a logged-in user who has left for the deposit flow with
        // isToZhima set.
        if (!MyApplication.isLogin || !isToZhima) {
            return;
        }
        // A non-null selectDepositDialog means a deposit choice was offered and not yet confirmed
        // paid. num_overtime is reset so the new round gets its full retry budget.
        if (selectDepositDialog != null) {
            num_overtime = 0;
            isToZhima = false;
            pay_done();
        }
    }

    private void setListener() {
        to_make_order.setOnClickListener(this);
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {
                // Passes this plan id to the parent's cartTesting, then reloads the plan itself.
                fragment.cartTesting(packages_id);
                data();
            }
        });
        add_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the bag holds invalid items, a confirmation is shown first; otherwise the
                // join screen opens directly with the current bean.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            // When the dialog callback reports false, the join screen is opened
                            // and then the invalid items are deleted in one request.
                            if (!is) {
                                NetworkDataHelp.toJoinctivity(bean);
                                //清空失效商品
                                String ids = "";
                                // Joins the plan_item_ids of invalid items with a trailing comma:
                                // invalid items 11 and 14 give "11,14,". An empty string means
                                // nothing to delete, so no request is sent.
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids = ids + bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                if (ids.length() > 0) {
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                }
                            }
                        }
                    });
                } else {
                    NetworkDataHelp.toJoinctivity(bean);
                }

            }
        });
        // Same flow as the join row: an invalid-item confirmation, the join screen, then deletion
        // of invalid items.
        pay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            if (!is) {
                                NetworkDataHelp.toJoinctivity(bean);
                                //清空失效商品
                                String ids = "";
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids = ids + bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                if (ids.length() > 0) {
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                }
                            }
                        }
                    });
                } else {
                    NetworkDataHelp.toJoinctivity(bean);
                }
            }
        });
    }

    /**
     * Needs a loaded bean with data and a created view; data() calls it only after an "ok"
     * response. Each load builds a new ShoppingBagAdapterS over the fresh item list.
     */
    public void init() {
        ((TextView) view.findViewById(R.id.cloth_num_tip)).setText(Eutil.getHighlight("#F5359B", "衣袋件数： " + bean.getData().getItems().size() + "/" + bean.getData().getMax_rental_count(), bean.getData().getItems().size() + "/" + bean.getData().getMax_rental_count()));
        view.findViewById(R.id.set_time).setOnClickListener(this);
        view.findViewById(R.id.cloth_num_click).setOnClickListener(this);

        refresh.setFooter(false);
        adapter = new ShoppingBagAdapterS(getActivity(), bean.getData().getItems(), bean, fragment, fragment_one);
        shop_list.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(shop_list);
        setPriceText(bean.getData(), bean.getData().getPrice());
        // Sets the dots price on the pay row before refresh_add_list passes it the new count.
        toPayJoinAdapter.setDots_price(bean.getData().getDots_price());
        refresh_add_list(bean);
        // "vip" shows cart_vip_tip and "ordinary" shows cart_tip. Any other or null card type
        // hides both, which is also the state data() leaves while loading.
        if ("vip".equals(bean.getData().getUser_card_type())) {
            view.findViewById(R.id.cart_tip).setVisibility(View.GONE);
            view.findViewById(R.id.cart_vip_tip).setVisibility(View.VISIBLE);
        } else if ("ordinary".equals(bean.getData().getUser_card_type())) {
            view.findViewById(R.id.cart_tip).setVisibility(View.VISIBLE);
            view.findViewById(R.id.cart_vip_tip).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.cart_tip).setVisibility(View.GONE);
            view.findViewById(R.id.cart_vip_tip).setVisibility(View.GONE);
        }
        // A bag with null or zero items hides bottom_layout, which holds the checkout controls.
        if (bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
            view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A packages_id of 0 opens ShoppingBagActivityS and finishes the current activity instead of
     * requesting anything. Otherwise it fetches the plan items and hands an "ok" body to init().
     */
    public void data() {
        if (packages_id == 0) {
            startActivity(new Intent(getActivity(), ShoppingBagActivityS.class));
            getActivity().finish();
        } else {
            // The receiver or pull-to-refresh can call this before or after a view exists, hence
            // the null check. Both tips stay hidden until init() picks one.
            if (view != null) {
                view.findViewById(R.id.cart_tip).setVisibility(View.GONE);
                view.findViewById(R.id.cart_vip_tip).setVisibility(View.GONE);
            }
            Eutil.makeLog("接口packages_id:" + packages_id);
            Eutil.show_base(dialog);
            // plans_items2 gets the session token, the plan id and two empty strings.
            Call<ShoppingPlansOneBean> call = HttpServiceClient.getInstance().plans_items2(MyApplication.token, packages_id, "", "");
            call.enqueue(new Callback<ShoppingPlansOneBean>() {
                @Override
                public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                    // The loading dialog and the pull header are closed first, so they close even
                    // when the body turns out unusable.
                    Eutil.dismiss_base(dialog);
                    try {
                        if (refresh != null) {
                            refresh.onHeaderRefreshComplete();
                        }

                        if (response.isSuccessful()) {
                            // Only an "ok" status replaces bean and rebuilds the UI. Any other
                            // status keeps the previous bean and screen.
                            if ("ok".equals(response.body().getStatus())) {
                                bean = response.body();
                                //更新父容器状态
                                try {
                                    // Finds this plan in the parent's list and marks it invalid
                                    // when the server says so, then refreshes the parent adapter.
                                    // Entries are only ever set to false here.
                                    for (int i = 0; i < fragment.bean.getData().size(); i++) {
                                        if (fragment.bean.getData().get(i).getPlan_id() == packages_id) {
                                            if (!bean.getData().is_valid()) {
                                                fragment.bean.getData().get(i).setIs_valid(false);
                                                fragment.mAdapter.updata(fragment.bean.getData());
                                            }
                                        }
                                    }
                                } catch (NullPointerException e) {

                                }
                                init();
                            }
                        }
                    } catch (NullPointerException e) {
                        Log.e("yc", "" + e.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                    if (refresh != null) {
                        refresh.onHeaderRefreshComplete();
                    }
                    Eutil.dismiss_base(dialog);
                }
            });
        }

    }

    @Override
    public void onClick(View view) {
        // Each button logs its analytics event before acting. The view with id set_time leads to
        // deleting the plan, and cloth_num_click opens an explanation dialog with no action.
        switch (view.getId()) {
            case R.id.cloth_num_click:
                Eutil.showCenterDialog5(getActivity(), "衣袋件数说明", "", "", "我知道了", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {

                    }
                });
                break;
            case R.id.to_make_order:
                Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_GO_CONFIRM_ORDER");
                to_make_order();
                break;
            case R.id.set_time:
                Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_DELETE");
                delect_plan();
                break;


        }
    }

    /**
     * Without a loaded plan, a toast asks the user to re-enter. Confirming first sends every
     * item's product_id, valid or not, to Rutil.batchCollection, then asks reset_plans to empty
     * the plan.
     */
    public void delect_plan() {
        if (bean == null || bean.getData() == null) {
            ContentUtil.makeToast(getActivity(), "请重新进入");
            return;
        }

        new AlertDialog(getActivity()).builder().setTitle("").setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗?")
                .setMsgValue("删除操作无法恢复，请慎重")
                .setPositiveButton("删除并移入心愿单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 归集处理
                        List<Integer> ids = new ArrayList<>();
                        for (int m = 0; m < bean.getData().getItems().size(); m++) {
                            ids.add(bean.getData().getItems().get(m).getProduct_id());
                        }
                        // The collection request is sent before, and regardless of, the reset
                        // result.
                        new Rutil().batchCollection(ids);

                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        // The body is a JSON object with access_token and plan_id, sent as
                        // application/json in UTF-8.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        Call<BaseBean> call = HttpServiceClient.getInstance().reset_plans(body);
                        call.enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                // On "ok", the cart mode is set and refreshCart(1, 0) runs. A
                                // server error shows its message, and a non-2xx reply or network
                                // failure does nothing.
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        new Rutil().setModeCart();
                                        Eutil.refreshCart(1, 0);
                                        // When hosted by ShoppingBagActivityS, the deleted plan id
                                        // and a notice go into that activity's static fields. The
                                        // notice combines the delivery date, the day count between
                                        // delivery and send-back dates, and the region name.
                                        if (getActivity() instanceof ShoppingBagActivityS) {
                                            ShoppingBagActivityS.delect_plan_id = bean.getData().getPlan_id();
                                            ShoppingBagActivityS.delect_plan_TIP = "“" + Eutil.getStrTime8("" + bean.getData().getDelivery_date()) + "  " + DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "天 " + bean.getData().delivery_region_name + "”的衣袋已删除，无法返回到对应的凑单界面";
                                        }
                                    } else {
                                        ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {

                            }
                        });
                    }
                }).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * With no loaded bean, nothing happens. Checks run in this order: invalid plan, invalid items,
     * not enough dots, unused free slots; a bag passing all of them goes straight to the deposit
     * check.
     */
    private void to_make_order() {
        //弹框提示失效商品
        if (bean != null) {
            if (!bean.getData().is_valid()) {
                new Eutil().showCenterDialog(getActivity(), "", "该衣袋已失效，可删除衣袋后加入新衣袋", "取消", "删除", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {
                        // When the callback reports false, the plan is reset through reset_plans
                        // with the same body as delect_plan. On "ok", refreshCart(1, 0) runs; on
                        // other statuses, the server message is shown.
                        if (!is) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                            Call<BaseBean> call = HttpServiceClient.getInstance().reset_plans(body);
                            call.enqueue(new Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            if (getActivity() instanceof ShoppingBagActivityS) {
                                                Eutil.refreshCart(1, 0);
                                            } else {
                                                Eutil.refreshCart(1, 0);
                                            }
                                        } else {
                                            ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseBean> call, Throwable t) {

                                }
                            });
                        }
                    }
                });
            } else {
                // Invalid items block checkout. The positive button deletes them through the same
                // comma-joined id list the item clicks build.
                if (bean.getData().have_invalid_product) {
                    new AlertDialog(getActivity()).builder().setTitle("").setMsg("检测到衣袋含有失效美衣，删除后可继续加入新美衣")
                            .setMsgValue("失效美衣占用衣袋件数")
                            .setPositiveButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //清空失效商品
                                    String ids = "";
                                    for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                        if (!bean.getData().getItems().get(i).isIs_valid()) {
                                            ids = ids + bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                        }
                                    }
                                    if (ids.length() > 0) {
                                        Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                    }
                                }

                            }).show();

                } else if (bean.getData().is_not_enough_dots()) {
                    // The server's not_enough_message is shown as is, and the user can only
                    // acknowledge it.
                    Eutil.showCenterDialog6(getActivity(), "  ", "" + bean.getData().getNot_enough_message(), "", "我知道了", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {

                        }
                    });
                } else if (!bean.getData().is_full() && bean.getData().getCan_use_dots() > 0) {
                    new AlertDialog(getActivity()).builder().setTitle("").setMsg("衣袋仍有免费件数可使用，是否要继续\n提交订单？").setNegativeButton("再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).setPositiveButton("提交订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beforeMakeorder();
                        }
                    }).show();

                } else {
                    beforeMakeorder();
                }
            }
        }


    }

    /**
     * Asks order_deposit_check whether the user has a deposit. If not, a SelectDepositDialog is
     * built from the response; otherwise makeOrder runs. A non-ok status or network failure does
     * nothing.
     */
    private void beforeMakeorder() {
        Call<DepositCheckBean> call = HttpServiceClient.getInstance().order_deposit_check(MyApplication.token);
        call.enqueue(new Callback<DepositCheckBean>() {
            @Override
            public void onResponse(Call<DepositCheckBean> call, Response<DepositCheckBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (!response.body().getData().getOutput().isIs_deposit()) {
                        // The dialog is kept in a field because onResume and pay_done read its
                        // order id later. The cast requires the host activity to extend
                        // BaseActivity.
                        selectDepositDialog = new SelectDepositDialog((BaseActivity) getActivity(), response.body());
                        selectDepositDialog.show();
                    } else {
                        makeOrder();
                    }
                }
            }

            @Override
            public void onFailure(Call<DepositCheckBean> call, Throwable t) {

            }
        });

    }

    private void makeOrder() {
        // 统计所有衣服的需要钻石总数
        int zuanshi = 0;
        for (int k = 0; k < bean.getData().getItems().size(); k++) {
            if (bean.getData().getItems().get(k).isIs_valid()) {
                zuanshi += bean.getData().getItems().get(k).getDots();
            }
        }

        List<Plan_item_id> validItems = new ArrayList<>();
        int validNum = 0;
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isIs_valid()) {
                validItems.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                validNum++;
            }
        }

        // 收集被选中的商品 id
        if (bean == null || bean.getData() == null || bean.getData() == null || bean.getData().getItems() == null)
            return;
        // Collects the plan_item_id of every item flagged isSelect. With three items, two
        // selected, order_item gets two entries.
        List<Plan_item_id> list = new ArrayList<>();
        int select_num = 0;
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isSelect) {
                list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                select_num++;
            }
        }

        // With nothing selected, a toast is shown and no request is sent.
        if (select_num == 0) {
            ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
            return;
        }

        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("plan_id", bean.getData().getPlan_id());
        // order_item holds Plan_item_id objects, so JsonUtil.toJson writes each one as an object
        // with a plan_item_id field.
        map.put("order_item", list);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<CanPlansBean> call = HttpServiceClient.getInstance().confirm_plan_daily(body);
        call.enqueue(new Callback<CanPlansBean>() {
            @Override
            public void onResponse(Call<CanPlansBean> call, Response<CanPlansBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                    // MakeOrderActivity receives both the confirmed response and the request map
                    // as JSON strings.
                    intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(response.body()));
                    intent.putExtra("json", new Gson().toJson(map));
                    startActivity(intent);
                } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                    // Error 15056 carries an order_id in its data. When the callback reports true,
                    // PayActivity opens with type 3 for that order.
                    if ("15056".equals(response.body().getError().getCode())) {
                        new Eutil().showCenterDialog(getActivity(), "", "" + response.body().getError().getMessage(), "去支付", "取消", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean is) {
                                if (is) {
                                    //去支付
                                    Intent intent = new Intent(getActivity(), PayActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("order_id", response.body().getError().getData().order_id);
                                    getActivity().startActivity(intent);
                                }
                            }
                        });

                    } else if ("18011".equals(response.body().getError().getCode())) {
                        Eutil.showCenterDialog6(getActivity(), "  ", "" + response.body().getError().getMessage(), "", "我知道了", new Eutil.ButtonClickListener() {
                            @Override
                            public void onButtonClick(boolean is) {

                            }
                        });

                    } else {
                        // Any other error reloads the plan and then lets Eutil.show_card_error
                        // present the error object.
                        data();
                        new Eutil().show_card_error(getActivity(), response.body().getError());
                    }

                }
            }

            @Override
            public void onFailure(Call<CanPlansBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * Both a deposit dialog and a non-zero order id from it are required; otherwise the poll ends
     * silently. Each call raises num_overtime before sending, so retry_pay_done can cap the round.
     */
    private void pay_done() {
        if (selectDepositDialog == null) {
            return;
        }
        if (selectDepositDialog.getOrder_id() == 0) {
            return;
        }
        // Shows the loading dialog only if it is not already up, so retries reuse the one dialog.
        if (!dialog.isShowing()) {
            Eutil.show_base(dialog);
        }

        num_overtime++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // payment_done_card gets type 6 and the deposit dialog's order id as id.
        map.put("type", 6);
        map.put("id", selectDepositDialog.getOrder_id());
        Eutil.makeLog("type:6 id:" + selectDepositDialog.getOrder_id());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<PayCardReturnBean> call = HttpServiceClient.getInstance().payment_done_card(body);
        call.enqueue(new Callback<PayCardReturnBean>() {
            @Override
            public void onResponse(Call<PayCardReturnBean> call, Response<PayCardReturnBean> response) {
                // The page was closed meanwhile: the polling ends with it.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.dismiss_base(dialog);
                    // Clearing the dialog stops a later onResume from polling the same payment
                    // again.
                    selectDepositDialog = null;
                    Intent intent = new Intent(getActivity(), DepositResultActivity.class);
                    intent.putExtra("isSuccess", true);
                    startActivity(intent);

                } else {
                    retry_pay_done();
                }
            }

            @Override
            public void onFailure(Call<PayCardReturnBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                retry_pay_done();
            }
        });
    }

    /**
     * A non-ok status, a non-2xx reply or a network failure polls again until the count passes 10,
     * then opens the failure result.
     */
    private void retry_pay_done() {
        if (num_overtime > 10) {
            num_overtime = 0;
            Eutil.dismiss_base(dialog);
            Intent intent = new Intent(getActivity(), DepositResultActivity.class);
            intent.putExtra("isSuccess", false);
            startActivity(intent);
        } else {
            handler_pay.sendEmptyMessageDelayed(0, 900);
        }
    }

    /**
     * Each delayed message from retry_pay_done triggers one more pay_done. After a reset, pay_done
     * sends requests 1 to 11; when the 11th fails, num_overtime is 11, above 10, and the failure
     * screen opens after about ten 900 ms waits.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    /**
     * Reads the top activity of the first running task and checks whether its class name contains
     * "ShoppingBagActivityS".
     */
    private boolean isTopActivity() {


        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;


        return cn.getClassName().contains("ShoppingBagActivityS");
    }

    /**
     * Non-null from the moment beforeMakeorder shows the deposit dialog until pay_done receives an
     * "ok" result.
     */
    SelectDepositDialog selectDepositDialog;
    /**
     * Counts the pay_done requests in the current polling round. It resets to 0 in onResume and
     * when the retry limit is reached.
     */
    int num_overtime = 0;
    /**
     * Static, so every instance shares it. onResume polls only while it is true; onCreateView and
     * the start of each polling round set it back to false.
     */
    public static boolean isToZhima = false;

    /**
     * Element type of the order_item list in makeOrder's request body. Its single field name
     * becomes the JSON key.
     */
    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }
}
