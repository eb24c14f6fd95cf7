/*
 * Shows a bottom-sheet dialog where the user picks a deposit method ("huabei", "zhima" or "cash")
 * from a DepositCheckBean list, then creates a deposit order on the server. init shows one row per
 * listed type, applies the server default and wires the submit button, while the row listeners in
 * initView switch deposit_type and the check icons. The create reply branches by type: a capital
 * freeze through PayHelp followed by result polling, a rutil call for zhima, or a hand-off to
 * PayDepositActivity for cash. pay_done, retry_pay_done and handler_pay share num_overtime and
 * order_id and end on DepositResultActivity.
 */
package com.solbevio.msparis.app.shoppingbag.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.bean.PayCardReturnBean;
import com.solbevio.msparis.app.shoppingbag.activity.DepositResultActivity;
import com.solbevio.msparis.app.shoppingbag.activity.PayDepositActivity;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCheckBean;
import com.solbevio.msparis.app.shoppingbag.bean.DepositCreateBean;
import com.solbevio.msparis.app.shoppingbag.fragment.NotLimitedTimeBagFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.OneShoppingBagFragment;
import com.solbevio.msparis.app.shoppingbag.fragment.ShoppingBagNewFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @类名称：SelectDepositDialog
 * @类描述：选择押金Dialog
 */

public class SelectDepositDialog extends Dialog {
    public static final String huabei = "huabei";
    public BaseActivity context;
    /**
     * Counts payment-result polls for the current order; pay_done adds one before each request,
     * and retry_pay_done reads it to decide between waiting again and giving up. The failure paths
     * set it back to 0.
     */
    int num_overtime = 0;
    View huabei_layout;
    View zhima_layout;
    View cash_layout;
    private ImageView select1;
    private ImageView select2;
    private ImageView select3;
    private RelativeLayout selectLayout1;
    private RelativeLayout selectLayout2;
    private RelativeLayout selectLayout3;
    private ImageView pic_huabei;
    private TextView title_huabei;
    private TextView description_huabei;
    private ImageView picCash;
    private TextView titleCash;
    private TextView descriptionCash;
    private ImageView picZhima;
    private TextView titleZhima;
    private TextView descriptionZhima;
    private TextView button_topay;
    /**
     * The selected method, starting as "zhima" until a server default or a row tap replaces it.
     * The submit listener and the result screens read it, so it must hold one of the three keys
     * compared in init for a deposit_type code to be sent.
     */
    private String deposit_type = "zhima";
    DepositCheckBean checkBean;
    /**
     * 延时后重新查询支付结果
     */
    Handler handler_pay = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            pay_done();
            return false;
        }
    });
    /**
     * Order id from the last successful create reply. It stays 0 until then, and pay_done sends it
     * as the id of the order to check.
     */
    private int order_id;
    /**
     * Reset to false in the constructor, so setRentNew must be called after construction and
     * before the user submits for rent_new to be sent.
     */
    private boolean isRentNew=false;//为true时请求中加rent_new参数

    public SelectDepositDialog(final BaseActivity context, DepositCheckBean checkBean) {
        super(context, R.style.registDialog);
        // Inflated with no parent, so the layout's root attributes come from the window settings
        // below and not from a container.
        View view = View.inflate(context, R.layout.dialog_select_deposit, null);
        isRentNew=false;
        this.context = context;
        this.checkBean = checkBean;
        setContentView(view);
        setCancelable(true);// 是否可以被取消
        // These window settings place the dialog at the bottom of the screen at full width with no
        // decor padding, with its height following the content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // init reads deep into checkBean. A NullPointerException there is caught and ignored, so
        // the dialog still opens with only what was wired before the throw.
        try {
            init(view);
        } catch (NullPointerException e) {
        }
    }
    public void setRentNew(boolean rentNew) {
        isRentNew = rentNew;
    }

    Rutil rutil;

    /**
     * Hides all three method rows and then shows only the types present in the server list. That
     * way a type the server omits never appears and can't be tapped.
     */
    private void init(View view) {
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Kept as a field because the submit callback uses the same instance both for the
        // installed check and for the zhima deposit call.
        rutil = new Rutil();
        huabei_layout = view.findViewById(R.id.huabei_layout);
        zhima_layout = view.findViewById(R.id.zhima_layout);
        cash_layout = view.findViewById(R.id.cash_layout);
        huabei_layout.setVisibility(View.GONE);
        zhima_layout.setVisibility(View.GONE);
        cash_layout.setVisibility(View.GONE);
        initView(view);
        // Only checkBean itself is null-checked; the nested getData and getOutput results are used
        // directly. When checkBean is null or its list is empty, no click listener is attached to
        // the submit button.
        if(checkBean!=null&&checkBean.getData().getOutput().getDeposit_list().size() != 0) {
            for (int i = 0; i < checkBean.getData().getOutput().getDeposit_list().size(); i++) {
                // Entries are matched by their deposit_type text. Any type other than the three
                // known keys is skipped, and its row stays hidden.
                if ("huabei".equals(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type())) {//花呗
                    huabei_layout.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getApp())
                            .load(checkBean.getData().getOutput().getDeposit_list().get(i).getPic())
                            .into(pic_huabei);
                    title_huabei.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getTitle());
                    description_huabei.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getDescription());
                    // When is_default is 1, this entry becomes the selection, with its check icon
                    // and button label. If several entries are flagged, the last one in list order
                    // wins, because each overwrites deposit_type and the icons.
                    if (1 == checkBean.getData().getOutput().getDeposit_list().get(i).getIs_default()) {
                        setDeposit_type(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type());
                        select1.setImageResource(R.mipmap.select_1);
                        select2.setImageResource(R.mipmap.select_0);
                        select3.setImageResource(R.mipmap.select_0);
                        button_topay.setText("立即提交");
                    }
                } else if ("zhima".equals(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type())) {//芝麻
                    zhima_layout.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getApp())
                            .load(checkBean.getData().getOutput().getDeposit_list().get(i).getPic())
                            .into(picZhima);
                    titleZhima.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getTitle());
                    descriptionZhima.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getDescription());
                    if (1 == checkBean.getData().getOutput().getDeposit_list().get(i).getIs_default()) {
                        setDeposit_type(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type());
                        select1.setImageResource(R.mipmap.select_0);
                        select2.setImageResource(R.mipmap.select_1);
                        select3.setImageResource(R.mipmap.select_0);
                        button_topay.setText("申请免押并支付");
                    }
                } else if ("cash".equals(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type())) {//现金
                    cash_layout.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.getApp())
                            .load(checkBean.getData().getOutput().getDeposit_list().get(i).getPic())
                            .into(picCash);
                    titleCash.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getTitle());
                    descriptionCash.setText("" + checkBean.getData().getOutput().getDeposit_list().get(i).getDescription());
                    if (1 == checkBean.getData().getOutput().getDeposit_list().get(i).getIs_default()) {
                        setDeposit_type(checkBean.getData().getOutput().getDeposit_list().get(i).getDeposit_type());
                        select1.setImageResource(R.mipmap.select_0);
                        select2.setImageResource(R.mipmap.select_0);
                        select3.setImageResource(R.mipmap.select_1);
                        button_topay.setText("立即提交");
                    }
                }
            }
            button_topay.setOnClickListener(new View.OnClickListener() {//提交
                @Override
                public void onClick(View v) {
                    // Shows the activity's shared dialog field while the create request runs. Both
                    // onResponse and onFailure dismiss it again.
                    Eutil.show_base(context.dialog);
                    Map<String, Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    // The server takes a numeric code: "zhima" becomes "1", "cash" becomes "0" and
                    // "huabei" becomes "2". Any other deposit_type value sends the map with no
                    // deposit_type key at all.
                    if ("zhima".equals(deposit_type)) {//芝麻
                        map.put("deposit_type", "1");
                    } else if ("cash".equals(deposit_type)) {//现金
                        map.put("deposit_type", "0");
                    } else if ("huabei".equals(deposit_type)) {//花呗
                        map.put("deposit_type", "2");
                    }
                    if(isRentNew){
                        map.put("rent_new",1);
                    }
                    // The map is serialised to JSON and sent as a UTF-8 JSON body. The same
                    // encoding is used for the polling request in pay_done.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
                    HttpServiceClient.getInstance().deposit_create(body).enqueue(new Callback<DepositCreateBean>() {
                        @Override
                        public void onResponse(Call<DepositCreateBean> call, Response<DepositCreateBean> response) {
                            Eutil.dismiss_base(context.dialog);
                            // Only a 2xx reply with status "ok" closes this dialog and goes on. A
                            // 2xx "error" reply shows the server message, and any other reply only
                            // removes the shared dialog, leaving this one open for another try.
                            if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                                dismiss();
                                order_id = response.body().getData().getOrder_id();
                                if ("huabei".equals(deposit_type)) {//花呗
                                    // Both the huabei and zhima branches need
                                    // rutil.checkAliPayInstalled to pass. Otherwise they only show
                                    // a toast; the order was still created and order_id is already
                                    // stored.
                                    if (!rutil.checkAliPayInstalled(context)) {
                                        ContentUtil.makeToast(context, "支付宝未安装，请安装最新版本");
                                    } else {
                                        // Sets the shared static isToZhima flags on the three bag
                                        // fragment classes to false for this path. The zhima
                                        // branch sets them to true instead.
                                        OneShoppingBagFragment.isToZhima=false;
                                        NotLimitedTimeBagFragment.isToZhima=false;
                                        ShoppingBagNewFragment.isToZhima=false;
                                        // The order id is passed as a string, for example 1234
                                        // becomes "1234". The handler reads msg.what: 1 starts
                                        // result polling, 0 goes straight to the failure result,
                                        // and any other value only shows a toast.
                                        PayHelp.getInstance().freezeCapital(context, order_id + "", new Handler(new Handler.Callback() {
                                            @Override
                                            public boolean handleMessage(Message msg) {
                                                if (1 == msg.what) {
                                                    pay_done();
                                                } else {
                                                    if (msg.what == 0) {//支付操作处理异常
                                                        Eutil.makeLog("支付失败");
                                                        // Clears the poll counter so that a later poll
                                                        // sequence for this dialog starts from zero.
                                                        num_overtime = 0;
                                                        Eutil.dismiss_base(context.dialog);
                                                        Intent intent = new Intent(context, DepositResultActivity.class);
                                                        intent.putExtra("isSuccess", false);
                                                        intent.putExtra("deposit_type", deposit_type);
                                                        context.startActivity(intent);
                                                    } else {
                                                        ContentUtil.makeToast(context, "请检查支付宝安装情况");
                                                    }
                                                }
                                                return false;
                                            }
                                        }));
                                    }
                                } else if ("zhima".equals(deposit_type)) {//芝麻
                                    if (!rutil.checkAliPayInstalled(context)) {
                                        ContentUtil.makeToast(context, "支付宝未安装，请安装最新版本");
                                    } else {
                                        OneShoppingBagFragment.isToZhima=true;
                                        NotLimitedTimeBagFragment.isToZhima=true;
                                        ShoppingBagNewFragment.isToZhima=true;
                                        // Passes the order id from the reply body, the same value
                                        // just stored in order_id.
                                        rutil.setZhimaDeposit(response.body().getData().getOrder_id());
                                    }
                                } else if ("cash".equals(deposit_type)) {//现金
                                    // The cash path needs no polling here; the order's id,
                                    // deposit, name and cover image are forwarded as extras for
                                    // PayDepositActivity to use.
                                    Intent intent = new Intent(context, PayDepositActivity.class);
                                    intent.putExtra("order_id", response.body().getData().getOrder_id());
                                    intent.putExtra("deposit", response.body().getData().getDeposit());
                                    intent.putExtra("name", response.body().getData().getName());
                                    intent.putExtra("pic", response.body().getData().getCover_img());
                                    context.startActivity(intent);
                                }
                            } else if (response.isSuccessful() && "error".equals(response.body().getStatus())) {
                                ContentUtil.makeToast(context, "" + response.body().getError().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<DepositCreateBean> call, Throwable t) {
                            // A network failure only removes the shared dialog. This dialog stays
                            // open, so the user can submit again.
                            Eutil.dismiss_base(context.dialog);
                        }
                    });
                }
            });
        }
    }

    /**
     * 查询支付结果，未完成时延时重试
     */
    private void pay_done() {
        // The shared dialog was dismissed when the create reply arrived, so the first poll shows
        // it again. Later polls find it already showing and leave it.
        if (!context.dialog.isShowing()) {
            Eutil.show_base(context.dialog);
        }
        num_overtime = num_overtime + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        // type is fixed at 6 for this query, and id carries the order_id stored from the create
        // reply. With order_id still 0, the server would be asked about id 0.
        map.put("type", 6);
        map.put("id", order_id);
        Eutil.makeLog(JsonUtil.toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().payment_done_card(body).enqueue(new Callback<PayCardReturnBean>() {
            @Override
            public void onResponse(Call<PayCardReturnBean> call, Response<PayCardReturnBean> response) {
                // Only status "ok" counts as a completed payment; it closes the shared dialog and
                // opens the success result with the chosen deposit_type.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    Eutil.dismiss_base(context.dialog);
                    Intent intent = new Intent(context, DepositResultActivity.class);
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("deposit_type", deposit_type);
                    context.startActivity(intent);
                } else {
                    // Retries happen when the status is not ok, and also when the reply is non-2xx.
                    retry_pay_done();
                }
            }

            @Override
            public void onFailure(Call<PayCardReturnBean> call, Throwable t) {
                retry_pay_done();
            }
        });
    }

    /**
     * Polls again after 900 ms; after more than 10 attempts it opens the failure result instead.
     */
    private void retry_pay_done() {
        // The check runs after pay_done has already counted the current attempt. Polls 1 to 10
        // each schedule another, and poll 11 fails with num_overtime at 11. That makes 11 requests
        // with 10 waits of 900 ms, about 9 seconds plus request time, before the failure result.
        if (num_overtime > 10) {
            num_overtime = 0;
            Eutil.dismiss_base(context.dialog);
            Intent intent = new Intent(context, DepositResultActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("deposit_type", deposit_type);
            context.startActivity(intent);
        } else {
            // The what value 0 is not read by handler_pay's callback; the delay alone matters.
            handler_pay.sendEmptyMessageDelayed(0, 900l);
        }
    }

    /**
     * Binds every view field and row listener before init runs its default-selection loop, which
     * writes to select1 to select3 and button_topay. Calling it later would make those writes hit
     * null fields.
     */
    private void initView(View view) {
        button_topay = (TextView) view.findViewById(R.id.button_topay);
        title_huabei = (TextView) view.findViewById(R.id.title_huabei);
        pic_huabei = (ImageView) view.findViewById(R.id.pic_huabei);
        description_huabei = (TextView) view.findViewById(R.id.description_huabei);
        selectLayout1 = (RelativeLayout) view.findViewById(R.id.select_layout_1);
        select1 = (ImageView) view.findViewById(R.id.select_1);
        picZhima = (ImageView) view.findViewById(R.id.pic_zhima);
        titleZhima = (TextView) view.findViewById(R.id.title_zhima);
        descriptionZhima = (TextView) view.findViewById(R.id.description_zhima);
        selectLayout2 = (RelativeLayout) view.findViewById(R.id.select_layout_2);
        select2 = (ImageView) view.findViewById(R.id.select_2);
        picCash = (ImageView) view.findViewById(R.id.pic_cash);
        titleCash = (TextView) view.findViewById(R.id.title_cash);
        descriptionCash = (TextView) view.findViewById(R.id.description_cash);
        selectLayout3 = (RelativeLayout) view.findViewById(R.id.select_layout_3);
        select3 = (ImageView) view.findViewById(R.id.select_3);
        // Each row listener sets deposit_type and then redraws all three check icons. Exactly one
        // row shows select_1 afterwards, and the button label follows the chosen method.
        selectLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeposit_type("huabei");
                select1.setImageResource(R.mipmap.select_1);
                select2.setImageResource(R.mipmap.select_0);
                select3.setImageResource(R.mipmap.select_0);
                button_topay.setText("立即提交");
            }
        });
        selectLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeposit_type("zhima");
                select1.setImageResource(R.mipmap.select_0);
                select2.setImageResource(R.mipmap.select_1);
                select3.setImageResource(R.mipmap.select_0);
                button_topay.setText("申请免押并支付");
            }
        });
        selectLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDeposit_type("cash");
                select1.setImageResource(R.mipmap.select_0);
                select2.setImageResource(R.mipmap.select_0);
                select3.setImageResource(R.mipmap.select_1);
                button_topay.setText("立即提交");
            }
        });

    }

    public String getDeposit_type() {
        return deposit_type;
    }

    /**
     * Only changes the stored key and leaves the check icons and button label alone. A caller
     * outside the row listeners must refresh those itself to keep the view matching.
     */
    public void setDeposit_type(String deposit_type) {
        this.deposit_type = deposit_type;
    }

    /**
     * Returns 0 until a create request has come back with status "ok".
     */
    public int getOrder_id() {
        return order_id;
    }
}
