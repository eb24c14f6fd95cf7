/*
 * Shows the result screen after an after-sale application, keyed by the after_sale_id extra (0 if
 * absent). Its button starts ApplicationRecordActivity and then RecordDetailsActivity for that id,
 * in that order, so the details screen sits above the record list. It then finishes itself.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;

public class AfterSaleResultActivity extends BaseActivity {

    AfterSaleResultActivity context;
    int after_sale_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_sale_result);

        context = this;
        after_sale_id = getIntent().getIntExtra("after_sale_id", 0);
        setTitleBar();
        setListener();
    }

    private void setListener() {
        findViewById(R.id.look_progress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ApplicationRecordActivity.class));
                // The id extra carries after_sale_id, and finish removes this result screen from
                // the back stack.
                startActivity(new Intent(context, RecordDetailsActivity.class).putExtra("id", after_sale_id));
                finish();
            }
        });
    }

    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("申请结果");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right title-bar area gets a handler that does nothing.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
