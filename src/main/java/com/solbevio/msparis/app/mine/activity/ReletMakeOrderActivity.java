/*
 * Shows a confirm-order screen for one of three flows, chosen by the intent extra "type": 1 renews
 * a rental described by a CofirmReletBean, while 2 and 3 buy an item described by a BuyOrderBean,
 * with 2 also offering an address row and a remark box. onCreate parses the matching bean from
 * JSON, fills the views and wires the pay button. For purchases it also asks the server for the
 * coupon count and a price quote. The shared fields addressBean and coupon_id are changed by the
 * address lookup, the address and coupon picker results, the Rutil coupon callback and an address
 * broadcast, and most of these changes call price() again to repaint the totals. Paying posts the
 * order and then opens either PaymentResultsActivity, when nothing is owed, or PayActivity, after
 * a server order check.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BuyOrderBean;
import com.solbevio.msparis.app.commom.bean.BuyPriceBean;
import com.solbevio.msparis.app.commom.bean.CheckBean;
import com.solbevio.msparis.app.commom.bean.CofirmReletBean;
import com.solbevio.msparis.app.commom.bean.MakeBuyOrderBean;
import com.solbevio.msparis.app.commom.bean.ReletOrderBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.NetworkDataHelp;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.util.Yutil;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.SeleteCouponBean;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;
import com.solbevio.msparis.app.wardrobe.activity.PaymentResultsActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 租衣 下单 不同订单
 */
public class ReletMakeOrderActivity extends BaseActivity implements View.OnLayoutChangeListener{

    /**
     * Being static, this flag is shared by every instance of the class. onCreate clears it and
     * onResume reads it, finishing the activity when it is true.
     */
    public static boolean isFinish = false;

    /**
     * Used as the request code when AddressActivity is opened. onActivityResult ignores request
     * codes and instead compares the returned result code with MakeOrderActivity.resultCode.
     */
    public static int resultCode = 66;

    /**
     * Self reference used by the anonymous listeners and callbacks for intents, toasts, dialogs
     * and the coupon exchange.
     */
    ReletMakeOrderActivity context;
    TextView spu;
    EditText to_say;

    LinearLayout address;
    LinearLayout no_address;
    TextView region_name;
    TextView address_detail;
    TextView contact_name;
    TextView contact_mobile;

    /**
     * The chosen shipping address. It stays null until address() takes the first saved row, the
     * address picker returns one, or a broadcast supplies one, and a broadcast without address
     * JSON sets it back to null. price() sends its region only while it is non-null, and
     * to_pay_2_3 sends user_address_id only while it is non-null.
     */
    AddressBean.DataBean.RowsBean addressBean;

    /**
     * Zero means no coupon. Both price() and to_pay_2_3 leave the key out of the request when it
     * is zero.
     */
    int coupon_id;
    //1 续租 由cofirmReletBean下单
    //2 购买 有buyOrderBean 有地址 有优惠券
    //3 购买 有buyOrderBean 无地址 有优惠券

    int type;
    /**
     * Only filled when type is 1. buyOrderBean is only filled for types 2 and 3, so null checks on
     * buyOrderBean tell the renewal flow apart from the purchase flows.
     */
    CofirmReletBean cofirmReletBean;
    BuyOrderBean buyOrderBean;
    TextView order_time;

    //键盘管理
    View bottomView;
    /**
     * The root layout. onResume registers this activity on it as a layout-change listener, which
     * drives the keyboard detection in onLayoutChange.
     */
    private View activityRootView;
    /**
     * Drives the once-per-second order-time label. onDestroy removes its pending messages, which
     * is the only thing that stops the self-reposting loop.
     */
    Handler handler_time;


    int product_id;

    /**
     * onLayoutChange posts to this handler with a 20 ms delay. The handler returns false, so
     * Handler's own handleMessage runs after it.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Eutil.makeLog("Message");
            // 22 is posted when the root's bottom edge grows past the threshold (keyboard closed),
            // which shows the bottom bar. 11 is posted when the bottom edge shrinks past it
            // (keyboard open), which hides the bar.
            if (msg.what==22){
                bottomView.setVisibility(View.VISIBLE);
            }else if (msg.what==11) {
                bottomView.setVisibility(View.GONE);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relet_make_order);

        Eutil.onEvent(this, "BTN_MY_WARDROBE_RELET/BUY");

        // Cleared on every creation so that a true value left by an earlier instance does not make
        // onResume finish this one straight away.
        isFinish = false;
        coupon_id = 0;
        // Stays -1 unless the type 3 branch overwrites it with the buy price.
        original_total = -1;
        context = this;

        activityRootView = findViewById(R.id.activity_relet_make_order);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Keyboard threshold as a third of the screen height. For example, on a 1920 px screen
        // keyHeight is 640, so only a change in the root's bottom edge of more than 640 px counts
        // as the keyboard opening or closing.
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
        bottomView = findViewById(R.id.bottom);

        setTitleBar();

        findId();

        // When the extra is missing, type is -1. None of the branches runs, both beans stay null,
        // and returnTip hides the tip because type is not 1.
        type = getIntent().getIntExtra("type",-1);
        product_id = getIntent().getIntExtra("product_id",-1);
        // A coupon passed in by the caller. While it is non-zero, the initial available-coupon
        // count request is skipped.
        coupon_id = getIntent().getIntExtra("coupon_id",0);

        // The renewal flow never calls price() or address(), so all of its amounts come straight
        // from cofirmReletBean.
        if(type==1){
            Eutil.makeLog(getIntent().getStringExtra("cofirmReletBean"));
            cofirmReletBean = JsonUtil.fromJson(getIntent().getStringExtra("cofirmReletBean"), CofirmReletBean.class);
            init_type_1();
            setListener_type_1();
        }else if(type==2){
            Eutil.makeLog(getIntent().getStringExtra("buyOrderBean"));
            buyOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("buyOrderBean"), BuyOrderBean.class);
            init_type_2();
            setListener_type_2();
            // With a preset coupon the count label is not fetched. Instead, price() fills it once
            // the quote reports a non-zero coupon amount.
            if(coupon_id==0){
                coupon(""+buyOrderBean.getData().getPrice());
            }

            // price() runs before address() can answer, so the first quote has no region_code.
            // When a saved address arrives, address() calls price() again, producing a second
            // quote that includes the region.
            address();
            price();
        }else if(type==3){
            Eutil.makeLog(getIntent().getStringExtra("buyOrderBean"));
            buyOrderBean = JsonUtil.fromJson(getIntent().getStringExtra("buyOrderBean"), BuyOrderBean.class);
            // Type 3 never calls address(), so addressBean stays null unless the address picker or
            // the broadcast supplies one.
            original_total = buyOrderBean.getData().getPrice();
            if(coupon_id==0){
                coupon(""+buyOrderBean.getData().getPrice());
            }
            init_type_3();
            setListener_type_3();
            price();
        }
        // Runs for every type. The receiver must be registered here because onDestroy unregisters
        // it without checking.
        init_3_5_0();
        returnTip();
        registerReceiver();
    }

    private void registerReceiver() {
        // Listens for the app's address-change action for as long as the activity lives. It is
        // paired with unregisterReceiver in onDestroy.
        mainReceiver =new AddressReceiver();
        IntentFilter filter =new IntentFilter();
        filter.addAction("com.solbevio.msparis.Address");
        registerReceiver(mainReceiver, filter);
    }

    /**
     * Only written in onCreate, where type 3 sets it from the buy price.
     */
    int original_total;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both edges must be non-zero so that the first layout pass, which has no old bounds, is
        // ignored. Example with keyHeight 640: oldBottom 1800 and bottom 1000 gives a shrink of
        // 800, which is more than 640, so message 11 hides the bar. The reverse change posts 22.
        // Changes of 640 px or less do nothing.
        if(oldBottom!=0&&bottom!=0&&(oldBottom-bottom)> keyHeight){
            if(bottomView!=null){
                handler.sendEmptyMessageDelayed(11,20);
            }
        }else if(oldBottom!=0&&bottom!=0&&(bottom-oldBottom)> keyHeight){
            if(bottomView!=null) {
                handler.sendEmptyMessageDelayed(22, 20);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the clock handler would keep reposting itself every second after the
        // screen is gone.
        if (handler_time != null) {
            handler_time.removeCallbacksAndMessages(null);
        }
        // Matches the registration in onCreate. Unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(mainReceiver);
    }

    private void returnTip() {
        // Only the renewal flow shows the return tip, and it builds the tip text from the renewal
        // end date.
        if(1==type){
            findViewById(R.id.return_tip_big_layout).setVisibility(View.VISIBLE);
            TextView tip = ((TextView)findViewById(R.id.return_tip_txt));
            tip.setText("提示: 请于 "+Eutil.getStrTime2(""+cofirmReletBean.getData().getEnd_date())+" 按时归还");
            findViewById(R.id.return_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button's listener does nothing itself, so the dialog serves
                    // only to show the return instructions.
                    new AlertDialog(context).builder_return_tip().setTitle("如何归还")
                            .setMsg("还衣时，您可联系在线客服协助联系物流服务")
                            .setMsgValue("温馨提示：请在归还时寄回衣袋中的全部美衣、包包和配件及包装，我们将在收到美衣后发出新衣袋")
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            });
        }else{
            findViewById(R.id.return_tip_big_layout).setVisibility(View.GONE);
        }
    }

    private void init_3_5_0() {
        // The label ticks in real time, so the order time shown is the current device time rather
        // than a server value.
        order_time = ((TextView)findViewById(R.id.order_time));
        // Each tick writes the current time and schedules the next tick 1000 ms later. The first
        // tick is posted at 10 ms, so the label fills almost at once.
        handler_time = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                order_time.setText("下单时间："+Yutil.getNowStrTime(System.currentTimeMillis()));
                handler_time.sendEmptyMessageDelayed(0,1000);
                return false;
            }
        });
        handler_time.sendEmptyMessageDelayed(0,10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A true flag means the screen should close as soon as it is returned to. Otherwise the
        // keyboard listener is attached.
        if(isFinish){
            finish();
        }else{
            activityRootView.addOnLayoutChangeListener(this);
        }
    }

    private void init_type_1() {
        // The top-up row is shown only when there is a non-zero dots price to pay.
        if(cofirmReletBean.getData().getPay_dots_price()==0){
            findViewById(R.id.buchaedu_lay).setVisibility(View.GONE);
        }else{
            findViewById(R.id.buchaedu_lay).setVisibility(View.VISIBLE);
        }

        ((TextView)findViewById(R.id.chae_num)).setText("x"+cofirmReletBean.getData().getPay_dots_num());
        ((TextView)findViewById(R.id.bucha_price)).setText(Eutil.fenToyuan2(""+cofirmReletBean.getData().getPay_dots_price()));
        // This section is visible only in renewal. init_type_2 and init_type_3 both hide it.
        findViewById(R.id.bucha_layout).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.total_2)).setText(""+Eutil.fenToyuan2(""+cofirmReletBean.getData().getTotal()).replace("¥",""));

        // Renewal offers no address choice: the arrow and address row are hidden, and
        // setListener_type_1 attaches no address click. The discount and freight rows are hidden
        // too.
        findViewById(R.id.jiantou).setVisibility(View.INVISIBLE);
        findViewById(R.id.set_address).setVisibility(View.GONE);
        findViewById(R.id.time_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.zhekou).setVisibility(View.GONE);
        findViewById(R.id.yunfei).setVisibility(View.GONE);

        ExclusiveUtils.setImageUrl((SimpleDraweeView)findViewById(R.id.image_url),cofirmReletBean.getData().getImages(),1);
        ((TextView)findViewById(R.id.name)).setText(cofirmReletBean.getData().getName());
        ((TextView)findViewById(R.id.brand)).setText(cofirmReletBean.getData().getBrand());
        ((TextView)findViewById(R.id.specification_name)).setText(cofirmReletBean.getData().getSpecification_name());
        findViewById(R.id.type_richang).setVisibility(View.VISIBLE);
        // spu is read as a public field on the bean's data rather than through a getter.
        spu.setText(cofirmReletBean.getData().spu);
        findViewById(R.id.liuyan_layout).setVisibility(View.VISIBLE);
        // The dots value is drawn as a diamond icon and also shown as a count label.
        Eutil.showDiamonds((ImageView)findViewById(R.id.zuanshi),cofirmReletBean.getData().getDots());
        ((TextView)findViewById(R.id.dots)).setText("x"+cofirmReletBean.getData().getDots());
        ((TextView)findViewById(R.id.time_text)).setText("续租日期:"+Eutil.getStrTime2(""+cofirmReletBean.getData().getStart_date())+"-"+Eutil.getStrTime2(""+cofirmReletBean.getData().getEnd_date()));

        ((TextView)findViewById(R.id.favourable_yajin)).setText("押金");
        ((TextView)findViewById(R.id.coupon_show)).setText("+"+Eutil.fenToyuan2(""+cofirmReletBean.getData().getDeposit()));

        ((TextView)findViewById(R.id.favourable_yajin_1)).setText("押金");
        ((TextView)findViewById(R.id.coupon)).setText("+"+Eutil.fenToyuan2(""+cofirmReletBean.getData().getDeposit()));

        ((TextView)findViewById(R.id.total)).setText(""+Eutil.fenToyuan2(""+cofirmReletBean.getData().getTotal()).replace("¥",""));
        ((TextView)findViewById(R.id.product)).setText(""+Eutil.fenToyuan2(""+cofirmReletBean.getData().getPay_dots_price()));

        // Renewal ends up with the remark box, the coupon row, the renew tip and the deposit row
        // all hidden. The coupon row's click would do nothing here anyway, because buyOrderBean is
        // null.
        findViewById(R.id.liuyan_layout).setVisibility(View.GONE);
        findViewById(R.id.sekuai_1).setVisibility(View.GONE);
        findViewById(R.id.favourable_layout).setVisibility(View.GONE);
        findViewById(R.id.xuzu_tip).setVisibility(View.GONE);
        findViewById(R.id.favourable_yajin_layout).setVisibility(View.GONE);



        ((TextView) findViewById(R.id.zuan_old_price)).setText(cofirmReletBean.getData().getOriginal_total()==0?"":Eutil.fenToyuan2(""+cofirmReletBean.getData().getOriginal_total()));
        ((TextView) findViewById(R.id.zuan_now_price)).setText(Eutil.fenToyuan2(""+cofirmReletBean.getData().getTotal())+"，原价");


    }

    private void init_type_3() {
        // Type 3 shows neither the address row, the rental dates nor the freight row.
        findViewById(R.id.bucha_layout).setVisibility(View.GONE);
        findViewById(R.id.yunfei).setVisibility(View.GONE);
        findViewById(R.id.set_address).setVisibility(View.GONE);
        findViewById(R.id.time_layout).setVisibility(View.GONE);

        // Until price() answers, both the price and product fields show the raw buy price.
        ExclusiveUtils.setImageUrl((SimpleDraweeView) findViewById(R.id.image_url), buyOrderBean.getData().getImages(), 1);
        ((TextView) findViewById(R.id.name)).setText(buyOrderBean.getData().getName());
        ((TextView) findViewById(R.id.brand)).setText(buyOrderBean.getData().getBrand());
        ((TextView) findViewById(R.id.specification_name)).setText(buyOrderBean.getData().getSpecification_name());
        ((TextView) findViewById(R.id.price)).setText("" + Eutil.fenToyuan2("" + buyOrderBean.getData().getPrice()));
        ((TextView) findViewById(R.id.product)).setText("" + Eutil.fenToyuan2("" + buyOrderBean.getData().getPrice()));
        ((TextView) findViewById(R.id.price)).setText("" + Eutil.fenToyuan2("" + buyOrderBean.getData().getPrice()));

        spu.setText(buyOrderBean.getData().spu);

        findViewById(R.id.liuyan_layout).setVisibility(View.GONE);
        findViewById(R.id.sekuai_1).setVisibility(View.GONE);

        // Rutil handles coupon exchange for order type 5 at the buy price. Its callback reports
        // whether a coupon can be used. When one can, the returned id replaces coupon_id and
        // price() fetches a fresh quote. When none can, nothing changes.
        new Rutil().exchangeCoupon(5, (LinearLayout) findViewById(R.id.activity_relet_make_order), buyOrderBean.getData().getPrice(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupon_show), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                if (can_use) {
                    ReletMakeOrderActivity.this.coupon_id = coupon_id;
                    price();
                }
            }
        });
    }

    /**
     * Type 2 is the only flow that shows both the address row and the remark box.
     */
    private void init_type_2() {
        findViewById(R.id.bucha_layout).setVisibility(View.GONE);
        findViewById(R.id.set_address).setVisibility(View.VISIBLE);
        findViewById(R.id.time_layout).setVisibility(View.GONE);

        ExclusiveUtils.setImageUrl((SimpleDraweeView)findViewById(R.id.image_url),buyOrderBean.getData().getImages(),1);
        ((TextView)findViewById(R.id.name)).setText(buyOrderBean.getData().getName());
        ((TextView)findViewById(R.id.brand)).setText(buyOrderBean.getData().getBrand());
        ((TextView)findViewById(R.id.specification_name)).setText(buyOrderBean.getData().getSpecification_name());
        ((TextView)findViewById(R.id.price)).setText(""+Eutil.fenToyuan2(""+buyOrderBean.getData().getPrice()));

        // spu is again read as a public field.
        spu.setText(buyOrderBean.getData().spu);

        findViewById(R.id.liuyan_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.sekuai_1).setVisibility(View.VISIBLE);

        // Uses the same coupon-exchange wiring as type 3: a usable coupon replaces coupon_id and
        // triggers a new quote.
        new Rutil().exchangeCoupon(5, (LinearLayout) findViewById(R.id.activity_relet_make_order), buyOrderBean.getData().getPrice(), context, (LinearLayout) findViewById(R.id.container), (TextView) findViewById(R.id.coupon_show), new Rutil.ExchangeCouponCallBack() {
            @Override
            public void callBack(boolean can_use, int coupon_id) {
                if(can_use){
                    ReletMakeOrderActivity.this.coupon_id = coupon_id;
                    price();
                }
            }
        });

    }

    /**
     * Caches the views that address(), onActivityResult and the receiver all write to, and wires
     * the coupon row.
     */
    private void findId() {
        spu = (TextView)findViewById(R.id.spu);
        to_say = (EditText)findViewById(R.id.to_say);

        address = ((LinearLayout)findViewById(R.id.address));
        no_address = ((LinearLayout)findViewById(R.id.no_address));

        region_name = ((TextView)findViewById(R.id.region_name));
        address_detail = ((TextView)findViewById(R.id.address_detail));
        contact_name = ((TextView)findViewById(R.id.contact_name));
        contact_mobile = ((TextView)findViewById(R.id.contact_mobile));

        findViewById(R.id.favourable_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the purchase flows have buyOrderBean, so in renewal a tap on the coupon row
                // is ignored.
                if(buyOrderBean!=null){

                    // Type 2 requires an address before a coupon can be picked. The check reads
                    // the address_detail text, so it passes only once that view has been filled.
                    // Type 3 skips this check.
                    if(type==2&&(address_detail.getText()==null||"".equals(address_detail.getText().toString()))){
                        ContentUtil.makeToast(context,"请选择收货地址");
                        return;
                    }

                    Eutil.makeLog("coupon_id:"+coupon_id+" price:"+buyOrderBean.getData().getPrice());

                    // A zero price never opens the coupon picker.
                    if(buyOrderBean.getData().getPrice()!=0){
                        Intent intent = new Intent();
                        intent.setClass(context, SeleteCouponActivity.class);
                        intent.putExtra("price", ""+buyOrderBean.getData().getPrice());
                        intent.putExtra("type", 5);
                        intent.putExtra("coupon_id", ""+coupon_id);
                        // The picker receives the price, order type 5 and the current coupon id,
                        // all as strings. onActivityResult recognises the answer by result code
                        // 10001, not by this request code.
                        startActivityForResult(intent, 10001);
                    }
                }
            }
        });

    }

    /**
     * Posts the renewal order as JSON, containing the token, order and split-item ids and the
     * start and end dates already held in cofirmReletBean.
     */
    public void to_pay_1(){
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("order_id", cofirmReletBean.getData().getOrder_id());
        map.put("order_split_item_id", cofirmReletBean.getData().getOrder_split_item_id());
        map.put("start_date", cofirmReletBean.getData().getStart_date());
        map.put("end_date", cofirmReletBean.getData().getEnd_date());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));

        HttpServiceClient.getInstance().order_plan_relet(requestBody).enqueue(new retrofit2.Callback<ReletOrderBean>() {
            @Override
            public void onResponse(Call<ReletOrderBean> call, Response<ReletOrderBean> response) {
                // The loading dialog is closed before the response is examined, so the later order
                // check in this method runs without it.
                Eutil.dismiss_base(dialog);
                // The condition short-circuits on isSuccessful, so body() is only read for
                // successful HTTP replies.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.makeLog("创建续租订单成功");
                    // Here pay_amount is a string parsed with Integer.valueOf, which throws
                    // NumberFormatException on non-numeric text. An order that needs no payment
                    // and has an amount of 0 or less goes straight to the result screen. reletOrBy
                    // 0 marks a renewal.
                    if(!response.body().getData().isIs_need_pay() && Integer.valueOf(response.body().getData().getPay_amount())<=0){
                        Intent intent = new Intent(context, PaymentResultsActivity.class);
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("order_id", response.body().getData().getOrder_id());
                        intent.putExtra("pay_amount", Integer.valueOf(response.body().getData().getPay_amount()));
                        intent.putExtra("name", "服装续租订单");
                        intent.putExtra("reletOrBy", 0);
                        startActivity(intent);
                        finish();
                    }else{
                        // Orders that need payment are first checked by the server through
                        // orderTesting. Only a passing check opens PayActivity with type 3.
                        NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                            @Override
                            public void onCheck(boolean is, CheckBean checkBean) {
                                // When the check fails, nothing happens here and the user stays on
                                // this screen.
                                if(is){
                                    Intent intent = new Intent(context, PayActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                    intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                    intent.putExtra("pay_amount", checkBean.getData().getPay_amount());
                                    intent.putExtra("name", checkBean.getData().getOrder_subject());
                                    intent.putExtra("order_subject", checkBean.getData().getOrder_subject());
                                    intent.putExtra("type_order", true);
                                    intent.putExtra("reletOrBy", 0);
                                    startActivity(intent);
                                    ReletMakeOrderActivity.this.finish();
                                }
                            }
                        });
                    }
                } else {
                    // An error body is passed to show_card_error and also shown as a toast. A
                    // non-2xx reply shows nothing.
                    if(response.isSuccessful()){
                        new Eutil().show_card_error(context, response.body().getError());
                        ContentUtil.makeToast(context,""+response.body().getError().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<ReletOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // After a network failure the pay button stays disabled for the rest of this
                // screen's life.
                findViewById(R.id.to_pay).setEnabled(false);
            }
        });
    }

    /**
     * Shared by types 2 and 3. The address, coupon and remark are optional keys, added only when
     * an address is set, coupon_id is non-zero and the remark field exists.
     */
    public void to_pay_2_3(){
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", buyOrderBean.getData().getProduct_id());
        map.put("specification_key", buyOrderBean.getData().getSpecification_key());
        map.put("is_hold", buyOrderBean.getData().isIs_hold());
        if(addressBean != null){
            map.put("user_address_id", addressBean.getId());
        }
        if(coupon_id != 0){
            map.put("coupon_id", coupon_id);
        }
        map.put("order_split_item_id", buyOrderBean.getData().getOrder_split_item_id());
        // An empty remark box still sends an empty "remark" string.
        if(to_say != null && to_say.getText() !=null){
            map.put("remark", to_say.getText().toString());
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_clothes_sale(requestBody).enqueue(new retrofit2.Callback<MakeBuyOrderBean>() {
            @Override
            public void onResponse(Call<MakeBuyOrderBean> call, Response<MakeBuyOrderBean> response) {
                // Unlike to_pay_1, this method does not close the dialog up front. Each branch
                // closes it itself, so in the paid path the dialog stays up through the order
                // check.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.makeLog("创建订单成功");

                    // In this reply pay_amount is numeric and compared directly. The result screen
                    // receives type, so it can tell type 2 from type 3, and reletOrBy 1 marks a
                    // purchase.
                    if(!response.body().getData().isIs_need_pay() && response.body().getData().getPay_amount()<=0){
                        Eutil.dismiss_base(dialog);
                        Intent intent = new Intent(context, PaymentResultsActivity.class);
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("order_no", response.body().getData().getOrder_no());
                        intent.putExtra("pay_amount", Integer.valueOf(response.body().getData().getPay_amount()));
                        intent.putExtra("order_id", response.body().getData().getOrder_id());
                        intent.putExtra("name", "服装购买订单");
                        intent.putExtra("type", type);
                        intent.putExtra("reletOrBy", 1);
                        startActivity(intent);
                        finish();
                    }else{
                        NetworkDataHelp.getInstance().orderTesting(context, response.body().getData().getOrder_id(), new NetworkDataHelp.OrderCheckListener() {
                            @Override
                            public void onCheck(boolean is, CheckBean checkBean) {
                                // The dialog is closed whether or not the check passes.
                                Eutil.dismiss_base(dialog);
                                if(is){
                                    Intent intent = new Intent(context, PayActivity.class);
                                    intent.putExtra("type", 3);
                                    intent.putExtra("order_id", checkBean.getData().getOrder_id());
                                    intent.putExtra("order_no", checkBean.getData().getOrder_no());
                                    // Compared with the renewal path, the pay screen also gets
                                    // is_buy and reletOrBy 1.
                                    intent.putExtra("pay_amount", Integer.valueOf(checkBean.getData().getPay_amount()));
                                    intent.putExtra("name", checkBean.getData().getOrder_subject());
                                    intent.putExtra("type_order", true);
                                    intent.putExtra("is_buy", true);
                                    intent.putExtra("reletOrBy", 1);
                                    startActivity(intent);
                                    ReletMakeOrderActivity.this.finish();
                                }
                            }
                        });
                    }

                } else {
                    // Closes the dialog on a non-ok status or an HTTP error. The error details are
                    // shown only when the HTTP reply itself succeeded.
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        new Eutil().show_card_error(context,response.body().getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<MakeBuyOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                findViewById(R.id.to_pay).setEnabled(false);
            }
        });
    }

    /**
     * Wires the pay button to the purchase request and the address row to the address picker.
     */
    private void setListener_type_2() {
        findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay_2_3();
            }
        });
        findViewById(R.id.set_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current address id is passed along when one is set, so the picker can mark
                // it. The reply is handled in onActivityResult.
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                if (addressBean != null)
                    intent.putExtra("check_address_id", addressBean.getId());
                startActivityForResult(intent, resultCode);
            }
        });
    }

    /**
     * Renewal only wires the pay button. No address or coupon action is added.
     */
    private void setListener_type_1() {
        findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay_1();
            }
        });
    }

    /**
     * The listeners are identical to type 2's, although init_type_3 hides the address row.
     */
    private void setListener_type_3() {
        findViewById(R.id.to_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to_pay_2_3();
            }
        });
        findViewById(R.id.set_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                if (addressBean != null)
                    intent.putExtra("check_address_id", addressBean.getId());
                startActivityForResult(intent, resultCode);
            }
        });
    }

    // 检测可用优惠券数量
    private void coupon(String price) {
        // Asks for available coupons for the given price under order type 5. Only the count in the
        // reply is used.
        HttpServiceClient.getInstance().coupon_selete(MyApplication.token, price, 5, 0, null,null).enqueue(new retrofit2.Callback<SeleteCouponBean>() {
            @Override
            public void onResponse(Call<SeleteCouponBean> call, Response<SeleteCouponBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())
                        ) {
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                        // A positive count is shown as a count message. Otherwise the label turns
                        // to the font20 colour and shows the no-coupon text. A failed call leaves
                        // the label untouched.
                        if (response.body().getData().getAvailable_coupon_number() > 0) {
                            ((TextView) findViewById(R.id.coupon_show)).setText(response.body().getData().getAvailable_coupon_number() + "张优惠券可用");
                        } else {
                            ((TextView) findViewById(R.id.coupon_show)).setTextColor(getResources().getColor(R.color.font20));
                            ((TextView) findViewById(R.id.coupon_show)).setText("无可用优惠券");
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<SeleteCouponBean> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the user's saved addresses with no filters and takes the first row as the default.
     */
    private void address(){
        HttpServiceClient.getInstance().address(MyApplication.token, null,null,null).enqueue(new retrofit2.Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if(response.isSuccessful() && "ok".equals(response.body().getStatus())){
                    // An empty or missing row list shows the no-address panel and leaves
                    // addressBean unchanged.
                    if(response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0){
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                    }else{
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);

                        // The default is whichever address the server lists first. price() is then
                        // called so the quote includes its region.
                        addressBean = response.body().getData().getRows().get(0);
                        price();

                        region_name.setText(response.body().getData().getRows().get(0).getRegion_name());
                        address_detail.setText(response.body().getData().getRows().get(0).getAddress_detail());
                        contact_name.setText(response.body().getData().getRows().get(0).getContact_name());
                        contact_mobile.setText(response.body().getData().getRows().get(0).getContact_mobile());
                    }
                }else{
                    // 请求失败时 body 可能为空
                    if(response.body() != null && response.body().getData() != null
                            && response.body().getData().getRows() != null
                            && response.body().getData().getRows().size()==0){
                        // A non-ok reply that still carries an empty row list also shows the
                        // no-address panel. Any other failure leaves both panels as they were.
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {

            }
        });
    }

    /**
     * Dispatches on the result code only. The address branch reads data without a null check, so
     * the address screen must return an Intent when it uses MakeOrderActivity.resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == MakeOrderActivity.resultCode) {
            addressBean = JsonUtil.fromJson(data.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            region_name.setText(addressBean.getRegion_name());
            address_detail.setText(addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name());
            contact_mobile.setText(addressBean.getContact_mobile());
            // Requotes, because the region sent by price() may have changed.
            price();
        }else if(resultCode==10001){
            if(data!=null){
                try {
                    if(data.getStringExtra("coupon_id")!=null&&!"".equals(data.getStringExtra("coupon_id"))){
                        coupon_id = Integer.valueOf(data.getStringExtra("coupon_id"));
                    }else{
                        coupon_id = 0;
                    }
                } catch (NumberFormatException e) {
                    coupon_id = 0;
                }

                // With no coupon, the label shows the picker's message, because price() only
                // rewrites coupon_show when the discount is non-zero. Both branches then requote.
                if(coupon_id == 0){
                    ((TextView) findViewById(R.id.coupon_show)).setText("" + data.getStringExtra("coupon_message"));
                    price();
                }else{
                    price();
                }
            }
        }
    }

    /**
     * Requests a price quote for buyOrderBean's product, so only the purchase flows may call it.
     * The reply repaints the product, coupon, member, freight and total amounts. Both total views
     * drop the "¥" sign.
     */
    private void price() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("product_id", buyOrderBean.getData().getProduct_id());
        // When isIs_hold() is true, no region is sent, whatever address is chosen.
        if(!buyOrderBean.getData().isIs_hold() && addressBean != null){
            map.put("region_code", addressBean.getRegion_code());
        }
        // Keeps the quote consistent with the order: to_pay_2_3 adds coupon_id under the same
        // non-zero rule.
        if(coupon_id !=0){
            map.put("coupon_id", coupon_id);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().price_clothes_sale(requestBody).enqueue(new retrofit2.Callback<BuyPriceBean>() {
            @Override
            public void onResponse(Call<BuyPriceBean> call, Response<BuyPriceBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    ((TextView)findViewById(R.id.total_2)).setText(""+Eutil.fenToyuan2(""+response.body().getData().getTotal()).replace("¥",""));
                    ((TextView)findViewById(R.id.product)).setText(Eutil.fenToyuan2(""+response.body().getData().getProduct()));
                    ((TextView)findViewById(R.id.coupon)).setText("-"+Eutil.fenToyuan2(""+ response.body().getData().getCoupon()));
                    ((TextView)findViewById(R.id.member)).setText("-"+Eutil.fenToyuan2(""+ response.body().getData().getMember()));
                    ((TextView)findViewById(R.id.express)).setText("+"+Eutil.fenToyuan2(""+ response.body().getData().getExpress()));
                    ((TextView)findViewById(R.id.total)).setText(""+Eutil.fenToyuan2(""+response.body().getData().getTotal()).replace("¥",""));

                    // A non-zero coupon amount in the quote turns the coupon label violet and
                    // shows the discount.
                    if(response.body().getData().getCoupon() != 0){
                        ((TextView)findViewById(R.id.coupon_show)).setTextColor(getResources().getColor(R.color.violet));
                        ((TextView)findViewById(R.id.coupon_show)).setText("-"+Eutil.fenToyuan2(""+ response.body().getData().getCoupon()));
                    }

                    // While no coupon is chosen and isFrist is true, the available-coupon count is
                    // fetched again using the quoted product amount instead of the raw buy price.
                    if(coupon_id == 0 && isFrist){
                        coupon(""+response.body().getData().getProduct());
                    }

                }
            }
            @Override
            public void onFailure(Call<BuyPriceBean> call, Throwable t) {
                // On failure only the dialog is closed. The labels keep their previous values.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * The back arrow simply finishes the activity. The right-side click listener is empty.
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Starts true and gates the coupon-count refresh in price().
     */
    boolean isFrist = true;
    /**
     * Set once in onCreate from the default display. keyHeight is derived from it.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    //收货地址变更广播
    AddressReceiver mainReceiver;
    /**
     * Handles address-change broadcasts. An intent without an address_id extra, or with -1, is
     * ignored. Missing address JSON clears addressBean and shows the no-address panel. Present
     * JSON is parsed with Gson into the address views.
     */
    public class AddressReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent){
            Eutil.makeLog("礼服确认订单收到了广播");
            // Any NullPointerException raised while handling the broadcast is caught, and that
            // broadcast is then ignored.
            try {
                if(intent != null && intent.getIntExtra("address_id",-1) != -1){
                    if(intent.getStringExtra(MakeOrderActivity.intent_key)==null){
                        addressBean = null;
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                        region_name.setText("");
                        address_detail.setText("");
                        contact_name.setText("");
                        contact_mobile.setText("");
                    }else{
                        addressBean=new Gson().fromJson(intent.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        region_name.setText(addressBean.getRegion_name());
                        address_detail.setText(addressBean.getAddress_detail());
                        contact_name.setText(addressBean.getContact_name());
                        contact_mobile.setText(addressBean.getContact_mobile());
                        // Only the purchase flows requote, since price() depends on buyOrderBean
                        // and renewal has none.
                        if (buyOrderBean != null) {
                            price();
                        }
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    };
}
