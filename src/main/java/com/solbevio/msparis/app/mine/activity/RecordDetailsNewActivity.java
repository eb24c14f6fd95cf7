/*
 * Shows the details of one after-sale request, fetched from the server by the integer "id" extra
 * passed in the launching Intent. onCreate binds the views and sets up the title bar, a horizontal
 * progress timeline and a copy-on-long-press listener, then starts an asynchronous request. When
 * the reply arrives with status "ok", initData fills the text fields, the timeline adapter and an
 * optional product card from the shared recordDetailsBean. Clicks on the product card open a
 * second-hand or a regular product page, depending on a flag. The logistics button opens
 * LogisticsActivity.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.AfterSaleProgressNewAdapter;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBeanNew;
import com.solbevio.msparis.app.second.SecondHandDetailsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordDetailsNewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    ETitleBar titleBar;

    /**
     * Points to this activity; it is registered with AppManager and used as the Context for the
     * intents built in onViewClicked.
     */
    private RecordDetailsNewActivity INSTANCE;

    @BindView(R.id.schedule_num)
    TextView scheduleNum;
    @BindView(R.id.schedule_oldnum)
    TextView scheduleOldnum;
    @BindView(R.id.schedule_time)
    TextView scheduleTime;
    @BindView(R.id.schedule_type)
    TextView scheduleType;
    @BindView(R.id.schedule_reason)
    TextView scheduleReason;
    @BindView(R.id.schedule_recyclerview)
    RecyclerView scheduleRecyclerview;


    @BindView(R.id.schedule_problem)
    TextView scheduleProblem;
    @BindView(R.id.schedule_button)
    TextView scheduleButton;

    @BindView(R.id.details_scroll_view)
    ScrollView detailsScrollView;


    /**
     * Request id read from the launching Intent; it stays 0 when the extra is missing, and that 0
     * is sent to the server as is.
     */
    public int id = 0;
    /**
     * Starts as an empty bean so the field is never null before the reply. requestData replaces it
     * with the response body, and initData and onViewClicked read it.
     */
    RecordDetailsBeanNew recordDetailsBean = new RecordDetailsBeanNew();
    AfterSaleProgressNewAdapter afterSaleProgressAdapter;


    /**
     * The order matters: the layout must be set before ButterKnife binds it, and initView must
     * build the adapter before requestData, whose reply calls setData on that adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_details_new);
        ButterKnife.bind(this);
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);

        setTitleBar();
        initView();
        setListeners();
        requestData();

    }

    private void setListeners() {

        // A long press copies the full shown text, including the label prefix that initData adds
        // before the number. It returns false, so the long click is not consumed and other
        // long-click handling can still run.
        scheduleNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null, and in that case nothing is copied and no
                // toast is shown.
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, scheduleNum.getText().toString()));
                    ContentUtil.makeToast(RecordDetailsNewActivity.this, "复制成功");
                }
                return false;
            }
        });

    }


    public void initView() {
        id = getIntent().getIntExtra("id", 0);


        //---------------------时间线--------------------------
        afterSaleProgressAdapter = new AfterSaleProgressNewAdapter(RecordDetailsNewActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecordDetailsNewActivity.this);
        // The progress steps are laid out side by side in one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        scheduleRecyclerview.setLayoutManager(linearLayoutManager);
        // A fixed size means adapter changes do not re-measure the list. Turning off nested
        // scrolling keeps it from taking scroll gestures from the enclosing ScrollView.
        scheduleRecyclerview.setHasFixedSize(true);
        scheduleRecyclerview.setNestedScrollingEnabled(false);
        scheduleRecyclerview.setAdapter(afterSaleProgressAdapter);

    }
    @BindView(R.id.record_layout)
    LinearLayout recordLayout;
    @BindView(R.id.record_image)
    SimpleDraweeView recordImage;
    @BindView(R.id.record_brand)
    TextView recordBrand;
    @BindView(R.id.record_name)
    TextView recordName;
    @BindView(R.id.record_size)
    TextView recordSize;
    @BindView(R.id.record_sku)
    TextView recordSku;
    /**
     * Runs only after a reply with status "ok", and assumes getData() is non-null; each text field
     * gets a fixed label prefix followed by its value.
     */
    public void initData() {
        scheduleNum.setText("申请编号：" + recordDetailsBean.getData().getNumber());
        scheduleOldnum.setText("原始订单：" + recordDetailsBean.getData().getOrder_no());
        scheduleTime.setText("申请时间：" + DateUtil.getCurForStringPoint(recordDetailsBean.getData().getCreated_at()));
        scheduleType.setText("服务类型：" + recordDetailsBean.getData().getAction_name());
        scheduleReason.setText("售后原因：" + recordDetailsBean.getData().getReason());

        // A non-empty remark is shown in scheduleProblem; an empty one hides the view and removes
        // its space with GONE.
        if (recordDetailsBean.getData().getRemark().length() > 0) {
            scheduleProblem.setText(recordDetailsBean.getData().getRemark());
            scheduleProblem.setVisibility(View.VISIBLE);
        } else {
            scheduleProblem.setVisibility(View.GONE);
        }


        // Hands the status steps to the timeline adapter, which initView has already attached to
        // the RecyclerView.
        afterSaleProgressAdapter.setData(recordDetailsBean.getData().getStatus_flow());
        // The product card is filled and shown only when the reply has product details; otherwise
        // it is hidden with GONE.
        if(recordDetailsBean.getData().getProduct_detail()!=null){
            ExclusiveUtils.loadImageUrl(this,
                    recordImage, recordDetailsBean.getData().getProduct_detail().getCover_image(), R.mipmap.placeholder);
            recordBrand.setText(recordDetailsBean.getData().getProduct_detail().getProduct_brand());
            recordName.setText(recordDetailsBean.getData().getProduct_detail().getProduct_name());
            recordSize.setText( recordDetailsBean.getData().getProduct_detail().getSpecification());
            recordSku.setText( recordDetailsBean.getData().getProduct_detail().getProduct_spu());
            recordLayout.setVisibility(View.VISIBLE);
        }else{
            recordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 点击
     */
    @OnClick({R.id.record_layout, R.id.schedule_button})
    public void onViewClicked(View view) {
        // Both ids are listed in the @OnClick annotation above, so only these two cases are
        // reached.
        switch (view.getId()) {
            case R.id.record_layout:
                // A flag value of exactly 1 opens the second-hand page, passing the product id as
                // a string under "data" and second_mode 2. Any other value goes to the regular
                // product page through Eutil with the argument 3.
                if(1 == recordDetailsBean.getData().getProduct_detail().getIs_second_hand()){
                    Intent intent = new Intent(INSTANCE, SecondHandDetailsActivity.class);
                    intent.putExtra("data", String.valueOf(recordDetailsBean.getData().getProduct_detail().getProduct_id()));
                    intent.putExtra("second_mode", 2);
                    startActivity(intent);
                }else{
                    Eutil.toProductDetailsActivity2(3, "" + recordDetailsBean.getData().getProduct_detail().getProduct_id());
                }
                break;
            case R.id.schedule_button://查看我的物流
                Intent intent2 = new Intent(INSTANCE, LogisticsActivity.class);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Shows the progress dialog and sends the request asynchronously with Retrofit. On Android its
     * callbacks run on the main thread, so they may update views directly, and both callbacks
     * dismiss the dialog.
     */
    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().after_sale_rentnew_detail(MyApplication.token, id).enqueue(new Callback<RecordDetailsBeanNew>() {
            @Override
            public void onResponse(Call<RecordDetailsBeanNew> call, Response<RecordDetailsBeanNew> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    // The stored bean is replaced before the status check, so a non-"ok" reply
                    // also overwrites the data read later by the click handler.
                    recordDetailsBean = response.body();
                    // Calling equals on the constant means a null status counts as a failure
                    // instead of throwing.
                    if ("ok".equals(recordDetailsBean.getStatus())) {
                        initData();
                    } else {
                        // The server reported an error, so its message is shown and the screen
                        // stays unfilled.
                        ToastUtil.showMessage(recordDetailsBean.getError().getMessage());
                    }
                } else {
                    // A non-2xx HTTP response ends up here, while a transport failure goes to
                    // onFailure.
                    ToastUtil.showMessage("网络连接失败");
                }
            }


            @Override
            public void onFailure(Call<RecordDetailsBeanNew> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    /**
     * Sets a white bar with a black title. Left tap hides the soft keyboard, then closes the
     * screen. Right tap opens WebViewActivity with the customer explanation address under the
     * "data" extra.
     */
    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("查看详情");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setRightTitle("售后说明");
        titleBar.setRightTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new AndroidUtil().hideSoftInput(RecordDetailsNewActivity.this);
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordDetailsNewActivity.this, WebViewActivity.class);
                intent.putExtra("data", GlobalConsts.Customer_explain);
                startActivity(intent);
            }
        });
    }

    /*---------------------------------------------拨打电话----------------------------------------*/
    private void callPhone() {
        // Dials the service number from the app config, but only when CALL_PHONE is already
        // granted. Otherwise it does nothing and does not ask for the permission.
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + configEntity.getConfigs().getService_tel()));
            startActivity(intent);
        }
    }


}
