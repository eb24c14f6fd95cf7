/*
 * Shows the outcome of a laundry payment or processing step from values passed in the launching
 * Intent, then routes the user onward. onCreate inflates the layout, binds the annotated views and
 * registers the activity with AppManager. Only then does it run setViews and setListeners, which
 * both need the bound views. setViews reads the extras into fields that the listeners use later.
 * The back button, the hardware back key and the left button each close every activity AppManager
 * tracks.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.MyOrderActivity;
import com.solbevio.msparis.app.mine.fragment.NowAccompaniedFragment;

public class LaundryPayResultActivity extends BaseActivity {

    @BindView(R.id.pay_result_status_iv)
    ImageView payResultStatusIv;
    @BindView(R.id.pay_result_status_tv)
    TextView payResultStatusTv;
    @BindView(R.id.pay_result_value_tv)
    TextView payResultValueTv;
    @BindView(R.id.laundry_pay_leftTv)
    TextView laundryPayLeftTv;
    @BindView(R.id.laundry_pay_rightTv)
    TextView laundryPayRightTv;
    @BindView(R.id.laundry_pay_Ll)
    LinearLayout laundryPayLl;
    @BindView(R.id.laundry_pay_view)
    View payView;
    @BindView(R.id.pay_result_title_tv)
    TextView titleTv;
    /**
     * Self-reference used as the Context for Intents inside the anonymous listeners, where this
     * would refer to the listener.
     */
    private LaundryPayResultActivity INSTANCE;
    private int payType;
    private boolean payStatus;
    private int orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laundry_pay_result);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; until then every @BindView field is null.
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        setViews();
        setListeners();
    }

    private void setViews() {
        // Missing extras fall back to defaults: not quality, failed payment, send_type 1 and order
        // id 0. An empty Intent therefore shows the failure screen with the non-zero send_type
        // message.
        boolean isQuality = getIntent().getBooleanExtra("isQuality", false);
        payStatus = getIntent().getBooleanExtra("payStatus", false);
        payType = getIntent().getIntExtra("send_type", 1);
        orderId = getIntent().getIntExtra("order_id", 0);
        titleTv.setText(isQuality ? "处理结果" : "支付结果");
        // On success the result text, the divider and the right-hand button are shown. On failure
        // they are GONE, so only the left button remains.
        if (payStatus == true) {
            payResultStatusIv.setImageResource(R.mipmap.laundry_succeed);
            payResultStatusTv.setText(isQuality ? "处理成功" : "支付成功");
            payResultValueTv.setVisibility(View.VISIBLE);
            payView.setVisibility(View.VISIBLE);
            laundryPayRightTv.setVisibility(View.VISIBLE);
            laundryPayRightTv.setText("回到首页");
            laundryPayLeftTv.setText("查看订单");
        } else {
            payResultStatusIv.setImageResource(R.mipmap.laundry_unsucceed);
            payResultStatusTv.setText(isQuality ? "处理失败" : "支付失败");
            payResultValueTv.setVisibility(View.GONE);
            payView.setVisibility(View.GONE);
            laundryPayRightTv.setVisibility(View.GONE);
            laundryPayLeftTv.setText("返回订单");
        }
        // Only send_type 0 picks the first message; every other value, including the default 1,
        // picks the second.
        if (payType == 0) {
            payResultValueTv.setText("您的衣物清洗完成后将随下个无限换衣袋一同寄回");
        } else {
            payResultValueTv.setText("您的衣物清洗完成后将寄回指定地址");
        }
        NowAccompaniedFragment.isFromStart = true;
    }

    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
            }
        });
        laundryPayLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
                // The order list is started before the detail screen, so the detail ends up on top
                // and backing out of it lands on the list. The list receives num 4, and the detail
                // receives the order id under "data".
                startActivity(new Intent(INSTANCE, MyOrderActivity.class).putExtra("num", 4));
                Intent intent = new Intent(INSTANCE, LaundryOrderDetailActivity.class);
                intent.putExtra("data", orderId);
                startActivity(intent);
            }
        });
        laundryPayRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.setNewMainTab(0);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes all tracked activities and returns false. Every other key goes to the
        // default handling, and its result is returned.
        boolean returnValue = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppManager.getAppManager().finishAllActivity();
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }
        return returnValue;
    }
}
