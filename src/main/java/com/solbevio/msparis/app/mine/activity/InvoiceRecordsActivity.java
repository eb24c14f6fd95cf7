/*
 * Lists the invoices the user has applied for as plain two-line text rows. onCreate looks up the
 * views, wires back and calls requestData once. requestData asks invoice_records for page 1 with
 * size 100, turns each row into a string and puts a new ArrayAdapter on the list. There is no
 * refresh or paging.
 */
package com.solbevio.msparis.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.bean.InvoiceRecordsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开票记录（发票页右上角打开）：申请过的发票，抬头、金额、时间、状态。
 */
public class InvoiceRecordsActivity extends BaseActivity {

    ListView recordsList;
    TextView recordsNothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_records);
        AppManager.getAppManager().addActivity(this);
        recordsList = (ListView) findViewById(R.id.invoice_records_list);
        recordsNothing = (TextView) findViewById(R.id.invoice_records_nothing);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        requestData();
    }

    public void requestData() {
        dialog.show();
        // Page 1 with size 100 in one request; no later page is ever requested.
        HttpServiceClient.getInstance().invoice_records(MyApplication.token, 1, 100).enqueue(new Callback<InvoiceRecordsBean>() {
            @Override
            public void onResponse(Call<InvoiceRecordsBean> call, Response<InvoiceRecordsBean> response) {
                Eutil.dismiss_base(dialog);
                InvoiceRecordsBean bean = response.body();
                if (!response.isSuccessful() || bean == null) {
                    ToastUtil.showMessage("网络异常");
                    return;
                }
                if (!"ok".equals(bean.getStatus())) {
                    ToastUtil.showMessage(bean.getError().getMessage());
                    return;
                }
                // Stays empty when data or rows is missing, which makes recordsNothing visible.
                List<String> lines = new ArrayList<>();
                if (bean.getData() != null && bean.getData().getRows() != null) {
                    // Date only; created_at is in seconds, hence the multiply by 1000.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
                    for (InvoiceRecordsBean.RowsBean row : bean.getData().getRows()) {
                        // The first line is the title, two spaces and "¥" followed by the amount
                        // as returned; the second line is the date, two spaces and the status
                        // text.
                        lines.add(row.getTitle() + "  ¥" + row.getAmount() + "\n"
                                + format.format(new Date(row.getCreated_at() * 1000)) + "  " + row.getStatus_text());
                    }
                }
                // A new adapter on each reply replaces whatever was shown before.
                recordsList.setAdapter(new ArrayAdapter<>(InvoiceRecordsActivity.this, android.R.layout.simple_list_item_1, lines));
                recordsNothing.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<InvoiceRecordsBean> call, Throwable t) {
                // Failure shows no toast and leaves the list unchanged.
                Eutil.dismiss_base(dialog);
            }
        });
    }
}
