/*
 * Shows a pending card order and starts its payment. It reads order data from the intent, shows
 * the price (converted from fen) and the theme, and keeps one payway checked among three radio
 * buttons. Tapping the pay button calls PayHelp: WeChat for payway 2, Alipay for payways 1 and 3.
 * A per-call Handler turns the result message into a PayResultActivity launch. The activity
 * finishes only when the payment succeeds.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.PayHelp;
import com.solbevio.msparis.app.homepage.util.Eutil;

/**
 * 会员卡付款（开卡、续卡、升级确认页下单后打开）：extra "pay_amount"（分）、"card_type"、"card_id"、"order_id"、
 * "cover_img"、"order_theme"、"order_no"、"order_type"（1 开卡，2 续卡，3 升级）。
 * 选支付宝 / 微信（花呗走支付宝），付款结果交给 PayResultActivity。
 */
public class PayCardActivity extends BaseActivity {
    ImageView pay_card_image;
    TextView payCardPrice;
    TextView payCardName;
    RadioButton payCardZfb;
    RadioButton payCardWx;
    TextView payCardButton;
    LinearLayout payCardLayout1;
    LinearLayout payCardLayout2;
    RadioButton payCardHb;
    LinearLayout payCardLayout3;
    TextView huabeiMiniText;
    LinearLayout huabeiMiniLayout;

    /**
     * Always this activity. It is used as the Context in callbacks and registered through
     * AppManager.addCardActivity.
     */
    public PayCardActivity INSTANCE;
    /**
     * 1 支付宝，2 微信，3 花呗
     */
    private int payway = 1;
    /**
     * Kept as the String extra, passed as-is to PayHelp, and parsed to an int only when building
     * the result intent.
     */
    private String order_id;
    private String card_type;
    private int order_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_card);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addCardActivity(INSTANCE);
        order_id = getIntent().getStringExtra("order_id");
        card_type = getIntent().getStringExtra("card_type");
        // Defaults to 1 when absent. The value is only forwarded to PayResultActivity.
        order_type = getIntent().getIntExtra("order_type", 1);
        payCardPrice.setText(Eutil.fenToyuan2(getIntent().getStringExtra("pay_amount")));
        String theme = getIntent().getStringExtra("order_theme");
        // A null theme or the literal text "null" is shown as an empty name. That text is also
        // what toResult sends as card_name.
        payCardName.setText(theme == null || "null".equals(theme) ? "" : theme);
        String cover = getIntent().getStringExtra("cover_img");
        // Only a cover whose text starts with "http" is loaded. Anything else, including null,
        // leaves the image view as the layout defines it.
        if (cover != null && cover.startsWith("http")) {
            Glide.with(INSTANCE).load(cover).into(pay_card_image);
        }
        huabeiMiniLayout.setVisibility(View.GONE);
        View back = findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // Starts with payway 1 checked, matching the field's initial value.
        setPayway(1);
    }

    /**
     * The radios are set by hand so exactly one matches way. A value outside 1..3 unchecks all
     * three while payway still holds it.
     */
    private void setPayway(int way) {
        payway = way;
        payCardZfb.setChecked(way == 1);
        payCardWx.setChecked(way == 2);
        payCardHb.setChecked(way == 3);
    }

    /**
     * VB 把支付方式的三行和付款按钮接到这里
     */
    public void onClick(View view) {
        // Each pay option's row and its radio button map to the same payway, so a tap on either
        // selects it.
        switch (view.getId()) {
            case R.id.pay_card_layout1:
            case R.id.pay_card_zfb:
                setPayway(1);
                break;
            case R.id.pay_card_layout2:
            case R.id.pay_card_wx:
                setPayway(2);
                break;
            case R.id.pay_card_layout3:
            case R.id.pay_card_hb:
                setPayway(3);
                break;
            case R.id.pay_card_button:
                pay();
                break;
        }
    }

    private void pay() {
        // A new handler is made on each pay call. Its message.what is read as 1 for success and 0
        // for failure; any other value only shows a toast asking the user to check the Alipay
        // install. Every branch dismisses the dialog first.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                Eutil.dismiss_base(dialog);
                if (message.what == 1) {
                    toResult(true);
                } else if (message.what == 0) {
                    toResult(false);
                } else {
                    ContentUtil.makeToast(INSTANCE, "请检查支付宝安装情况");
                }
                // Returning false lets Handler.handleMessage also run after this callback.
                return false;
            }
        });
        // The dialog stays up until the handler receives a result.
        Eutil.show_base(dialog);
        // Only payway 2 uses the WeChat call. Payways 1 and 3 both go through the Alipay call with
        // the same arguments.
        if (payway == 2) {
            PayHelp.getInstance().weixin_pay(INSTANCE, "2", order_id, handler);
        } else {
            PayHelp.getInstance().alipay(INSTANCE, "2", order_id, handler);
        }
    }

    private void toResult(boolean success) {
        Intent intent = new Intent(INSTANCE, PayResultActivity.class);
        intent.putExtra("pay_type", success);
        intent.putExtra("card_type", card_type);
        intent.putExtra("order_type", order_type);
        intent.putExtra("card_name", payCardName.getText().toString());
        // A null or non-numeric order_id throws NumberFormatException. The result screen then
        // opens without an order_id extra; for example, "123" is sent as 123.
        try {
            intent.putExtra("order_id", Integer.parseInt(order_id));
        } catch (NumberFormatException ignored) {
        }
        startActivity(intent);
        // Only a successful payment closes this screen. After a failure it stays in the back
        // stack, so the user can return and pay again.
        if (success) {
            finish();
        }
    }
}
