/*
 * Shows a paged list of after-sale records fetched from the server, with an empty-state image when
 * there are none. requestData asks for the current page with a fixed page size, and a successful
 * "ok" response goes to initData, which either replaces or extends the list. A pull-down, a type-8
 * EventBus event and the first load all start again at page 1. A pull-up moves page forward first,
 * and any failed request moves it back, so page tracks the last page that loaded. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.solbevio.msparis.app.mine.adapter.CustomerServiceAdapter;
import com.solbevio.msparis.app.mine.bean.SaleListBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.refresh)
    PullToRefreshView refresh;
    @BindView(R.id.customer_title)
    TextView customerTitle;
    @BindView(R.id.customer_list)
    ListView customerList;
    @BindView(R.id.not_customers)
    ImageView notCustomers;
    CustomerServiceAdapter customerServiceAdapter;
    /**
     * Holds the latest response body, which initData reads for both the rows and the last-page
     * check.
     */
    SaleListBean saleListBean = new SaleListBean();
    /**
     * 1-based page number; load-more raises it before the request is sent, and the callbacks lower
     * it again when the request fails.
     */
    private int page =1;
    private  int page_size = 20;
    private ETitleBar titleBar;
    /**
     * Rows given to the adapter; after a page-1 load it is the response's own row list, and later
     * pages are appended to it.
     */
    private List<SaleListBean.DataBean.RowsBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        // Has to follow setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        // Must be balanced by the unregister in onDestroy; onDataSynEvent gets events only while
        // registered.
        EventBus.getDefault().register(this);
        setTitleBar();
        initView();
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(saleListBean,data);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initView(){
        customerServiceAdapter = new CustomerServiceAdapter(this);
        customerList.setAdapter(customerServiceAdapter);
        customerList.setDividerHeight(0);
        refresh.setFooter(true);
        //刷新
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Footer loading is switched back on here because initData switches it off once a
                // short page arrives.
                refresh.setFooter(true);
                page = 1;
                requestData();
            }

        });
        //加载
        refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // For example, page 2 becomes 3 before the request; if it fails, the callbacks set
                // it back to 2 so the next pull asks for page 3 again.
                page = page+1;
                requestData();
            }
        });
    }

    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().after_sale_list(MyApplication.token, page,page_size).enqueue(new retrofit2.Callback<SaleListBean>() {
            @Override
            public void onResponse(Call<SaleListBean> call, Response<SaleListBean> response) {
                Eutil.dismiss_base(dialog);
                // Both indicators are finished whichever gesture started the request, because this
                // callback does not know which one did.
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                if (response.isSuccessful()) {
                    saleListBean = response.body();
                    // Only the status "ok" counts as success; any other status shows the server's
                    // error message and rolls the page back.
                    if ("ok".equals(saleListBean.getStatus())) {
                        initData();
                    } else {
                        ToastUtil.showMessage(saleListBean.getError().getMessage());
                        // Page 1 is never lowered, so a failed refresh keeps page at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                } else {
                    ToastUtil.showMessage("网络连接失败");
                    if (page > 1) {
                        page = page - 1;
                    }
                }
            }

            @Override
            public void onFailure(Call<SaleListBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                refresh.onFooterRefreshComplete();
                refresh.onHeaderRefreshComplete();
                ToastUtil.showMessage("网络异常");
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    public void initData(){
        // Page 1 replaces the whole list, so a refresh drops old rows; any later page is appended.
        if(page == 1){
            data = saleListBean.getData().getRows();
        }else {
            data.addAll(saleListBean.getData().getRows());
        }
        customerServiceAdapter.setData(data);
        // The empty image is shown only when no rows have loaded at all, and the list background
        // changes with it.
        if(data.size()<1){
            notCustomers.setVisibility(View.VISIBLE);
            customerList.setBackgroundResource(R.color.white);
        }else {
            notCustomers.setVisibility(View.GONE);
            customerList.setBackgroundResource(R.color.hui2);
        }

            // A page shorter than page_size counts as the last. With 20 per page, if page 3
            // returns 7 rows, loading stops and setToDown(true) is passed; if page 1 returns 7,
            // setToDown(false). A full page of exactly 20 keeps loading on, and the next pull then
            // returns fewer rows.
            if (saleListBean.getData().getRows().size() < page_size) {
                refresh.setFooter(false);
                if (page > 1) {
                    customerServiceAdapter.setToDown(true);
                } else {
                    customerServiceAdapter.setToDown(false);
                }
            }
    }


    /**
     * The left image closes the screen, and the right title opens ApplicationRecordActivity.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("订单售后");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));// 设置背景色
        titleBar.setTitleColor(Color.parseColor("#000000"));// 设置title字体颜色
        titleBar.setLeftImageResource(R.mipmap.back);// 设置左面的图片
        titleBar.setRightTitle("申请记录");
        titleBar.setRightTitleVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerServiceActivity.this,ApplicationRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Type 8 reloads from page 1
     * with loading re-enabled, like a pull-down; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBusBean event) {
        if (event != null) {
            if (8 == event.type) {
                refresh.setFooter(true);
                page =1;
                requestData();
            }
        } else {
            ContentUtil.makeLog("lzz", "null");
        }
    }
}
