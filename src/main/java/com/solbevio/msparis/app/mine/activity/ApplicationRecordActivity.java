/*
 * Shows a paged list of records fetched from the after_sale_record endpoint for the current token.
 * onCreate binds views, sets up the title bar and adapter, then requests page 1. Pulling down
 * resets page to 1 and pulling up advances it, and both gestures call requestData. A successful
 * response goes to initData, which replaces or extends the shared data list, toggles the
 * empty-state image and decides whether more pages can load. Every failure path steps page back,
 * so the next pull-up asks for the same page again.
 */
package com.solbevio.msparis.app.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.RecordAdapter;
import com.solbevio.msparis.app.mine.bean.SaleRecordBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationRecordActivity extends BaseActivity {

    @BindView(R.id.record_list)
    ListView recordList;
    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.not_record)
    ImageView notRecord;
    private ETitleBar titleBar;
    RecordAdapter recordAdapter;
    SaleRecordBean saleRecordBean;
    /**
     * All rows loaded so far, in page order: page 1 replaces the list and later pages append to
     * it.
     */
    List<SaleRecordBean.DataBean.RowsBean> data = new ArrayList<>();
    /**
     * One-based number of the page being or last requested. It is raised before a pull-up request
     * and lowered again on failure, and it never drops below 1.
     */
    private int page = 1;
    /**
     * Also the last-page threshold in initData: any page that returns fewer rows than this ends
     * further loading.
     */
    private int page_size = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_record);
        // Must run before initView, which dereferences recordList and refresh.
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView() {
        recordAdapter = new RecordAdapter(ApplicationRecordActivity.this);
        recordList.setAdapter(recordAdapter);
        recordList.setDividerHeight(0);
        recordAdapter.setData(null);
        refresh.setFooter(true);
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Re-enables the footer, because initData switches it off once a short page
                // arrives. The reset to page 1 makes initData replace the list instead of
                // appending.
                refresh.setFooter(true);
                page = 1;
                requestData();
            }
        });
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Advanced before the request so the new page is sent. The failure branches undo
                // it: if page 3 fails, page returns to 2 and the next pull-up asks for 3 again.
                page += 1;
                requestData();
            }
        });
    }


    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().after_sale_record(MyApplication.token, page, page_size).enqueue(new Callback<SaleRecordBean>() {
            @Override
            public void onResponse(Call<SaleRecordBean> call, Response<SaleRecordBean> response) {
                // Both completion calls run whichever gesture started the request, so the active
                // indicator always stops.
                Eutil.dismiss_base(dialog);
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                if (response.isSuccessful()) {
                    saleRecordBean = response.body();
                    // Only status "ok" counts as success; any other status shows the server's
                    // error message and rolls back the page.
                    if ("ok".equals(saleRecordBean.getStatus())) {
                        initData();
                    } else {
                        if (page > 1) page -= 1;
                        ToastUtil.showMessage(saleRecordBean.getError().getMessage());
                    }
                } else {
                    if (page > 1) page -= 1;
                    ToastUtil.showMessage("网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<SaleRecordBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                if (page > 1) page -= 1;
                // Only failures whose text contains "timeout" show a toast; others just stop the
                // indicators and roll back the page.
                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                }
            }
        });
    }

    public void initData() {
        // Page 1 swaps in the response's row list as the new data object rather than clearing the
        // old one.
        if (page == 1) {
            data = saleRecordBean.getData().getRows();
        } else {
            data.addAll(saleRecordBean.getData().getRows());
        }
        recordAdapter.setData(data);
        // The empty image depends on the total loaded rows, not on this page, and the list
        // background switches between white and hui2 with it.
        if (data.size() < 1) {
            notRecord.setVisibility(View.VISIBLE);
            recordList.setBackgroundResource(R.color.white);
        } else {
            notRecord.setVisibility(View.GONE);
            recordList.setBackgroundResource(R.color.hui2);
        }
        // Compares this response's row count, not the total. For example, page 3 returning 7 rows
        // (under 20) disables the footer and calls setToDown(true). A first page of 7 rows also
        // disables the footer but passes false.
        if (saleRecordBean.getData().getRows().size() < page_size) {
            refresh.setFooter(false);
            //加载完成显示,如果是第一页,不显示
            if (page > 1) {
                recordAdapter.setToDown(true);
            } else {
                recordAdapter.setToDown(false);
            }
        } else {
            // A full page leaves the footer as it is, so another pull-up fetches the next page.
            recordAdapter.setToDown(false);
        }
    }

    /**
     * Looks the title bar up with findViewById, gives it a title, a white background, black text
     * and a back icon whose click finishes the activity.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("申请记录");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationRecordActivity.this.finish();
            }
        });
    }
}
