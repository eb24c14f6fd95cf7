/*
 * Shows the usage records of one card. onCreate wires the back button and a vertical list with its
 * adapter, then hands the intent's "card_id" to requestData. The response callback closes the
 * loading dialog first on every path. It then either shows an error toast or fills the adapter and
 * toggles the empty-state text. requestData calls show on the inherited dialog, so that dialog
 * must already exist when onCreate reaches it.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.UseDetailsItemAdapter;
import com.solbevio.msparis.app.mine.bean.UseDetailsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 会员卡使用明细（我的会员卡、会员页打开，"card_id"）：card_use_details 取这张卡的使用、奖励天数记录。
 */
public class UseDetailsActivity extends BaseActivity {

    RecyclerView useDetailsList;
    TextView useDetailsNothing;
    private UseDetailsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_details);
        AppManager.getAppManager().addActivity(this);
        useDetailsList = (RecyclerView) findViewById(R.id.use_details_list);
        useDetailsNothing = (TextView) findViewById(R.id.use_details_nothing);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        useDetailsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new UseDetailsItemAdapter(this);
        useDetailsList.setAdapter(adapter);
        // A missing extra gives a null card id, and it is passed to the request unchanged.
        requestData(getIntent().getStringExtra("card_id"));
    }

    public void requestData(String cardId) {
        dialog.show();
        // The arguments 1 and 100 are fixed, and nothing here asks for any later rows.
        HttpServiceClient.getInstance().card_use_details(MyApplication.token, cardId, 1, 100).enqueue(new Callback<UseDetailsBean>() {
            @Override
            public void onResponse(Call<UseDetailsBean> call, Response<UseDetailsBean> response) {
                // The dialog is dismissed before any check so it is never left showing on an early
                // return.
                Eutil.dismiss_base(dialog);
                UseDetailsBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                // A reply with any status other than "ok" shows the server's own message and
                // leaves the list untouched.
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // Null data, null rows and an empty list all count as empty. In that case the
                // adapter keeps whatever it had and only the placeholder text becomes visible.
                boolean empty = bean.getData() == null || bean.getData().getRows() == null || bean.getData().getRows().isEmpty();
                if (!empty) {
                    adapter.setData(bean.getData().getRows());
                    adapter.notifyDataSetChanged();
                }
                useDetailsNothing.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<UseDetailsBean> call, Throwable t) {
                // A network failure only closes the dialog, with no toast, and the list and
                // placeholder stay as they were.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
