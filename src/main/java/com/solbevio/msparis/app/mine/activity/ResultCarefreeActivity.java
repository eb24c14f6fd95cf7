/*
 * Shows a result screen whose text and main button depend on the integer "type" extra (1, 2 or 3),
 * plus an optional quoted "name" and a "card_id" passed on for type 2. onCreate reads the extras
 * and only then calls setViews and setListeners, since both branch on the stored type. The back
 * button and the hardware back key both open CarefreeRecordActivity and finish this screen. The
 * main button opens the page for the type, finishes this screen and calls AppManager's
 * finishAllActivity.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.homepage.util.Eutil;

public class ResultCarefreeActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    LinearLayout backBtn;
    @BindView(R.id.reslut_carefree_nameTv)
    TextView reslutCarefreeNameTv;
    @BindView(R.id.reslut_carefree_infoTv)
    TextView reslutCarefreeInfoTv;
    @BindView(R.id.reslut_carefree_lookTv)
    TextView reslutCarefreeLookTv;
    /**
     * Only card_id starts as ""; it is overwritten in onCreate with the extra, which is null when
     * the extra is absent.
     */
    private String name, card_id = "";
    private ResultCarefreeActivity INSTANCE;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reslut_carefree);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(INSTANCE);
        INSTANCE = this;
        // Missing extra gives 0, which matches no case below, so the layout's default texts stay
        // and the main button does nothing.
        type = getIntent().getIntExtra("type",0);
        name = getIntent().getStringExtra("name");
        card_id = getIntent().getStringExtra("card_id");
        setViews();
        setListeners();
    }
    private void setViews() {
        if(name != null){
            // Wraps the name in straight double quotes, so "abc" is shown as "\"abc\""; a null
            // name leaves the layout's text.
            reslutCarefreeNameTv.setText("\"" + name + "\"");
        }
        switch (type){
            case 1:
                reslutCarefreeLookTv.setText("立即查看");
                reslutCarefreeInfoTv.setText("您可以到“我的>我的优惠券”查看");
                break;
            case 2:
                reslutCarefreeLookTv.setText("立即查看");
                reslutCarefreeInfoTv.setText("您可以到会员右上角“...”里的查看明细进行查看");
                break;
            case 3:
                reslutCarefreeLookTv.setText("立即去挑选美衣");
                reslutCarefreeInfoTv.setText("您可以继续开启女神换装之旅");
                break;
        }
    }

    private void setListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to CarefreeRecordActivity rather than only popping this screen.
                Intent intent = new Intent(INSTANCE,CarefreeRecordActivity.class);
                startActivity(intent);
                finish();
            }
        });
        reslutCarefreeLookTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 1:
                        Intent intent = new Intent(INSTANCE,CouponActivity.class);
                        startActivity(intent);
                        finish();
                        AppManager.getAppManager().finishAllActivity();
                        break;
                    case 2:
                        Intent intent2 = new Intent(INSTANCE,UseDetailsActivity.class);
                        // card_id is passed through as received; type 1 here is a fixed extra for
                        // UseDetailsActivity and is unrelated to this screen's type.
                        intent2.putExtra("card_id",card_id);
                        intent2.putExtra("type",1);
                        startActivity(intent2);
                        finish();
                        AppManager.getAppManager().finishAllActivity();
                        break;
                    case 3:
                        // Type 3 starts no activity: it calls Eutil.setMainTab with 3 and then
                        // finishes this and the AppManager-tracked activities.
                        Eutil.setMainTab(3);
                        finish();
                        AppManager.getAppManager().finishAllActivity();
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled the same way as the on-screen back button, so both paths land on
        // CarefreeRecordActivity.
        if(keyCode == KeyEvent.KEYCODE_BACK){//实体返回键
            Intent intent = new Intent(INSTANCE,CarefreeRecordActivity.class);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
