/*
 * Shows the detail page for one after-sale request, identified by the "id" intent extra. onCreate
 * binds the views, sets up the title bar, list adapters and a long-press copy listener, then
 * requestData fetches the record and initData maps its action, status, logs, descriptions and
 * shipping data onto section visibility and adapter contents. The fetched bean is kept in
 * recordDetailsBean and read by the click handlers, which expand or collapse lists and open help,
 * customer service, a call dialog, the description editor and a waybill entry screen. Submitting
 * shipping data, or getting result code 6 back, calls requestData again so the page is rebuilt
 * from fresh data.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.activity.WebViewActivity;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.AfterSaleProgressAdapter;
import com.solbevio.msparis.app.mine.adapter.ProblemDescriptionAdapter;
import com.solbevio.msparis.app.mine.adapter.RecordLogisticsAdapter;
import com.solbevio.msparis.app.mine.adapter.ScheduleAdapter;
import com.solbevio.msparis.app.mine.bean.RecordDetailsBean;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.mine.util.LogisticsCompanyDialog;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 售后记录详情
 */
public class RecordDetailsActivity extends BaseActivity{
    /**
     * Not bound by ButterKnife; setTitleBar looks it up by id.
     */
    private ETitleBar titleBar;
    @BindView(R.id.details_scroll_view)
    ScrollView detailsScrollView;
    @BindView(R.id.schedule_num)
    TextView scheduleNum;
    @BindView(R.id.schedule_time)
    TextView scheduleTime;
    @BindView(R.id.schedule_reason)
    TextView scheduleReason;
    @BindView(R.id.schedule_type)
    TextView scheduleType;
    @BindView(R.id.schedule_price)
    TextView schedulePrice;
    @BindView(R.id.schedule_price_layout)
    LinearLayout schedulePriceLayout;
    @BindView(R.id.schedule_shuoming)
    TextView scheduleShuoming;
    @BindView(R.id.details_layout)
    LinearLayout detailsLayout;
    @BindView(R.id.details_list)
    AllListView detailsList;
    @BindView(R.id.details_list_layout)
    LinearLayout detailsListLayout;
    @BindView(R.id.schedule_list_button)
    ImageView scheduleListButton;
    @BindView(R.id.logistics_name)
    TextView logisticsName;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;
    @BindView(R.id.logistics_details)
    LinearLayout logisticsDetails;
    @BindView(R.id.logistics_not_details_button)
    TextView logisticsNotDetailsButton;
    @BindView(R.id.logistics_not_details_name)
    TextView logisticsNotDetailsName;
    @BindView(R.id.logistics_not_details_num)
    EditText logisticsNotDetailsNum;
    @BindView(R.id.logistics_not_details)
    LinearLayout logisticsNotDetails;
    @BindView(R.id.logistics_list)
    AllListView logisticsList;
    @BindView(R.id.logistics_layout)
    LinearLayout logisticsLayout;
    @BindView(R.id.message_red)
    ImageView messageRed;
    @BindView(R.id.home_dialog_laoyout2)
    LinearLayout homeDialogLaoyout2;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.home_dialog_laoyout1)
    RelativeLayout homeDialogLaoyout1;
    @BindView(R.id.schedule_list)
    AllListView scheduleList;
    @BindView(R.id.schedule_layout)
    LinearLayout scheduleLayout;
    @BindView(R.id.details_down_xian)
    View detailsDownXian;
    @BindView(R.id.details_list_xian)
    View detailsListXian;
    @BindView(R.id.kefu_xian)
    View kefuXian;
    @BindView(R.id.logistics_button)
    ImageView logisticsButton;
    @BindView(R.id.details_list_button)
    ImageView detailsListButton;
    @BindView(R.id.logistics_adddes)
    TextView logisticsAdddes;
    @BindView(R.id.schedule_recyclerview)
    RecyclerView scheduleRecyclerview;
    @BindView(R.id.logistics_xian)
    View logisticsXian;

    private UnreadCountChangeListener listener;
    ProblemDescriptionAdapter problemDescriptionAdapter;
    ScheduleAdapter scheduleAdapter;
    AfterSaleProgressAdapter afterSaleProgressAdapter;
    RecordLogisticsAdapter recordLogisticsAdapter;
    /**
     * Expansion flags for the three collapsible lists: true means the adapter shows every item and
     * the arrow points up. requestData resets all three to false on each successful load, because
     * initData collapses each list back to one item.
     */
    public boolean isProblemAll = false;
    public boolean isLogisticsAll = false;
    public boolean isScheduleAll = false;
    /**
     * Built again on every tap of the company picker row, each time with the current company list
     * and checkid.
     */
    LogisticsCompanyDialog logisticsCompanyDialog;
    /**
     * Code of the company last picked in the dialog, passed back in as the preselection when the
     * dialog is opened again; 0 until a pick is made.
     */
    public int checkid = 0;
    /**
     * After-sale record id read from the intent in initView, 0 when the extra is absent; both
     * network requests send it.
     */
    public int id = 0;
    /**
     * Replaced wholesale by the response body on each successful detail response; every click
     * handler and initData read from it.
     */
    RecordDetailsBean recordDetailsBean = new RecordDetailsBean();

    /**
     * Company names offered by the picker dialog; refilled from express_company only when status
     * is 3 and no tracking number exists yet.
     */
    private ArrayList<String> logisticsListData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds its views, the bound
        // views must exist before setTitleBar and initView use them, and initView reads id before
        // requestData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_details);
        ButterKnife.bind(this);
        setTitleBar();
        initView();
        setListeners();
        requestData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        new AndroidUtil().hideSoftInput(this);
        // Drops this activity from AppManager's activity stack as it is destroyed.
        AppManager.getAppManager().finishActivity(this);
        //内存释放
        MemoryReleaseUtil.memoryRelease(logisticsListData,recordDetailsBean);
    }

    private void setListeners() {
        // A long press copies the application-number text exactly as displayed, which includes the
        // label prefix that initData adds before the number.
        scheduleNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, scheduleNum.getText().toString()));
                    ContentUtil.makeToast(RecordDetailsActivity.this,"复制成功");
                }

                // Returning false leaves the long press unconsumed, so other handlers on the view
                // still get the event.
                return false;
            }
        });


    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode: 6 is returned after a description submit
        // (NewProblemActivity is started with request code 6), and 12 brings back a tracking
        // number.
        if (resultCode == 6) {//提交成功
            requestData();
        }else if(resultCode == 12){//物流单号
            // Reads the number from the "express_no" extra; a null or empty value leaves the input
            // field untouched.
            String num=data.getStringExtra("express_no");
            if (num!=null&&num.length()>0) {
                // The field is made focusable and focused before the text is set.
                // setSelection(num.length()) then puts the cursor after the last character, so for
                // a 12-character number the cursor lands at 12.
                logisticsNotDetailsNum.setFocusable(true);
                logisticsNotDetailsNum.setFocusableInTouchMode(true);
                logisticsNotDetailsNum.requestFocus();
                logisticsNotDetailsNum.setText(num);
                logisticsNotDetailsNum.setSelection(num.length());
            }
        }
    }

    public void initView() {
        id = getIntent().getIntExtra("id", 0);
        problemDescriptionAdapter = new ProblemDescriptionAdapter(this);
        detailsList.setAdapter(problemDescriptionAdapter);
        // Zero divider height removes the ListView separators between rows; the same setting is
        // used for all three lists.
        detailsList.setDividerHeight(0);

        recordLogisticsAdapter = new RecordLogisticsAdapter(this);
        logisticsList.setAdapter(recordLogisticsAdapter);
        logisticsList.setDividerHeight(0);

        scheduleAdapter = new ScheduleAdapter(this);
        scheduleList.setAdapter(scheduleAdapter);
        scheduleList.setDividerHeight(0);

        afterSaleProgressAdapter = new AfterSaleProgressAdapter(this);
        // The progress steps scroll horizontally. Auto-measure lets the RecyclerView size itself
        // to its content inside the ScrollView, and turning nested scrolling off leaves vertical
        // scrolling to the outer ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        scheduleRecyclerview.setLayoutManager(linearLayoutManager);
        scheduleRecyclerview.setHasFixedSize(true);
        scheduleRecyclerview.setNestedScrollingEnabled(false);
        scheduleRecyclerview.setAdapter(afterSaleProgressAdapter);
    }

    /**
     * One handler for every ButterKnife click binding. It returns early only when the bean object
     * itself is null, for example after a response with no body; it does not check getData().
     */
    @OnClick({R.id.schedule_list_button, R.id.schedule_shuoming, R.id.logistics_button,
            R.id.logistics_not_details_button, R.id.logistics_not_details_num_saomiao,
            R.id.logistics_not_details_name_layout, R.id.details_list_button,
            R.id.home_dialog_laoyout1, R.id.home_dialog_laoyout2, R.id.logistics_adddes})
    public void onClick(View view) {
        if (recordDetailsBean == null) {
            return;
        }
        switch (view.getId()) {

            case R.id.schedule_shuoming:
                // Opens the customer explanation page, passing GlobalConsts.Customer_explain as
                // the "data" extra to WebViewActivity.
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("data", GlobalConsts.Customer_explain);
                startActivity(intent2);
                break;
            case R.id.schedule_list_button:
                // Toggle: collapsed shows one log entry; expanded shows as many items as there are
                // after_sale_logs entries, for example 4 for four logs.
                if (isScheduleAll) {
                    isScheduleAll = false;
                    scheduleAdapter.showItem(1);
                    scheduleListButton.setImageResource(R.mipmap.arrow_down);
                } else {
                    isScheduleAll = true;
                    scheduleAdapter.showItem(recordDetailsBean.getData().getAfter_sale_logs().size());
                    scheduleListButton.setImageResource(R.mipmap.arrow_up);
                }
                break;
            case R.id.home_dialog_laoyout1:
                // 在线客服
                Intent intent3 = new Intent();
                intent3.setClass(this, NewCustomerServiceActivity.class);
                startActivity(intent3);
                break;

            case R.id.home_dialog_laoyout2:
                // The service phone number from the app config is used as the dialog's title text;
                // callPhone dials the same number.
                ConfigsBean.DataEntity.ConfigEntity bean = MyApplication.getConfigEntity();
                new AlertDialog(this).builder().setHasTitleMsg(bean.getConfigs().getService_tel()).setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for CALL_PHONE with request code 2 and passes two callbacks: the
                        // first calls callPhone, the second shows a denial toast.
                        requestPermission(2,
                                Manifest.permission.CALL_PHONE, new Runnable() {
                                    @Override
                                    public void run() {
                                        callPhone();
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showAnimToast("您已拒绝女神派获取权限");
                                    }
                                });
                    }
                }).show();
                break;
            case R.id.details_list_button:
                // Unlike the other two toggles, this one first checks that the description list
                // exists before reading its size.
                if (recordDetailsBean != null && recordDetailsBean.getData().getDescription_detail() != null) {
                    if (isProblemAll) {
                        isProblemAll = false;
                        problemDescriptionAdapter.showItem(1);
                        detailsListButton.setImageResource(R.mipmap.arrow_down);
                    } else {
                        isProblemAll = true;
                        problemDescriptionAdapter.showItem(recordDetailsBean.getData().getDescription_detail().size());
                        detailsListButton.setImageResource(R.mipmap.arrow_up);
                    }
                }
                break;
            case R.id.logistics_adddes://添加描述
                Intent intent1 = new Intent(this, NewProblemActivity.class);
                // The record id is sent as a String. Request code 6 matches the result code 6 that
                // onActivityResult treats as a successful submit and answers with a reload.
                intent1.putExtra("id", "" + recordDetailsBean.getData().getId() );
                startActivityForResult(intent1, 6);
                // The new screen slides in from the bottom while this one uses the null_set
                // animation.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.null_set);
                break;
            case R.id.logistics_button:
                if (isLogisticsAll) {
                    isLogisticsAll = false;
                    recordLogisticsAdapter.showItem(1);
                    logisticsButton.setImageResource(R.mipmap.arrow_down);
                } else {
                    isLogisticsAll = true;
                    // The expanded item count comes from the tracking entries list in
                    // express_detail.
                    recordLogisticsAdapter.showItem(recordDetailsBean.getData().getExpress_detail().getDetail().size());
                    logisticsButton.setImageResource(R.mipmap.arrow_up);
                }
                break;
            case R.id.logistics_not_details_num_saomiao:
                new AndroidUtil().hideSoftInput(this);
                Rutil rutil = new Rutil();
                // Opens the waybill number screen through Rutil with argument 1; the number comes
                // back through onActivityResult with result code 12.
                rutil.toEditWaybillNumberActivity(this,1);
                break;
            case R.id.logistics_not_details_name_layout:
                new AndroidUtil().hideSoftInput(this);
                // The listener writes the picked company name into the field and stores its code
                // in checkid, so the next dialog opens with that company preselected.
                logisticsCompanyDialog = new LogisticsCompanyDialog(this, logisticsListData, checkid);
                logisticsCompanyDialog.setDataListener(new LogisticsCompanyDialog.DataListener() {
                    @Override
                    public void AddressCode(int code, String content) {
                        logisticsNotDetailsName.setText(content);
                        checkid = code;
                    }
                });
                break;
            case R.id.logistics_not_details_button:
                // Checks run in order and only the first failure shows a toast: both fields empty,
                // no company, no number, then a number containing "http". For example, a picked
                // company with number "  " trims to empty and fails the third check.
                if(logisticsNotDetailsName.getText().toString().trim().length()<1 && logisticsNotDetailsNum.getText().toString().trim().length()<1){
                    ToastUtil.showAnimToast("请输入快递信息");
                }else if (logisticsNotDetailsName.getText().toString().trim().length()<1) {
                    ToastUtil.showAnimToast("请选择快递公司");
                } else if (logisticsNotDetailsNum.getText().toString().trim().length()<1) {
                    ToastUtil.showAnimToast("请输入快递单号");
                } else if (logisticsNotDetailsNum.getText().toString().trim().contains("http")) {
                    ToastUtil.showAnimToast("请输入正确单号");
                } else {
                    // Both values are trimmed before submitting, matching what the checks above
                    // tested.
                    afterSaleExpress(logisticsNotDetailsName.getText().toString().trim(),logisticsNotDetailsNum.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Precondition: recordDetailsBean and its data are non-null. requestData calls this only after
     * a response whose status is "ok".
     */
    public void initData() {
        // The explanation link is hidden when action is 6 and shown for every other action.
        scheduleShuoming.setVisibility(6 == recordDetailsBean.getData().getAction() ? View.GONE : View.VISIBLE);
        scheduleNum.setText("申请编号：" + recordDetailsBean.getData().getNumber());
        scheduleTime.setText("申请时间：" + DateUtil.getCurForStringBylong(recordDetailsBean.getData().getCreated_at()));
        scheduleReason.setText(recordDetailsBean.getData().getReason());
        // All three branches set the same service-type label. Action 2 hides the price row, and
        // every other action shows the price in violet.
        if (recordDetailsBean.getData().getAction() == 1) {
            scheduleType.setText("服务类型：" + recordDetailsBean.getData().getAction_name());
            schedulePrice.setText("¥ " + AndroidUtil.getIntPriceToZero(recordDetailsBean.getData().getPrice()));
            schedulePrice.setTextColor(getResources().getColor(R.color.card_violet));
            schedulePriceLayout.setVisibility(View.VISIBLE);
        } else if (recordDetailsBean.getData().getAction() == 2) {
            scheduleType.setText("服务类型：" + recordDetailsBean.getData().getAction_name());
            schedulePriceLayout.setVisibility(View.GONE);
        } else {
            scheduleType.setText("服务类型：" + recordDetailsBean.getData().getAction_name());
            schedulePrice.setText("¥ " + AndroidUtil.getIntPriceToZero(recordDetailsBean.getData().getPrice()));
            schedulePrice.setTextColor(getResources().getColor(R.color.card_violet));
            schedulePriceLayout.setVisibility(View.VISIBLE);
        }

        // Maps status to a step count (setData) and a current step (setStatus) for the horizontal
        // progress adapter. For example, status 4 gives 3 steps with current 4. Status 5 gives 3
        // steps for action 1 or 3 and 4 steps otherwise, and status 7 gives 3 or 5 in the same
        // way. A status outside 1 to 7 leaves the adapter untouched.
        switch (recordDetailsBean.getData().getStatusX()) {
            case 1:
                afterSaleProgressAdapter.setData(2);
                afterSaleProgressAdapter.setStatus(1);
                break;
            case 2:
                afterSaleProgressAdapter.setData(2);
                afterSaleProgressAdapter.setStatus(2);
                break;
            case 3:
                afterSaleProgressAdapter.setData(3);
                afterSaleProgressAdapter.setStatus(3);
                break;
            case 4:
                afterSaleProgressAdapter.setData(3);
                afterSaleProgressAdapter.setStatus(4);
                break;
            case 5:
                if (recordDetailsBean.getData().getAction() == 1||recordDetailsBean.getData().getAction() == 3) {
                    afterSaleProgressAdapter.setData(3);
                } else {
                    afterSaleProgressAdapter.setData(4);
                }
                afterSaleProgressAdapter.setStatus(5);
                break;
            case 6:
                afterSaleProgressAdapter.setData(5);
                afterSaleProgressAdapter.setStatus(6);
                break;
            case 7:
                if (recordDetailsBean.getData().getAction() == 1||recordDetailsBean.getData().getAction() == 3) {
                    afterSaleProgressAdapter.setData(3);
                } else {
                    afterSaleProgressAdapter.setData(5);
                }
                afterSaleProgressAdapter.setStatus(7);
                break;
        }


        // 售后进度流程
        if (recordDetailsBean.getData().getAfter_sale_logs() != null &&
                recordDetailsBean.getData().getAfter_sale_logs().size() > 0) {
            // The progress section appears only when at least one log entry exists; otherwise it
            // is hidden below.
            scheduleLayout.setVisibility(View.VISIBLE);
            scheduleAdapter.setData(recordDetailsBean.getData().getAfter_sale_logs());
            scheduleAdapter.setAction(recordDetailsBean.getData().getAction());
            scheduleAdapter.setAddress(recordDetailsBean.getData().getReturn_name(),
                    recordDetailsBean.getData().getReturn_link_phone(),recordDetailsBean.getData().getReturn_address());
            // 等待寄回 已址出:1\查看: 2 去填写物流 去修改物流
            if(recordDetailsBean.getData().getStatusX()==3){
                if (recordDetailsBean.getData().getExpress_no()==null||recordDetailsBean.getData().getExpress_no().length()<=0){
                    scheduleAdapter.setButtonType(1);
                 }else{
                    scheduleAdapter.setButtonType(2);
                }
            }else if(recordDetailsBean.getData().getStatusX()==6
                    ||recordDetailsBean.getData().getStatusX()==7){//转优惠/查看退款记录
                scheduleAdapter.setButtonType(recordDetailsBean.getData().getStatusX());
            }
            scheduleAdapter.setOnclick(new ScheduleAdapter.Onclick() {
                @Override
                public void itemOnclick(int position) {
                    // A callback value of 6 or 7 opens the order details for order_id, sent as a
                    // String. Any other value scrolls down to the logistics area.
                    if(position==6
                            ||position==7) {//退货中查看退款记录
                        Intent intent =new Intent(RecordDetailsActivity.this,MyOrderDetailsActivity.class);
                        intent.putExtra("data",""+recordDetailsBean.getData().getOrder_id());
                        startActivity(intent);
                    }else {
                        // Posting defers the scroll until after the pending layout, so fullScroll
                        // reaches the real bottom including sections initData just made visible.
                        // With no tracking number yet, it then focuses the number field and opens
                        // the keyboard.
                        detailsScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                detailsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                if (recordDetailsBean.getData().getExpress_no() == null ||
                                        recordDetailsBean.getData().getExpress_no().length() == 0) {
                                    logisticsNotDetailsNum.setFocusable(true);
                                    logisticsNotDetailsNum.setFocusableInTouchMode(true);
                                    logisticsNotDetailsNum.requestFocus();
                                    new AndroidUtil().showSoftInput(RecordDetailsActivity.this, logisticsNotDetailsNum);
                                }
                            }
                        });
                    }
                }
            });
            // The list always starts collapsed to one entry; the expand arrow is shown only when
            // there are two or more logs.
            scheduleAdapter.showItem(1);
            if (recordDetailsBean.getData().getAfter_sale_logs() != null &&
                    recordDetailsBean.getData().getAfter_sale_logs().size() > 1) {
                scheduleListButton.setImageResource(R.mipmap.arrow_down);
                scheduleListButton.setVisibility(View.VISIBLE);
            } else {
                scheduleListButton.setVisibility(View.GONE);
            }
        } else {
            scheduleLayout.setVisibility(View.GONE);
        }


        // With descriptions present, the list shows one entry and the add link stays visible while
        // there are fewer than 20 (19 shows it, 20 hides it). The status block further down sets
        // the link's visibility again.
        if (recordDetailsBean.getData().getDescription_detail() != null &&
                recordDetailsBean.getData().getDescription_detail().size() > 0) {
            detailsListLayout.setVisibility(View.VISIBLE);
            problemDescriptionAdapter.setData(recordDetailsBean.getData().getDescription_detail());
            problemDescriptionAdapter.showItem(1);
            if (recordDetailsBean.getData().getDescription_detail().size() > 1) {
                detailsListButton.setImageResource(R.mipmap.arrow_down);
                detailsListButton.setVisibility(View.VISIBLE);
            } else {
                detailsListButton.setVisibility(View.GONE);
            }
            if (recordDetailsBean.getData().getDescription_detail().size() < 20) {
                logisticsAdddes.setVisibility(View.VISIBLE);
            } else {
                logisticsAdddes.setVisibility(View.GONE);
            }
        } else {
            // Without descriptions: any status other than 1 hides the whole details block and
            // shows the kefuXian divider. Status 1 hides only the list and keeps the block, so the
            // add link stays reachable.
            if (recordDetailsBean.getData().getStatusX() != 1) {
                detailsLayout.setVisibility(View.GONE);
                kefuXian.setVisibility(View.VISIBLE);
            } else {
                detailsListLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.VISIBLE);
                kefuXian.setVisibility(View.GONE);
            }
        }

        // 等待用户申请/在线客服 没有换行符号
        if (recordDetailsBean.getData().getStatusX() == 1) {
            if (recordDetailsBean.getData().getDescription_detail() != null &&
                    recordDetailsBean.getData().getDescription_detail().size() > 0) {
                if (recordDetailsBean.getData().getDescription_detail().size() < 20) {
                    logisticsAdddes.setVisibility(View.VISIBLE);
                    detailsListXian.setVisibility(View.VISIBLE);
                    detailsDownXian.setVisibility(View.VISIBLE);
                } else {
                    logisticsAdddes.setVisibility(View.GONE);
                    detailsListXian.setVisibility(View.GONE);
                    detailsDownXian.setVisibility(View.GONE);
                }
            } else {
                logisticsAdddes.setVisibility(View.VISIBLE);
                detailsListXian.setVisibility(View.VISIBLE);
                detailsDownXian.setVisibility(View.VISIBLE);
            }
        } else {
            logisticsAdddes.setVisibility(View.GONE);
            detailsListXian.setVisibility(View.GONE);
            detailsDownXian.setVisibility(View.GONE);
        }



        // Status 3 always shows the logistics section. With a tracking number it shows the
        // company, the number and the tracking entries; without one it fills the company list and
        // shows the entry form instead.
        if(recordDetailsBean.getData().getStatusX()==3){
            logisticsLayout.setVisibility(View.VISIBLE);
            if (recordDetailsBean.getData().getExpress_no()!=null && recordDetailsBean.getData().getExpress_no().length()>0) {
                logisticsName.setText(recordDetailsBean.getData().getExpress_detail().getCompany());
                logisticsNum.setText(recordDetailsBean.getData().getExpress_detail().getExpress_no());
                logisticsDetails.setVisibility(View.VISIBLE);
                logisticsNotDetails.setVisibility(View.GONE);
                if (recordDetailsBean.getData().getExpress_detail().getDetail() != null &&
                        recordDetailsBean.getData().getExpress_detail().getDetail().size() > 0 ){
                    recordLogisticsAdapter.setData(recordDetailsBean.getData().getExpress_detail().getDetail());
                    recordLogisticsAdapter.showItem(1);
                    if (recordDetailsBean.getData().getExpress_detail().getDetail().size() > 1) {
                        logisticsButton.setImageResource(R.mipmap.arrow_down);
                        logisticsButton.setVisibility(View.VISIBLE);
                    }else {
                        logisticsButton.setVisibility(View.GONE);
                    }
                }else {
                    logisticsButton.setVisibility(View.GONE);
                }
            } else{
                // Clearing before addAll keeps company names from piling up when a reload calls
                // initData again.
                logisticsListData.clear();
                if (recordDetailsBean.getData().getExpress_company()!=null &&
                        recordDetailsBean.getData().getExpress_company().size()>0){
                    logisticsListData.addAll(recordDetailsBean.getData().getExpress_company());
                }
                logisticsNotDetails.setVisibility(View.VISIBLE);
                logisticsDetails.setVisibility(View.GONE);
            }
        }else {
            logisticsLayout.setVisibility(View.GONE);
        }
        // For any status other than 3, the read-only tracking block appears only when a tracking
        // number exists. Otherwise the section stays hidden by the else branch above.
        if(recordDetailsBean.getData().getStatusX()!=3 && recordDetailsBean.getData().getExpress_no()!=null &&
                recordDetailsBean.getData().getExpress_no().length()>0){
            logisticsName.setText(recordDetailsBean.getData().getExpress_detail().getCompany());
            logisticsNum.setText(recordDetailsBean.getData().getExpress_detail().getExpress_no());
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsDetails.setVisibility(View.VISIBLE);
            logisticsNotDetails.setVisibility(View.GONE);
            if (recordDetailsBean.getData().getExpress_detail().getDetail() != null &&
                    recordDetailsBean.getData().getExpress_detail().getDetail().size() > 0 ){
                recordLogisticsAdapter.setData(recordDetailsBean.getData().getExpress_detail().getDetail());
                recordLogisticsAdapter.showItem(1);
                if (recordDetailsBean.getData().getExpress_detail().getDetail().size() > 1) {
                    logisticsButton.setImageResource(R.mipmap.arrow_down);
                    logisticsButton.setVisibility(View.VISIBLE);
                }else {
                    logisticsButton.setVisibility(View.GONE);
                }
            }else {
                logisticsButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows the loading dialog and fetches the record with the token and id asynchronously.
     * Retrofit delivers the callbacks on the main thread, so they can touch views directly, and
     * both paths dismiss the dialog first.
     */
    public void requestData() {
        dialog.show();
        HttpServiceClient.getInstance().after_sale_detail(MyApplication.token, id).enqueue(new Callback<RecordDetailsBean>() {
            @Override
            public void onResponse(Call<RecordDetailsBean> call, Response<RecordDetailsBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    recordDetailsBean = response.body();
                    // Putting the "ok" literal first means a null status takes the error branch
                    // instead of throwing. The flags are reset before initData because it
                    // collapses every list.
                    if ("ok".equals(recordDetailsBean.getStatus())){
                        isProblemAll = false;
                        isLogisticsAll = false;
                        isScheduleAll = false;

                        initData();
                    }else {
                        // A non-ok body shows the server's error message, an HTTP error shows a
                        // connection-failure toast, and onFailure shows a network-error toast.
                        ToastUtil.showMessage(recordDetailsBean.getError().getMessage());
                    }
                } else {
                    ToastUtil.showMessage("网络连接失败");
                }
            }

            @Override
            public void onFailure(Call<RecordDetailsBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showMessage("网络异常");
            }
        });
    }

    // 提交物流信息
    private void afterSaleExpress(String express_company,String express_no) {
        // Sends the token, record id, company name and tracking number as one JSON body.
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("id", id);
        map.put("express_company",express_company);
        map.put("express_no",express_no);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().user_after_sale_express(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        // On success a dialog appears whose only button reloads the page. After
                        // the user closes it, the entry form is replaced by the tracking display.
                        new AlertDialog(RecordDetailsActivity.this).builder().setHasTitleMsg("上传运单号成功！").
                                setMsgValue("由于同步新运单号物流状态需要一定时间，如需查询，建议至物流公司官网查询最新物流状态\n").
                                setCancelable(false).setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestData();
                            }
                        }).show();
                    }else if(response.isSuccessful()){
                        // A non-ok status shows the server's error message.
                        ToastUtil.showMessage(""+response.body().getError().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                // A failed submit only dismisses the loading dialog; the form keeps what the user
                // typed.
                Eutil.dismiss_base(dialog);
            }
        });
    }

    /**
     * 设置ETitleBar
     */
    private void setTitleBar() {
        // Gives the title bar a white background and black title text. The back arrow hides the
        // keyboard before finishing the activity.
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("查看详情");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AndroidUtil().hideSoftInput(RecordDetailsActivity.this);
                finish();
            }
        });
    }

    private void callPhone() {
        ConfigsBean.DataEntity.ConfigEntity configEntity = MyApplication.getConfigEntity();
        // Checks the permission again before dialing; if it is not granted, nothing happens.
        // ACTION_CALL places the call directly instead of opening the dialer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + configEntity.getConfigs().getService_tel()  ));
            startActivity(intent);
        }
    }
}
