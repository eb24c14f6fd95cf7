/*
 * Shows the laundry order confirmation page, lets the user change its choices, then submits the
 * order. The page is drawn either from order JSON passed in the launching Intent or from a
 * wash_confirm request. Each change of return method or address, and each result from the address
 * screen, sends wash_confirm again and redraws through setViewData. The fields hold the current
 * choices: addresses, pickup window, return method and courier. The pay button checks them, then
 * requestBuy sends them to wash_buy and moves on to payment or the result screen.
 */
package com.solbevio.msparis.app.laundry.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.AndroidUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.laundry.adapter.LaundryConfirmProductAdapter;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBean;
import com.solbevio.msparis.app.laundry.bean.ConfirmationOfOrderBuyBean;
import com.solbevio.msparis.app.laundry.bean.LaundryUploadBean;
import com.solbevio.msparis.app.laundry.util.SelectTimeDialog;
import com.solbevio.msparis.app.mine.activity.AddressActivity;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.CourierCompanyBean;
import com.solbevio.msparis.app.mine.util.AllListView;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;
import com.solbevio.msparis.app.wardrobe.activity.PayActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaundryConfirmationOfOrderActivity extends BaseActivity {
    /**
     * Set to this in onCreate before initView runs, so the adapter, dialogs, intents and colour
     * lookups that use it all get the activity.
     */
    public BaseActivity INSTANCE;

    /**
     * Request codes for the address screen: 66 when picking the pickup address and 10 when picking
     * the return address.
     */
    public static int resultCode = 66;
    public static int resultCode2 = 10;
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Pickup window start and end as sent to the server; 0 means no window is chosen, and the pay
     * button refuses to submit while either is 0.
     */
    public int get_bag_starttime = 0;
    public int get_bag_endtime = 0;
    public int split_order_id = 0;
    String beanJsonString = "";//上文传来的订单数据
    String keyJsonString = "";//上文传来的传值所需要的json
    ConfirmationOfOrderBean confirmation = new ConfirmationOfOrderBean();//确定订单消息列表数据
    ConfirmationOfOrderBuyBean buyBean;

    /**
     * Holds the items sent as "item" in both requests; it is replaced only when order JSON arrives
     * through the "bean" extra.
     */
    LaundryUploadBean bean = new LaundryUploadBean();
    /**
     * Return method: 0 hides the return-address block, 1 shows it and requires a return address
     * before paying.
     */
    int send_type = 0;
    String selectTime = "";
    /**
     * Address id 0 means none is chosen; both ids are sent to the server as they stand and checked
     * again before buying.
     */
    int user_address_id = 0;
    int send_user_address_id = 0;
    Intent intent;
    String comment_list = "";//商品备注
    LaundryConfirmProductAdapter productpter;

    AddressBean.DataBean.RowsBean addressBean;

    @BindView(R.id.laundry_select_layout)
    LinearLayout laundrySelectLayout;
    @BindView(R.id.laundry_name)
    TextView laundryName;
    @BindView(R.id.laundry_phone)
    TextView laundryPhone;
    @BindView(R.id.laundry_address)
    TextView laundryAddress;
    @BindView(R.id.laundry_select_layout2)
    LinearLayout laundrySelectLayout2;
    @BindView(R.id.laundry_name2)
    TextView laundryName2;
    @BindView(R.id.laundry_phone2)
    TextView laundryPhone2;
    @BindView(R.id.laundry_address2)
    TextView laundryAddress2;
    @BindView(R.id.laundry_time)
    TextView laundryTime;
    @BindView(R.id.laundry_price)
    TextView laundryPrice;
    @BindView(R.id.laundry_freight)
    TextView laundryFreight;
    @BindView(R.id.laundry_cost)
    TextView laundryCost;
    @BindView(R.id.laundry_pay)
    TextView laundryPay;


    @BindView(R.id.laundry_check1)
    ImageView laundryCheck1;
    @BindView(R.id.laundry_check2)
    ImageView laundryCheck2;


    @BindView(R.id.laundry_address_layout)
    LinearLayout laundryAddressLayout;
    @BindView(R.id.laundry_product_list)
    AllListView laundryProductList;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.laundry_check_layout1)
    LinearLayout laundryCheckLayout1;
    @BindView(R.id.laundry_check_layout2)
    LinearLayout laundryCheckLayout2;
    @BindView(R.id.laundry_time_layout)
    LinearLayout laundryTimeLayout;


    Rutil rutil = new Rutil();
    /**
     * Courier value sent with both requests; it can come from the launch parameters and is updated
     * by the courier picker.
     */
    String express_company = "";
    private String parameter_json_map = "";

    /**
     * Registers the page with AppManager so a successful purchase can close it with
     * finishAllActivity, and binds views before initView reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_confirmation_of_order_laundry);
        ButterKnife.bind(this);
        INSTANCE = this;
        setTitleBar();
        initView();
    }

    /**
     * Chooses how the page gets its first data from the three Intent extras, after the product
     * list adapter is attached.
     */
    private void initView() {
        productpter = new LaundryConfirmProductAdapter(INSTANCE);
        laundryProductList.setAdapter(productpter);
        laundryProductList.setDividerHeight(0);
        beanJsonString = getIntent().getStringExtra("data");
        keyJsonString = getIntent().getStringExtra("bean");
        parameter_json_map=getIntent().getStringExtra("parameter_json_map");
        // Only when both "data" and "bean" extras are non-empty is the page drawn from the
        // passed-in order without a network call. Otherwise, without a parameter map, it is
        // fetched with the default selections.
        if (beanJsonString.length() > 0 && keyJsonString.length() > 0) {
            confirmation = JsonUtil.fromJson(beanJsonString, ConfirmationOfOrderBean.class);
            bean = JsonUtil.fromJson(keyJsonString, LaundryUploadBean.class);
            setViewData();
        } else if (parameter_json_map.length() == 0) {
            requestData();
        }
        // When a parameter map was passed, its saved comment, pickup window, pickup address, split
        // order id and courier replace the defaults, and the page is fetched again with them. Each
        // numeric key must hold an integer string, since Integer.parseInt throws on null or other
        // text.
        if (parameter_json_map.length()>0){
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = gson.fromJson(parameter_json_map, type);
            comment_list=map.get("comment_list");
            get_bag_starttime=Integer.parseInt(map.get("get_bag_starttime"));
            get_bag_endtime=Integer.parseInt(map.get("get_bag_endtime"));
            user_address_id=Integer.parseInt(map.get("user_address_id"));
            split_order_id=Integer.parseInt(map.get("split_order_id"));
            express_company = map.get("express_company");
            Log.i("lzz", "express_company:" + express_company);
            requestData();
        }


    }


    /**
     * The parameter named resultCode hides the static field, so the checks below test the code
     * returned by the address screen, not the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 carries a chosen pickup address and 77 a chosen return address. In both cases the
        // address JSON is read from the MakeOrderActivity.intent_key extra, and only its id is
        // kept before the page is fetched again.
        if (resultCode == 66) {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key),
                    AddressBean.DataBean.RowsBean.class);
            user_address_id = addressBean.getId();
            requestData();
        } else if (resultCode == 77) {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key),
                    AddressBean.DataBean.RowsBean.class);
            send_user_address_id = addressBean.getId();
            requestData();
        }
    }

    /**
     * 设置视图
     */
    private void setViewData() {
        // Fills the pickup address from the server's return-address entry and takes its id, so the
        // server's default replaces any local choice; with none the fields show the prompt text
        // and the id is left as it was.
        if (confirmation.getData().getUser_address().getReturnX() != null) {
            laundryName.setText(confirmation.getData().getUser_address().getReturnX().getContact_name());
            laundryPhone.setText(confirmation.getData().getUser_address().getReturnX().getContact_mobile());
            laundryAddress.setText(confirmation.getData().getUser_address().getReturnX().getRegion_name() + " " + confirmation.getData().getUser_address().getReturnX().getAddress_detail());
            user_address_id = confirmation.getData().getUser_address().getReturnX().getId();
        } else {
            laundryName.setText("请选择地址");
            laundryPhone.setText("");
            laundryAddress.setText("");
        }
        // Looks for the saved pickup window among the server's offered slots. Every day and slot
        // is checked and the buffer is cleared on each match, so the last match wins. For example,
        // saved start 100 and end 200 match only a slot with those exact values, and the label
        // becomes the formatted date, two spaces, then that slot's content.
        StringBuffer timeStr = new StringBuffer();
        if (confirmation != null && confirmation.getData().getPickup_time_data() != null && confirmation.getData().getPickup_time_data().size() > 0) {
            for (int i = 0; i < confirmation.getData().getPickup_time_data().size(); i++) {
                for (int j = 0; j < confirmation.getData().getPickup_time_data().get(i).getTime().size(); j++) {
                    if (confirmation.getData().getPickup_time_data().get(i).getTime().get(j).getStart_time() == get_bag_starttime && confirmation.getData().getPickup_time_data().get(i).getTime().get(j).getEnd_time() == get_bag_endtime) {
                        timeStr.setLength(0);
                        timeStr.append(DateUtil.getCurForStringBy(get_bag_starttime));
                        timeStr.append("  " + confirmation.getData().getPickup_time_data().get(i).getTime().get(j).getContent());
                    }
                }
            }
        }

        selectTime = timeStr.toString();
        if (selectTime.length() > 0) {
            laundryTime.setTextColor(INSTANCE.getResources().getColor(R.color.font19));
            laundryTime.setText(selectTime);
        } else {
            // When the saved window is not offered any more, or none was chosen, both times are
            // reset to 0 so the pay button asks for a new pickup time.
            get_bag_starttime = 0;
            get_bag_endtime = 0;
            laundryTime.setText("请选择");
            laundryTime.setTextColor(INSTANCE.getResources().getColor(R.color.gray));
        }


        productpter.setData(confirmation.getData().getItems());
        send_type = confirmation.getData().getSend_type();
        // The server's send_type overrides the local one. For 0 the return id is cleared so a
        // purchase never carries a return address that is hidden.
        if (confirmation.getData().getSend_type() == 0) {
            laundryAddressLayout.setVisibility(View.GONE);
            laundryCheck1.setImageResource(R.mipmap.laundry_selected);
            laundryCheck2.setImageResource(R.mipmap.laundry_unselected);
            send_user_address_id = 0;
        } else {
            laundryCheck1.setImageResource(R.mipmap.laundry_unselected);
            laundryCheck2.setImageResource(R.mipmap.laundry_selected);
            laundryAddressLayout.setVisibility(View.VISIBLE);
            // With return by courier, the server's send address fills the return block and its id
            // becomes send_user_address_id.
            if (confirmation.getData().getUser_address().getSend() != null) {
                laundryName2.setText(confirmation.getData().getUser_address().getSend().getContact_name());
                laundryPhone2.setText(confirmation.getData().getUser_address().getSend().getContact_mobile());
                laundryAddress2.setText(confirmation.getData().getUser_address().getSend().getRegion_name() + " " + confirmation.getData().getUser_address().getSend().getAddress_detail());
                send_user_address_id = confirmation.getData().getUser_address().getSend().getId();
            } else {
                laundryName2.setText("请选择地址");
                laundryPhone2.setText("");
                laundryAddress2.setText("");
            }
        }
        // Product cost, freight and total come from the server's price block, each formatted by
        // AndroidUtil.getIntPriceToZero behind a "¥" sign.
        laundryCost.setText("¥" + AndroidUtil.getIntPriceToZero(confirmation.getData().getPrice().getProduct()));
        laundryFreight.setText("¥" + AndroidUtil.getIntPriceToZero(confirmation.getData().getPrice().getExpress()));
        laundryPrice.setText("¥" + AndroidUtil.getIntPriceToZero(confirmation.getData().getPrice().getTotal()));

        // Builds the courier choices in the container from the server list, marking
        // express_company as current; a tap stores the chosen value for the next request without
        // fetching again.
        rutil.setCompanyLogic(express_company, INSTANCE, (LinearLayout) findViewById(R.id.container), confirmation.getData().getCourier_company(), true, new Rutil.CompanyClick() {
            @Override
            public void click(CourierCompanyBean companyBean) {
                express_company = companyBean.getValue();
            }
        });

    }


    /**
     * Asks the server to price the order with the current choices and redraws the page on success.
     * The pickup window and comment are not sent; setViewData matches the saved window against the
     * returned slots instead.
     */
    public void requestData() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("split_order_id", split_order_id);
        map.put("item", bean.getItem());
        map.put("send_type", send_type);
        map.put("user_address_id", user_address_id);
        map.put("send_user_address_id", send_user_address_id);
        map.put("express_company", express_company);
        // The map is serialized to JSON and sent as the request body with a UTF-8 JSON content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().wash_confirm(body).enqueue(new Callback<ConfirmationOfOrderBean>() {
            @Override
            public void onResponse(Call<ConfirmationOfOrderBean> call, Response<ConfirmationOfOrderBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    ConfirmationOfOrderBean result = response.body();
                    // Only status "ok" replaces the confirmation data; otherwise the old data
                    // stays on screen and the server's error message is shown.
                    if ("ok".equals(result.getStatus())) {
                        confirmation = result;
                        setViewData();
                    } else {
                        ToastUtil.showMessage(result.getError().getMessage());
                    }
                } else {
                    // An HTTP error status and a network failure both close the progress dialog
                    // and show the same parse-error toast.
                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<ConfirmationOfOrderBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("数据解析异常");

            }
        });
    }


    /**
     * Submits the order with every current choice, including the pickup window and comment that
     * requestData leaves out. It is called only from the pay button after its checks pass.
     */
    public void requestBuy() {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("item", bean.getItem());
        map.put("split_order_id", split_order_id);
        map.put("user_address_id", user_address_id);
        map.put("get_bag_starttime", get_bag_starttime);
        map.put("get_bag_endtime", get_bag_endtime);
        map.put("send_type", send_type);
        map.put("comment_list", comment_list);
        map.put("send_user_address_id", send_user_address_id);
        map.put("express_company", express_company);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().wash_buy(body).enqueue(new Callback<ConfirmationOfOrderBuyBean>() {
            @Override
            public void onResponse(Call<ConfirmationOfOrderBuyBean> call, Response<ConfirmationOfOrderBuyBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    buyBean = response.body();
                    if ("ok".equals(buyBean.getStatus())) {
                        // When payment is needed, PayActivity gets the order id and number,
                        // amount, subject and type 8; otherwise the result screen opens marked as
                        // paid.
                        if (buyBean.getData().isIs_need_pay()) {
                            intent = new Intent(INSTANCE, PayActivity.class);
                            intent.putExtra("send_type", send_type);
                            intent.putExtra("order_id", buyBean.getData().getOrder_id());
                            intent.putExtra("type", 8);
                            intent.putExtra("order_no", buyBean.getData().getOrder_no());
                            intent.putExtra("pay_amount", buyBean.getData().getPay_amount());
                            intent.putExtra("order_subject", buyBean.getData().getOrder_subject());
                            intent.putExtra("is_need_pay", true);
                            startActivity(intent);
                        } else {
                            intent = new Intent(INSTANCE, LaundryPayResultActivity.class);
                            intent.putExtra("send_type", send_type);
                            intent.putExtra("order_id", buyBean.getData().getOrder_id());
                            intent.putExtra("payStatus", true);
                            startActivity(intent);
                        }
                        // Closes every activity registered with AppManager, this one included,
                        // after the next screen is started.
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        // Error code "33007" shows a modal dialog that must be dismissed with its
                        // button, whose handler does nothing more; other errors show a toast.
                        if ("33007".equals(buyBean.getError().code)) {
                            new AlertDialog(INSTANCE).builder()
                                    .setTitle("提示")
                                    .setHasTitleMsg(buyBean.getError().getMessage())
                                    .setCancelable(false).setNegativeButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        } else {
                            ToastUtil.showMessage(buyBean.getError().getMessage());
                        }
                    }
                } else {

                    ToastUtil.showAnimToast("数据解析异常");
                }
            }

            @Override
            public void onFailure(Call<ConfirmationOfOrderBuyBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                ToastUtil.showAnimToast("数据解析异常");
            }
        });
    }


    /**
     * One handler for all clickable parts of the page: address pickers, pickup time, return-method
     * toggles and the pay button.
     */
    @OnClick({R.id.laundry_select_layout,
            R.id.laundry_time_layout, R.id.laundry_select_layout2, R.id.laundry_pay, R.id.laundry_check1,
            R.id.laundry_check2, R.id.laundry_check_layout1, R.id.laundry_check_layout2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.laundry_select_layout://跳转至地址页面选择地址
                intent = new Intent(INSTANCE, AddressActivity.class);
                intent.putExtra("is_laundry", "1");
                startActivityForResult(intent, LaundryConfirmationOfOrderActivity.resultCode);
                break;
            case R.id.laundry_time_layout://打开选择取件时间dialog
                // The time dialog is built only when the server offered pickup slots; otherwise
                // the tap does nothing.
                if (confirmation.getData().getPickup_time_data() != null && confirmation.getData().getPickup_time_data().size() > 0) {
                    SelectTimeDialog timeDialog = new SelectTimeDialog(INSTANCE);
                    timeDialog.setData(confirmation.getData().getPickup_time_data());
                    timeDialog.setListener(new SelectTimeDialog.OnClickListener() {
                        @Override
                        public void setDialogOnClickListener(String text, int starttime, int endtime) {
                            laundryTime.setText(text);
                            selectTime = text;
                            get_bag_starttime = starttime;
                            get_bag_endtime = endtime;
                        }
                    });
                }

                break;
            case R.id.laundry_check1:
            case R.id.laundry_check_layout1:
                // Both the icon and its row switch the return method, and the page is priced again
                // because freight and the return block depend on it.
                send_type = 0;
                requestData();
                break;
            case R.id.laundry_check2:
            case R.id.laundry_check_layout2:
                send_type = 1;
                requestData();
                break;
            case R.id.laundry_select_layout2:
                intent = new Intent(INSTANCE, AddressActivity.class);
                intent.putExtra("is_laundry", "2");
                startActivityForResult(intent, LaundryConfirmationOfOrderActivity.resultCode2);
                break;
            case R.id.laundry_pay:
                // Checks run in order, so only the first missing choice is reported: pickup
                // address, then pickup window, then return address when returning by courier.
                if (user_address_id == 0) {
                    ToastUtil.showMessage("请选择取件地址");
                } else if (get_bag_starttime == 0 || get_bag_endtime == 0) {
                    ToastUtil.showMessage("请选择上门取件时间");
                } else if (send_type == 1 && send_user_address_id == 0) {
                    ToastUtil.showMessage("请选择寄回地址");
                } else {
                    requestBuy();
                }
                break;
        }
    }


    /**
     * 设置标题
     */
    private void setTitleBar() {
        // Sets the title, colours and back icon; the back button only finishes this activity.
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("确认订单");
        titleBar.setTitleColor(Color.parseColor("#333333"));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
