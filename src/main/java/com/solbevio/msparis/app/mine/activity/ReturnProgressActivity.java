/*
 * Loads and shows the return progress of one order, identified by the "id" extra, through the
 * order_return_detail request. onCreate sets up the title bar, finds the views and attaches
 * listeners before the first request, because the callbacks write into those views. Each
 * successful response replaces the shared bean and redraws everything in setData; clicks on the
 * two buttons are ignored until a bean exists. The request runs again on pull-to-refresh and when
 * a child activity returns result code 12.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ClothesRecordBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.homepage.view.PullToRefreshView;
import com.solbevio.msparis.app.mine.adapter.ReturnProgressNewAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnProgressActivity extends BaseActivity implements View.OnClickListener{

    ETitleBar titleBar;
    ReturnProgressActivity context;
    ClothesRecordBean bean;
    /**
     * Order id from the "id" extra, 0 when absent; it is sent with the token on every request.
     */
    int id;
    PullToRefreshView refresh;


    /**
     * 还衣
     */
    TextView wait_tip;
    ListView clothes_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_progress);

        // Must be set before setTitleBar, which reads resources through context.
        context = this;
        id = getIntent().getIntExtra("id",0);
        setTitleBar();
        // Runs before setListener, which attaches to refresh and expects it already found.
        setID();
        setListener();
        init();
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        MemoryReleaseUtil.memoryRelease(bean);
    }

    private void setID() {
        refresh = (PullToRefreshView) findViewById(R.id.refresh);

        wait_tip = (TextView) findViewById(R.id.wait_tip);
        clothes_list = (ListView) findViewById(R.id.clothes_list);
        // Keeps the inner list from taking focus inside the scrolling layout.
        clothes_list.setFocusable(false);
    }

    private void setListener() {
        refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                init();
                // The header is closed after a fixed 1000 ms whether or not the request has
                // finished.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh.onHeaderRefreshComplete();
                    }
                }, 1000);
            }
        });
        findViewById(R.id.return_plane).setOnClickListener(this);
        findViewById(R.id.to_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(bean != null){
            if(v.getId() == R.id.return_plane){
                // The tip dialog appears only while there is no new express number; with one, the
                // click does nothing.
                if(bean.getData().getNew_express_no() == null || "".equals(bean.getData().getNew_express_no())){
                    new AlertDialog(context).builder_sheet_tip()
                            .setTitle("回邮面单归还")
                            .setPositiveButton("我知道了",null).show();
                }
            }else if(v.getId() == R.id.to_return){
                // Opens LogisticsActivity with the order id under "data" and type 1.
                startActivity(new Intent(context, LogisticsActivity.class)
                        .putExtra("data",bean.getData().getOrder_id())
                        .putExtra("type",1));
            }
        }
    }

    private void init() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().order_return_detail(MyApplication.token,id).enqueue(new Callback<ClothesRecordBean>() {
            @Override
            public void onResponse(Call<ClothesRecordBean> call, Response<ClothesRecordBean> response) {
                Eutil.dismiss_base(dialog);
                // Only a successful HTTP response whose status is "ok" replaces bean; otherwise,
                // and on failure, the screen keeps the last loaded data.
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    bean = response.body();
                    setData();
                }
            }

            @Override
            public void onFailure(Call<ClothesRecordBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
            }
        });
    }

    private void setData() {
        // The tip is shown only when an express company name exists, but its text is set in both
        // cases.
        if(bean.getData().getExpress_company() != null && !"".equals(bean.getData().getExpress_company())){
            //有快递公司才要显示
            wait_tip.setVisibility(View.VISIBLE);
        }else{
            wait_tip.setVisibility(View.GONE);
        }
        wait_tip.setText(Html.fromHtml("为了确保美衣顺利签收，请等待<b>我们为您预约的"+bean.getData().getExpress_company()+"</b>上门取件"));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time against the current bean, so a later refresh changes the
                // behaviour without rebinding.
                if(bean.getData().getEnabled() == 1){
                    new Rutil().toEditWaybillNumberActivity(context,bean.getData().getId(),bean.getData().getExpress_id());
                }
            }
        });
        // When enabled is not 1 the right title is left unchanged and the time section is hidden.
        if(bean.getData().getEnabled() == 1){
            titleBar.setRightTitle("更改运单号");
        }else{
            findViewById(R.id.time_layout).setVisibility(View.GONE);
        }
        if(bean.getData().getNew_express_no() != null && !"".equals(bean.getData().getNew_express_no())){
            hasItBeenReplaced(true);
        }else{
            hasItBeenReplaced(false);
        }

        ((TextView) findViewById(R.id.contact_name)).setText(bean.getData().getContact_name());
        ((TextView) findViewById(R.id.contact_mobile)).setText(bean.getData().getContact_mobile());
        ((TextView) findViewById(R.id.address_detail)).setText(bean.getData().getRegion_name() + " " + bean.getData().getAddress_detail());
        ((TextView) findViewById(R.id.appointment_datetime)).setText(Eutil.getStrTime2(bean.getData().getAppointment_starttime()+"")+" "+Rutil.getInstance().getMorningAfternoon(bean.getData().getAppointment_starttime()));
        ((TextView) findViewById(R.id.new_express_no)).setText(bean.getData().getNew_express_no()+"");
        ((TextView) findViewById(R.id.company_name)).setText(bean.getData().getCompany_name());
        // Joins the phone list with commas, for example [a, b, c] gives "a,b,c"; any exception
        // leaves the field's previous text.
        try {
            StringBuffer sb = new StringBuffer();
            for(int k=0;k<bean.getData().getCompany_link_phone().size();k++){
                sb.append(bean.getData().getCompany_link_phone().get(k)+"");
                if(k != bean.getData().getCompany_link_phone().size()-1){
                    sb.append(",");
                }
            }
            ((TextView) findViewById(R.id.company_link_phone)).setText(sb.toString());
        }catch (Exception e){}
        ((TextView) findViewById(R.id.company_address)).setText(bean.getData().getCompany_address().getProvincial() + " " +
                bean.getData().getCompany_address().getCity() + " " +
                bean.getData().getCompany_address().getArea() + " " +
                bean.getData().getCompany_address().getDetail());
        clothes_list.setAdapter(new ReturnProgressNewAdapter(context,bean.getData().getProduct(),bean.getData().getType()));
        // Sets the list height from its items so the whole list shows inside the page.
        ListUtils.setListViewHeightsOmag(clothes_list);


        // Must run after the earlier listener setup: it clears the right title and swaps in a
        // click listener that does nothing, overriding the enabled check.
        if(!bean.getData().isCanChange()){
            titleBar.setRightTitle("");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
    /**
     * Both cases set full opacity on layout_return; only the visibility of replaced_layout
     * differs.
     */
    private void hasItBeenReplaced(boolean isHasReplaced){
        if(isHasReplaced){
            findViewById(R.id.layout_return).setAlpha(1);
            findViewById(R.id.replaced_layout).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.layout_return).setAlpha(1);
            findViewById(R.id.replaced_layout).setVisibility(View.GONE);
        }
    }
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("还衣进度");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12 from a started activity triggers a reload of the progress data; other
        // codes are ignored.
        if(resultCode == 12){
            init();
        }
    }
}
