/*
 * Shows the shipping progress of an order: the order id and type come from the intent, a logistics
 * request is sent with the stored access token, and the rows in the response fill the company,
 * waybill number and tracking list. initView must run before requestData because the request reads
 * order_id and type, and setData only runs after an "ok" response has been stored in
 * logisticsBean.
 */
package com.solbevio.msparis.app.salesmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.commom.bean.LogisticsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.LogisticsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyLogisticsActivity extends BaseActivity {
  @BindView(R.id.wuliu_name) TextView wuliuName;
  @BindView(R.id.wuliu_num) TextView wuliuNum;
  @BindView(R.id.wuliu_layout) RelativeLayout wuliuLayout;
  @BindView(R.id.logictis_list) ListView logictisList;
  @BindView(R.id.logisticsIv) ImageView logisticsIv;
  @BindView(R.id.logistic_layout) LinearLayout logisticLayout;
  LogisticsAdapter logisticsAdapter;
  LogisticsBean logisticsBean;
  private int type;
  /**
   * Sent as the order id in the request; stays 0 when the intent has no order_id.
   */
  public int order_id = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_buy_logistics);
    ButterKnife.bind(this);
    setTitleBar();
    initView();
    requestData();
  }

  public void initView() {
    order_id = getIntent().getIntExtra("order_id", 0);
    type = getIntent().getIntExtra("type", 0);
    logisticsAdapter = new LogisticsAdapter(this);
    logictisList.setDividerHeight(0);
    logictisList.setAdapter(logisticsAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // logisticsBean is only set once a response arrives, so it is still null here if the activity
    // closes first.
    MemoryReleaseUtil.memoryRelease(logisticsBean);
  }

  public void requestData() {
    Eutil.show_base(dialog);
    // The token is read from stored preferences at request time and is null when none has been
    // stored.
    String token = TXShareFileUtil.getInstance().getString("access_token", null);
    HttpServiceClient.getInstance().logistics(token, order_id, type).enqueue(new Callback<LogisticsBean>() {
      @Override
      public void onResponse(Call<LogisticsBean> call, Response<LogisticsBean> response) {
        Eutil.dismiss_base(dialog);
        if (response.isSuccessful()) {
          logisticsBean = response.body();
          if ("ok".equals(logisticsBean.getStatus())) {
            setData();
          } else {
            ToastUtil.showAnimToast(logisticsBean.getError().getMessage());
          }
        } else {
          ToastUtil.showAnimToast("网络异常");
        }
      }

      @Override
      public void onFailure(Call<LogisticsBean> call, Throwable t) {
        Eutil.dismiss_base(dialog);
        ToastUtil.showAnimToast("网络异常");
      }
    });
  }

  public void setData() {
    // With no rows, only the empty-state image is shown and the detail layout is hidden.
    if (logisticsBean.getData().getRows() == null || logisticsBean.getData().getRows().size() <= 0) {
      logisticsIv.setVisibility(View.VISIBLE);
      logisticLayout.setVisibility(View.GONE);
      return;
    }
    // Only rows with action 1 are used, and each one overwrites the texts and adapter data, so the
    // last such row decides what is shown; when no row has action 1, the views keep their layout
    // defaults.
    for (int i = 0; i < logisticsBean.getData().getRows().size(); i++) {
      if (logisticsBean.getData().getRows().get(i).getAction() == 1) {
        wuliuName.setText(logisticsBean.getData().getRows().get(i).getCompany());
        wuliuNum.setText("运单号：" + logisticsBean.getData().getRows().get(i).getExpress_no());
        // Tracking entries fill the list; with no entries but a company or waybill number, the
        // header and image are shown without the list; otherwise only the image is shown.
        if (logisticsBean.getData().getRows().get(i).getExpress_detail().size() > 0) {
          logisticsAdapter.setData(logisticsBean.getData().getRows().get(i).getExpress_detail());
          logisticsIv.setVisibility(View.GONE);
          logisticLayout.setVisibility(View.VISIBLE);
        } else if (logisticsBean.getData().getRows().get(i).getCompany().length() > 0 || logisticsBean.getData().getRows().get(i).getExpress_no().length() > 0) {
          wuliuLayout.setVisibility(View.VISIBLE);
          logisticLayout.setVisibility(View.VISIBLE);
          logisticsIv.setVisibility(View.VISIBLE);
          logictisList.setVisibility(View.GONE);
        } else {
          logisticsIv.setVisibility(View.VISIBLE);
          logisticLayout.setVisibility(View.GONE);
        }
      }
    }
  }

  private void setTitleBar() {
    ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
    titleBar.setTitle("收货物流");
    titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
    titleBar.setTitleColor(Color.parseColor("#000000"));
    titleBar.setLeftImageResource(R.mipmap.back);
    titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Calls the base class back handling directly, then records the BTN_MY_ADDRESS_BACK event.
        BuyLogisticsActivity.super.onBackPressed();
        Eutil.onEvent(BuyLogisticsActivity.this, "BTN_MY_ADDRESS_BACK");
      }
    });
  }
}
