/*
 * Shows one shopping bag, identified by packages_id, and runs ordering from it. data() loads the
 * bag into bean, and init() then fills the item list, the prices and the free and paid count
 * lists. Pull-to-refresh and a matching Plan_id broadcast both reload through data(). The order
 * button runs to_make_order(), then beforeMakeorder() for the deposit check, toMake() for the
 * first-order prompt, and makeOrder() to confirm the selected items and open the order form. When
 * the deposit check opens a SelectDepositDialog, pay_done() polls the payment result through
 * handler_pay; onResume starts it and num_overtime caps it.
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
import android.view.View.OnClickListener;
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
import com.solbevio.msparis.app.commom.bean.FristOrderBean;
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
import com.solbevio.msparis.app.homepage.view.AdaptiveNetworkPictureView;
import com.solbevio.msparis.app.homepage.view.PullToRefreshLunView;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.shoppingbag.activity.DepositResultActivity;
import com.solbevio.msparis.app.shoppingbag.activity.ShoppingCartActivity;
import com.solbevio.msparis.app.shoppingbag.adapter.ShoppingBagAdapter;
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
 * 购物袋每日穿详情页
 */
public class OneShoppingBagFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * shop_list shows the bag's items; add_list and pay_list each show one ToJoinAdapter row that
     * leads to adding more clothes.
     */
    ListView shop_list, add_list;
    ShoppingBagAdapter adapter;
    /**
     * Both adapters are ToJoinAdapter: toJoinAdapter is built with false and fed the free rental
     * count, toPayJoinAdapter is built with true and fed the paid count and dots price.
     */
    ToJoinAdapter toJoinAdapter,toPayJoinAdapter;
    ListView  pay_list;
    public TextView to_make_order, money;

    PullToRefreshLunView refresh;
    PlanReceiver plan_id_receiver;
    private AdaptiveNetworkPictureView tip_img;
    /**
     * Points to this same instance and is handed to ShoppingBagAdapter in init(), so the adapter
     * can reach back into this fragment.
     */
    OneShoppingBagFragment fragment_one;
    /**
     * Stays null until the first successful load in data(); onClick and to_make_order check for
     * null, so clicks do nothing before the bag has loaded.
     */
    public ShoppingPlansOneBean bean;
    /**
     * The parent daily fragment. Pull-to-refresh calls its cartTesting(), and data() marks the
     * matching entry in its list as invalid.
     */
    ShoppingBagDailyFragment fragment;

    /**
     * With this constructor packages_id stays 0, so data() opens ShoppingCartActivity and finishes
     * the host activity instead of loading a bag.
     */
    public OneShoppingBagFragment() {
        Eutil.makeLog("走了  无  参数的构造方法");
    }


    /**
     * Static, so it is shared by every instance. onCreateView clears it, and onResume only starts
     * the deposit payment poll while it is true.
     */
    public static boolean isToZhima = false;

    @SuppressLint("ValidFragment")
    public OneShoppingBagFragment(int packages_id, ShoppingBagDailyFragment fragment) {
        Eutil.makeLog("走了  有  参数的构造方法");
        Eutil.makeLog("构造方法packages_id:" + packages_id);
        this.packages_id = packages_id;
        this.fragment = fragment;
    }

    /**
     * Zero means "no bag". data() checks for 0 before it makes any request.
     */
    public int packages_id;

    /**
     * For each message it writes "x " followed by msg.what into money, so what = 3 shows "x 3". It
     * skips this while money is null, that is, before onCreateView has run.
     */
    public Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (money!=null){
                money.setText("x " + msg.what);
            }
            return false;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, and ButterKnife then binds into that view, before
        // any of the lookups below run.
        view = View.inflate(getActivity(), R.layout.fragment_one_bag_s, null);
        fragment_one = this;
        ButterKnife.bind(this, view);
        //是否已经去芝麻刚回来
        isToZhima = false;

        //注册广播
        registerPlanReceiver();

        refresh = (PullToRefreshLunView) view.findViewById(R.id.refresh);
        shop_list = (ListView) view.findViewById(R.id.shop_list);
        to_make_order = (TextView) view.findViewById(R.id.to_make_order);
        money = (TextView) view.findViewById(R.id.money);
        tip_img = (AdaptiveNetworkPictureView) view.findViewById(R.id.tip_img);
        add_list = (ListView) view.findViewById(R.id.add_list);
        // The count adapters are created empty here. They only get real numbers from
        // refresh_add_list() once a bag has loaded.
        toJoinAdapter = new ToJoinAdapter(getActivity(), 0, false);
        add_list.setAdapter(toJoinAdapter);
        ListUtils.setListViewHeightsOmag(add_list);


        pay_list = (ListView) view.findViewById(R.id.pay_list);
        toPayJoinAdapter = new ToJoinAdapter(getActivity(), 0, true);
        pay_list.setAdapter(toPayJoinAdapter);
        ListUtils.setListViewHeightsOmag(pay_list);



        refresh.setFocusable(false);
        shop_list.setFocusable(false);
        add_list.setFocusable(false);
        pay_list.setFocusable(false);

        // Starts the first load. init() runs later from the response callback, not from this
        // method.
        data();
        setListener();
        return view;
    }

    /**
     * Receives the full response bean, not only its data part. A bag whose is_valid() is false
     * shows 0 in both count lists, so nothing can be added to it.
     */
    public void refresh_add_list(ShoppingPlansOneBean shoppingPlansOneBean) {
        // Returns early if the view has not been built yet, because toJoinAdapter is only set in
        // onCreateView.
        if (shoppingPlansOneBean==null||toJoinAdapter==null){
            return;
        }
        if (shoppingPlansOneBean.getData().is_valid()){
            toJoinAdapter.updata(shoppingPlansOneBean.getData().getFree_rental_count(),false);
            toPayJoinAdapter.updata(shoppingPlansOneBean.getData().getPay_rental_count(),true);
        }else {
            toJoinAdapter.updata(0,false);
            toPayJoinAdapter.updata(0,true);
        }

        // All three lists are passed to ListUtils.setListViewHeightsOmag again after the counts
        // change, so that helper works on the updated rows.
        ListUtils.setListViewHeightsOmag(shop_list);
        ListUtils.setListViewHeightsOmag(add_list);
        ListUtils.setListViewHeightsOmag(pay_list);
    }

    /**
     * With no price object it hides the price_yc block and shows 0.00. Otherwise it fills the dots
     * price twice, in zuan_all_num and in bucha, and puts the total in money.
     */
    public void setPriceText(DataBean data, DataBean.PriceBean price) {
        if (price == null) {
            view.findViewById(R.id.price_yc).setVisibility(View.GONE);
            money.setText("0.00");
        } else {
            view.findViewById(R.id.price_yc).setVisibility(View.VISIBLE);
            try {
                ((TextView) (view.findViewById(R.id.zuan_all_num))).setText("" + Eutil.fenToyuan2(price.getPay_dots_price()+""));
                // Any "¥" that Eutil.fenToyuan2 returns is stripped here, because money already
                // carries its own prefix in the layout or in handler's "x " text.
                money.setText("" + Eutil.fenToyuan2(price.getTotal()+"").replace("¥",""));
                ((TextView) (view.findViewById(R.id.bucha_jiayi))).setText("加衣");
                ((TextView) (view.findViewById(R.id.bucha))).setText("" + Eutil.fenToyuan2(price.getPay_dots_price()+""));
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * 广播相关
     */
    private void registerPlanReceiver() {
        // The null check stops a second registration of the same receiver on this fragment.
        if (plan_id_receiver != null) return;
        plan_id_receiver = new PlanReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.solbevio.msparis.Plan_id");
        // The receiver is registered on the host activity, so onDestroy must unregister it there.
        getActivity().registerReceiver(plan_id_receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(plan_id_receiver);
        // Drops any pending retry from retry_pay_done, so no pay_done() runs after the fragment is
        // destroyed.
        handler_pay.removeCallbacksAndMessages(null);
        MemoryReleaseUtil.memoryRelease(shop_list,toJoinAdapter,toPayJoinAdapter,bean);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts a fresh poll only when the user is logged in, isToZhima is set and a deposit
        // dialog was opened by beforeMakeorder(). The counter is reset first so the new poll gets
        // the full retry budget.
        if (MyApplication.isLogin && isToZhima && (selectDepositDialog!=null)) {
            num_overtime=0;
            // Cleared before polling, so a second resume does not start a second poll chain for
            // the same return.
            isToZhima=false;
            pay_done();
        }

    }

    private void setListener() {
        to_make_order.setOnClickListener(this);
        refresh.setOnHeaderRefreshListener(new PullToRefreshLunView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshLunView view) {
                // The parent fragment is told about the refresh before this bag is reloaded.
                // onHeaderRefreshComplete is called from data()'s callbacks, whether the load
                // succeeds or fails.
                fragment.cartTesting(packages_id);
                data();
            }

        });
        add_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // If the bag holds invalid items, the user is asked first; otherwise it goes
                // straight to NetworkDataHelp.toJoinctivity(bean). bean must be loaded by now,
                // because this reads bean.getData() directly.
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            // Acts only when the dialog listener gets false. It opens the join
                            // page, then deletes the invalid items.
                            if (!is) {

                                NetworkDataHelp.toJoinctivity(bean);

                                //删除已失效的美衣
                                String ids = "";
                                // Builds a comma-joined id list with a trailing comma. For
                                // example, invalid items with plan_item_id 5 and 9 give "5,9,".
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
                                    }
                                }
                                // The delete request goes out only when at least one invalid item
                                // was found.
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


        // Same flow as the add_list handler: confirm, open the join page, then delete the invalid
        // items by comma-joined ids.
        pay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (bean.getData().have_invalid_product) {
                    new Eutil().showCenterDialog(getActivity(), "", "该衣袋含有已失效美衣，是否删除并去凑单", "取消", "去凑单", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean is) {
                            if (!is) {

                                NetworkDataHelp.toJoinctivity(bean);

                                //删除已失效的美衣
                                String ids = "";
                                for (int i = 0; i < bean.getData().getItems().size(); i++) {
                                    if (!bean.getData().getItems().get(i).isIs_valid()) {
                                        ids += bean.getData().getItems().get(i).getPlan_item_id() + ",";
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
     * Needs bean to be loaded, and is only called from data()'s success path. It rebinds
     * everything, so a reload replaces the adapter rather than updating it.
     */
    public void init() {
        // These two views only get their click handler after the first successful load, so they do
        // nothing before the bag data exists.
        view.findViewById(R.id.set_time).setOnClickListener(this);
        view.findViewById(R.id.cloth_num_click).setOnClickListener(this);
        refresh.setFooter(false);
        adapter = new ShoppingBagAdapter(getActivity(), bean.getData().getItems(), bean, fragment, fragment_one);
        shop_list.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(shop_list);

        setPriceText(bean.getData(), bean.getData().getPrice());

        // The dots price is set on the paid adapter before refresh_add_list() gives it its count,
        // so the update uses the current price.
        toPayJoinAdapter.setDots_price(bean.getData().getDots_price());
        refresh_add_list(bean);

        // tip_img takes a list, and gets a single entry here: the cart rule image url.
        List<String> list = new ArrayList<>();
        list.add(bean.getData().getCart_rule_image_url());

        //滚动的图片
        tip_img.setList(list);
        // The order bar is hidden when the item list is null or empty, so an empty bag offers no
        // order button.
        if (bean.getData().getItems()==null||bean.getData().getItems().size()==0){
            view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }else {
            view.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the bag for packages_id from plans_items2 and keeps the response in bean. The refresh
     * header and the loading dialog are cleared on success and on failure.
     */
    public void data() {
        if (packages_id == 0) {
            startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
            getActivity().finish();
        } else {
            Eutil.makeLog("接口packages_id:" + packages_id);
            Eutil.show_base(dialog);
            HttpServiceClient.getInstance().plans_items2(MyApplication.token, packages_id, "", "")
                    .enqueue(new Callback<ShoppingPlansOneBean>() {
                        @Override
                        public void onResponse(Call<ShoppingPlansOneBean> call, Response<ShoppingPlansOneBean> response) {
                            Eutil.dismiss_base(dialog);
                            try{
                                if (refresh != null) {
                                    refresh.onHeaderRefreshComplete();
                                }

                                // Only a 2xx reply with status "ok" replaces bean. Any other reply
                                // leaves the old bag on screen.
                                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                    bean = response.body();
                                    // The cached rule image url is only overwritten when the new
                                    // one is non-null, so an absent field keeps the previous
                                    // value.
                                    if (response.body().getData().getCart_tip_rule_image_url() != null) {
                                        MyApplication.cart_tip_rule_image_url = response.body().getData().getCart_tip_rule_image_url();
                                    }
                                    //删除刷新
                                    try {
                                        // Looks for this bag in the parent fragment's list. If the
                                        // server now reports it invalid, that entry is set to
                                        // false and the parent adapter is refreshed. An entry is
                                        // never set back to valid here.
                                        for (int n = 0; n < fragment.bean.getData().size(); n++) {
                                            if (fragment.bean.getData().get(n).getPlan_id()==packages_id){
                                                if (!bean.getData().is_valid()){
                                                    //表示失效
                                                    fragment.bean.getData().get(n).setIs_valid(false);
                                                    fragment.mAdapter.updata(fragment.bean.getData());
                                                }
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                    init();
                                }
                            }catch (NullPointerException e){
                                Log.e("yc",""+e.getMessage());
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
        // Every click is ignored while bean is null. Each branch below logs an event before
        // acting.
        if (bean != null) {
            switch (view.getId()) {
                case R.id.cloth_num_click:
                    new AlertDialog(getActivity())
                            .builder_member(bean.getData().getCart_tip_rule_image_url())
                            .show();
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
    }

    /**
     * Asks the user first. On confirm it sends every item's product id to Rutil.batchCollection
     * and then asks reset_plans to empty this plan.
     */
    public void delect_plan() {
        if (bean==null|| bean.getData() ==null) {
            ContentUtil.makeToast(getActivity(), "请重新进入");
            return;
        }
        new AlertDialog(getActivity()).builder().setTitle("")
                .setMsg("删除该衣袋,同时清空衣袋中的美衣,您确认删除吗?")
                .setMsgValue("删除操作无法恢复，请慎重")
                .setPositiveButton("删除并移入心愿单", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除操作，移入心愿单
                        List<Integer> product_str = new ArrayList<>();

                        // Collects product ids from all items, valid or not. The collection
                        // request is sent before reset_plans and does not wait for its result.
                        for (int m = 0; m < bean.getData().getItems().size(); m++) {
                            product_str.add(bean.getData().getItems().get(m).getProduct_id());
                        }
                        new Rutil().batchCollection(product_str);

                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        // The body is JSON with access_token and plan_id. The same shape is used
                        // again in to_make_order().
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        new Rutil().setModeCart();
                                        //删除操作
                                        if (getActivity() instanceof ShoppingCartActivity) {
                                            // refreshCart(1, 0) runs in both branches. Only
                                            // ShoppingCartActivity also stores the removed plan id
                                            // and a notice text.
                                            Eutil.refreshCart(1, 0);
                                            ShoppingCartActivity.delect_plan_id = bean.getData().getPlan_id();
                                            // The notice is built from the delivery date, the day
                                            // count between the delivery and send-back dates, and
                                            // the region name.
                                            ShoppingCartActivity.delect_plan_TIP = "“" + Eutil.getStrTime8("" + bean.getData().getDelivery_date()) + "  "
                                                    + DateUtil.getTimeDifference(bean.getData().getDelivery_date(), bean.getData().getSend_back_date()) + "天 " + bean.getData().delivery_region_name + "”的衣袋已删除，"
                                                    + "无法返回到对应的凑单界面";
                                        } else {
                                            Eutil.refreshCart(1, 0);
                                        }
                                    } else {
                                        // A 2xx reply whose status is not "ok" shows the server's
                                        // error message. A failed request is dropped without
                                        // notice.
                                        ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {

                            }
                        });
                    }
                }).setNegativeButton("再想想", new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * The checks run in this order and the first match wins: invalid bag, invalid items, not
     * enough dots, then free slots left. Only the last two can go on to beforeMakeorder().
     */
    private void to_make_order() {
        if (bean==null){
            return;
        }
        if (!bean.getData().is_valid()) {
            new Eutil().showCenterDialog(getActivity(), "", "该衣袋已失效，可删除衣袋后加入新衣袋","取消", "删除", new Eutil.ButtonClickListener() {
                @Override
                public void onButtonClick(boolean is) {
                    // Acts when the dialog listener gets false. It then removes the whole plan
                    // with reset_plans and refreshes the cart.
                    if (!is) {

                        Map<String, Object> map = new HashMap<>();
                        map.put("access_token", MyApplication.token);
                        map.put("plan_id", bean.getData().getPlan_id());
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                JsonUtil.toJson(map));
                        HttpServiceClient.getInstance().reset_plans(body).enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                if (response.isSuccessful()) {
                                    if ("ok".equals(response.body().getStatus())) {
                                        if (getActivity() instanceof ShoppingCartActivity) {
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
        } else if (bean.getData().have_invalid_product) {
            new AlertDialog(getActivity()).builder().setTitle("")
                    .setMsg("检测到衣袋含有失效美衣，删除后可继续加入新美衣")
                    .setMsgValue("失效美衣占用衣袋件数")
                    .setPositiveButton("删除", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same trailing-comma id list as in setListener. The delete is skipped
                            // when no invalid item is found.
                            String ids = "";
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
            // Only shows the server's not_enough_message. No order is attempted.
            Eutil.showCenterDialog6(getActivity(), "  ", "" + bean.getData().getNot_enough_message(),
                    "", "我知道了", new Eutil.ButtonClickListener() {
                @Override
                public void onButtonClick(boolean is) {

                }
            });
        } else {
            // If the bag still has free slots, the user must confirm before beforeMakeorder()
            // runs. Otherwise it runs at once.
            if (bean.getData().isHave_free_grid()) {
                new AlertDialog(getActivity())
                        .builder()
                        .setTitle("")
                        .setMsg("衣袋仍有免费件数可使用，是否要继续\n提交订单？")
                        .setNegativeButton("再想想", new OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                            }
                        }).setPositiveButton("提交订单", new OnClickListener() {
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

    /**
     * Asks order_deposit_check whether a deposit is needed. The answer decides between opening the
     * deposit dialog and going on to toMake().
     */
    private void beforeMakeorder() {
        //判断是否免押金
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_deposit_check(MyApplication.token).enqueue(new Callback<DepositCheckBean>() {
            @Override
            public void onResponse(Call<DepositCheckBean> call, Response<DepositCheckBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // When is_deposit is false the dialog is kept in selectDepositDialog.
                    // pay_done() and onResume read that field later to poll the payment.
                    if (!response.body().getData().getOutput().isIs_deposit()) {
                        //不能免押
                        //能否使用芝麻信用支付
                        selectDepositDialog = new SelectDepositDialog((BaseActivity) getActivity(), response.body());
                        selectDepositDialog.show();
                    } else {
                        //可以使用免押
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
     * Asks daily_paused whether this is a first order. For a first order, makeOrder() only runs
     * after the user confirms a message whose texts all come from the reply.
     */
    private void toMake() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().daily_paused(MyApplication.token).enqueue(new Callback<FristOrderBean>() {
            @Override
            public void onResponse(Call<FristOrderBean> call, Response<FristOrderBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().isIs_first()) {
                        // is_use_confirm_dialog picks a two-button dialog, where only a false
                        // listener result orders, or a one-button dialog whose button orders.
                        if (response.body().getData().isIs_use_confirm_dialog()) {
                            new Eutil().showCenterDialog(getActivity(), "", response.body().getData().getFirst_message(),
                                    response.body().getData().getCancel_button_text(), response.body().getData().getSubmit_button_text(), new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean is) {
                                    if (!is) {
                                        makeOrder();
                                        //提交订单
                                    }
                                }
                            });
                        } else {
                            new AlertDialog(getActivity()).builder()
                                    .setTitle("")
                                    .setMsg(response.body().getData().getFirst_message())
                                    .setPositiveButton(response.body().getData().getSubmit_button_text(),
                                            new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    makeOrder();
                                                }
                                            }).show();
                        }
                    } else {
                        makeOrder();
                        //提交订单
                    }
                } else {
                    // A 2xx reply with a non-ok status shows the server's message. Non-2xx replies
                    // only close the loading dialog.
                    if (response.isSuccessful()) {
                        ContentUtil.makeToast(getActivity(), "" + response.body().getError().getMessage());
                        Eutil.dismiss_base(dialog);
                    }
                }
            }

            @Override
            public void onFailure(Call<FristOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    private void makeOrder() {

        int zuanshi = 0;

        for (int k = 0; k < bean.getData().getItems().size(); k++) {
            if (bean.getData().getItems().get(k).isIs_valid()) {
                zuanshi += bean.getData().getItems().get(k).getDots();
            }
        }
        int select_num2 = 0;

        List<Plan_item_id> list2 = new ArrayList<>();
        for (int j = 0; j < bean.getData().getItems().size(); j++) {
            if (bean.getData().getItems().get(j).isIs_valid()) {
                list2.add(new Plan_item_id(bean.getData().getItems().get(j).getPlan_item_id()));
                select_num2++;
            }
        }

        if (bean == null || bean.getData() == null || bean.getData() == null || bean.getData().getItems() == null) {
            return;
        }

        // Only items marked isSelect are sent, so selecting nothing stops here with a toast and no
        // request.
        List<Plan_item_id> list = new ArrayList<>();
        int select_num = 0;//判断选中的数量
        for (int i = 0; i < bean.getData().getItems().size(); i++) {
            if (bean.getData().getItems().get(i).isSelect) {
                list.add(new Plan_item_id(bean.getData().getItems().get(i).getPlan_item_id()));
                select_num++;
            }
        }

        if (select_num == 0) {
            ContentUtil.makeToast(getActivity(), "请至少选择一件衣服");
        } else {
            Eutil.show_base(dialog);
            //提交接口去数据，然后跳转到填写订单界面
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            map.put("plan_id", bean.getData().getPlan_id());
            map.put("order_item", list);
            // The request also carries plan_id and active_card 1. The whole map is passed on to
            // MakeOrderActivity as the "json" extra.
            map.put("active_card", 1);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(map));
            HttpServiceClient.getInstance().confirm_plan_daily(body).enqueue(new Callback<CanPlansBean>() {
                @Override
                public void onResponse(Call<CanPlansBean> call, Response<CanPlansBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Intent intent = new Intent(getActivity(), MakeOrderActivity.class);
                        intent.putExtra(MakeOrderActivity.intent_key, new Gson().toJson(response.body()));
                        // Gson writes order_item as objects of the form {"plan_item_id": N}, one
                        // for each selected item.
                        intent.putExtra("json", new Gson().toJson(map));
                        startActivity(intent);
                    } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                        // Error code "15056" offers to pay an existing order. Only a true listener
                        // result opens PayActivity, with type 3 and the order_id from the error
                        // data.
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
                            Eutil.showCenterDialog6(getActivity(), "  ", "" + response.body().getError().getMessage(), "",
                                    "我知道了", new Eutil.ButtonClickListener() {
                                        @Override
                                        public void onButtonClick(boolean is) {

                                        }
                                    });
                        } else {
                            // For any other error code the bag is reloaded before the card error
                            // is shown, so the screen reflects the server's current state.
                            data();
                            new Eutil().show_card_error(getActivity(), response.body().getError());//加刷新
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
     * Wraps one item id so that the order_item list holds objects with a plan_item_id field rather
     * than bare integers.
     */
    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }

    /**
     * 判断当前最上层的Activity是否为购物车页面
     */
    private boolean isTopActivity() {

        // Reads the top activity of the first running task. The substring test means any class
        // name containing "ShoppingCartActivity" counts as a match.
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);// 获得运行栈中的第一个task
        ComponentName cn = runningTaskInfos.get(0).topActivity;// 获得整个task中的最上层中的activity
        // 获得当前Activity的信息
        String className = cn.getClassName();
        boolean top = className.contains("ShoppingCartActivity");
        return top;
    }

    /**
     * Reloads this bag when a "com.solbevio.msparis.Plan_id" broadcast carries this bag's plan_id.
     * A missing extra reads as -1, which never matches a real id.
     */
    public class PlanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("plan_id", -1) == Integer.valueOf(packages_id)) {
                data();
            }
        }
    }
    /**
     * Set by beforeMakeorder(), and set back to null only after a successful payment result. While
     * it is non-null, onResume may poll again.
     */
    SelectDepositDialog selectDepositDialog;
    /**
     * Counts pay_done() requests in the current poll. retry_pay_done() stops once it passes 10,
     * and onResume resets it to 0.
     */
    int num_overtime=0;

    /**
     * Each delayed message posted here runs one more pay_done(), which is how the retries in
     * retry_pay_done() are scheduled.
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            pay_done();
            return false;
        }
    });

    /**
     * Polls payment_done_card for the deposit order, sending type 6 and the dialog's order_id. It
     * gives up silently when there is no dialog or the order id is 0.
     */
    private void pay_done() {

        if (selectDepositDialog==null||selectDepositDialog.getOrder_id() == 0) {
            return;
        }
        // The loading dialog is only shown if it is not already up, so each retry does not open it
        // again.
        if (!dialog.isShowing()) {
            Eutil.show_base(dialog);
        }
        // The counter goes up before each request. The first poll leaves it at 1, and the failure
        // page opens when a failing reply finds it at 11.
        num_overtime++;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("type", 6);
        map.put("id", selectDepositDialog.getOrder_id());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(map));
        HttpServiceClient.getInstance().payment_done_card(body).enqueue(new Callback<PayCardReturnBean>() {
            @Override
            public void onResponse(Call<PayCardReturnBean> call, Response<PayCardReturnBean> response) {
                // The page was closed meanwhile: the polling ends with it.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {

                        Eutil.dismiss_base(dialog);
                        Intent intent = new Intent(getActivity(), DepositResultActivity.class);
                        intent.putExtra("isSuccess", true);

                        if (selectDepositDialog != null) {
                            intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
                        }

                        startActivity(intent);

                        // Clearing the dialog after success means the onResume check fails, so the
                        // same order is not polled again.
                        selectDepositDialog = null;
                    }else {
                        retry_pay_done();
                    }
                } else {
                    retry_pay_done();
                }
            }

            @Override
            public void onFailure(Call<PayCardReturnBean> call, Throwable t) {
                // Same guard as in onResponse: no retry is scheduled once the page has closed.
                if (getActivity() == null) {
                    return;
                }
                retry_pay_done();
            }
        });
    }

    /**
     * Reached for each answer that is not ok, a non-2xx reply and a network failure. On the 11th it
     * resets the counter and opens the result page with isSuccess false. It does not clear
     * selectDepositDialog, so a later onResume with isToZhima set can poll the same order again.
     */
    private void retry_pay_done() {
        if (num_overtime > 10) {
            num_overtime=0;
            Eutil.dismiss_base(dialog);
            Intent intent = new Intent(getActivity(), DepositResultActivity.class);
            intent.putExtra("isSuccess", false);
            if (selectDepositDialog != null) {
                intent.putExtra("deposit_type", selectDepositDialog.getDeposit_type());
            }
            startActivity(intent);
        } else {
            // Retries after 900 ms (1000 - 100) through handler_pay. With 10 retries that adds
            // about 9 s of waiting, plus network time, before the failure page appears.
            handler_pay.sendEmptyMessageDelayed(0, 1000-100);
        }
    }

}
