/*
 * Runs the rent-new cart screen: it loads the cart with cart_mall, restores each item's saved
 * selection, prices the selection with price_rent_new, and turns the order button into a deposit
 * check followed by an order confirmation that opens MakeRentNewOrderActivity. Every network
 * callback reads and writes the shared bean, so a later reply replaces what earlier ones drew. The
 * public price, getSelectNum and updataCanToMake methods assume bean and its item list are already
 * loaded. When deposit is not yet settled, a SelectDepositDialog is shown; if the static isToZhima
 * flag is set on the next onResume, pay_done polls payment_done_card through handler_pay until
 * success or eleven tries, then opens DepositResultActivity.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CartPriceBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Mutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.shoppingbag.activity.DepositResultActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeMallBuyOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeRentNewOrderActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.adapter.NewCartDetailedAdapter;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingNewAdapter;
import com.solbevio.msparis.app.shoppingbag.bean.CartMallBean;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean;
import com.solbevio.msparis.app.shoppingbag.view.SelectDepositDialog;
import com.solbevio.msparis.app.wardrobe.activity.AuthenticationDialogActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.WearNewClothesListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingBagNewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Last successful cart_mall reply; null until the first ok response, and replaced wholesale by
     * each later one, including the isSelect flags on its items.
     */
    public CartMallBean bean;
    PullToRefreshLunView refresh;
    View shopping_null;
    ListView shop_list;
    ShoppingNewAdapter adapter;
    /**
     * Reused layout params for detailed_list; setDetailedListHeight rewrites only the height on
     * this same object.
     */
    LinearLayout.LayoutParams layoutParamsDetailed;
    LinearLayout cart_content;
    ListView detailed_list;
    NewCartDetailedAdapter detailedAdapter;
    TextView total, to_make_order;
    View background, detailed, list_back;
    ShoppingCartActivity shoppingCartActivity;
    View cart_top_url;
    TextView cart_text, exchange_goods_tip;
    View to_select, top_layout;
    /**
     * Points at this fragment itself, so adapter construction and updataCanToMake go through the
     * same instance.
     */
    ShoppingBagNewFragment fulldressFragment;
    public AlertDialog alertDialog;
    /**
     * 选择押金的对话框
     */
    private SelectDepositDialog selectDepositDialog;
    /**
     * True from onCreateView until the first cart_mall reply or failure; while true, onResume and
     * lazyLoad both trigger init, so the cart loads once per created view.
     */
    public boolean isRefresh22 = false;
    /**
     * Static, so it outlives this instance; when onResume sees it true with a live
     * selectDepositDialog it clears it and starts the payment poll.
     */
    public static boolean isToZhima = false;
    /**
     * Number of payment_done_card requests in the current poll; reset to 0 before a poll starts
     * and again when retry_pay_done gives up.
     */
    int num_overtime = 0;
    /**
     * Passed unchanged to Rutil.getCoupon for the two coupon error codes in to_make_order.
     */
    private boolean isMain;
    boolean isisVisible;

    public void setMain(boolean main) {
        isMain = main;
    }

    private View view;


    /**
     * Inflates the layout, marks the cart as needing a load and wires views; the host must be a
     * ShoppingCartActivity or the cast throws ClassCastException.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.frament_new_bag, null);
        fulldressFragment = this;
        isRefresh22 = true;
        ButterKnife.bind(this, view);
        Eutil.makeLog("onCreateView");
        // Must run before setViews, which calls isShowTitleBackGround on this activity.
        shoppingCartActivity = (ShoppingCartActivity) getActivity();
        setViews();
        setListener();
        return view;
    }

    private void setViews() {
        exchange_goods_tip = (TextView) view.findViewById(R.id.exchange_goods_tip);
        cart_top_url = (View) view.findViewById(R.id.cart_top_url);
        cart_text = (TextView) view.findViewById(R.id.cart_text);
        list_back = (View) view.findViewById(R.id.list_back);
        total = (TextView) view.findViewById(R.id.total);
        to_select = (View) view.findViewById(R.id.to_select);
        top_layout = (View) view.findViewById(R.id.top_layout);
        detailed_list = (ListView) view.findViewById(R.id.detailed_list);
        background = (View) view.findViewById(R.id.background);
        detailed = (View) view.findViewById(R.id.detailed);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        Eutil.makeLog(view + "view");
        shopping_null = (View) view.findViewById(R.id.shopping_null);
        shopping_null.setOnClickListener(this);
        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        cart_content = (LinearLayout) view.findViewById(R.id.cart_content);

        refresh.setFocusable(false);
        // Starts with the detail panel and its dimmed background closed, matching the hidden title
        // background set next.
        background.setVisibility(View.GONE);
        list_back.setVisibility(View.GONE);
        shoppingCartActivity.isShowTitleBackGround(false);

        layoutParamsDetailed = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsDetailed.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParamsDetailed.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        detailed_list.setLayoutParams(layoutParamsDetailed);

        // Both adapters start with null data; init_dtata and price fill them once the cart reply
        // arrives.
        detailedAdapter = new NewCartDetailedAdapter(getActivity(), null);
        detailed_list.setAdapter(detailedAdapter);

        adapter = new ShoppingNewAdapter(fulldressFragment, null, cart_content, shopping_null);
        shop_list.setAdapter(adapter);

        alertDialog = new AlertDialog(getActivity()).builder();
    }

    /**
     * Switches the bottom bar between the price total and the exchange layout by
     * exchange_goods_count, e.g. a count of 2 hides layout_total; does nothing while bean or its
     * data is null.
     */
    private void setIsExchange() {
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getExchange_goods_count() > 0) {
                view.findViewById(R.id.layout_total).setVisibility(View.GONE);
                view.findViewById(R.id.layout_exchange).setVisibility(View.VISIBLE);
                // The tip row and its divider are shown only for a non-null, non-empty tip;
                // otherwise both are hidden.
                if (bean.getData().getExchange_goods_tip() != null && !"".equals(bean.getData().getExchange_goods_tip())) {
                    view.findViewById(R.id.exchange_view_2).setVisibility(View.VISIBLE);
                    exchange_goods_tip.setVisibility(View.VISIBLE);
                    exchange_goods_tip.setText(bean.getData().getExchange_goods_tip());
                } else {
                    exchange_goods_tip.setVisibility(View.GONE);
                    view.findViewById(R.id.exchange_view_2).setVisibility(View.GONE);
                }
            } else {
                view.findViewById(R.id.layout_total).setVisibility(View.VISIBLE);
                view.findViewById(R.id.layout_exchange).setVisibility(View.GONE);
                exchange_goods_tip.setVisibility(View.GONE);
                view.findViewById(R.id.exchange_view_2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Payment polling is checked before the cart reload, and both require a logged-in user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Polling needs the dialog from beforeMakeorder; without it the flag stays set for a later
        // resume.
        if (MyApplication.isLogin && isToZhima) {
            if (selectDepositDialog != null) {
                num_overtime = 0;
                isToZhima = false;
                pay_done();
            }

        }
        // Reloads only while isRefresh22 is true, so returning to the screen after the first load
        // does not refetch.
        if (MyApplication.isLogin && isRefresh22) {
            init();
        }
    }

    private void setListener() {
        cart_top_url.setOnClickListener(this);
        to_select.setOnClickListener(this);
        background.setOnClickListener(this);
        detailed.setOnClickListener(this);
        view.findViewById(R.id.to_make_order).setOnClickListener(this);
        shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Pull-to-refresh always refetches, regardless of isRefresh22; init ends the header
        // animation in both callbacks.
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {
                init();
            }
        });
        // The long-press is wired only when the base URL contains "test"; it collects the
        // sale_item_id of every selected item and hands the list to Mutil.delectNewCartItem,
        // returning false so the event is not consumed.
        if (GlobalConsts.URL != null && GlobalConsts.URL.contains("test"))
            view.findViewById(R.id.view_touch).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (bean != null) {
                        List<Integer> list = new ArrayList<>();
                        for (int i = 0; i < bean.getData().getItems().size(); i++) {
                            if (bean.getData().getItems().get(i).isSelect) {
                                list.add(bean.getData().getItems().get(i).getSale_item_id());
                            }
                        }
                        new Mutil().delectNewCartItem(list);
                    }
                    return false;
                }
            });
    }

    /**
     * Counts items with isSelect set; requires bean, its data and item list to be non-null.
     */
    public int getSelectNum() {
        int select_num = 0;
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isSelect) {
                select_num++;
            }
        }
        return select_num;
    }


    /**
     * Recomputes the bottom total for the current selection; position is the item whose isSelect
     * should be flipped back if the server rejects or the call fails, and -1 means none.
     */
    public void price(int position) {
        boolean isSelect = false;
        for (int n = 0; n < bean.getData().getItems().size(); n++) {
            if (bean.getData().getItems().get(n).isSelect) {
                isSelect = true;
            }
        }
        // With nothing selected no request is sent: the total shows zero as formatted by
        // Eutil.fenToyuan2 and the order button is greyed.
        if (!isSelect) {
            total.setText(Eutil.fenToyuan2("0"));
            updataCanToMake();
        } else {
            final int position1 = position;
            List<MakeMallBuyOrderActivity.Plan_item_id> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                if (bean.getData().getItems().get(i).isSelect) {
                    list.add(new MakeMallBuyOrderActivity.Plan_item_id(bean.getData().getItems().get(i).getProduct_id(),
                            bean.getData().getItems().get(i).getSpecification_key(), bean.getData().getItems().get(i).getIs_second_hand()));
                }
            }
            // Each selected item goes out as product_id, specification_key and is_second_hand,
            // with detail true and rent_new 1 on every call.
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("order_item", list);
            map.put("detail", true);
            map.put("rent_new", 1);
            map.put("is_change_cart", bean.getData().is_change_cart);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().price_rent_new(body).enqueue(new Callback<CartPriceBean>() {
                @Override
                public void onResponse(Call<CartPriceBean> call, Response<CartPriceBean> response) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        total.setText(Eutil.fenToyuan2("" + response.body().getData().getTotal()));
                        detailedAdapter.updata(response.body().getData().getItems());
                        setDetailedListHeight();
                    } else if (response.isSuccessful()) {
                        if (position1 != -1) {
                            if (bean.getData().getItems().get(position1).isSelect) {
                                bean.getData().getItems().get(position1).isSelect = false;
                            } else {
                                bean.getData().getItems().get(position1).isSelect = true;
                            }
                        }
                        adapter.updata(bean.getData().getItems());
                        new Eutil().show_card_error(getActivity(), response.body().getError());
                    }
                    // Runs after every reply, so the button colour follows the selection even when
                    // a flip was undone.
                    updataCanToMake();
                }

                @Override
                public void onFailure(Call<CartPriceBean> call, Throwable t) {
                    if (position1 != -1) {
                        if (bean.getData().getItems().get(position1).isSelect) {
                            bean.getData().getItems().get(position1).isSelect = false;
                        } else {
                            bean.getData().getItems().get(position1).isSelect = true;
                        }
                    }
                    adapter.updata(bean.getData().getItems());
                    updataCanToMake();
                }
            });
        }
    }

    /**
     * Only recolours the button; clicks are still accepted and filtered in onClick. The null
     * checks cover callbacks that arrive after the fragment has left its activity.
     */
    private void setCanToMakeOrder(boolean isCan) {
        if (to_make_order != null && getActivity() != null)
            if (isCan) {
                to_make_order.setTextColor(getActivity().getResources().getColor(R.color.white));
                to_make_order.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_color));
            } else {
                to_make_order.setTextColor(getActivity().getResources().getColor(R.color.xian));
                to_make_order.setBackgroundColor(getActivity().getResources().getColor(R.color.cart_button));
            }
    }

    /**
     * Enables the button when at least one item is selected; does nothing while bean or its data
     * is null.
     */
    public void updataCanToMake() {
        if (bean != null && bean.getData() != null) {
            boolean isCan = false;
            for (int s = 0; s < bean.getData().getItems().size(); s++) {
                if (bean.getData().getItems().get(s).isSelect) {
                    isCan = true;
                }
            }
            fulldressFragment.setCanToMakeOrder(isCan);
        }
    }

    /**
     * Replaces the WRAP_CONTENT height set in setViews with the height detailedAdapter computes
     * for its rows.
     */
    private void setDetailedListHeight() {
        if (detailed_list != null && layoutParamsDetailed != null) {
            layoutParamsDetailed.height = detailedAdapter.getListHeight();
            detailed_list.setLayoutParams(layoutParamsDetailed);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_select:
                startActivity(new Intent(getActivity(), WearNewClothesListActivity.class).putExtra("rent_new", true));
                break;
            case R.id.cart_top_url:
                // Reads bean directly, so a tap before the first cart reply throws
                // NullPointerException.
                new AlertDialog(getActivity()).builder_member(bean.getData().getCart_top_url()).show();
                break;
            case R.id.to_make_order:
                Eutil.onEvent(getActivity(),"BTN_SHOPPING_CART_TAB_FULL_DRESS_GO_CONFIRM_ORDER");
                // getSelectNum is evaluated up to twice here; both reads see the same flags since
                // this runs on the UI thread.
                if (getSelectNum() == 0) {
                    ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
                } else if (getSelectNum() < bean.getData().getFree_count()) {
                    new AlertDialog(getActivity()).builder().setTitle("").setMsg("衣袋仍有免费件数可使用，是否要继续\n提交订单？").setNegativeButton("再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                break;
            case R.id.shopping_null:
                startActivity(new Intent(getActivity(), WearNewClothesListActivity.class).putExtra("rent_new", true));
                break;
            // Toggles the price detail panel: it opens only when something is selected, refreshing
            // detailedAdapter first, and closes from either hidden state check.
            case R.id.detailed:
                if (list_back.getVisibility() == View.GONE || list_back.getVisibility() == View.INVISIBLE) {
                    if (getSelectNum() > 0) {
                        detailedAdapter.updata();
                        shoppingCartActivity.isShowTitleBackGround(true);
                        background.setVisibility(View.VISIBLE);
                        list_back.setVisibility(View.VISIBLE);
                    } else {
                        ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
                    }
                } else {
                    shoppingCartActivity.isShowTitleBackGround(false);
                    background.setVisibility(View.GONE);
                    list_back.setVisibility(View.GONE);
                }
                break;
            // Tapping the dimmed background closes the detail panel the same way as the second tap
            // on detailed.
            case R.id.background:
                background.setVisibility(View.GONE);
                list_back.setVisibility(View.GONE);
                shoppingCartActivity.isShowTitleBackGround(false);
                break;
        }
    }

    /**
     * Checks deposit state before confirming; only an ok reply moves on, and a non-ok reply or
     * failure just hides the dialog.
     */
    private void beforeMakeorder(){
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_deposit_check2(MyApplication.token,1).enqueue(new Callback<DepositCheckBean>() {
            @Override
            public void onResponse(Call<DepositCheckBean> call, Response<DepositCheckBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // With is_deposit already true the order is confirmed directly; otherwise the
                    // deposit dialog is kept in selectDepositDialog so pay_done can later read its
                    // order id and deposit type.
                    if (response.body().getData().getOutput().isIs_deposit()) {
                        to_make_order();
                    }else {
                        selectDepositDialog = new SelectDepositDialog((BaseActivity) getActivity(), response.body());
                        selectDepositDialog.setRentNew(true);
                        selectDepositDialog.show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DepositCheckBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });

    }

    /**
     * Same once-per-view rule as onResume: init runs only while isRefresh22 is still true.
     */
    @Override
    protected void lazyLoad() {
        Eutil.makeLog("lazyLoad");
        if (isRefresh22) {
            init();
        }
    }

    static class Plan_item_id {
        int product_id;
        String specification_key;

        public Plan_item_id(int product_id, String specification_key) {
            this.product_id = product_id;
            this.specification_key = specification_key;
        }
    }

    /**
     * Sends the selected items to the confirm endpoint and opens the order page on success; it
     * returns silently when bean or its items are null.
     */
    private void to_make_order() {
        if (bean != null && bean.getData() != null && bean.getData().getItems() != null) {
            int select_num = 0;
            int second_mode = 0;
            List<ShoppingBagBuyFragment.Plan_item_id> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                if (bean.getData().getItems().get(i).isSelect) {
                    list.add(new ShoppingBagBuyFragment.Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key()));
                    select_num++;
                    // One second-hand item is enough, e.g. selected items with is_second_hand 0
                    // and 1 send second_mode 1.
                    if (1 == bean.getData().getItems().get(i).getIs_second_hand()) {
                        second_mode = 1;
                    }
                }
            }
            if (select_num == 0) {
                ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
            } else {
                Eutil.show_base(dialog);
                // Unlike price, this body adds from, mode, second_mode and consume_point -1, and
                // uses ShoppingBagBuyFragment's two-field item type without is_second_hand.
                Map<String, Object> map = new HashMap<>();
                map.put("access_token", MyApplication.token);
                map.put("order_item", list);
                map.put("from", "cart");
                map.put("mode", "sale_limit");
                map.put("second_mode", second_mode);
                map.put("consume_point", -1);
                map.put("rent_new", 1);
                map.put("is_change_cart", bean.getData().is_change_cart);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                Call<ConfirmMallBean> confirmMallBeanCall;
                // The endpoint follows the same exchange_goods_count test as setIsExchange, so an
                // exchange cart goes to exchange_goods_confirm.
                if (bean.getData().getExchange_goods_count() > 0) {
                    confirmMallBeanCall = HttpServiceClient.getInstance().exchange_goods_confirm(body);
                } else {
                    confirmMallBeanCall = HttpServiceClient.getInstance().order_mall_confirm(body);
                }
                confirmMallBeanCall.enqueue
                        (new Callback<ConfirmMallBean>() {
                            @Override
                            public void onResponse(Call<ConfirmMallBean> call, final Response<ConfirmMallBean> response) {
                                Eutil.dismiss_base(dialog);
                                // The whole confirm reply is serialized with Gson into the intent
                                // under MakeRentNewOrderActivity.intent_key; the isExchange extra
                                // is added only for exchange carts.
                                if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && getActivity() != null) {
                                    Intent intent = new Intent(getActivity(), MakeRentNewOrderActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra(MakeRentNewOrderActivity.intent_key, new Gson().toJson(response.body()));
                                    if (bean.getData().getExchange_goods_count() > 0) {
                                        intent.putExtra("isExchange",true);
                                    }
                                    startActivity(intent);
                                } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                                    try {
                                        // Any error clears the saved selection of every cart item,
                                        // selected or not, using the same token + product_id +
                                        // specification_key key read in init_dtata, then init
                                        // reloads so all items come back unselected.
                                        if (response.body().getError() != null) {
                                            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                                TXShareFileUtil.getInstance().putBoolean(MyApplication.token + bean.getData().getItems().get(i).getProduct_id() + bean.getData().getItems().get(i).getSpecification_key(), false);
                                            }
                                            init();
                                        }
                                        // The error code picks the follow-up: 11025 opens
                                        // AuthenticationDialogActivity for result with request
                                        // code 31 and no transition animation, 15098 and 15099
                                        // both go to Rutil.getCoupon, 15056 offers payment, and
                                        // any other code is shown through show_card_error.
                                        if ("11025".equals(response.body().getError().getCode())) {
                                            startActivityForResult(new Intent(getActivity(), AuthenticationDialogActivity.class), 31);
                                            getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
                                        } else if ("15098".equals(response.body().getError().getCode())) {
                                            new Rutil().getCoupon(getActivity(), response.body().getError().getMessage(), response.body().getError().getContent(),isMain);
                                        } else if ("15099".equals(response.body().getError().getCode())) {
                                            new Rutil().getCoupon(getActivity(), response.body().getError().getMessage(), response.body().getError().getContent(),isMain);
                                        } else if ("15056".equals(response.body().getError().getCode())) {
                                            // Only the first button continues: the order id from
                                            // the error data is checked with
                                            // NetworkDataHelp.orderTesting before any payment page
                                            // opens.
                                            new Eutil().showCenterDialog(getActivity(), "", "" + response.body().getError().getMessage(), "去支付", "取消", new Eutil.ButtonClickListener() {
                                                @Override
                                                public void onButtonClick(boolean is) {
                                                    if (is) {
                                                        NetworkDataHelp.getInstance().orderTesting(getActivity(), response.body().getError().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                                            @Override
                                                            public void onCheck(boolean is, CheckBean checkBean) {
                                                                // A failed check stops here; a passing one opens
                                                                // PayActivity with type 3 and the order fields from
                                                                // checkBean.
                                                                if (!is) {
                                                                    return;
                                                                }
                                                                getActivity().startActivity(new Intent(getActivity(), PayActivity.class)
                                                                        .putExtra("type", 3)
                                                                        .putExtra("name", checkBean.getData().getOrder_subject())
                                                                        .putExtra("order_id", checkBean.getData().getOrder_id())
                                                                        .putExtra("pay_amount", checkBean.getData().getPay_amount())
                                                                        .putExtra("order_no", checkBean.getData().getOrder_no())
                                                                        .putExtra("order_subject", checkBean.getData().getOrder_subject()));
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        } else {
                                            new Eutil().show_card_error(getActivity(), response.body().getError());
                                        }

                                    } catch (NullPointerException n) {
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<ConfirmMallBean> call, Throwable t) {
                                Eutil.makeLog("" + t.getMessage());
                                Eutil.dismiss_base(dialog);
                            }
                        });
            }
        }
    }

    /**
     * Draws the cart from bean: an absent or empty item list shows the empty view and hides the
     * content and top bar; callers must ensure bean itself is non-null.
     */
    private void init_dtata() {
        if (bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
            shopping_null.setVisibility(View.VISIBLE);
            cart_content.setVisibility(View.GONE);
            top_layout.setVisibility(View.GONE);
        } else {
            shopping_null.setVisibility(View.GONE);
            cart_content.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.VISIBLE);
            cart_text.setText(Rutil.getInstance().getHighlightString(bean.getData().getCart_text(), "#FFFF3333"));
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                // Only items with status 1 and stock above 0 get their saved selection, keyed by
                // token, product_id and specification_key concatenated (product 12 with key S
                // appends "12S" to the token); others keep the flag from the reply.
                if (bean.getData().getItems().get(i).getStatus() == 1 &&
                        bean.getData().getItems().get(i).getSale_stock() > 0) {
                    bean.getData().getItems().get(i).isSelect = TXShareFileUtil.getInstance().
                            getBoolean(MyApplication.token + bean.getData().getItems().get(i).getProduct_id() + bean.getData().getItems().get(i).getSpecification_key()
                                    , false);
                }
            }
            adapter.updata(bean.getData().getItems());
            // Passing -1 prices the restored selection without any flip to undo on error.
            price(-1);
        }
    }

    /**
     * Fetches the cart and redraws it; the dialog is shown before the call and hidden in both
     * callbacks.
     */
    public void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().cart_mall(MyApplication.token, 1).enqueue(new Callback<CartMallBean>() {
            @Override
            public void onResponse(Call<CartMallBean> call, Response<CartMallBean> response) {
                Eutil.dismiss_base(dialog);
                // Cleared on any reply, ok or not, so onResume and lazyLoad stop reloading after
                // one attempt.
                isRefresh22 = false;
                if (refresh != null)
                    refresh.onHeaderRefreshComplete();
                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                    bean = response.body();
                    setIsExchange();
                    init_dtata();
                    updataCanToMake();
                } else {
                    // A 2xx reply with a non-ok status shows the empty view and the server
                    // message; a non-2xx reply only ends the refresh animation and leaves the
                    // screen as it was.
                    if (response.isSuccessful()) {
                        shopping_null.setVisibility(View.VISIBLE);
                        cart_content.setVisibility(View.GONE);
                        if (bean == null || bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
                            shopping_null.setVisibility(View.VISIBLE);
                        }
                        new Eutil().showCenterDialogOne(getActivity(), "" + response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartMallBean> call, Throwable t) {
                Eutil.makeLog("" + t.getMessage());
                Eutil.dismiss_base(dialog);
                // A failed request also clears isRefresh22, so only pull-to-refresh retries it.
                isRefresh22 = false;
                shopping_null.setVisibility(View.VISIBLE);
                cart_content.setVisibility(View.GONE);
                if (bean == null || bean.getData() == null || bean.getData().getItems() == null || bean.getData().getItems().size() == 0) {
                    shopping_null.setVisibility(View.VISIBLE);
                }
                if (refresh != null) {
                    refresh.onHeaderRefreshComplete();
                }
            }
        });
    }

    /**
     * Runs on the looper of the thread that builds the fragment; each delayed message from
     * retry_pay_done triggers one more pay_done, and a NullPointerException inside it ends the
     * chain quietly.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                pay_done();
            } catch (NullPointerException n) {
            }
            return false;
        }
    });

    /**
     * 结算完成，查询支付信用分押金情况
     */
    private void pay_done() {
        // Polling needs an order id from the deposit dialog; with id 0 nothing is sent and no
        // retry is scheduled.
        if (selectDepositDialog != null && selectDepositDialog.getOrder_id()!=0) {
            // The dialog stays up across the whole poll, so later rounds must not show it again.
            if (!dialog.isShowing()) {
                Eutil.show_base(dialog);
            }
            // Counted before sending, so the first request runs with num_overtime 1.
            num_overtime++;
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            // Type 6 and the dialog's order id are the fields this poll sends to
            // payment_done_card.
            map.put("type", 6);
            map.put("id", selectDepositDialog.getOrder_id());
            Eutil.makeLog(JsonUtil.toJson(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            HttpServiceClient.getInstance().payment_done_card(body).enqueue(new Callback<PayCardReturnBean>() {
                @Override
                public void onResponse(Call<PayCardReturnBean> call, Response<PayCardReturnBean> response) {
                    // The page was closed meanwhile: the polling ends with it.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.dismiss_base(dialog);
                        Intent intent = new Intent(getActivity(), DepositResultActivity.class);
                        intent.putExtra("isSuccess", true);

                        if (selectDepositDialog != null) {
                            intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
                        }
                        startActivity(intent);
                        // Clearing the dialog means a later onResume with isToZhima set will not
                        // start another poll.
                        selectDepositDialog = null;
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
    }

    /**
     * A non-ok status, a non-2xx reply or a network failure polls again until the count passes 10.
     */
    private void retry_pay_done() {
        // Tries run with counts 1 to 11: after the eleventh non-ok reply the count is 11, above
        // 10, so the failure result page opens.
        if (num_overtime > 10) {
            num_overtime = 0;
            Eutil.dismiss_base(dialog);
            Intent intent = new Intent(getActivity(), DepositResultActivity.class);
            intent.putExtra("isSuccess", false);
            if (selectDepositDialog != null) {
                intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
            }
            startActivity(intent);
        } else {
            // Waits 900 ms between tries, so ten waits add about 9 seconds on top of request time.
            handler_pay.sendEmptyMessageDelayed(0, 900);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isisVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued poll messages so no pay_done runs after the fragment is destroyed.
        handler_pay.removeCallbacksAndMessages(null);
        MemoryReleaseUtil.memoryRelease(shop_list, bean);
    }
}
