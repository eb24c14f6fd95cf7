/*
 * Shows the outcome of a return-clothes booking from intent extras and offers three exits: rate
 * the order, follow the return progress, or go back. onCreate reads the extras once into fields
 * and sets the texts. onClick uses the stored ids to open the next screen, then finishes, so this
 * page does not stay behind it.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;

/**
 * 一键还衣提交后的结果页（NewEasyReturnClothesActivity 打开）："result" 为 true 时预约成功；
 * 可以评价（"can_comment" 且未评价时，带 "split_order_id" 进 EvaluateOrderActivity）、查看还衣进度或回衣橱。
 */
public class ReturnResultActivity extends BaseActivity implements View.OnClickListener {

    private int orderId;
    private int splitOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_result);
        boolean result = getIntent().getBooleanExtra("result", false);
        // Missing extras default to 0. The screens opened from here then receive 0 as their id.
        orderId = getIntent().getIntExtra("order_id", 0);
        splitOrderId = getIntent().getIntExtra("split_order_id", 0);
        // The rate button shows only when the booking succeeded, commenting is allowed, and no
        // comment exists yet. For example, result=true, can_comment=true and is_comment=false
        // shows it, while is_comment=true hides it.
        boolean canComment = getIntent().getBooleanExtra("can_comment", false) && !getIntent().getBooleanExtra("is_comment", false);
        ((TextView) findViewById(R.id.return_result_title)).setText(result ? "预约还衣成功" : "预约还衣失败");
        ((TextView) findViewById(R.id.return_result_tip)).setText(result ? "快递员会按预约时间上门取件，请把衣服装好" : "请稍后再试");
        View evaluate = findViewById(R.id.return_result_evaluate);
        evaluate.setVisibility(result && canComment ? View.VISIBLE : View.GONE);
        evaluate.setOnClickListener(this);
        findViewById(R.id.return_result_progress).setOnClickListener(this);
        findViewById(R.id.return_result_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_result_evaluate:
                startActivity(new Intent(this, EvaluateOrderActivity.class).putExtra("split_order_id", splitOrderId));
                finish();
                break;
            case R.id.return_result_progress:
                // ReturnProgressActivity receives the order id under the key "id", not "order_id".
                startActivity(new Intent(this, ReturnProgressActivity.class).putExtra("id", orderId));
                finish();
                break;
            case R.id.return_result_back:
                finish();
                break;
        }
    }
}
