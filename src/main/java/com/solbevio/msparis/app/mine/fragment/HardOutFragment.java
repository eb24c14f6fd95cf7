/*
 * Shows the items of one order that can be sold, lets the user tick items, choose a delivery
 * address and a coupon, and gets a price from the server before it submits the sale. lazyLoad
 * starts initData, and a good reply runs setViews and then setListeners. price() runs again
 * whenever the address, the ticked items or the coupon change. The code shares state across these
 * steps: the adapter's checked flags, coupon_id, region_code and the last priceBean. submitOrder
 * sends the ticked items and then opens either the payment screen or the result screen.
 */
package com.solbevio.msparis.app.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.BaseFragment;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyPriceBean;
import com.solbevio.msparis.app.commom.bean.OrderPlansBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.adapter.HardAdapter;
import com.solbevio.msparis.app.mine.bean.HardBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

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
 * Description: 出售界面
 */
public class HardOutFragment extends BaseFragment {

    /**
     * ButterKnife binding handle, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.hard_out_sv)
    View outSv;
    @BindView(R.id.hrad_out_nothingRl)
    View nothingRl;
    @BindView(R.id.no_address)
    LinearLayout noAddress;
    @BindView(R.id.address)
    RelativeLayout address;
    /**
     * 收货地址一行（_ViewBinding 绑定 address_txt）
     */
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.set_address)
    LinearLayout setAddress;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.region_name)
    TextView regionName;
    @BindView(R.id.activity_relet_make_order)
    LinearLayout activityReletMakeOrder;
    @BindView(R.id.favourable_layout)
    LinearLayout favourableLayout;
    @BindView(R.id.to_pay)
    TextView toPay;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.jiantou)
    ImageView jiantou;
    @BindView(R.id.clothes_list)
    ListView clothesList;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.coupon)
    TextView coupon;
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.activity)
    TextView activity;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.coupocn_content)
    TextView coupocnContent;
    @BindView(R.id.heji)
    TextView heji;
    @BindView(R.id.favourable_yajin)
    TextView favourableYajin;//优惠押金字样

    /**
     * Shows the header text from the confirm response.
     */
    @BindView(R.id.hard_textTv)TextView textTv;
    /**
     * Holds the items and their checked flags, which getIdsString and loadding read and change; it
     * is set only in setViews, after a successful load.
     */
    private HardAdapter adapter;
    private View view;
    /**
     * Data from the confirm request; it stays null until that request succeeds, and the coupon row
     * click does nothing while it is null.
     */
    private HardBean.DataBean dataBean;
    /**
     * Set by the constructor, or replaced by the "data" argument in onCreateView; it defaults to
     * 0.
     */
    private int order_id;
    /**
     * Only this instance has its price_select updated after each successful price request.
     */
    private Rutil rutil;
    /**
     * 0 means no coupon. price() leaves it out when it is 0, but submitOrder always sends it.
     */
    private int coupon_id;//优惠卷id
    /**
     * Last address returned by the address picker; its id is sent back as check_address_id so the
     * picker can mark it.
     */
    private SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean;
    /**
     * Parsed from the picked address id, and 0 until the user picks one; an address that only came
     * in the confirm response does not set it, so requests then leave user_address_id out.
     */
    private int region_code;        //地址id

    /**
     * With this constructor, order_id comes only from the arguments bundle.
     */
    public HardOutFragment() {}

    /**
     * Non-default constructor that takes the order id directly, with the lint warning suppressed;
     * onCreateView still replaces the value if arguments exist.
     */
    @SuppressLint("ValidFragment")
    public HardOutFragment(int order_id) {
        this.order_id = order_id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in a field, because price() and loadding find their
        // text views through it.
        view = View.inflate(getActivity(), R.layout.fragment_hard_out, null);
        unbinder = ButterKnife.bind(this, view);
        // The "data" argument wins over the constructor value; a bundle without that key gives 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            order_id = bundle.getInt("data", 0);
        }

        // A new Rutil is made for each view; setViews builds a separate Rutil for the coupon
        // exchange.
        rutil = new Rutil();

        return view;
    }

    /**
     * Last successful price response. price() clears it to null at the start, so it is null while
     * a request is pending or after one fails.
     */
    BuyPriceBean priceBean;

    /**
     * Fills the screen from dataBean, prices at once if the server already has an address, and
     * hooks up coupon exchange and item ticks.
     */
    private void setViews() {
        clothesList.setFocusable(false);
        adapter = new HardAdapter<>(dataBean.getItems(), getActivity());
        clothesList.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(clothesList);
        textTv.setText(dataBean.getHeader_text());

        // A null or empty address shows the no-address row and skips pricing; otherwise the
        // contact and region lines are filled and a price is requested.
        if (dataBean.getShipping_address() == null || "".equals(dataBean.getShipping_address())) {
            noAddress.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
        } else {
            noAddress.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            contactName.setText(dataBean.getShipping_name() + " " + dataBean.getShipping_mobile());
            regionName.setText(dataBean.getShipping_region_name() + " " + dataBean.getShipping_address());
            //如果填写了地址去计算优惠卷和价格
            price();
        }

        // price() sets priceBean to null before it returns, so on a first load this passes
        // dataBean.getPrice(); the product amount from priceBean is used only when an earlier
        // reply is still present.
        new Rutil().exchangeCoupon(16, activityReletMakeOrder, priceBean != null ? priceBean.getData().getProduct() : dataBean.getPrice(), (BaseActivity) getActivity(), container, coupocnContent, new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                // Only a usable exchanged coupon stores its id and asks for a new price; otherwise
                // nothing changes.
                if (can_use) {
                    HardOutFragment.this.coupon_id = coupon_id;
                    price();
                }
            }
        });
        // Any item toggle drops the chosen coupon. With coupon_id at 0, the new price reply also
        // fetches the count of available coupons again.
        adapter.setClickListener(new HardAdapter.ClickListener() {
            @Override
            public void click() {
                coupon_id = 0;
                price();
            }
        });


    }

    /**
     * Runs after each successful load; every set call replaces the listener set before.
     */
    private void setListeners() {
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty id string means no item is ticked. The address check uses the contact
                // line, which is filled either from the confirm response or from the picker.
                if (!"".equals(getIdsString(2))) {
                    String address = contactName.getText().toString();
                    if ("".equals(address) || address == null) {
                        ContentUtil.makeToast("请选择地址!");
                    } else {
                        submitOrder();
                    }
                } else {
                    ContentUtil.makeToast("请至少选择一件美衣!");
                }
            }
        });

        // Opens the address picker in order mode; its answer is handled in onActivityResult with
        // code 66.
        setAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("is_order", "1");
                if (addressBean != null) {
                    intent.putExtra("check_address_id", addressBean.getId());
                }
                startActivityForResult(intent, 66);
            }
        });
        // If the last price carried a member discount above 0, a dialog warns first that a coupon
        // and the member discount cannot be combined; the cancel button has no action.
        favourableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean != null) {
                    if (priceBean != null) {
                        if (priceBean.getData().getMember() > 0) {
                            new AlertDialog(getActivity()).builder().setMsg("优惠券和会员折扣不可同享").setMsgValue("").setPositiveButton("继续选券", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startCoupon();
                                }
                            }).setNegativeButton("取消", null).show();
                        } else {
                            startCoupon();
                        }
                    } else {
                        startCoupon();
                    }
                }
            }
        });
    }

    /**
     * Opens the coupon picker with code 10001 and type 5. It passes the priced product amount, or
     * "0" when there is no price, and the current coupon_id as text.
     */
    private void startCoupon() {

        Intent intent = new Intent();
        intent.setClass(getActivity(), SeleteCouponActivity.class);
        intent.putExtra("type", 5);
        if (priceBean != null) {
            intent.putExtra("price", "" + priceBean.getData().getProduct());
        } else {
            intent.putExtra("price", "0");
        }
        intent.putExtra("coupon_id", "" + coupon_id);
        startActivityForResult(intent, 10001);
    }

    /**
     * Loading waits for BaseFragment's lazy hook instead of running in onCreateView.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Posts the ticked split-item ids, the order id, the address id if one was picked, the coupon
     * id (0 when none) and in_hand 1 as JSON.
     */
    private void submitOrder() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_split_item_ids", getIdsString(2));
        map.put("order_id", order_id);
        if (region_code != 0) { map.put("user_address_id", region_code); }
        map.put("coupon_id", coupon_id);
        map.put("in_hand", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_clothes_sale_v3(body).enqueue(new Callback<OrderPlansBean>() {
            @Override
            public void onResponse(Call<OrderPlansBean> call, Response<OrderPlansBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // An ok status with data clears the activity stack through AppManager, opens
                    // the next screen and finishes the host; an ok status without data does
                    // nothing.
                    if ("ok".equals(response.body().getStatus())) {
                        OrderPlansBean.DataBean dataEntity = response.body().getData();
                        if (dataEntity != null) {
                            // Payment is needed if the flag is set or the amount is positive; a
                            // false flag with amount 0 goes straight to the result screen with
                            // isSuccess true.
                            if (dataEntity.isIs_need_pay() || dataEntity.getPay_amount() > 0) {
                                AppManager.getAppManager().finishAllActivity();
                                Intent intent = new Intent(getActivity(), PayActivity.class);
                                intent.putExtra("type", 3);
                                intent.putExtra("order_id", dataEntity.getOrder_id());
                                intent.putExtra("order_no", dataEntity.getOrder_no());
                                intent.putExtra("pay_amount", Integer.valueOf(dataEntity.getPay_amount()));
                                intent.putExtra("name", dataEntity.getOrder_subject());
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                AppManager.getAppManager().finishAllActivity();
                                Eutil.dismiss_base(dialog);
                                Intent intent = new Intent(getActivity(), PaymentResultsActivity.class);
                                intent.putExtra("isSuccess", true);
                                intent.putExtra("type", 3);
                                intent.putExtra("order_id", dataEntity.getOrder_id());
                                intent.putExtra("order_no", dataEntity.getOrder_no());
                                intent.putExtra("pay_amount", Integer.valueOf(dataEntity.getPay_amount()));
                                intent.putExtra("name", dataEntity.getOrder_subject());
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    } else {
                        // A non-ok status clears all ticks and totals through loadding, then shows
                        // the server's message if one came.
                        loadding();
                        if (response.body().getError() != null) {
                            ContentUtil.makeToast(response.body().getError().getMessage());
                        }
                    }
                } else {
                    // An HTTP error status shows the generic busy toast and leaves the selection
                    // as it is.
                    ContentUtil.makeToast("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<OrderPlansBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ContentUtil.makeToast("系统太忙啦，等等再试哦");
            }
        });
    }

    /**
     * Asks for a price of the ticked items. getIdsString(1) sends item ids here, not split-item
     * ids; coupon and address are added only when set.
     */
    private void price() {
        Eutil.show_base(dialog);
        // Cleared first, so while the reply is pending the coupon picker gets price "0" and the
        // coupon exchange falls back to dataBean's price.
        priceBean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", getIdsString(1));
        if (coupon_id != 0) {
            map.put("coupon_id", coupon_id);
        }
        if (region_code != 0) {
            map.put("user_address_id", region_code);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_clothes_sale(body).enqueue(new Callback<BuyPriceBean>() {
            @Override
            public void onResponse(Call<BuyPriceBean> call, Response<BuyPriceBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    //给价格赋值
                    priceBean = response.body();
                    ((TextView) view.findViewById(R.id.product)).setText(Eutil.fenToyuan2(response.body().getData().getProduct() + ""));
                    ((TextView) view.findViewById(R.id.coupon)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                    ((TextView) view.findViewById(R.id.member)).setText("-" + Eutil.fenToyuan2(response.body().getData().getMember() + ""));
                    ((TextView) view.findViewById(R.id.activity)).setText("-" + Eutil.fenToyuan2(response.body().getData().getMember() + ""));
                    ((TextView) view.findViewById(R.id.total)).setText("" + Eutil.fenToyuan2(response.body().getData().getTotal() + ""));
                    // The coupon row shows the discount only when it is non-zero; otherwise it
                    // keeps the text set by coupon() or the picker.
                    if (response.body().getData().getCoupon() != 0) {
                        ((TextView) view.findViewById(R.id.coupocn_content)).setTextColor(getActivity().getResources().getColor(R.color.violet3));
                        ((TextView) view.findViewById(R.id.coupocn_content)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                    }
                    // Passes the product amount to the helper kept by the fragment.
                    if (rutil != null) {
                        rutil.price_select = priceBean.getData().getProduct();
                    }
                    // With no coupon chosen, asks how many coupons fit this product amount so the
                    // coupon row can show that count.
                    if (coupon_id == 0) {
                        //查询可用的优惠券张数
                        coupon(response.body().getData().getProduct() + "");
                    }
                } else {
                    // Only a successful HTTP reply with a non-ok status resets the screen; an HTTP
                    // error leaves it unchanged.
                    if (response.isSuccessful()) {
                        loadding();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyPriceBean> call, Throwable t) {
                // On failure the dialog is just hidden, and priceBean stays null.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    //恢复默认
    private void loadding() {
        // Before the load, the adapter is null and nothing happens. Otherwise every item is
        // unticked and all amounts shown go back to zero; coupon_id is not reset.
        if (adapter != null) {
            List<HardBean.DataBean.ItemsBean> list = adapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).checked = false;
            }
            adapter.updata(list);
            ((TextView) view.findViewById(R.id.product)).setText("¥0.00");
            ((TextView) view.findViewById(R.id.coupon)).setText("-¥0.00");
            ((TextView) view.findViewById(R.id.member)).setText("-¥0.00");
            ((TextView) view.findViewById(R.id.activity)).setText("-¥0.00");
            ((TextView) view.findViewById(R.id.total)).setText("¥0.00");
            ((TextView) view.findViewById(R.id.coupocn_content)).setTextColor(getResources().getColor(R.color.font20));
            ((TextView) view.findViewById(R.id.coupocn_content)).setText("请选择");
        }

    }

    //查询可用的优惠券张数
    private void coupon(String price) {
        // Uses coupon type 5, the same as startCoupon, with the product amount as text.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, 5).enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // The check skips updates after onDestroyView, since unbinding sets bound
                    // views to null.
                    if (coupocnContent != null) {
                        // A count above 0, for example 2, shows "2张优惠券可用" in red; 0 shows that no
                        // coupon is available.
                        if (response.body().getData().getAvailable_coupon_number() > 0) {
                            coupocnContent.setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                            coupocnContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff3333));
                        } else {
                            coupocnContent.setTextColor(getResources().getColor(R.color.font20));
                            coupocnContent.setText("无可用优惠券");
                        }
                    }
                }
            }

            // Failures are ignored and the coupon label stays as it was.
            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {

            }
        });
    }

    /**
     * Requests the sale confirmation for order_id with in_hand 1, the same flag submitOrder sends.
     */
    private void initData() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", order_id);
        map.put("in_hand", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().clothes_sale_v3_confirm(body).enqueue(new Callback<HardBean>() {
            @Override
            public void onResponse(Call<HardBean> call, Response<HardBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        dataBean = response.body().getData();
                        // An ok reply with no data shows the empty state instead of the scroll
                        // content.
                        if (dataBean != null) {
                            nothingRl.setVisibility(View.GONE);
                            outSv.setVisibility(View.VISIBLE);
                            // setViews must run first, because setListeners and getIdsString
                            // depend on the adapter it creates.
                            setViews();
                            setListeners();
                        } else {
                            nothingRl.setVisibility(View.VISIBLE);
                            outSv.setVisibility(View.GONE);
                        }
                    } else if (response.body().getError() != null) {
                        ContentUtil.makeToast(response.body().getError().getMessage());
                    }
                } else {
                    ContentUtil.makeToast("系统太忙啦，等等再试哦");
                }
            }

            @Override
            public void onFailure(Call<HardBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                if (t != null) {
                    // Only failures whose text contains "timeout" show a toast; other failures
                    // only close the dialog.
                    if (t.toString().contains("timeout")) {
                        ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
            }
        });
    }

    /**
     * Type 2 collects order_split_item_id and any other type collects id, from ticked items in
     * list order. For example, ticked ids 3 and 7 give "3,7", and no ticks give "". The adapter
     * must already exist.
     */
    private String getIdsString(int type) {
        List<Integer> idList = new ArrayList<>();
        List<HardBean.DataBean.ItemsBean> list = adapter.getDatas();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked) {
                idList.add(2 == type ? list.get(i).getOrder_split_item_id() : list.get(i).getId());
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            // A comma follows every id except the last, so there is no trailing comma.
            stringBuffer.append(idList.get(i) + (i == idList.size() - 1 ? "" : ","));
        }
        return stringBuffer.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check skips unbinding when onCreateView never bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Branches on resultCode, using 10001 for the coupon picker and 66 for the address picker; any
     * other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (10001 == resultCode) {//选中优惠卷后回来
            if (data != null) {
                try {
                    //判断是否选择了优惠券
                    if (data.getStringExtra("coupon_id") != null && !"".equals(data.getStringExtra("coupon_id"))) {
                        coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                    } else {
                        coupon_id = 0;
                    }
                    // With no coupon, shows the picker's coupon_message before asking for a price;
                    // both branches ask for a price again.
                    if (coupon_id == 0) {//没有使用
                        ((TextView) view.findViewById(R.id.coupocn_content)).setText("" + data.getStringExtra("coupon_message"));
                        price();
                    } else {
                        //重新请求价格接口
                        price();
                    }
                } catch (NumberFormatException e) {
                    coupon_id = 0;
                }
            }
        } else if (66 == resultCode) {//地址选择后回来

            if (data != null) {
                Gson gson = new Gson();
                // The picked address arrives as a JSON string under MakeOrderActivity.intent_key
                // and is parsed with Gson; a missing extra leaves addressBean null and skips the
                // update.
                addressBean = gson.fromJson(data.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class);
                if (addressBean != null) {
                    noAddress.setVisibility(View.GONE);
                    address.setVisibility(View.VISIBLE);
                    try {
                        // A non-numeric id leaves region_code at its earlier value, while the
                        // address lines still update and a price is still requested.
                        region_code = Integer.valueOf(addressBean.getId());
                    } catch (NumberFormatException e) {}
                    contactName.setText(addressBean.getContact_name() + " " + addressBean.getContact_mobile());
                    regionName.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
                    //如果填写了地址去计算优惠卷和价格
                    price();
                }
            }
        }
    }
}
