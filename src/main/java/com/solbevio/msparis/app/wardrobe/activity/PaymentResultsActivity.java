/*
 * Shows the outcome of a payment from the extras it receives: a success or failure title, the
 * order name, the order number and the amount, with a missing name or number shown as empty text.
 * The back button only closes this page. The home button posts an event-bus message carrying tab
 * 0, then closes the activities AppManager holds and this one.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;

/**
 * 支付结果：成功或失败、订单名称、订单号、金额；“返回首页”回到首页 tab。
 * Extras：isSuccess、order_no、pay_amount（分）、order_id、type、name、reletOrBy、is_mall、isNotLimited。
 */
public class PaymentResultsActivity extends BaseActivity {
    /**
     * Read once from the "isSuccess" extra; false when the extra is absent.
     */
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_results);
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        String order_no = getIntent().getStringExtra("order_no");
        String name = getIntent().getStringExtra("name");
        int pay_amount = getIntent().getIntExtra("pay_amount", 0);
        ((TextView) findViewById(R.id.payment_results_title)).setText(isSuccess ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.payment_results_name)).setText(name == null ? "" : name);
        ((TextView) findViewById(R.id.payment_results_order_no)).setText("订单号：" + (order_no == null ? "" : order_no));
        ((TextView) findViewById(R.id.payment_results_amount)).setText("¥" + PayActivity.fenToYuan(pay_amount));
        findViewById(R.id.payment_results_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.payment_results_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 同 Eutil.setNewMainTab(0)：切到首页 tab，关掉其它页面
                EventBusBean eventBusBean = new EventBusBean();
                // Type 7 together with new_main_tab 0 make up the tab-switch message; both fields
                // are set before sendMsg posts it.
                eventBusBean.type = 7;
                eventBusBean.new_main_tab = 0;
                EventBusUtils.sendMsg(eventBusBean);
                // Closes the activities held by AppManager; the finish call below also closes this
                // page.
                AppManager.getAppManager().finishAllActivity();
                finish();
            }
        });
    }
}
