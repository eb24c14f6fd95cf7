/*
 * Shows one shopping-bag plan: its items, rows for free and paid add slots, the dots and price
 * panel, and actions to delete the bag or confirm an order. data() fetches the plan named by
 * packages_id, stores the reply in bean and calls init(). init() builds the item adapter, fills
 * the price panel through setPriceText and redraws the add rows through refresh_add_list. Every
 * click handler reads bean, so each one depends on a successful load. data() runs again on
 * pull-to-refresh, on a PlanReceiver broadcast for this plan, and after most order-confirmation
 * errors.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingBagActivityS;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingBagMainAdapterS;
import com.solbevio.msparis.app.shoppingbag.adapter.ToJoinAdapter;
import com.solbevio.msparis.app.wardrobe.activity.AuthenticationDialogActivity;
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

/**
 * Suppresses the lint warning for the argument-taking constructor below. The framework can only
 * re-create a fragment through the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class OneShoppingBagMainFragmentS extends BaseFragment implements View.OnClickListener {
    /**
     * The last plan reply accepted by data(). It is null until a request succeeds with status
     * "ok", and each later success replaces it.
     */
    public ShoppingPlansOneBean bean;
    PullToRefreshLunView refresh;
    ListView shop_list;
    ListView add_list;
    ListView pay_list;
    /**
     * Holds this same instance once the view is inflated, so init() can hand the fragment to
     * ShoppingBagMainAdapterS.
     */
    OneShoppingBagMainFragmentS fragment_one;
    public ImageView zuanshi;
    public TextView money;
    public TextView have_clothes_limit;
    public ImageView shixiao;
    /**
     * Lets other code push a dots count into the money label by sending a message whose what value
     * is that count, for example 5 becomes "x 5". Returning false lets the Handler's own
     * handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(money!=null){
                money.setText("x " + msg.what);
            }
            return false;
        }
    });

    /**
     * Starts as an empty string. If data() runs before onActivityCreated copies the "plan_id"
     * argument in, parsing fails and the user is sent to ShoppingBagActivityS.
     */
    public String packages_id = "";
    ShoppingBagMainAdapterS adapter;
    ToJoinAdapter toJoinAdapter;
    ToJoinAdapter toPayJoinAdapter;
    public TextView to_make_order;
    /**
     * The parent list fragment. data() marks this plan invalid in its bean and adapter when the
     * server reports the plan as no longer valid.
     */
    ShoppingBagDailyMainFragmentS fragment;

    @SuppressLint("ValidFragment")
    public OneShoppingBagMainFragmentS(String packages_id, ShoppingBagDailyMainFragmentS fragment) {
        Eutil.makeLog("走了  有  参数的构造方法");
        this.packages_id = packages_id;
        this.fragment = fragment;
        Eutil.makeLog("构造方法packages_id:" + packages_id);
        try {
            data();
        } catch (NullPointerException e) {
            Log.e("yc", "" + e.getMessage());
        }

    }

    /**
     * Used when the framework re-creates the fragment. In that case packages_id comes only from
     * the "plan_id" argument read in onActivityCreated.
     */
    public OneShoppingBagMainFragmentS() {
        Eutil.makeLog("走了  无  参数的构造方法");
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the layout is inflated and bound
        // only once. The receiver is likewise registered only once.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_one_bag_s, null);
            fragment_one = this;
            ButterKnife.bind(this, view);
        }
        if (plan_id_receiver == null) {
            registerPlanReceiver();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up on every onActivityCreated call, even when onCreateView reused the
        // inflated view. This means the adapters below are also rebuilt each time.
        zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        money = (TextView) view.findViewById(R.id.money);
        have_clothes_limit = (TextView) view.findViewById(R.id.have_clothes_limit);
        add_list = (ListView) view.findViewById(R.id.add_list);
        // The false and true flags tell ToJoinAdapter whether its rows are the free add slots or
        // the paid ones. refresh_add_list feeds the matching counts to each adapter.
        toJoinAdapter = new ToJoinAdapter(getActivity(), 0, false);
        add_list.setAdapter(toJoinAdapter);
        ListUtils.setListViewHeightsOmag(add_list);
        pay_list = (ListView) view.findViewById(R.id.pay_list);
        toPayJoinAdapter = new ToJoinAdapter(getActivity(), 0, true);
        pay_list.setAdapter(toPayJoinAdapter);
        ListUtils.setListViewHeightsOmag(pay_list);
        shixiao = (ImageView) view.findViewById(R.id.shixiao);
        refresh.setFocusable(false);
        shop_list.setFocusable(false);
        add_list.setFocusable(false);
        pay_list.setFocusable(false);

        // Requires arguments to have been set with a "plan_id" string. The value here replaces
        // whatever the constructor stored, and it is what data() and PlanReceiver parse.
        packages_id = getArguments().getString("plan_id");

        Eutil.makeLog("Arguments packages_id" + packages_id);
        // setListener runs after data() only queues the request. The click handlers can therefore
        // be attached before bean has been filled.
        data();
        setListener();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerPlanReceiver in onCreateView and uses the same activity.
        getActivity().unregisterReceiver(plan_id_receiver);
        MemoryReleaseUtil.memoryRelease(shop_list, toJoinAdapter, toPayJoinAdapter, bean);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps one plan item id. Instances make up the order_item list that to_make_order serializes
     * with JsonUtil for the confirm request.
     */
    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }


    /**
     * set_time is also wired again in init(). Both calls set the same listener, so repeating them
     * has no effect.
     */
    private void setListener() {
        to_make_order.setOnClickListener(this);
        view.findViewById(R.id.set_time).setOnClickListener(this);
        // A pull on the header reloads the plan. Both response paths in data() call
        // onHeaderRefreshComplete to stop the spinner.
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {

                data();
            }

        });
        add_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads bean without a null check, so this handler expects a plan to have been
                // loaded. When the bag holds invalid items, the user must answer the dialog before
                // going to the join screen.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            // On a false answer, the code opens the join screen and also asks the
                            // server to delete every invalid item in the bag.
                            if (!is) {
                                NetworkDataHelp.toJoinctivity(bean);

                                // Builds a comma-terminated id list. For example, invalid items 12
                                // and 15 give "12,15,". An empty string means nothing is deleted.
                                String ids="";
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if(!bean.getData().getItems().get(i).isIs_valid()){
                                        ids+=bean.getData().getItems().get(i).getPlan_item_id()+",";
                                    }
                                }
                                if(ids.length()>0){
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(),ids);
                                }
                            }
                        }
                    });
                } else {

                    NetworkDataHelp.toJoinctivity(bean);
                }
            }
        });
        // Behaves the same as the add_list handler, including the removal of invalid items. Both
        // lists lead to the same join screen.
        pay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            if (!is) {
                                NetworkDataHelp.toJoinctivity(bean);

                                String ids="";
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if(!bean.getData().getItems().get(i).isIs_valid()){
                                        ids+=bean.getData().getItems().get(i).getPlan_item_id()+",";
                                    }
                                }
                                if(ids.length()>0){
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(),ids);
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
     * Rebuilds the bag display from bean. The header shows the item count over max_rental_count,
     * for example "3/6", and highlights that fraction. A new item adapter is created on every
     * load.
     */
    public void init() {
        ((TextView) view.findViewById(R.id.cloth_num_tip)).setText(Eutil.getHighlight("#F5359B", "衣袋件数： " + bean.getData().getItems().size() + "/" + bean.getData().getMax_rental_count(), bean.getData().getItems().size() + "/" + bean.getData().getMax_rental_count()));
        view.findViewById(R.id.set_time).setOnClickListener(this);
        view.findViewById(R.id.cloth_num_click).setOnClickListener(this);
        // The bag has no paging, so the pull-to-refresh footer stays off.
        refresh.setFooter(false);
        adapter = new ShoppingBagMainAdapterS(getActivity(), bean.getData().getItems(), bean, fragment_one, fragment);
        shop_list.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(shop_list);
        setPriceText(bean.getData(), bean.getData().getPrice());
        refresh_add_list(bean);

    }

    /**
     * Does nothing while the reply is null or before onActivityCreated has created the join
     * adapters. This guard matters because data() can complete before the views exist.
     */
    public void refresh_add_list(ShoppingPlansOneBean oneBean) {
        if (oneBean == null || toJoinAdapter == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.cloth_num_tip)).setText(Eutil.getHighlight("#F5359B", "衣袋件数： " + oneBean.getData().getItems().size() + "/" + oneBean.getData().getMax_rental_count(), oneBean.getData().getItems().size() + "/" + oneBean.getData().getMax_rental_count()));
        // A plan that is no longer valid shows zero free and zero paid add rows, whatever counts
        // the server sent.
        if (oneBean.getData().is_valid()) {
            toJoinAdapter.updata(oneBean.getData().getFree_rental_count(), false);
            toPayJoinAdapter.updata(oneBean.getData().getPay_rental_count(), true);
        } else {
            toJoinAdapter.updata(0, false);
            toPayJoinAdapter.updata(0, true);
        }
        // Heights are measured again after the adapters change, because the three lists grow with
        // their content.
        ListUtils.setListViewHeightsOmag(shop_list);
        ListUtils.setListViewHeightsOmag(add_list);
        ListUtils.setListViewHeightsOmag(pay_list);
    }


    /**
     * A null price hides the breakdown block and shows "0.00". Otherwise the total and the dots
     * split are filled in. Any NullPointerException inside stops the fill silently and can leave
     * some labels with old values.
     */
    public void setPriceText(DataBean dataBean, DataBean.PriceBean priceBean) {
        if (priceBean == null) {
            view.findViewById(R.id.price_yc).setVisibility(View.GONE);
            money.setText("0.00");
        } else {

            view.findViewById(R.id.price_yc).setVisibility(View.VISIBLE);
            try {
                int zuan_num = bean.getData().getProduct_cost_dots();
                ((TextView) view.findViewById(R.id.zuan_all_num)).setText("x " + zuan_num);
                ((TextView) view.findViewById(R.id.total)).setText(" " + Eutil.fenToyuan2("" + priceBean.getTotal()));
                money.setText("" + Eutil.fenToyuan2("" + priceBean.getTotal()).replace("¥", ""));
                // The split depends on pay_mode. The "grid" mode multiplies pay_dots_num by
                // pay_dots_grid, and the string "null", "dots" and any other mode use pay_dots_num
                // alone. Example: with zuan_num 10, pay_dots_num 2 and grid 3, grid mode shows 6
                // and 4, while the other modes show 2 and 8.
                if ("null".equals(dataBean.getPay_mode())) {
                    ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("补差");
                    ((TextView) view.findViewById(R.id.bucha)).setText("x " + priceBean.getPay_dots_num());
                    ((TextView) view.findViewById(R.id.huiyuan)).setText("x " + (zuan_num - priceBean.getPay_dots_num()));
                } else if ("dots".equals(dataBean.getPay_mode())) {
                    ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("补差");
                    ((TextView) view.findViewById(R.id.bucha)).setText("x " + priceBean.getPay_dots_num());
                    ((TextView) view.findViewById(R.id.huiyuan)).setText("x " + (zuan_num - priceBean.getPay_dots_num()));
                } else if ("grid".equals(dataBean.getPay_mode())) {
                    ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("加衣");
                    ((TextView) view.findViewById(R.id.bucha)).setText("x " + priceBean.getPay_dots_num() * priceBean.getPay_dots_grid());
                    ((TextView) view.findViewById(R.id.huiyuan)).setText("x " + (zuan_num - priceBean.getPay_dots_num() * priceBean.getPay_dots_grid()));
                } else {
                    ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("补差");
                    ((TextView) view.findViewById(R.id.bucha)).setText("x " + priceBean.getPay_dots_num());
                    ((TextView) view.findViewById(R.id.huiyuan)).setText("x " + (zuan_num - priceBean.getPay_dots_num()));
                }
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Loads the plan named by packages_id. An id that is zero or not a number sends the user to
     * ShoppingBagActivityS and refreshes the cart instead of making a request.
     */
    public void data() {
        Eutil.makeLog("接口packages_id:" + packages_id);
        // Stays 0 when parsing fails, for example on the initial empty string. The zero check
        // below therefore also covers ids that are not numbers.
        int plan_id = 0;
        try {
            plan_id = Integer.valueOf(packages_id);
        } catch (Exception e) {
        }
        if (plan_id == 0) {
            startActivity(new Intent(getActivity(), ShoppingBagActivityS.class));
            Eutil.refreshCart(1, 0);
        } else {
            // Shows the shared loading dialog. Both onResponse and onFailure dismiss it.
            Eutil.show_base(dialog);
            // A final copy so the anonymous callback can compare it against the parent's plan ids.
            final int finalPlan_id = plan_id;
            HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "").enqueue(new Callback<ShoppingPlansOneBean>() {
                @Override
                public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                    Eutil.dismiss_base(dialog);
                    try {


                        if (refresh != null) {
                            refresh.onHeaderRefreshComplete();
                        }
                        // Only a successful reply with status "ok" replaces bean and redraws the
                        // view. Any other reply leaves the previous bean and view as they were.
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                bean = response.body();
                                try {
                                    // Mark this plan as invalid in the parent list when the server says so
                                    for (int i = 0; i < fragment.bean.getData().size(); i++) {
                                        if(fragment.bean.getData().get(i).getPlan_id()==finalPlan_id){
                                            if (!bean.getData().is_valid()) {
                                                fragment.bean.getData().get(i).setIs_valid(false);
                                                fragment.mAdapter.updata(fragment.bean.getData());
                                            }
                                        }
                                    }
                                } catch (NullPointerException e) {
                                }
                                // init() runs even if updating the parent list threw a
                                // NullPointerException, because that loop has its own catch.
                                init();
                            } else if ("10004".equals(response.body().getError().getCode())) {
                                // This error code only logs the id. The view and bean stay
                                // unchanged.
                                Eutil.makeLog("现在packages_id:" + packages_id);
                            }
                        }
                    } catch (NullPointerException e) {
                        // Also covers a null body or a null error object, which would otherwise
                        // crash the callback.
                        Log.e("yc", "" + e.getMessage());
                    }
                }

                // A network failure only stops the spinners. bean keeps its last value, so the
                // screen shows the previous data.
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
        // Each branch logs an analytics event before acting. The button for the count note only
        // shows an information dialog.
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
            default:
                break;
        }
    }

    /**
     * Asks for confirmation, then posts access_token and plan_id as JSON to reset_plans. Nothing
     * is sent if no plan is loaded.
     */
    public void delect_plan() {
        if (bean == null || bean.getData() == null) {
            ContentUtil.makeToast(getActivity(), "请重新进入");
            return;
        }
        new AlertDialog(getActivity()).builder()
                .setTitle("")
                .setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗？")
                .setMsgValue("删除操作无法恢复，请慎重")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        // On status "ok", the cart is refreshed. On an error status, the server's
                        // message is shown. An unsuccessful HTTP reply or a network failure gives
                        // no feedback.
                        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        try {
                                            Eutil.refreshCart(1, 0);

                                        } catch (NullPointerException e) {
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
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Left empty because loading is driven by onActivityCreated, pull-to-refresh and PlanReceiver.
     */
    @Override
    protected void lazyLoad() {

    }


    /**
     * Checks run in order: no bean does nothing, an invalid plan offers deletion, too few dots
     * shows the server's message, and too few valid dots blocks the order. Only then are the
     * selected items sent to confirm_plan_daily.
     */
    private void to_make_order() {

        if (bean != null) {
            if (!bean.getData().is_valid()) {
                new Eutil().showCenterDialog(getActivity(), "", "该衣袋已失效，可删除衣袋后加入新衣袋", "取消", "删除", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {
                        // A false answer deletes the whole plan through reset_plans. After
                        // success, ShoppingBagActivityS is opened with no transition animation and
                        // the cart is refreshed.
                        if (!is) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());

                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                            HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            try {
                                                Intent intent = new Intent(getActivity(), ShoppingBagActivityS.class);
                                                intent.putExtra("ShoppingBagActivity", "1");
                                                getActivity().startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                                Eutil.refreshCart(1, 0);
                                            } catch (NullPointerException e) {

                                            }
                                        } else {
                                            ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                                            return;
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


            } else if (bean.getData().is_not_enough_dots()) {
                Eutil.showCenterDialog6(getActivity(), "  ", bean.getData().getNot_enough_message() + "", "", "我知道了", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {

                    }
                });
            } else {
                // Sums dots over valid items only. For example, valid items of 3 and 4 dots plus
                // an invalid one of 5 give 7. If min_need_dots is 8, the order is blocked.
                int zuanshi=0;
                for (int k = 0; k < bean.getData().getItems().size(); k++) {
                    if (bean.getData().getItems().get(k).isIs_valid()) {
                      zuanshi+=bean.getData().getItems().get(k).getDots();
                    }
                }
                if (zuanshi< bean.getData().getMin_need_dots()) {
                    new Eutil().showCenterDialogOne(getActivity(), "每个衣袋需满"+bean.getData().getMin_need_dots()+"钻才可预定");
                    return;
                }

                List<Plan_item_id> list2 = new ArrayList<>();
                int select_num2 = 0;
                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                    if (bean.getData().getItems().get(i).isIs_valid()) {
                        list2.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                        select_num2++;
                    }
                }


                if (bean != null && bean.getData() != null) {
                    if (bean.getData() == null || bean.getData().getItems() == null) {
                        return;
                    }
                    // Uses the isSelect flag on each item, which is separate from validity. The
                    // request therefore carries the ticked items even when other valid items
                    // exist.
                    List<Plan_item_id> list = new ArrayList<>();
                    int select_num = 0;
                    for (int i = 0; i < bean.getData().getItems().size(); i++) {
                        if (bean.getData().getItems().get(i).isSelect) {
                            list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                            select_num++;
                        }
                    }


                    // When nothing is selected, a toast is shown and no request is made.
                    if (select_num == 0) {
                        ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");

                    } else {
                        Eutil.show_base(dialog);
                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        // Together with the token and plan id, the list of selected ids becomes
                        // the JSON body of the confirm request.
                        map.put("order_item", list);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().confirm_plan_daily(body).enqueue(new Callback<CanPlansBean>() {
                            @Override
                            public void onResponse(Call<CanPlansBean> call, Response<CanPlansBean> response) {
                                Eutil.dismiss_base(dialog);

                                // On success, the whole reply is passed to MakeOrderActivity as
                                // JSON. Each error status is handled by its code below, and an
                                // unsuccessful HTTP reply only dismisses the dialog.
                                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                    Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                                    intent.putExtra(MakeOrderActivity.intent_key, JsonUtil.toJson(response.body()));
                                    startActivity(intent);
                                } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {

                                    // For this code, the user is offered payment of an existing
                                    // order. Its order_id comes from the error's data object and
                                    // is checked through orderTesting before PayActivity opens.
                                    if ("15056".equals(response.body().getError().getCode())) {
                                        new Eutil().showCenterDialog(getActivity(), "", "" + response.body().getError().getMessage(), "去支付", "取消", new Eutil.ButtonClickListener() {
                                            @Override
                                            public void onButtonClick(boolean is) {
                                                if (is) {
                                                    NetworkDataHelp.getInstance().orderTesting(getActivity(), response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                        @Override
                                                        public void onCheck(boolean is, CheckBean checkBean) {
                                                            // PayActivity receives type 3 and the order details
                                                            // from the check result. The code opens it whatever
                                                            // the is flag says.
                                                            getActivity().startActivity(new Intent(getActivity(), PayActivity.class)
                                                                    .putExtra("type", 3)
                                                                    .putExtra("name", checkBean.getData().getOrder_subject())
                                                                    .putExtra("order_id", checkBean.getData().getOrder_id())
                                                                    .putExtra("pay_amount", checkBean.getData().getPay_amount())
                                                                    .putExtra("order_no", checkBean.getData().getOrder_no())
                                                                    .putExtra("order_subject", checkBean.getData().getOrder_subject())
                                                            );
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else if ("11025".equals(response.body().getError().getCode())) {

                                        // For this code, AuthenticationDialogActivity is opened
                                        // for a result, using request code 31.
                                        startActivityForResult(new Intent(getActivity(), AuthenticationDialogActivity.class), 31);
                                        getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                    } else if ("18011".equals(response.body().getError().getCode())) {
                                        Eutil.showCenterDialog6(getActivity(), "  ", response.body().getError().getMessage() + "", "", "我知道了", new Eutil.ButtonClickListener() {
                                            @Override
                                            public void onButtonClick(boolean is) {

                                            }
                                        });
                                    } else {
                                        // For any other error code, the plan is reloaded so the
                                        // view matches the server, and then the error is shown.
                                        data();
                                        new Eutil().show_card_error(getActivity(), response.body().getError());
                                    }
                                }
                            }

                            // On a network failure, the message is logged and the dialog is
                            // dismissed. The user sees nothing else.
                            @Override
                            public void onFailure(Call<CanPlansBean> call, Throwable t) {
                                Eutil.makeLog("TTTTT:" + t.getMessage());
                                Eutil.dismiss_base(dialog);
                            }
                        });

                    }
                }
            }
        }

    }

    /**
     * Set in registerPlanReceiver and cleared in onDestroy. It listens for
     * "com.solbevio.msparis.Plan_id".
     */
    PlanReceiver plan_id_receiver;

    /**
     * Called once from onCreateView, which skips it while a receiver is already stored.
     */
    private void registerPlanReceiver() {
        plan_id_receiver = new PlanReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction("com.solbevio.msparis.Plan_id");
        getActivity().registerReceiver(plan_id_receiver, filters);
    }

    /**
     * Reloads the bag when a broadcast names this fragment's plan.
     */
    public class PlanReceiver extends BroadcastReceiver {
        /**
         * Parses packages_id on every broadcast. A value that is not a number, such as the empty
         * string, makes the broadcast be ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            int plan_id;
            try {
                plan_id = Integer.valueOf(packages_id);
            } catch (NumberFormatException e) {
                return;
            }
            // A broadcast without a "plan_id" extra reads as -1. Such a broadcast can only trigger
            // a reload if packages_id is also -1.
            if(intent.getIntExtra("plan_id",-1)==plan_id){
                data();
            }
        }
    }

}
