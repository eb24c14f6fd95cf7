/*
 * Shows one shopping bag (a plan) loaded by plan id: it fetches the plan's items from the server,
 * fills the header views and item list from the returned bean, and offers adding more items,
 * deleting the bag, and confirming selected items into an order. Data flows from data(), which
 * issues the request, into the shared bean field; init() then binds the views and builds the
 * adapter from that bean. The click handlers read the same bean, so they depend on a load having
 * succeeded first. The views are looked up in onActivityCreated, and the pull-to-refresh header
 * and a failed confirmation both call data() again.
 */
package com.solbevio.msparis.app.wardrobe.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.wardrobe.activity.AuthenticationDialogActivity;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.ShoppingBagActivity;
import com.solbevio.msparis.app.wardrobe.adapter.ShoppingBagMainAdapter;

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
 * Carries the lint suppression because the class keeps a constructor with arguments, which the
 * framework does not call when it re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class OneShoppingBagMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated once in onCreateView and kept, so later calls return the same hierarchy
     * and the findViewById lookups stay valid.
     */
    private View view;
    /**
     * Plan id as text; replaced by the "plan_id" argument in onActivityCreated and parsed to an
     * int for each request.
     */
    String packages_id = "";
    ShoppingBagMainAdapter adapter;
    public ImageView zuanshi;
    public TextView shuomiang;
    public ImageView shixiao;
    public TextView time;
    public TextView to_make_order, have_clothes_limit;
    LinearLayout add;
    PullToRefreshLunView refresh;
    public TextView money;
    ListView shop_list;
    /**
     * Last successful server response; set only when the status is "ok", and read by init(), the
     * click handlers and to_make_order().
     */
    public ShoppingPlansOneBean bean;
    /**
     * Set to this in onCreateView and handed to the adapter so it can call back into this
     * fragment.
     */
    OneShoppingBagMainFragment fragment_one;
    /**
     * Passed through to the adapter unchanged; only the constructor with arguments sets it, so
     * after the no-argument constructor it stays null.
     */
    ShoppingBagDailyMainFragment fragment;

    // Shows the count passed in msg.what on the money label
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (money != null) {
                money.setText("x " + msg.what);
            }
            return false;
        }
    });

    public OneShoppingBagMainFragment() {
        Eutil.makeLog("走了  无  参数的构造方法");
    }

    /**
     * Starts a load at once, before any view exists; refresh is still null here, and if the
     * response arrives before onActivityCreated, init() reaches null views and the
     * NullPointerException is caught in onResponse.
     */
    @SuppressLint("ValidFragment")
    public OneShoppingBagMainFragment(String packages_id, ShoppingBagDailyMainFragment fragment) {
        Eutil.makeLog("走了  有  参数的构造方法");
        Eutil.makeLog("构造方法packages_id:" + packages_id);
        this.packages_id = packages_id;
        this.fragment = fragment;
        // Catches a NullPointerException from data() only to log it.
        try {
            data();
        } catch (NullPointerException npe) {
            Log.e("yc", "" + npe.getMessage());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; a later call reuses the cached view, so ButterKnife
        // binding and fragment_one are set once.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_one_bag, null);
            fragment_one = this;
            ButterKnife.bind(this, view);
        }
        return view;
    }

    /**
     * Looks up every view here rather than in onCreateView, then reloads; getArguments() must be
     * non-null, or reading "plan_id" throws.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        zuanshi = (ImageView) view.findViewById(R.id.zuanshi);
        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        money = (TextView) view.findViewById(R.id.money);
        time = (TextView) view.findViewById(R.id.time);
        have_clothes_limit = (TextView) view.findViewById(R.id.have_clothes_limit);
        shuomiang = (TextView) view.findViewById(R.id.shuomiang);
        shixiao = (ImageView) view.findViewById(R.id.shixiao);
        add = (LinearLayout) view.findViewById(R.id.add);
        // Hidden until init() or is_show_add() decides from the server data whether adding is
        // allowed.
        add.setVisibility(View.GONE);
        // Both scrolling views are made non-focusable; shop_list is sized to its content by
        // ListUtils after each bind.
        refresh.setFocusable(false);
        shop_list.setFocusable(false);
        packages_id = getArguments().getString("plan_id");
        Eutil.makeLog("Arguments packages_id" + packages_id);
        // Loads again using the id from the arguments, so the view reflects that plan even if the
        // constructor already started a request.
        data();
        setListener();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setListener() {
        add.setOnClickListener(this);
        to_make_order.setOnClickListener(this);
        view.findViewById(R.id.set_time).setOnClickListener(this);
        // Pulling the header reloads the plan; data() ends the refresh animation in both
        // onResponse and onFailure.
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {
                data();
            }
        });
    }

    /**
     * Lets callers such as the adapter change the add button's visibility and the remaining-dots
     * label without a reload, then re-measures the list in case its rows changed.
     */
    public void is_show_add(boolean is_show, int can_use_dots) {
        if (is_show) {
            add.setVisibility(View.VISIBLE);
        } else {
            add.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.shengyu)).setText("x " + can_use_dots);
        ListUtils.setListViewHeightsOmag(shop_list);
    }

    /**
     * Binds every header view from bean and rebuilds the adapter; must run only after bean is set
     * and the views are looked up, since only add is null-checked.
     */
    public void init() {
        // The add button and remaining-dots label follow the go_chose flag and can_use_dots from
        // the response.
        if (add != null) {
            if (bean.getData().go_chose) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.shengyu)).setText("x " + bean.getData().getCan_use_dots());
        }

        // A valid plan shows the date at full opacity with the expired mark hidden; an invalid one
        // dims both to 0.6, switches the text colour and shows the mark.
        if (bean.getData().is_valid()) {
            time.setAlpha(1);
            shixiao.setVisibility(View.GONE);
            time.setTextColor(getActivity().getResources().getColor(R.color.font19));
        } else {
            shixiao.setAlpha((float) 0.6);
            time.setAlpha((float) 0.6);
            time.setTextColor(getActivity().getResources().getColor(R.color.font20));
            shixiao.setVisibility(View.VISIBLE);
        }

        ((TextView) view.findViewById(R.id.delivery_region_name)).setText(""
                + bean.getData().delivery_region_name);
        // When dots are short the server's message is shown as is; otherwise the label reports
        // used and remaining dots.
        if (bean.getData().is_not_enough_dots()) {
            shuomiang.setText(bean.getData().getNot_enough_message());
        } else {
            shuomiang.setText("已用额度: " + bean.getData().getProduct_cost_dots() + "     剩余额度: "
                    + bean.getData().getCan_use_dots());
        }
        // Shows the formatted delivery date followed by the number of days between delivery and
        // send-back as DateUtil reports it.
        time.setText(Eutil.getStrTime8(""
                + bean.getData().getDelivery_date())
                + "  "
                + DateUtil.getTimeDifference(bean.getData().getDelivery_date(),
                bean.getData().getSend_back_date()) + "天");
        // Turns off the footer so the list only offers pull-down refresh.
        refresh.setFooter(false);
        // A new adapter is built on every load from the item list, the whole bean and both
        // fragments, so row state such as isSelect starts fresh from the server data.
        adapter = new ShoppingBagMainAdapter(getActivity(), bean.getData().getItems(), bean, fragment_one, fragment);
        shop_list.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(shop_list);
    }

    /**
     * Requests the plan items for packages_id and, on an "ok" status, stores the response in bean
     * and calls init(); the two trailing arguments are sent as empty strings.
     */
    public void data() {
        Eutil.makeLog("接口packages_id:" + packages_id);
        // Stays 0 when packages_id is empty or not a number, because the parse exception is
        // swallowed.
        int plan_id = 0;
        try {
            plan_id = Integer.valueOf(packages_id);
        } catch (Exception e) {
        }
        // Shows the loading dialog; both onResponse and onFailure dismiss it.
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().plans_items2(MyApplication.token, plan_id, "", "")
                .enqueue(new Callback<ShoppingPlansOneBean>() {
                    @Override
                    public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                        Eutil.dismiss_base(dialog);
                        try {
                            // refresh is null when the request came from the constructor, before
                            // onActivityCreated.
                            if (refresh != null) {
                                refresh.onHeaderRefreshComplete();
                            }
                            // A null body or error object throws here and ends in the
                            // NullPointerException catch, leaving bean and the views unchanged.
                            if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                bean = response.body();
                                init();
                            } else if (response.isSuccessful() && "10004".equals(response.body().getError().getCode())) {
                                Eutil.makeLog("现在packages_id:" + packages_id);
                            }
                        } catch (NullPointerException npe) {
                            Log.e("yc", "" + npe.getMessage());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // If the bag holds invalid products, the user is asked first; the second choice
                // leads to adding items and deleting the invalid ones.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            // The callback gets false for the second button here, so !is means the
                            // user chose to go add items.
                            if (!is) {
                                NetworkDataHelp.toJoinctivity(Integer.valueOf(packages_id),
                                        bean.getData().getCan_use_dots(), time.getText().toString(),
                                        bean.getData().getDelivery_region(), bean.getData().getDelivery_date(), bean.getData().getSend_back_date(),
                                        bean.getData().delivery_region_name, getActivity());
                                // Collects the ids of invalid items as a comma-joined string with
                                // a trailing comma; for example, invalid items 5 and 9 give
                                // "5,9,".
                                String ids = "";
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                // Deletes only when at least one invalid item was found.
                                if (ids.length() > 0) {
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                }
                            }
                        }
                    });
                } else {
                    // With no invalid products, it goes straight to adding items with the plan's
                    // dots, date text and delivery details; Integer.valueOf throws if packages_id
                    // is not numeric.
                    NetworkDataHelp.toJoinctivity(Integer.valueOf(packages_id),
                            bean.getData().getCan_use_dots(), time.getText().toString(),
                            bean.getData().getDelivery_region(), bean.getData().getDelivery_date(), bean.getData().getSend_back_date(),
                            bean.getData().delivery_region_name, getActivity());
                }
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
     * Asks for confirmation, then sends access_token and plan_id to reset_plans; on "ok" it
     * reopens ShoppingBagActivity with no animation and refreshes the cart count.
     */
    public void delect_plan() {
        // Guards against a tap before any successful load, showing a toast instead of reaching
        // into a null bean.
        if (bean == null || bean.getData() == null) {
            ContentUtil.makeToast(getActivity(), "请重新进入");
            return;
        }
        new AlertDialog(getActivity()).builder()
                .setTitle("")
                .setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗")
                .setMsgValue("删除操作无法恢复，请慎重")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When hosted in ShoppingBagActivity the cart count is refreshed as soon
                        // as the user confirms, before the request returns.
                        if (getActivity() instanceof ShoppingBagActivity) {
                            Eutil.refreshCart(1, 0);
                        }
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                // Unsuccessful HTTP responses and network failures get no
                                // feedback; only an error status with a successful response shows
                                // a toast.
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        try {
                                            Intent intent = new Intent(getActivity(), ShoppingBagActivity.class);
                                            intent.putExtra("ShoppingBagActivity", "1");
                                            getActivity().startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                            Eutil.refreshCart(1, 0);
                                        } catch (NullPointerException npe) {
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
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Does nothing until bean is loaded; an invalid plan offers deletion, otherwise the selected
     * items are sent to confirm_plan_daily and the result decides the next screen.
     */
    private void to_make_order() {
        if (bean != null) {
            // For an expired plan the only way forward offered is deleting it, using the same
            // reset_plans request as delect_plan().
            if (!bean.getData().is_valid()) {
                new Eutil().showCenterDialog(getActivity(), "", "该衣袋已失效，可删除衣袋后加入新衣袋", "取消", "删除", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {
                        // As in the add dialog, false marks the second button, which here deletes
                        // the plan.
                        if (!is) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                            HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                                @Override
                                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            try {
                                                Intent intent = new Intent(getActivity(), ShoppingBagActivity.class);
                                                intent.putExtra("ShoppingBagActivity", "1");
                                                getActivity().startActivity(intent);
                                                getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                                Eutil.refreshCart(1, 0);
                                            } catch (NullPointerException npe) {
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
                // Sums dots over every item, valid or not, and blocks ordering below 2; for
                // example, items with 1 and 0 dots total 1 and show the minimum notice.
                int zuanshi = 0;
                for (int k = 0; k < bean.getData().getItems().size(); k++) {
                    zuanshi += bean.getData().getItems().get(k).getDots();
                }
                if (zuanshi < 2) {
                    new Eutil().showCenterDialogOne(getActivity(), "每个衣袋需满2钻才可预定");
                } else {
                    List<Plan_item_id> list2 = new ArrayList<>();
                    int select_num2 = 0;
                    for (int i = 0; i < bean.getData().getItems().size(); i++) {
                        if (bean.getData().getItems().get(i).isIs_valid()) {
                            list2.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                            select_num2++;
                        }
                    }
                    // Builds the order from items whose isSelect flag is set, which the adapter
                    // rows control, not from validity.
                    if (bean != null && bean.getData() != null && bean.getData() != null && bean.getData().getItems() != null) {
                        List<Plan_item_id> list = new ArrayList<>();
                        int select_num = 0;
                        for (int i = 0; i < bean.getData().getItems().size(); i++) {
                            if (bean.getData().getItems().get(i).isSelect) {
                                list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                                select_num++;
                            }
                        }
                        // With nothing selected, a toast asks for at least one item and no request
                        // is sent.
                        if (select_num == 0) {
                            ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
                        } else {
                            Eutil.show_base(dialog);
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("access_token", MyApplication.token);
                            map.put("plan_id", bean.getData().getPlan_id());
                            map.put("order_item", list);
                            // Gson writes each Plan_item_id as an object with a plan_item_id field
                            // inside the order_item array.
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
                            HttpServiceClient.getInstance().confirm_plan_daily(body).enqueue(new Callback<CanPlansBean>() {
                                @Override
                                public void onResponse(Call<CanPlansBean> call, final Response<CanPlansBean> response) {
                                    Eutil.dismiss_base(dialog);
                                    // Stops if the fragment was detached while the request was
                                    // running, since the branches below need the activity.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // On "ok" the whole response is passed to MakeOrderActivity as
                                    // JSON under its intent key.
                                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                        Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                                        intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(response.body()));
                                        startActivity(intent);
                                    } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                                        // Error 15056 shows the server message with a pay option;
                                        // choosing it opens PayActivity with type 3 and the order
                                        // id from the error data.
                                        if ("15056".equals(response.body().getError().getCode())) {
                                            new Eutil().showCenterDialog(getActivity(), "", "" + response.body().getError().getMessage(), "去支付", "取消", new Eutil.ButtonClickListener() {
                                                @Override
                                                public void onButtonClick(boolean is) {
                                                    if (is) {
                                                        Intent intent = new Intent(getActivity(), PayActivity.class);
                                                        intent.putExtra("type", 3);
                                                        intent.putExtra("order_id", response.body().getError().getData().order_id);
                                                        getActivity().startActivity(intent);
                                                    }
                                                }
                                            });
                                        } else if ("11025".equals(response.body().getError().getCode())) {
                                            startActivityForResult(new Intent(getActivity(), AuthenticationDialogActivity.class), 31);
                                            getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                        } else {
                                            // Any other error reloads the plan so the list
                                            // reflects the server's state, then shows the error
                                            // through show_card_error.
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

                    }
                }
            }
        }
    }

    /**
     * Holds one item id for the order_item list; the field name is what appears in the request
     * JSON.
     */
    class Plan_item_id {
        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }

        int plan_item_id;
    }

}
