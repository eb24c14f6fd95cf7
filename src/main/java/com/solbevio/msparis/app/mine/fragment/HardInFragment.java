/*
 * Loads one order's items, lets the user tick items and pick a coupon, has the server reprice the
 * selection, then submits the checked items and opens a payment or result screen. Loading begins
 * in lazyLoad through initData, and setViews and setListeners run only after that reply, so the
 * adapter, dataBean and click handlers exist from then on. Every change of selection or coupon
 * goes through price(), which clears priceBean, fetches new amounts and, while no coupon is set,
 * counts usable coupons via coupon(). The pay button sends the checked split-item ids, order_id
 * and coupon_id to submitOrder.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solbevio.msparis.BaseActivity;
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
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.adapter.HardAdapter;
import com.solbevio.msparis.app.mine.bean.HardBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.shoppingbag.fragment.CartBaseFragment;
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
 * 拿在手里的
 */
public class HardInFragment extends CartBaseFragment {
    /**
     * Root view inflated in onCreateView; network callbacks look up amount labels through it with
     * findViewById.
     */
    private View view;
    @BindView(R.id.hrad_in_nothingRl)
    View nothingRl;
    @BindView(R.id.hrad_in_sv)
    View hardSv;
    /**
     * 服饰列表
     */
    @BindView(R.id.clothes_list)
    ListView clothesList;
    @BindView(R.id.favourable_yajin)
    TextView favourableYajin;
    /**
     * 优惠券内容 数量
     */
    @BindView(R.id.coupocn_content)
    TextView coupocnContent;
    /**
     * 箭头
     */
    @BindView(R.id.jiantou)
    ImageView jiantou;
    /**
     * 显示优惠的layout容器 动态添加的布局
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * 优惠的layout
     */
    @BindView(R.id.favourable_layout)
    LinearLayout favourableLayout;
    /**
     * 服饰价格
     */
    @BindView(R.id.product)
    TextView product;
    /**
     * 活动扣款
     */
    @BindView(R.id.activity)
    TextView activity;
    /**
     * 优惠券扣款
     */
    @BindView(R.id.coupon)
    TextView coupon;
    /**
     * 会员折扣扣款
     */
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.order_time)
    TextView orderTime;
    /**
     * 合计
     */
    @BindView(R.id.heji)
    TextView heji;
    /**
     * 总价
     */
    @BindView(R.id.total)
    TextView total;
    /**
     * 去结算
     */
    @BindView(R.id.to_pay)
    TextView toPay;
    /**
     * 底部layout
     */
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * 底部优惠券显示上一级布局
     */
    @BindView(R.id.activity_relet_make_order)
    LinearLayout activityReletMakeOrder;
    /**
     * 顶部文案
     */
    @BindView(R.id.hard_textTv)
    TextView textTv;
    /**
     * 订单 id
     */
    private int order_id;
    /**
     * Created in setViews after the first successful load; getIdsString and loadding read the item
     * list and checked flags from it.
     */
    private HardAdapter adapter;
    /**
     * Stays null until initData gets an ok reply with data; the coupon row click does nothing
     * while it is null.
     */
    private HardBean.DataBean dataBean;
    /**
     * Zero means no coupon: price() then omits it from the request, while submitOrder always sends
     * it, so 0 is sent when none is chosen.
     */
    private int coupon_id;
    /**
     * Created in onCreateView; price() writes the latest product amount into its price_select
     * after each ok reply.
     */
    private Rutil rutil;
    private int price;
    /**
     * Last ok price reply, set to null at the start of each price() call, so a failed or non-ok
     * reply leaves it null; it decides the price extra for the coupon screen and whether the
     * member-discount dialog appears.
     */
    BuyPriceBean priceBean;
    Unbinder unbinder;
    /**
     * Public no-argument constructor, which the system uses when recreating the fragment; the
     * order id then has to come from the arguments bundle.
     */
    public HardInFragment() {

    }

    /**
     * Stores the order id directly; if an arguments bundle is also present, onCreateView
     * overwrites this value.
     */
    @SuppressLint("ValidFragment")
    public HardInFragment(int order_id) {
        this.order_id = order_id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent and binds the annotated fields to this view before anything
        // reads them.
        view = inflater.from(getActivity()).inflate(R.layout.fragment_hard_in, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // When arguments exist, the "data" int replaces the constructor value, falling back to 0
        // if the key is absent.
        if (bundle != null) {
            order_id = bundle.getInt("data", 0);
        }
        rutil = new Rutil();
        return view;
    }


    /**
     * Builds the item list from dataBean and sets the header text, then hands the coupon row to
     * Rutil with the repriced product amount if one exists, otherwise the order price. When Rutil
     * reports a usable coupon, its id is stored and the price is recomputed.
     */
    private void setViews() {
        clothesList.setFocusable(false);
        adapter = new HardAdapter(dataBean.getItems(), getActivity());
        clothesList.setAdapter(adapter);
        ListUtils.setListViewHeightsOmag(clothesList);
        textTv.setText(dataBean.getHeader_text());
        rutil.exchangeCoupon(16, activityReletMakeOrder,
                (priceBean != null ? priceBean.getData().getProduct() : dataBean.getPrice()),
                (BaseActivity) getActivity(), container, coupocnContent, new Rutil.ExchangeCouponCallBack() {
                    @Override
                    public void callBack(boolean can_use, int coupon_id) {
                        if (can_use) {
                            HardInFragment.this.coupon_id = coupon_id;
                            price();
                        }
                    }
                });
        // Any change of checked items clears the coupon before repricing, so a coupon chosen for
        // the old selection is not sent with the new one.
        adapter.setClickListener(new HardAdapter.ClickListener() {
            @Override
            public void click() {
                coupon_id = 0;
                price();
            }
        });
    }

    /**
     * Runs after each successful initData reply, wiring the pay button and the coupon row.
     */
    private void setListeners() {
        toPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id string means no item is checked, so a toast is shown instead of
                // submitting.
                if (!"".equals(getIdsString(2))) {
                    submitOrder();
                } else {
                    ContentUtil.makeToast("请至少选择一件美衣!");
                }
            }
        });

        favourableLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dataBean == null) return;
                if (priceBean == null) {
                    startCoupon();
                } else {
                    // A positive member discount in the last price reply means a coupon would
                    // conflict, so the user must confirm in a dialog before the coupon screen
                    // opens; with no price reply yet the screen opens directly.
                    if (priceBean.getData().getMember() > 0) {
                        new AlertDialog(getActivity()).builder()
                                .setMsg("优惠券和会员折扣不可同享")
                                .setMsgValue("取消")
                                .setPositiveButton("继续选券",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    View v) {
                                                startCoupon();
                                            }
                                        }
                                )
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        startCoupon();
                    }
                }
            }
        });
    }


    /**
     * Fetching happens here rather than in onCreateView; the rest of the screen is built when
     * initData's reply arrives.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Opens the coupon picker with usage type 5 and the current product amount as a string ("0"
     * before any price reply) plus the current coupon id; the choice comes back through
     * onActivityResult.
     */
    private void startCoupon() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SeleteCouponActivity.class);
        intent.putExtra("type", 5);//优惠券使用类型;
        if (priceBean != null)
            intent.putExtra("price", priceBean.getData().getProduct() + "");
        else
            intent.putExtra("price", "0");
        intent.putExtra("coupon_id", coupon_id + "");
        startActivityForResult(intent, 10001);
    }

    /**
     * 计算优惠价格
     */
    private void price() {
        Eutil.show_base(dialog);
        // Cleared first, so until the reply arrives the coupon row treats the price as unknown.
        priceBean = null;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // Comma-separated ids of the checked items, e.g. "4,9"; with nothing checked this is an
        // empty string.
        map.put("product_id", getIdsString(1));
        if (coupon_id != 0)
            map.put("coupon_id", coupon_id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_clothes_sale(body)
                .enqueue(new Callback<BuyPriceBean>() {
                    @Override
                    public void onResponse(Call<BuyPriceBean> call, Response<BuyPriceBean> response) {
                        Eutil.dismiss_base(dialog);
                        // Only an HTTP success whose body status is "ok" fills the labels; an HTTP
                        // success with any other status resets the selection through loadding, and
                        // a network failure only closes the progress dialog.
                        if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                            priceBean = response.body();
                            ((TextView) view.findViewById(R.id.product)).setText(Eutil.fenToyuan2(response.body().getData().getProduct() + ""));
                            ((TextView) view.findViewById(R.id.coupon)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                            ((TextView) view.findViewById(R.id.member)).setText("-" + Eutil.fenToyuan2(response.body().getData().getMember() + ""));
                            ((TextView) view.findViewById(R.id.activity)).setText("-" + Eutil.fenToyuan2(response.body().getData().getMember() + ""));
                            ((TextView) view.findViewById(R.id.total)).setText("" + Eutil.fenToyuan2(response.body().getData().getTotal() + ""));
                            // A nonzero coupon deduction replaces the coupon row text with that
                            // deduction in violet; a zero deduction leaves the row as it was.
                            if (response.body().getData().getCoupon() != 0) {
                                ((TextView) view.findViewById(R.id.coupocn_content)).setTextColor(getActivity().getResources().getColor(R.color.violet3));
                                ((TextView) view.findViewById(R.id.coupocn_content)).setText("-" + Eutil.fenToyuan2(response.body().getData().getCoupon() + ""));
                            }
                            // With no coupon chosen, the row is refreshed with the number of
                            // coupons usable for the new product amount.
                            if (rutil != null)
                                rutil.price_select = priceBean.getData().getProduct();
                            /*检索可用优惠券*/
                            if (coupon_id == 0)
                                coupon(response.body().getData().getProduct() + "");
                        } else if (response.isSuccessful()) {
                            loadding();
                        }
                    }

                    @Override
                    public void onFailure(Call<BuyPriceBean> call, Throwable t) {
                        Eutil.dismiss_base(dialog);
                    }
                });
    }

    /**
     * 检索可用优惠券
     */
    private void coupon(String price) {
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, 5).enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    // Bound fields become null after unbind, so a reply that arrives after the
                    // view is gone returns here without touching the label.
                    if (coupocnContent == null) return;
                    // A count above zero shows, for example, "3张优惠券可用" in red; zero or less shows
                    // "无可用优惠券" in grey.
                    if (response.body().getData().getAvailable_coupon_number() > 0) {
                        coupocnContent.setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                        coupocnContent.setTextColor(ContextCompat.getColor(getActivity(), R.color.ff3333));
                    } else {
                        coupocnContent.setTextColor(getResources().getColor(R.color.font20));
                        coupocnContent.setText("无可用优惠券");
                    }

                }
            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {

            }
        });

    }

    /**
     * 数据初始化
     */
    private void initData() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", order_id);
        map.put("in_hand", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().clothes_sale_v3_confirm(body)
                .enqueue(new Callback<HardBean>() {
                    @Override
                    public void onResponse(Call<HardBean> call, Response<HardBean> response) {
                        Eutil.dismiss_base(dialog);

                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                dataBean = response.body().getData();
                                if (dataBean != null) {
                                    nothingRl.setVisibility(View.GONE);
                                    hardSv.setVisibility(View.VISIBLE);
                                    setViews();
                                    setListeners();
                                } else {
                                    nothingRl.setVisibility(View.VISIBLE);
                                    hardSv.setVisibility(View.GONE);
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
                        ContentUtil.makeLog("lzz", t.toString());
                        // Only failures whose text contains "timeout" produce a toast; other
                        // failures are just logged.
                        if (t != null && t.toString().contains("timeout")) {
                            ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                        }
                    }
                });
    }

    //提交订单
    private void submitOrder() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_split_item_ids", getIdsString(2));
        map.put("order_id", order_id);
        map.put("coupon_id", coupon_id);
        map.put("in_hand", 0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_clothes_sale_v3(body)
                .enqueue(new Callback<OrderPlansBean>() {
                    @Override
                    public void onResponse(Call<OrderPlansBean> call, Response<OrderPlansBean> response) {
                        Eutil.dismiss_base(dialog);
                        if (response.isSuccessful()) {
                            if ("ok".equals(response.body().getStatus())) {
                                OrderPlansBean.DataBean dataEntity = response.body().getData();
                                if (dataEntity != null) {
                                    // Payment is needed when the flag is set or the amount is
                                    // above zero; in that case the payment screen opens, otherwise
                                    // the result screen opens marked successful. Both paths first
                                    // call finishAllActivity on the app manager, then start the
                                    // new screen and finish this activity.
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
                                // A refused order clears every checked item and zeroes the amounts
                                // before showing the server's message, so the user must select
                                // again.
                                loadding();
                                if (response.body().getError() != null)
                                    ContentUtil.makeToast(response.body().getError().getMessage());
                            }
                        } else {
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
     * Unchecks every item, refreshes the list and resets all amounts to "¥0.00" and the coupon row
     * to a grey "请选择"; does nothing before the adapter exists.
     */
    private void loadding() {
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

    /**
     * @param type 选中的返回id 1是获取id 2是获取order_split_item_id
     * @return 选中id字符串集合
     */
    private String getIdsString(int type) {
        List<Integer> idList = new ArrayList<>();
        List<HardBean.DataBean.ItemsBean> list = adapter.getDatas();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).checked)
                idList.add(2 == type ? list.get(i).getOrder_split_item_id() : list.get(i).getId());
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            stringBuffer.append(idList.get(i) + (i == idList.size() - 1 ? "" : ","));
        }
        return stringBuffer.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder is only set once onCreateView has run, hence the null check.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The coupon picker's reply is recognised by result code 10001, the same number used
            // as the request code in startCoupon.
            if (10001 == resultCode) {
                if (data != null) {
                    // A missing or empty coupon_id means the user chose no coupon, so the id
                    // becomes 0.
                    if (data.getStringExtra("coupon_id") != null && !"".equals(data.getStringExtra("coupon_id"))) {
                        coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                    } else {
                        coupon_id = 0;
                    }

                    // With no coupon, the row shows the picker's coupon_message (the text "null"
                    // if that extra is absent); both branches then reprice.
                    if (coupon_id == 0) {
                        ((TextView) view.findViewById(R.id.coupocn_content))
                                .setText(data.getStringExtra("coupon_message") + "");
                        price();
                    } else {
                        price();
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric coupon_id is treated as no coupon, and no repricing is done in that
            // case.
            coupon_id = 0;
        }
    }
}
