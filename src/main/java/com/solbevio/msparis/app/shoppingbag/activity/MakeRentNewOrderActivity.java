/*
 * Confirm-order screen for a "rent new" order, and in exchange mode for an exchange order.
 * onCreate parses a ConfirmMallBean from JSON in the intent extra and fills the address, price,
 * express and coupon views from it. Any change of address, express method or coupon calls price()
 * for a fresh server quote. The quote rewrites the shared fields addressBean, express_method,
 * original_total_new, deposit_price and comment, and the same views. The pay button reads those
 * fields in topay() to create the order and then opens the payment or result screen. isExchange
 * picks the layout, the quote endpoint and the order endpoint. The address broadcast receiver is
 * registered in onCreate and removed in onDestroy.
 */
package com.solbevio.msparis.app.shoppingbag.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CanPlansBean;
import com.solbevio.msparis.app.commom.bean.CartPriceBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.OderFulldressBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.activity.SeleteCouponActivity;
import com.solbevio.msparis.app.mine.adapter.ReplacementAdapter;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteAddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;
import com.solbevio.msparis.app.mine.view.SelectExpressDialog;
import com.solbevio.msparis.app.shoppingbag.bean.ConfirmMallBean;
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

public class MakeRentNewOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which the caller passes the ConfirmMallBean JSON; without it onCreate sets
     * up nothing beyond the title bar.
     */
    public static String intent_key = "MakeRentNewOrderActivity";
    /**
     * Used as the request code when opening AddressActivity, not as a result code.
     */
    public static int resultCode = 66;
    /**
     * Read in onResume: when it is true the screen finishes itself instead of refreshing. onCreate
     * resets it to false for each new instance.
     */
    public static boolean isFinish = false;
    LinearLayout favourable,address,no_address;
    TextView must_return_date_text,express,original_total,total,deposit,contact_name,delivery;
    TextView address_detail,to_pay;
    EditText to_say;
    ConfirmMallBean bean;
    MakeRentNewOrderActivity context;
    String all;
    AddressReceiver mainReceiver;
    ListView sku_list;
    View activityRootView,bottom;
    /**
     * coupon_id 0 means no coupon, and price() and topay() then leave coupon_id out of the
     * request; express_method 0 is likewise left out of price(). original_total_new is the amount
     * used to look up coupons, and it is replaced by each successful quote.
     */
    int coupon_id,deposit_price,original_total_new,express_method;
    /**
     * Notice from the bean or the latest quote; when non-empty, the pay button first shows it in a
     * confirm dialog.
     */
    String comment;
    /**
     * Address picked on this screen; null means requests fall back to bean's user_address.
     * onActivityResult sets it only after a quote succeeds, while the broadcast receiver sets it
     * at once.
     */
    SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean;
    boolean isSelect = false;
    private boolean isExchange = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_rent_new_order);
        // Registered before the extra is checked, so onDestroy can always unregister it, even when
        // the screen has no data.
        registerReceiver();
        isFinish = false;
        isExchange = false;
        context = this;
        setTitleBar();
        // Read from the intent after the reset above; it decides the layout in setExchange() and
        // the endpoints in price() and topay().
        isExchange = getIntent().getBooleanExtra("isExchange",false);
        all = getIntent().getStringExtra(intent_key);
        // With no JSON extra nothing is parsed and bean stays null, so the views stay unbound.
        if (all != null) {
            Eutil.makeLog("json:" + all);
            bean = new Gson().fromJson(all,ConfirmMallBean.class);
            // The order matters: init_3_7_0 binds delivery, and init binds to_pay and favourable.
            // setlistener and setExchange dereference to_pay and favourable, so calling them
            // before init would throw a NullPointerException.
            init_3_7_0();
            init();
            setlistener();
            returnTip();
            setExchange();
        }
    }

    /**
     * 申请换货的布局
     */
    private void setExchange(){
        // Normal mode shows the ordinary price block, the coupon row and its divider. Exchange
        // mode hides them, shows the exchange breakdown and relabels the pay button, so no coupon
        // can be picked there.
        if (!isExchange){
            findViewById(R.id.ordinary_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.exchange_layout).setVisibility(View.GONE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            findViewById(R.id.favourable).setVisibility(View.VISIBLE);
            findViewById(R.id.favourable_line).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.ordinary_layout).setVisibility(View.GONE);
            findViewById(R.id.exchange_layout).setVisibility(View.VISIBLE);
            to_pay.setText("提交换货单");
            findViewById(R.id.container).setVisibility(View.GONE);
            findViewById(R.id.favourable).setVisibility(View.GONE);
            findViewById(R.id.favourable_line).setVisibility(View.GONE);
        }


    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver() in onCreate; the receiver holds a reference to this
        // activity.
        unregisterReceiver(mainReceiver);
    }

    private void init_3_7_0() {
        delivery = (TextView) findViewById(R.id.delivery);

        // Finds the entry in express_method_all whose id equals the current express_method id. It
        // stores that id as an int and marks it isSelect, so SelectExpressDialog shows it as
        // chosen. Integer.valueOf throws NumberFormatException on a non-numeric id.
        if (bean.getData().getExpress_method_all() != null&&bean.getData().getExpress_method() != null) {
            for (int n = 0; n < bean.getData().getExpress_method_all().size(); n++) {
                if (bean.getData().getExpress_method_all().get(n).getId().equals(bean.getData().getExpress_method().getId())) {
                    express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(n).getId());
                    bean.getData().getExpress_method_all().get(n).isSelect = true;
                    String price_content = "";
                    // The price label depends on priceX. 0 gives "免邮", a positive value gives the
                    // Eutil.fenToyuan2 text, and a negative value gives nothing. For example,
                    // priceX 0 gives the name with any "免邮" removed, two spaces, then "免邮", so the
                    // word appears once.
                    if (bean.getData().getExpress_method_all().get(n).getPriceX() == 0) {
                        price_content = "免邮";
                    }  else if (bean.getData().getExpress_method_all().get(n).getPriceX() > 0) {
                        price_content = Eutil.fenToyuan2(bean.getData().getExpress_method_all().get(n).getPriceX()+"")+"";
                    }else if (bean.getData().getExpress_method_all().get(n).getPriceX() < 0){
                        price_content = "";
                    }
                    delivery.setText(bean.getData().getExpress_method_all().get(n).getName().replace("免邮","")+"  "+price_content);
                }
            }

        }
        findViewById(R.id.selectExpressLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The express picker needs a chosen address; an empty address_detail is the "no
                // address" signal used throughout.
                if ("".equals(address_detail.getText().toString())) {

                    ContentUtil.makeToast(context, "请选择收货地址");
                } else {
                    new SelectExpressDialog<CanPlansBean.DataBean.ExpressMethodAllBean>(context, bean.getData().getExpress_method_all(), new SelectExpressDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(int position) {
                            // Only express_method changes here. The delivery label, the isSelect
                            // flags and bean's express lists are refreshed from the quote in
                            // price().
                            express_method = Integer.valueOf(bean.getData().getExpress_method_all().get(position).getId());
                            price(addressBean);

                        }
                    }).show();
                }

            }
        });

    }

    private void returnTip() {
        findViewById(R.id.return_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Informational dialog only; the positive button has no action beyond closing it.
                new AlertDialog(context).builder_return_tip().setTitle("如何归还").setMsg("您可在收到新订单的当日或次日自行选择自己方便适用的快递寄回衣袋").setMsgValue("温馨提示：请在归还时寄回衣袋中的全部美衣、包包和配件及包装，我们将在收到美衣后发出新衣袋").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    private void setlistener() {
        to_pay.setOnClickListener(this);
        favourable.setOnClickListener(this);
        findViewById(R.id.set_address).setOnClickListener(this);
    }

    private void init() {
        favourable = (LinearLayout) findViewById(R.id.favourable);
        must_return_date_text = (TextView) findViewById(R.id.must_return_date_text);
        activityRootView = findViewById(R.id.activityRootView);
        bottom = findViewById(R.id.bottom);
        original_total = (TextView) findViewById(R.id.original_total);
        express = (TextView) findViewById(R.id.express);
        deposit = (TextView) findViewById(R.id.deposit);
        total = (TextView) findViewById(R.id.total);
        address = (LinearLayout) findViewById(R.id.address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        to_say = (EditText) findViewById(R.id.to_say);
        to_pay = (TextView) findViewById(R.id.to_pay);
        sku_list = (ListView) findViewById(R.id.sku_list);
        // With focus off, the list rows don't take focus from the rest of the form.
        sku_list.setFocusable(false);
        sku_list.setAdapter(new ReplacementAdapter(bean.getData().getItems(),context));

        ListUtils.setListViewHeightsOmag(sku_list);

       ((TextView)findViewById(R.id.coupon)).setText("- "+Eutil.fenToyuan2(bean.getData().getPrice().getCoupon()+""));
        ((TextView)findViewById(R.id.expected_arrival_time)).setText(bean.getData().getExpected_arrival_time()+"");
        // Initial values come from the bean; a later quote overwrites them only when it returns
        // non-empty text.
        must_return_date_text.setText("提示: "+bean.getData().getMust_return_date_text());
        original_total_new = bean.getData().getPrice().getOriginal_total();


        // init_3_2_0 must run before coupon() and before the coupon callback below, since both
        // depend on the address fields it fills.
        init_3_2_0();
         init_3_5_0();
         // Asks how many coupons fit the bean's original total, to fill coupon_text.
         coupon(""+original_total_new);
        // Type 16 is also the type passed to coupon_selete and SeleteCouponActivity. The callback
        // re-quotes only when an address is shown and can_use is true; otherwise coupon_id stays
        // as it was.
        new Rutil().exchangeCoupon(16, (LinearLayout) findViewById(R.id.activityRootView), bean.getData().getPrice().getOriginal_total(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupon_text), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                if (address_detail.getText() == null||"".equals(address_detail.getText().toString())){
                    ContentUtil.makeToast(context, "请选择收货地址");
                }else {
                    if (can_use) {
                        MakeRentNewOrderActivity.this.coupon_id = coupon_id;
                        price(addressBean);
                    }
                }

            }
        });
        ((TextView) findViewById(R.id.items_num)).setText("共"+bean.getData().getItems().size()+"件衣物");
    }

    private void init_3_5_0() {
        ((TextView) findViewById(R.id.total_2)).setText(Eutil.fenToyuan2(bean.getData().getPrice().getTotal()+"").replace("¥",""));
        original_total.setText(Eutil.fenToyuan2(bean.getData().getPrice().getOriginal_total()+""));
    }

    private void init_3_2_0() {
        // With an address, both address texts are filled. Without one, both are cleared: empty
        // address_detail and contact_name are what the click handlers test for. The no-address
        // prompt is then chosen by address_add_select().
        if (bean.getData().getUser_address() != null){
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            address_detail.setText(bean.getData().getUser_address().getRegion_name()+" "+bean.getData().getUser_address().getAddress_detail());
            contact_name.setText(bean.getData().getUser_address().getContact_name()+" "+bean.getData().getUser_address().getContact_mobile());
        }else {
            no_address.setVisibility(View.VISIBLE);
            address.setVisibility(View.GONE);
            address_detail.setText("");
            contact_name.setText("");
            address_add_select();
        }
        // Seeds deposit_price and comment from the bean; each successful quote in price() replaces
        // them.
        deposit_price = bean.getData().getPrice().getDeposit();
        comment = bean.getData().getPrice().getComment();
        deposit.setText("+"+(Eutil.fenToyuan2(bean.getData().getPrice().getDeposit()+"")));
        express.setText("+"+(Eutil.fenToyuan2(bean.getData().getPrice().getExpress()+"")));
        total.setText((Eutil.fenToyuan2(bean.getData().getPrice().getTotal()+"")));
        ((TextView) findViewById(R.id.deposit_2)).setText(""+(Eutil.fenToyuan2(bean.getData().getPrice().getDeposit()+"")));
    }

    private void price(final SeleteAddressBean.DataBean.CanChooseBean.RowsBean addressBean_new) {
        // Each item goes into order_item as product id, specification key and second-hand flag, in
        // the same form topay() sends.
        List<MakeMallBuyOrderActivity.Plan_item_id> list = new ArrayList<>();
        for (int i = 0;i<bean.getData().getItems().size();i++){
            list.add(new MakeMallBuyOrderActivity.Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key(), bean.getData().getItems().get(i).getIs_second_hand()));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // Empty contact_name text with no address passed in means no address is chosen. In that
        // case region_code and user_address_id are left out. Otherwise the passed-in address wins
        // over the bean's user_address.
        if (addressBean_new != null || (contact_name.getText() != null&&!"".equals(contact_name.getText().toString()))) {
            map.put("region_code", addressBean_new != null ? addressBean_new.getRegion_code() : bean.getData().getUser_address().getRegion_code());
            map.put("user_address_id", addressBean_new != null ? addressBean_new.getId() : bean.getData().getUser_address().getId());
        }
        map.put("order_item", list);
        // A zero coupon_id is the "no coupon" value and is not sent.
        if (coupon_id != 0)
            map.put("coupon_id", coupon_id);
        map.put("remark", "" + to_say.getText().toString());
        // Both endpoints get rent_new 1. is_change_cart is copied from the bean as it was passed
        // in.
        map.put("rent_new", 1);
        map.put("is_change_cart", bean.getData().is_change_cart);
        // Unlike topay(), the quote leaves express_method out while it is 0, for example before
        // any express entry matched.
        if (express_method != 0) map.put("express_method", express_method);
        // ex_order_id is added only in exchange mode, and topay() adds it the same way.
        if (isExchange){
            map.put("ex_order_id",bean.getData().getEx_order_id());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        Call<CartPriceBean> cartPriceBeanCall;
        // The exchange quote uses a separate endpoint with the same body layout.
        if (isExchange){
            cartPriceBeanCall = HttpServiceClient.getInstance().price_rent_new_exchange(body);
        }else {
            cartPriceBeanCall = HttpServiceClient.getInstance().price_rent_new(body);
        }
        cartPriceBeanCall.enqueue(new Callback<CartPriceBean>() {
            @Override
            public void onResponse(Call<CartPriceBean> call, Response<CartPriceBean> response) {

                // Only an HTTP success with status "ok" changes state. A non-ok status with HTTP
                // success shows the server error. HTTP errors and transport failures leave the
                // screen as it was.
                if (response.isSuccessful()&&"ok".equals(response.body().getStatus())) {
                    // The address passed in is adopted only now. So a choice from the address
                    // screen takes effect only after the server accepts it. Calls that pass the
                    // current addressBean leave it unchanged.
                    MakeRentNewOrderActivity.this.addressBean = addressBean_new;
                    // Same matching as init_3_7_0, but against the response. When a match is
                    // found, the response's express lists are also written back into bean, so the
                    // next SelectExpressDialog lists what the server just returned.
                    if (response.body().getData().getExpress_method_all() != null&&response.body().getData().getExpress_method() != null) {
                        for (int n = 0; n < response.body().getData().getExpress_method_all().size(); n++) {
                            if (response.body().getData().getExpress_method_all().get(n).getId().equals(response.body().getData().getExpress_method().getId())) {
                                express_method = Integer.valueOf(response.body().getData().getExpress_method_all().get(n).getId());
                                response.body().getData().getExpress_method_all().get(n).isSelect = true;
                                String price_content = "";
                                if (response.body().getData().getExpress_method_all().get(n).getPriceX() == 0) {
                                    price_content = "免邮";
                                }  else if (response.body().getData().getExpress_method_all().get(n).getPriceX() > 0) {
                                    price_content = Eutil.fenToyuan2(response.body().getData().getExpress_method_all().get(n).getPriceX()+"")+"";
                                }else if (response.body().getData().getExpress_method_all().get(n).getPriceX() < 0){
                                    price_content = "";
                                }
                                bean.getData().setExpress_method(response.body().getData().getExpress_method());
                                bean.getData().setExpress_method_all(response.body().getData().getExpress_method_all());
                                delivery.setText(response.body().getData().getExpress_method_all().get(n).getName().replace("免邮","")+"  "+price_content);
                            }
                        }
                    }

                    // Prices are refreshed from the quote, not from the bean; total_2 again strips
                    // the "¥" sign.
                    deposit_price = response.body().getData().getDeposit();
                    comment = response.body().getData().getComment();
                    deposit.setText("+"+(Eutil.fenToyuan2(response.body().getData().getDeposit() + "")));
                    express.setText("+"+(Eutil.fenToyuan2(response.body().getData().getExpress() + "")));
                    original_total.setText(Eutil.fenToyuan2(response.body().getData().getOriginal_total() + ""));
                    total.setText((Eutil.fenToyuan2(response.body().getData().getTotal() + "")));
                    ((TextView) findViewById(R.id.deposit_2)).setText(""+(Eutil.fenToyuan2(response.body().getData().getDeposit()+"")));
                    ((TextView) findViewById(R.id.total_2)).setText(Eutil.fenToyuan2(response.body().getData().getTotal()+"").replace("¥",""));

                    // Arrival time and return-date hint are overwritten only when the quote has
                    // non-empty values; otherwise the earlier text stays.
                    if (response.body().getData().getExpected_arrival_time() != null&&!"".equals(response.body().getData().getExpected_arrival_time()))
                    ((TextView)findViewById(R.id.expected_arrival_time)).setText(response.body().getData().getExpected_arrival_time()+"");
                    if (response.body().getData().getMust_return_date_text() != null&&!"".equals(response.body().getData().getMust_return_date_text()))
                    must_return_date_text.setText("提示: "+response.body().getData().getMust_return_date_text());
                    // Kept for the coupon count lookup and the coupon screen, which both need the
                    // total of the latest quote.
                    original_total_new = response.body().getData().getOriginal_total();
                    ((TextView) findViewById(R.id.coupon)).setText("- "+Eutil.fenToyuan2(response.body().getData().getCoupon()+""));
                    // When no coupon is applied, the count of usable coupons is fetched again for
                    // the new total. Otherwise coupon_text shows the discount in red, for example
                    // "-" followed by the formatted coupon 500.
                    if (response.body().getData().getCoupon() == 0){
                        (MakeRentNewOrderActivity.this).coupon(""+original_total_new);
                    }else {
                        ((TextView) findViewById(R.id.coupon_text)).setTextColor(Color.parseColor("#FF3333"));
                        ((TextView) findViewById(R.id.coupon_text)).setText("-"+ Eutil.fenToyuan2(""+response.body().getData().getCoupon()));
                    }
                    // addressBean was just set from the argument, so the shown address always
                    // matches the one the quote used.
                    if (addressBean != null) {
                        MakeRentNewOrderActivity.this.no_address.setVisibility(View.GONE);
                        MakeRentNewOrderActivity.this.address.setVisibility(View.VISIBLE);
                        MakeRentNewOrderActivity.this.address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
                        MakeRentNewOrderActivity.this.contact_name.setText(addressBean.getContact_name() + " " + addressBean.getContact_mobile());

                    }
                    // In exchange mode the breakdown comes only from the quote. The
                    // price-difference row is shown only when product is above 0: product 0 hides
                    // it, product 1 shows it.
                    if (isExchange){
                        if (response.body().getData().getProduct()>0){
                            findViewById(R.id.difference_layout).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.difference_layout).setVisibility(View.GONE);
                        }
                        ((TextView)findViewById(R.id.exchange_original_total)).setText(Eutil.fenToyuan2(""+response.body().getData().getOriginal_total()));
                        ((TextView)findViewById(R.id.exchange_goods_amount)).setText(Eutil.fenToyuan2(""+response.body().getData().getExchange_goods_amount()));
                        ((TextView)findViewById(R.id.exchange_product)).setText(Eutil.fenToyuan2(""+response.body().getData().getProduct()));
                        ((TextView)findViewById(R.id.exchange_coupon)).setText(Eutil.fenToyuan2(""+response.body().getData().getCoupon()));
                        ((TextView)findViewById(R.id.exchange_deposit)).setText(Eutil.fenToyuan2(""+response.body().getData().getDeposit()));
                        ((TextView)findViewById(R.id.exchange_express)).setText(Eutil.fenToyuan2(""+response.body().getData().getExpress()));
                    }

                } else if (response.isSuccessful()) {
                    new Eutil().show_card_error(context,response.body().getError());
                }
            }

            @Override
            public void onFailure(Call<CartPriceBean> call, Throwable t) {

            }
        });
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        // Back logs an analytics event and closes without a result.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
    private void coupon(String price){

        // Asks the server how many coupons of type 16 fit the given price. A positive count shows,
        // for example, "3张优惠券可用" in dark text; zero shows "无可用优惠券" in the font20 colour. Failures
        // change nothing.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token,price,16).enqueue(new Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                    if (response.body().getData().getAvailable_coupon_number()>0){
                        ((TextView) findViewById(R.id.coupon_text)).setText(""+response.body().getData().getAvailable_coupon_number()+"张优惠券可用");
                        ((TextView) findViewById(R.id.coupon_text)).setTextColor(Color.parseColor("#333333"));
                    }else {
                        ((TextView) findViewById(R.id.coupon_text)).setTextColor(getResources().getColor(R.color.font20));
                        ((TextView) findViewById(R.id.coupon_text)).setText("无可用优惠券");
                    }
                }
            }

            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.favourable:{

                // Choosing a coupon needs an address, tested here by contact_name rather than
                // address_detail.
                if (contact_name.getText() == null||"".equals(contact_name.getText().toString()) ){
                    ContentUtil.makeToast(context,"请选择收货地址");
                }else {
                    // The coupon screen opens only while original_total_new is not -1. It gets the
                    // total, type 16 and the current coupon_id as a string, and its answer is
                    // handled in onActivityResult.
                    if (-1 != original_total_new) {
                        Intent intent = new Intent();
                        intent.setClass(context, SeleteCouponActivity.class);
                        intent.putExtra("price","" + original_total_new);
                        intent.putExtra("type", 16);
                        intent.putExtra("coupon_id",coupon_id+"");
                        startActivityForResult(intent, 10001);
                    }
                }
            }break;
            case R.id.set_address:{
                Eutil.onEvent(context, "BTN_CONFIRM_ORDER_ADDRESS");
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                // Preselects the address in use: the one picked here first, otherwise the bean's
                // user_address. With neither, no id is passed.
                if (addressBean != null) {
                    intent.putExtra("check_address_id", addressBean.getId());
                } else if (bean.getData().getUser_address() != null) {
                    intent.putExtra("check_address_id", bean.getData().getUser_address().getId());
                }
                startActivityForResult(intent, resultCode);
            }break;
            case R.id.to_pay:{
                if ("".equals(address_detail.getText().toString())){
                    ContentUtil.makeToast(context,"请选择收货地址");
                }else {

                    // A non-empty comment must be confirmed first. "再想想" only closes the dialog,
                    // and "继续支付" goes on to is_frist_pay().
                    if (comment != null&&! "".equals(comment)){
                        new AlertDialog(context).builder().setMsg(comment).setNegativeButton("再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).setPositiveButton("继续支付", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                is_frist_pay();
                            }
                        }).show();

                    }else {
                        is_frist_pay();
                    }

                }
            }
        }
    }

    private void is_frist_pay() {
        // The address is checked again because the confirm dialog may be accepted after the
        // address state has changed.
        if ("".equals(address_detail.getText().toString())){
            ContentUtil.makeToast(this.context,"请选择收货地址");
        }else {
            topay();
        }

    }

    private void topay() {
        // Order creation needs a non-empty contact_name; otherwise only a toast is shown.
        if (contact_name.getText() != null&&!"".equals(contact_name.getText().toString())) {
            List<MakeMallBuyOrderActivity.Plan_item_id> list = new ArrayList<>();
            for (int i = 0; i < bean.getData().getItems().size(); i++) {
                list.add(new MakeMallBuyOrderActivity.Plan_item_id(bean.getData().getItems().get(i).getProduct_id(), bean.getData().getItems().get(i).getSpecification_key(), bean.getData().getItems().get(i).getIs_second_hand()));
            }
            // Shows the progress dialog. The error and failure branches below dismiss it at once,
            // while the success branch dismisses it only inside the orderTesting callback.
            Eutil.show_base(dialog);
            Map<String, Object> map = new HashMap<>();
            map.put("access_token", MyApplication.token);
            // Unlike price(), the id is sent as a string here. It comes from the address picked on
            // this screen, otherwise from the bean's user_address.
            map.put("user_address_id", addressBean != null ? (addressBean.getId() + "") : (bean.getData().getUser_address().getId() + ""));
            map.put("order_item", list);
            if (coupon_id != 0) map.put("coupon_id", coupon_id);
            map.put("remark", to_say.getText().toString());
            // second_mode is sent only when creating the order, not in the quote. express_method
            // is always sent here, even when it is 0.
            map.put("second_mode", bean.getData().getSecond_mode());
            map.put("rent_new", 1);
            map.put("express_method", express_method);
            if (isExchange){
                map.put("ex_order_id",bean.getData().getEx_order_id());
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
            Call<OderFulldressBean> beanCall;
            // Exchange mode creates the order through order_exchange_goods, the normal mode
            // through order_mall.
            if (isExchange){
                beanCall = HttpServiceClient.getInstance().order_exchange_goods(body);
            }else {
                beanCall = HttpServiceClient.getInstance().order_mall(body);
            }
            beanCall.enqueue(new Callback<OderFulldressBean>() {
                @Override
                public void onResponse(Call<OderFulldressBean> call, Response<OderFulldressBean> response) {

                    // On success the cart is refreshed before the created order is checked with
                    // orderTesting.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        Eutil.makeLog("创建订单成功");
                        NowAccompaniedFragment.isFromStart = true;
                        Eutil.refreshCart(3, 0);
                            Rutil.isHaveMallClothes();

                        // The next screen depends on the order data. If no payment is needed and
                        // pay_amount ≤ 0, PaymentResultsActivity opens with isSuccess true and
                        // reletOrBy 2. Otherwise PayActivity opens with reletOrBy 1. For example,
                        // is_need_pay false with pay_amount 500 still goes to PayActivity.
                        if (!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount() <= 0) {
                            NetworkDataHelp.getInstance().orderTesting(context,response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                @Override
                                public void onCheck(boolean is, CheckBean checkBean) {
                                    Eutil.dismiss_base(dialog);
                                    // If the check returns false, only the progress dialog is
                                    // dismissed and this screen stays open.
                                    if (is) {
                                        Intent intent = new Intent(context, PaymentResultsActivity.class);
                                        intent.putExtra("isSuccess", true);
                                        intent.putExtra("type", 3);
                                        intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                        intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                        intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                        intent.putExtra("name", checkBean.getData().getOrder_subject());
                                        intent.putExtra("reletOrBy", 2);
                                        intent.putExtra("num", 2);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });

                        } else {
                            NetworkDataHelp.getInstance().orderTesting(context,response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                                @Override
                                public void onCheck(boolean is, CheckBean checkBean) {
                                    Eutil.dismiss_base(dialog);
                                    if (is) {
                                        Intent intent = new Intent(context, PayActivity.class);
                                        intent.putExtra("type", 3);
                                        intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                        intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                        intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                        intent.putExtra("name", checkBean.getData().getOrder_subject());
                                        intent.putExtra("reletOrBy", 1);
                                        intent.putExtra("num", 2);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });
                        }
                    } else if (response.isSuccessful()) {
                        Eutil.dismiss_base(dialog);
                        // Error code 18002 shows the server message through the application
                        // context, refreshes cart types 1, 2 and 3, and closes this screen. Other
                        // error codes go to show_card_error.
                        if ("18002".equals(response.body().getError().getCode())) {
                            ContentUtil.makeToast(MyApplication.getApp(), "" + response.body().getError().getMessage());
                            Eutil.refreshCart(1, 0);
                            Eutil.refreshCart(2, 0);
                            Eutil.refreshCart(3, 0);
                            try {
                                finish();
                            } catch (Exception e) {

                            }
                        } else {
                            new Eutil().show_card_error(context, response.body().getError());
                        }
                    } else {
                        Eutil.dismiss_base(dialog);
                    }

                }

                @Override
                public void onFailure(Call<OderFulldressBean> call, Throwable t) {
                    // After a transport failure the pay button is disabled, so this screen cannot
                    // submit again.
                    to_pay.setEnabled(false);
                    Eutil.dismiss_base(dialog);
                }
            });
        }else {
            ContentUtil.makeToast(context,"请选择收货地址");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The address screen's result is matched by MakeOrderActivity.resultCode. The returned
        // JSON is parsed and quoted, and addressBean takes it only if the quote succeeds.
        if (resultCode == MakeOrderActivity.resultCode) {
            price(new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class));
        }else if (resultCode == 10001&&data!=null) {
            try {
                if (data.getStringExtra("coupon_id") != null&&!"".equals(data.getStringExtra("coupon_id"))) {
                    coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                }else {
                    coupon_id = 0;
                }
                // With no coupon, coupon_text first shows the returned coupon_message. Both
                // branches then re-quote with the current address.
                if (coupon_id == 0) {
                    ((TextView) findViewById(R.id.coupon_text)).setText(""+data.getStringExtra("coupon_message"));
                    price(addressBean);
                } else {
                    price(addressBean);
                }
            } catch (NumberFormatException e) {
                coupon_id = 0;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isFinish is set, the screen closes on return. Otherwise the no-address prompt text
        // is refreshed each time it resumes.
        if (isFinish){
            finish();
        }else {
            address_add_select();
        }

    }

    private void registerReceiver() {
        mainReceiver = new MakeRentNewOrderActivity.AddressReceiver();
        IntentFilter filter = new IntentFilter();
        // Only this action reaches AddressReceiver.
        filter.addAction("com.solbevio.msparis.Address");
        this.registerReceiver(mainReceiver, filter);
    }

    public class AddressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Eutil.makeLog("常服确认订单收到了广播");
            try {
                // Broadcasts without an address_id, which reads as -1, are ignored. A
                // NullPointerException, for example when bean was never parsed, is caught and the
                // broadcast dropped.
                if (intent != null&&intent.getIntExtra("address_id",-1) != -1) {

                    // Without address JSON, the bean's address is cleared and init_3_2_0 shows the
                    // empty state. With JSON, the address is adopted and shown before a new quote
                    // is requested, unlike onActivityResult, which waits for the quote.
                    if (intent.getStringExtra(MakeOrderActivity.intent_key) == null) {
                        bean.getData().setUser_address(null);
                        init_3_2_0();
                    } else {
                        bean.getData().setUser_address(null);
                        addressBean = new Gson().fromJson(intent.getStringExtra(MakeOrderActivity.intent_key), SeleteAddressBean.DataBean.CanChooseBean.RowsBean.class);
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
                        contact_name.setText(addressBean.getContact_name() + " " + addressBean.getContact_mobile());
                        price(addressBean);
                    }
                }
            } catch (NullPointerException e) {

            }
        }
    }

    static class Plan_item_id {
        int plan_item_id;

        public Plan_item_id(int plan_item_id) {
            this.plan_item_id = plan_item_id;
        }
    }
    private void address_add_select() {

        // Fetches the user's address list with no filters, only to choose the prompt: "请选择收货地址"
        // when rows exist, "新增我的收货地址" when the list is null or empty. Failures leave the text
        // unchanged.
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {

                if (response.isSuccessful()&&"ok".equals(response.body().getStatus())){
                    if (response.body().getData().getRows() != null&&response.body().getData().getRows().size() != 0){
                        ((TextView) MakeRentNewOrderActivity.this.findViewById(R.id.address_txt)).setText("请选择收货地址");
                    }else {
                        ((TextView) MakeRentNewOrderActivity.this.findViewById(R.id.address_txt)).setText("新增我的收货地址");
                    }
                }

            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
            }
        });
    }

}
