/*
 * Shows the user's long-rent shopping bag and drives its checkout. data() is the one loader:
 * onCreateView, pull-to-refresh, the plan broadcast and some order errors all call it, and a
 * non-empty cart is stored in bean and rendered by init(), which every click handler then reads.
 * Checkout runs to_make_order, then beforeMakeorder (deposit check), then toMake (first-order
 * prompt), then makeOrder (confirm request), and ends in MakeOrderNotLimitedActivity. When a
 * deposit is paid outside the app, onResume starts pay_done polling. handler_pay repeats the
 * polling through retry_pay_done until the server answers ok or num_overtime runs out. The plan
 * receiver is registered in onCreateView and unregistered in onDestroy.
 */
package com.solbevio.msparis.app.shoppingbag.fragment;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.DataBean;
import com.solbevio.msparis.app.commom.bean.FristOrderBean;
import com.solbevio.msparis.app.commom.bean.ShoppingPlansOneBean;
import com.solbevio.msparis.app.commom.util.AccountUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.homepage.view.AdaptiveNetworkPictureView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.mine.activity.MyNoCardActivity;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.activity.MyWardrobeActivity;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.shoppingbag.activity.DepositResultActivity;
import com.solbevio.msparis.app.shoppingbag.activity.MakeOrderNotLimitedActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.adapter.NotLimitBagAdapter;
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

/**
 * The progress dialog field used throughout and the lazyLoad hook come from the CartBaseFragment
 * chain, not from this class.
 */
public class NotLimitedTimeBagFragment extends CartBaseFragment implements View.OnClickListener {
    private ListView shop_list;
    /**
     * Public, so code holding the fragment can reach the order button and the total; the handler
     * below also writes into money.
     */
    public TextView to_make_order, money;
    private View view, bottom_layout;
    private PullToRefreshLunView refresh;
    private ImageView shopping_null;
    public TextView limit_hour;
    /**
     * add_list shows free slots and pay_list shows paid slots; each has its own ToJoinAdapter.
     */
    private ListView add_list, pay_list;
    /**
     * Both adapters are built together in onCreateView, differing only in the boolean flag: false
     * for free, true for paid. refresh_add_list relies on that pairing when it checks just one of
     * them.
     */
    private ToJoinAdapter toJoinAdapter, toPayJoinAdapter;
    private View delect_tip;
    private AdaptiveNetworkPictureView tip_img;
    /**
     * Stays null until registerPlanReceiver runs; that null check is what stops a second
     * registration.
     */
    PlanReceiver plan_id_receiver;
    /**
     * Self reference handed to each new NotLimitBagAdapter so the adapter can call back into this
     * fragment.
     */
    private NotLimitedTimeBagFragment fragment_one;
    private NotLimitBagAdapter adapter;
    /**
     * Created in onCreateView; init and lazyLoad both guard against null because lazyLoad may fire
     * on a different schedule.
     */
    private Yutil yutil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's own layout params are not applied
        // from a container.
        view = View.inflate(getActivity(), R.layout.fragment_not_limit_bag, null);
        fragment_one = this;
        ButterKnife.bind(this, view);
        yutil = new Yutil();
        // The flag is static and shared by every instance, so a new view clears any value left
        // behind; otherwise onResume could start deposit polling for a stale dialog.
        isToZhima = false;
        // Registered before the first load so a broadcast arriving during the first request still
        // triggers a reload.
        registerPlanReceiver();
        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        money = (TextView) view.findViewById(R.id.money);
        bottom_layout = view.findViewById(R.id.bottom_layout);
        limit_hour = (TextView) view.findViewById(R.id.limit_hour);
        delect_tip = view.findViewById(R.id.delect_tip);
        tip_img = (AdaptiveNetworkPictureView) view.findViewById(R.id.tip_img);
        add_list = (ListView) view.findViewById(R.id.add_list);
        toJoinAdapter = new ToJoinAdapter(getActivity(), 0, false);
        add_list.setAdapter(toJoinAdapter);
        // Called after every adapter change on these lists, here and again in refresh_add_list and
        // init, so the list heights follow their content.
        ListUtils.setListViewHeightsOmag(add_list);
        pay_list = (ListView) view.findViewById(R.id.pay_list);
        toPayJoinAdapter = new ToJoinAdapter(getActivity(), 0, true);
        pay_list.setAdapter(toPayJoinAdapter);
        ListUtils.setListViewHeightsOmag(pay_list);
        refresh.setFocusable(false);
        shop_list.setFocusable(false);
        add_list.setFocusable(false);
        pay_list.setFocusable(false);
        // All content starts hidden. init reveals tip_bottom and picks the bottom-bar state, and
        // refresh becomes visible only when the cart has items.
        bottom_layout.setVisibility(View.GONE);
        limit_hour.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
        view.findViewById(R.id.tip_bottom).setVisibility(View.GONE);
        // data() runs before setListener assigns shopping_null. This works because Retrofit
        // delivers onResponse later on the main thread, after onCreateView has returned.
        data();
        setListener();
        return view;
    }

    /**
     * 显示在免费加衣
     */
    public void refresh_add_list(ShoppingPlansOneBean oneBean) {
        // Only toJoinAdapter is null-checked because both adapters are created together; getData()
        // itself is assumed non-null here.
        if (oneBean != null && toJoinAdapter != null) {
            // A valid plan shows the server's free and paid counts; an invalid one forces both
            // lists to zero slots.
            if (oneBean.getData().is_valid()) {
                toJoinAdapter.updata(oneBean.getData().getFree_rental_count(), false);
                toPayJoinAdapter.updata(oneBean.getData().getPay_rental_count(), true);
            } else {
                toJoinAdapter.updata(0, false);
                toPayJoinAdapter.updata(0, true);
            }
            // All three heights are refreshed because changing the slot counts changes the total
            // scroll height.
            ListUtils.setListViewHeightsOmag(shop_list);
            ListUtils.setListViewHeightsOmag(add_list);
            ListUtils.setListViewHeightsOmag(pay_list);
        }
    }

    public void setPriceText(DataBean bean, DataBean.PriceBean price) {
        // With no price, the price block is hidden and the total reads "0.00".
        if (price == null) {
            view.findViewById(R.id.price_yc).setVisibility(View.GONE);
            money.setText("0.00");
        } else {
            view.findViewById(R.id.price_yc).setVisibility(View.VISIBLE);
            try {
                ((TextView) view.findViewById(R.id.zuan_all_num)).setText("" + Eutil.fenToyuan2("" + price.getPay_dots_price()));
                // The currency sign is stripped for money only, so the total shows the bare
                // number.
                money.setText("" + Eutil.fenToyuan2("" + price.getTotal()).replace("¥", ""));
                ((TextView) view.findViewById(R.id.bucha_jiayi)).setText("加衣");
                ((TextView) view.findViewById(R.id.bucha)).setText("" + Eutil.fenToyuan2("" + price.getPay_dots_price()));
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Reloads the cart whenever the "com.solbevio.msparis.Plan_id" broadcast arrives.
     */
    public class PlanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            data();
        }
    }

    private void registerPlanReceiver() {
        // Called only from onCreateView; the early return keeps a recreated view from registering
        // the same receiver twice.
        if (plan_id_receiver != null) return;
        plan_id_receiver = new PlanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.Plan_id");
        // Registered on the host activity, so it is only valid while attached; onDestroy
        // unregisters the same instance.
        getActivity().registerReceiver(plan_id_receiver, filter);
    }

    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any message replaces the total with "x " and the message's what value; for example,
            // what = 3 shows "x 3".
            if (money != null) money.setText("x " + msg.what);
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerPlanReceiver; plan_id_receiver is non-null
        // because onCreateView always runs first.
        getActivity().unregisterReceiver(plan_id_receiver);
        // Drops any queued retry so pay_done cannot fire after the fragment is gone.
        handler_pay.removeCallbacksAndMessages(null);
        MemoryReleaseUtil.memoryRelease(shop_list, toJoinAdapter, toPayJoinAdapter, bean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three conditions must hold: logged in, flag set, and a deposit dialog created by
        // beforeMakeorder.
        if (MyApplication.isLogin && isToZhima && selectDepositDialog != null) {
            // Each return to this screen starts a fresh round of up to 11 polls, and clearing the
            // flag stops a later resume from starting another.
            num_overtime = 0;
            isToZhima = false;
            pay_done();
        }
    }

    private void setListener() {
        shopping_null = (ImageView) view.findViewById(R.id.shopping_null);
        shopping_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every navigation path here sends an EventBusBean of type 40 with value "2",
                // switches the main tab to index 2 and finishes all activities.
                EventBusBean busBean = new EventBusBean();
                busBean.type = 40;
                busBean.value = "2";
                EventBusUtils.sendMsg(busBean);
                Eutil.setNewMainTab(2);
                Eutil.finishAllActivity();
                // Both animations are set to activity_null so closing the stack shows no
                // transition.
                getActivity().overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
            }
        });
        to_make_order.setOnClickListener(this);
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {
                data();
            }
        });
        add_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bean is read without a null check; these rows are only shown after init, which
                // needs a loaded bean.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单",
                            "取消", "去凑单",
                            new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean is) {
                                    // The delete-and-navigate branch runs when the dialog callback
                                    // reports false.
                                    if (!is) {
                                        EventBusBean busBean = new EventBusBean();
                                        busBean.type = 40;
                                        busBean.value = "2";
                                        EventBusUtils.sendMsg(busBean);
                                        String ids = "";
                                        // Collects the plan_item_id of every invalid item into a
                                        // comma list with a trailing comma; for example, invalid
                                        // items 12 and 15 give "12,15,".
                                        for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                            if (!bean.getData().getItems().get(i).isIs_valid()) {
                                                ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                            }
                                        }
                                        // The delete request is sent only when at least one
                                        // invalid item was found. The event bus message has
                                        // already gone out before deletion starts.
                                        if (ids.length() > 0) {
                                            Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                        }
                                        Eutil.setNewMainTab(2);
                                        Eutil.finishAllActivity();
                                    }
                                }
                            });
                } else {
                    EventBusBean busBean = new EventBusBean();
                    busBean.type = 40;
                    busBean.value = "2";
                    EventBusUtils.sendMsg(busBean);
                    Eutil.setNewMainTab(2);
                    Eutil.finishAllActivity();
                }
            }
        });
        pay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same handling as add_list: a bag with invalid items asks first, otherwise it
                // navigates straight away.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单",
                            "取消", "去凑单",
                            new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean is) {
                                    if (!is) {
                                        EventBusBean busBean = new EventBusBean();
                                        busBean.type = 40;
                                        busBean.value = "2";
                                        EventBusUtils.sendMsg(busBean);
                                        String ids = "";
                                        for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                            if (!bean.getData().getItems().get(i).isIs_valid()) {
                                                ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                            }
                                        }
                                        if (ids.length() > 0) {
                                            Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                        }
                                        Eutil.setNewMainTab(2);
                                        Eutil.finishAllActivity();
                                    }
                                }
                            });
                } else {
                    EventBusBean busBean = new EventBusBean();
                    busBean.type = 40;
                    busBean.value = "2";
                    EventBusUtils.sendMsg(busBean);
                    Eutil.setNewMainTab(2);
                    Eutil.finishAllActivity();
                }
            }
        });
    }

    /**
     * Replaced by data() on every ok response, even one with an empty item list. A non-ok reply or
     * a failure keeps the previous value.
     */
    public ShoppingPlansOneBean bean;

    /**
     * Needs bean and its data to be non-null; data() calls it only when the items list is
     * non-empty.
     */
    public void init() {
        // These two listeners are attached only here, so the delete and member-tip buttons do
        // nothing until a cart has loaded.
        view.findViewById(R.id.set_time).setOnClickListener(this);
        view.findViewById(R.id.cloth_num_click).setOnClickListener(this);
        refresh.setFooter(false);
        // A fresh adapter replaces the old one on every load, so row state such as the isSelect
        // flags starts over from the new items.
        adapter = new NotLimitBagAdapter(getActivity(), bean.getData().getItems(), bean, fragment_one);
        shop_list.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(shop_list);
        setPriceText(bean.getData(), bean.getData().getPrice());
        // The dots price is set before refresh_add_list so the paid rows already have it when
        // their count changes.
        toPayJoinAdapter.setDots_price(bean.getData().getDots_price());// 设置支付钻石数量
        refresh_add_list(bean);
        /**
         * 显示Tip图片
         */
        List<String> list = new ArrayList<>();
        // The tip picture view takes a list; it gets the single cart rule image URL.
        list.add(bean.getData().getCart_rule_image_url());
        tip_img.setList(list);
        view.findViewById(R.id.tip_bottom).setVisibility(View.VISIBLE);
        // A positive limit hides the order bar and shows a countdown text; for example, 3 gives
        // "3个小时后预定". Zero shows the order bar, and a negative value hides both.
        if (bean.getData().getLimit_hour() > 0) {
            bottom_layout.setVisibility(View.GONE);
            limit_hour.setVisibility(View.VISIBLE);
            limit_hour.setText(bean.getData().getLimit_hour() + "个小时后预定");
        } else if (bean.getData().getLimit_hour() == 0) {
            bottom_layout.setVisibility(View.VISIBLE);
            limit_hour.setVisibility(View.GONE);
        } else if (bean.getData().getLimit_hour() < 0) {//隐藏底部
            bottom_layout.setVisibility(View.GONE);
            limit_hour.setVisibility(View.GONE);
        }
        // Same call as lazyLoad, so it also runs on each successful load, not only when the
        // fragment becomes visible.
        if (yutil != null && bean != null) yutil.isShowOutBag6(getActivity(), bean.getData().getPlan_id());
    }

    /**
     * Holds the plan_id of the last non-empty cart; it stays 0 until one loads, and each data()
     * call logs it.
     */
    public int packages_id;

    public void data() {
        Eutil.makeLog("接口packages_id:" + packages_id);
        Eutil.show_base(dialog);
        // Loads the cart for the current token and location code; the progress dialog is shown
        // first and closed in both callbacks.
        HttpServiceClient.getInstance().longrent_cart(MyApplication.token, MyApplication.label_location_code).enqueue(new Callback<ShoppingPlansOneBean>() {
            @Override
            public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                Eutil.dismiss_base(dialog);
                try {
                    // The pull-to-refresh header is closed before any parsing, so a later
                    // NullPointerException cannot leave it spinning.
                    if (refresh != null) refresh.onHeaderRefreshComplete();
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        NotLimitedTimeBagFragment.this.bean = response.body();
                        if (response.body().getData() != null && response.body().getData().getItems() != null && response.body().getData().getItems().size() != 0) {
                            shopping_null.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                            // The tip URL is cached globally only when present, so a reply without
                            // it keeps the previous value.
                            if (response.body().getData().getCart_tip_rule_image_url() != null)
                                MyApplication.cart_tip_rule_image_url = response.body().getData().getCart_tip_rule_image_url();
                            packages_id = response.body().getData().getPlan_id();
                            init();
                        } else {
                            shopping_null.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.GONE);
                            bottom_layout.setVisibility(View.GONE);
                        }
                    } else if (response.isSuccessful()) {
                        shopping_null.setVisibility(View.VISIBLE);
                        // The outer test passes when the host is not ShoppingCartActivity, its
                        // pager is null, or the pager is on page 0, and the error code is 17000 or
                        // 17003. The inner test then acts only for a ShoppingCartActivity host on
                        // page 0. For example, that host on page 1 does nothing, and any other
                        // host does nothing either.
                        if ((!(getActivity() instanceof ShoppingCartActivity) || ((ShoppingCartActivity) getActivity()).shopp_bag_vp == null || !(getActivity() instanceof ShoppingCartActivity) || ((ShoppingCartActivity) getActivity()).shopp_bag_vp.getCurrentItem() == 0)
                                && ("17000".equals(response.body().getError().getCode()) || "17003".equals(response.body().getError().getCode()))) {
                            if (getActivity() instanceof ShoppingCartActivity && ((ShoppingCartActivity) getActivity()).shopp_bag_vp.getCurrentItem() == 0) {
                                // Opens MyNoCardActivity with request code 31 and then finishes
                                // the host activity.
                                startActivityForResult(new Intent(getActivity(), MyNoCardActivity.class).putExtra("title_bag", "会员"), 31);
                                getActivity().finish();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    Log.e("yc", "" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ShoppingPlansOneBean> call, Throwable t) {
                // Failure only stops the spinners; the last loaded cart stays on screen.
                if (refresh != null) refresh.onHeaderRefreshComplete();
                Eutil.dismiss_base(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Before the first successful load, bean is null and every click here is ignored.
        if (bean != null)
            switch (v.getId()) {
                case R.id.cloth_num_click:
                    // Shows the member dialog built from the cart tip rule image URL.
                    new AlertDialog(getActivity()).builder_member(bean.getData().getCart_tip_rule_image_url()).show();
                    break;
                case R.id.to_make_order:
                    Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_GO_CONFIRM_ORDER");
                    to_make_order();
                    break;
                case R.id.set_time://删除衣袋
                    Eutil.onEvent(getActivity(), "BTN_SHOPPING_CART_TAB_INFORMAL_DRESS_DELETE");
                    delect_plan();
                    break;
            }
    }

    /**
     * 删除衣袋数据
     */
    public void delect_plan() {
        // Guards against a click before any cart has loaded; the toast asks the user to enter
        // again.
        if (bean == null || bean.getData() == null) {
            ContentUtil.makeToast(getActivity(), "请重新进入");
            return;
        }
        // The delete tip is hidden while the dialog is open; every path except a successful reset
        // shows it again.
        delect_tip.setVisibility(View.GONE);
        new AlertDialog(getActivity()).builder().setTitle("").setCancelable(false).setMsg("删除该衣袋，同时将衣袋中美衣移入心愿单，您确认删除吗？")
                .setMsgValue("删除操作无法恢复，请慎重")
                .setPositiveButton("删除并移入心愿单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Integer> ids = new ArrayList<>();
                        // Gathers the product_id of every item, valid or not, and adds them all to
                        // the wish list before the reset request. The collection call therefore
                        // runs whatever the reset outcome.
                        for (int m = 0; m < bean.getData().getItems().size(); m++) {
                            ids.add(bean.getData().getItems().get(m).getProduct_id());
                        }
                        Rutil.getInstance().batchCollection(ids);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        map.put("delivery_region", MyApplication.label_location_code);
                        // The reset request is a JSON body with token, plan_id and delivery
                        // region.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        // The cart refresh runs on success for any host; a
                                        // ShoppingCartActivity host also gets a second refresh
                                        // after the static fields are set.
                                        Eutil.refreshCart(1, 0);
                                        if (getActivity() instanceof ShoppingCartActivity) {
                                            // Static fields on ShoppingCartActivity keep the
                                            // deleted plan id and a message naming its delivery
                                            // date, rental length in days (from delivery_date to
                                            // send_back_date) and region.
                                            ShoppingCartActivity.delect_plan_id = bean.getData().getPlan_id();
                                            ShoppingCartActivity.delect_plan_TIP = "“" + Eutil.getStrTime8("" + bean.getData().getDelivery_date()) + "  " + DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "天 " + bean.getData().delivery_region_name + "”的衣袋已删除，无法返回到对应的凑单界面";
                                            Eutil.refreshCart(1, 0);
                                        }
                                    } else {
                                        delect_tip.setVisibility(View.VISIBLE);
                                        // An ok-coded reply with an error status shows the
                                        // server's message.
                                        ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                                    }
                                } else {
                                    delect_tip.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                delect_tip.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                })
                .setNegativeButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delect_tip.setVisibility(View.VISIBLE);
                    }
                })
                .show();

    }

    @Override
    protected void lazyLoad() {
        // Full null guards here because this hook can run before any cart has loaded.
        if (yutil != null && bean != null && bean.getData() != null)
            yutil.isShowOutBag6(getActivity(), bean.getData().getPlan_id());
    }

    private void to_make_order() {
        // Checks run in a fixed order, and only the first match acts: limit hours, invalid items,
        // not enough dots, unused free slots, then the order path. For example, a bag with
        // limit_hour 2 and invalid items only shows the hours toast.
        if (bean != null) {
            if (bean.getData().getLimit_hour() > 0) {
                ContentUtil.makeToast(getActivity(), bean.getData().getLimit_hour() + "个小时后预定");
            } else if (bean.getData().have_invalid_product) {
                // Offers deletion only; after deleting, the user has to press the order button
                // again to continue.
                new AlertDialog(getActivity()).builder().setTitle("").setMsg("检测到衣袋含有失效美衣，删除后可继续加入新美衣")
                        .setMsgValue("失效美衣占用衣袋件数")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String ids = "";
                                // Builds the same comma list of invalid plan_item_ids as the
                                // item-click handlers.
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                if (ids.length() > 0) {
                                    Eutil.delect_shoppingbag_one_item(bean.getData().getPlan_id(), ids);
                                }
                            }
                        }).show();
            } else if (bean.getData().is_not_enough_dots()) {
                // The server's not_enough_message is shown with a single acknowledge button and no
                // further action.
                Eutil.showCenterDialog6(getActivity(), "  ", "" + bean.getData().getNot_enough_message(), "", "我知道了", new Eutil.ButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean is) {

                    }
                });
            } else if (bean.getData().isHave_free_grid()) {
                // Only the positive button continues to the deposit check; "再想想" just closes the
                // dialog.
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

    private void beforeMakeorder() {
        Eutil.show_base(dialog);
        // The deposit check runs before any order request; a non-ok reply or a failure only closes
        // the progress dialog and shows no message.
        HttpServiceClient.getInstance().order_deposit_check(MyApplication.token).enqueue(new Callback<DepositCheckBean>() {
            @Override
            public void onResponse(Call<DepositCheckBean> call, Response<DepositCheckBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // Without a deposit, the dialog is kept in selectDepositDialog so onResume and
                    // pay_done can later read its order id and deposit type. With a deposit, the
                    // flow moves straight on to toMake.
                    if (!response.body().getData().getOutput().isIs_deposit()) {
                        selectDepositDialog = new SelectDepositDialog((BaseActivity) getActivity(), response.body());
                        selectDepositDialog.show();
                    } else {
                        toMake();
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
     * 走接口判断后决定是否走makeOrder()
     */
    private void toMake() {
        Eutil.show_base(dialog);
        // Asks the server whether this is a first order; only an ok reply reaches makeOrder.
        HttpServiceClient.getInstance().daily_paused(MyApplication.token).enqueue(new Callback<FristOrderBean>() {
            @Override
            public void onResponse(Call<FristOrderBean> call, Response<FristOrderBean> response) {
                Eutil.dismiss_base(dialog);
                // The next else binds to this outer if, so a successful reply with a non-ok status
                // goes to the error toast.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()))
                    if (response.body().getData().isIs_first()) {
                        // The server chooses the dialog style. The two-button center dialog
                        // proceeds when its callback reports false; the single-button alert
                        // proceeds on its positive button.
                        if (response.body().getData().isIs_use_confirm_dialog()) {
                            new Eutil().showCenterDialog(getActivity(), "", response.body().getData().getFirst_message(), response.body().getData().getCancel_button_text(), response.body().getData().getSubmit_button_text(), new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean is) {
                                    if (!is) {
                                        makeOrder();
                                    }
                                }
                            });
                        } else {
                            new AlertDialog(getActivity()).builder().setTitle("").setMsg(response.body().getData().getFirst_message())
                                    .setPositiveButton(response.body().getData().getSubmit_button_text(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            makeOrder();
                                        }
                                    }).show();
                        }
                    } else {
                        // Not a first order: the order request goes out with no prompt.
                        makeOrder();
                    }
                else if (response.isSuccessful()) {
                    ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                    Eutil.dismiss_base(dialog);
                }
            }

            @Override
            public void onFailure(Call<FristOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    private boolean isTopActivity() {
        // Looks at the top activity of the first running task and treats any class name containing
        // "ShoppingCartActivity" as true.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
        ComponentName cn = info.topActivity;
        String showClassName = cn.getClassName();
        if (showClassName.contains("ShoppingCartActivity")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps one id so the order_item entry in the request map is built from objects holding
     * plan_item_id rather than from bare numbers.
     */
    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }

    private void makeOrder() {
        // Sums the dots of valid items only; for example, valid items with 2 and 3 dots and an
        // invalid one with 4 give 5.
        int zuanshi = 0;
        for (int k = 0; k < bean.getData().getItems().size(); k++) {
            if (bean.getData().getItems().get(k).isIs_valid()) {
                zuanshi += bean.getData().getItems().get(k).getDots();
            }
        }
        int select_num2 = 0;
        List<Plan_item_id> list2 = new ArrayList<>();
        // Collects the valid items' ids and count into list2 and select_num2.
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isIs_valid()) {
                list2.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                select_num2++;
            }
        }
        if (bean == null || bean.getData() == null || bean.getData() == null || bean.getData().getItems() == null)
            return;
        List<Plan_item_id> list = new ArrayList<>();
        int select_num = 0;
        // The order uses the isSelect flag on each item, not its validity; for example, three
        // items with only one selected send a single id.
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isSelect) {
                list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                select_num++;
            }
        }
        // With nothing selected, only a toast is shown and no request is sent.
        if (select_num == 0) {
            ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
        } else {
            Eutil.show_base(dialog);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("access_token", MyApplication.token);
            map.put("plan_id", bean.getData().getPlan_id());
            map.put("delivery_region", MyApplication.label_location_code);
            map.put("order_item", list);
            // active_card is always sent as 1 in this request.
            map.put("active_card", 1);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(map));
            HttpServiceClient.getInstance().confirm_daily_longrent(body).enqueue(new Callback<CanPlansBean>() {
                @Override
                public void onResponse(Call<CanPlansBean> call, Response<CanPlansBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Intent intent = new Intent(getActivity(), MakeOrderNotLimitedActivity.class);
                        // The next screen gets both the server reply and the exact request map as
                        // JSON, keyed by MakeOrderActivity.intent_key and "json".
                        intent.putExtra(MakeOrderActivity.intent_key, JsonUtil.toJson(response.body()));
                        intent.putExtra("json", JsonUtil.toJson(map));
                        startActivity(intent);
                    } else if (response.isSuccessful() && "error".equals(response.body().getStatus()) && response.body().getError() != null) {
                        if ("15056".equals(response.body().getError().getCode())) {
                            // Code 15056 offers payment; when the callback reports true,
                            // PayActivity opens with type 3 and the order_id from the error data.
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
                        } else {
                            if ("18011".equals(response.body().getError().getCode())) {
                                Eutil.showCenterDialog6(getActivity(), "  ", "" + response.body().getError().getMessage(), "", "我知道了", new Eutil.ButtonClickListener() {
                                    @Override
                                    public void onButtonClick(boolean is) {

                                    }
                                });
                            } else if ("18018".equals(response.body().getError().getCode())) {
                                new AlertDialog(getActivity()).builder().setTitle("").setMsg("" + response.body().getError().getMessage()).setPositiveButton("我的衣橱", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the wardrobe with request code 31 only when
                                        // showLoginView returns false.
                                        if (!AccountUtil.showLoginView(getActivity()))
                                            startActivityForResult(new Intent(getActivity(), MyWardrobeActivity.class), 31);
                                    }
                                }).show();
                            } else if ("18019".equals(response.body().getError().getCode())) {
                                new AlertDialog(getActivity()).builder().setTitle("").setMsg("" + response.body().getError().getMessage()).setPositiveButton("查看订单", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AccountUtil.showLoginView(getActivity())) {
                                            startActivity(new Intent(getActivity(), MyOrderActivity.class));
                                        }
                                    }
                                }).show();
                            } else if ("18020".equals(response.body().getError().getCode())) {
                                new Eutil().show_card_error(getActivity(), response.body().getError());
                            } else if ("18021".equals(response.body().getError().getCode())) {
                                new Eutil().show_card_error(getActivity(), response.body().getError());
                            } else {
                                // Any unlisted error code reloads the cart before showing the card
                                // error, so the bag reflects the server's current state.
                                NotLimitedTimeBagFragment.this.data();
                                new Eutil().show_card_error(getActivity(), response.body().getError());
                            }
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

    /**
     * Public and static, so the value is shared by all instances; here it is only read in onResume
     * and cleared there and in onCreateView.
     */
    public static boolean isToZhima = false;
    /**
     * Set in beforeMakeorder when no deposit exists and cleared after a successful poll. While it
     * is non-null, onResume may start polling.
     */
    private SelectDepositDialog selectDepositDialog;
    /**
     * Counts poll requests in the current round; pay_done increments it before each request and
     * onResume resets it.
     */
    int num_overtime = 0;
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Every message, whatever its what value, triggers one more poll. A
            // NullPointerException from a missing dialog or view ends the chain quietly.
            try {
                pay_done();
            } catch (NullPointerException e) {

            }
            return false;
        }
    });

    private void pay_done() {
        // Polling needs a dialog whose order id is non-zero; otherwise nothing is sent and no
        // retry is scheduled.
        if (selectDepositDialog != null && selectDepositDialog.getOrder_id() != 0) {
            // The progress dialog is shown once per round; later retries find it already showing.
            if (!dialog.isShowing()) Eutil.show_base(dialog);
            num_overtime++;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("access_token", MyApplication.token);
            // The request sends type 6 with the deposit dialog's order id.
            map.put("type", 6);
            map.put("id", selectDepositDialog.getOrder_id());
            Eutil.makeLog(JsonUtil.toJson(map));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(map));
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
                        if (selectDepositDialog != null)
                            intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
                        startActivity(intent);
                        // Clearing the dialog stops onResume from starting another round for an
                        // order that has already succeeded.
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
     * A non-ok status, a non-2xx reply or a network failure retries after 900 ms until the count
     * passes 10. That means at most 11 requests and about 9 s of waiting (10 × 900 ms) before the
     * failure result opens.
     */
    private void retry_pay_done() {
        if (num_overtime > 10) {
            // The counter is reset but selectDepositDialog is kept, so a later resume with the
            // flag set can start a new round for the same order.
            num_overtime = 0;
            Eutil.dismiss_base(dialog);
            Intent intent = new Intent(getActivity(), DepositResultActivity.class);
            intent.putExtra("isSuccess", false);
            if (selectDepositDialog != null)
                intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
            startActivity(intent);
        } else {
            // The delayed message goes to handler_pay, which calls pay_done again; onDestroy
            // removes it if the fragment is destroyed first.
            handler_pay.sendEmptyMessageDelayed(0, 900);
        }
    }

}
