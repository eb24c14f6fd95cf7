/*
 * Shows the dresses being rented, parsed from the JSON in the "data" extra, and on submit opens
 * the agreement screen with the "to_order" extra forwarded unchanged. The static isFinish flag
 * links this screen to later steps: it is cleared on every create, and once other code sets it,
 * this screen closes itself the next time it resumes.
 */
package com.solbevio.msparis.app.fulldress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.ConfirmDressBean;
import com.solbevio.msparis.app.fulldress.adapter.MakeOrderFulldressAdapter;

/**
 * 礼服确认订单：列出要租的礼服（extra "data"，ConfirmDressBean 的 JSON），提交后去礼服协议页
 * （MakeOrderFulldressAgreementActivity），下单参数 extra "to_order" 原样带过去。
 */
public class MakeOrderFulldressActivity extends BaseActivity {

    /**
     * 支付完成后置为 true，回到本页时关闭
     */
    public static boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_order_fulldress);
        // Reset here so that a flag left true by an earlier order does not close this new screen
        // on its first resume.
        isFinish = false;
        String data = getIntent().getStringExtra("data");
        ConfirmDressBean bean = null;
        if (data != null && !"".equals(data)) {
            bean = new Gson().fromJson(data, ConfirmDressBean.class);
        }
        // When the extra is missing or empty, or the parsed bean has no data, the list gets no
        // adapter and stays empty.
        if (bean != null && bean.getData() != null) {
            ((ListView) findViewById(R.id.make_order_fulldress_list)).setAdapter(new MakeOrderFulldressAdapter(this, bean));
        }
        findViewById(R.id.make_order_fulldress_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.make_order_fulldress_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MakeOrderFulldressActivity.this, MakeOrderFulldressAgreementActivity.class);
                intent.putExtra("to_order", getIntent().getStringExtra("to_order"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinish) {
            finish();
        }
    }
}
