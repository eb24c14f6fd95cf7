/*
 * Shows a product's comments page by page: loadData(1) runs on creation, and each tap on the more
 * label requests page + 1, appending rows to the single list the adapter shows. page advances only
 * on a successful reply, and total is taken from each reply. The loading flag stops a second tap
 * while a request is pending. The title shows the total, and the more label hides once all rows
 * are loaded.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.RowsComments;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.wardrobe.adapter.CommentsAdapter;
import com.solbevio.msparis.app.wardrobe.bean.CommentsBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品的全部评价。Extra "data"：商品的 product_master_id。一页 10 条，“查看更多”加载下一页。
 */
public class CommentsListActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private String productMasterId;
    /**
     * Last page loaded successfully; a failed request leaves it unchanged, so the next tap retries
     * the same page.
     */
    private int page = 1;
    private int total = 0;
    /**
     * Cleared in both callbacks, even when the activity is finishing.
     */
    private boolean loading = false;
    private final List<RowsComments> rows = new ArrayList<>();
    private CommentsAdapter adapter;
    private TextView moreTv;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        productMasterId = getIntent().getStringExtra("data");
        titleTv = (TextView) findViewById(R.id.comments_list_title);
        titleTv.setText("评价");
        findViewById(R.id.comments_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.comments_list_lv);
        moreTv = (TextView) findViewById(R.id.comments_list_more);
        moreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadData(page + 1);
                }
            }
        });
        adapter = new CommentsAdapter(this, rows);
        listView.setAdapter(adapter);
        loadData(1);
    }

    private void loadData(final int toPage) {
        // Set before every request, but only the more button checks it; the first load on creation
        // does not.
        loading = true;
        HttpServiceClient.getInstance().product_comments(productMasterId, toPage, PAGE_SIZE).enqueue(new Callback<CommentsBean>() {
            @Override
            public void onResponse(Call<CommentsBean> call, Response<CommentsBean> response) {
                loading = false;
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()) && response.body().getData() != null) {
                    page = toPage;
                    // Page 1 replaces the list; every later page appends to it.
                    if (toPage == 1) {
                        rows.clear();
                    }
                    total = response.body().getData().getTotal();
                    if (response.body().getData().getRows() != null) {
                        rows.addAll(response.body().getData().getRows());
                    }
                    adapter.updateData(rows);
                    titleTv.setText("评价(" + total + ")");
                    // With total 23, pages 1 and 2 leave 10 and 20 rows, so more stays visible;
                    // page 3 brings the count to 23 and hides it.
                    moreTv.setVisibility(rows.size() < total ? View.VISIBLE : View.GONE);
                } else if (response.isSuccessful() && response.body().getError() != null) {
                    ContentUtil.makeToast(CommentsListActivity.this, response.body().getError().getMessage());
                }
            }

            @Override
            public void onFailure(Call<CommentsBean> call, Throwable t) {
                loading = false;
                ContentUtil.makeToast(CommentsListActivity.this, "网络不给力");
            }
        });
    }
}
