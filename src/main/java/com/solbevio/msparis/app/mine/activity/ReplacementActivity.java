/*
 * Screen for asking to exchange items from a rental order. It loads the order's exchange details,
 * lets the user tick items and choose a pickup address, a pickup time slot and a courier, then
 * submits the request and opens the record details screen. onCreate reads the intent, binds views
 * and then calls initData, setViews and setListeners. initData only queues its request, so
 * setViews finds the views before the callback, which runs later on the main thread, writes to
 * them. The loaded bean, the chosen address, the courier string and time_start/time_end are shared
 * fields that the submit handler checks and result() sends.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;
import cn.jeesoft.widget.pickerview.msparis.TimeBean;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ReturnOrderBean;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DisplayUtil;
import com.solbevio.msparis.app.commom.util.ExclusiveUtils;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.ListUtils;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.homepage.util.Rutil;
import com.solbevio.msparis.app.mine.adapter.ReplacementAdapter;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.mine.bean.CourierCompanyBean;
import com.solbevio.msparis.app.mine.bean.NewReturnBean;
import com.solbevio.msparis.app.mine.fragment.WearNewClothesOrderFragment;
import com.solbevio.msparis.app.mine.util.picker_time.ArrayData;
import com.solbevio.msparis.app.mine.util.picker_time.OptionsWindowHelper;
import com.solbevio.msparis.app.wardrobe.activity.MakeOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate. The plain view fields
 * below them are looked up in setViews instead.
 */
public class ReplacementActivity extends BaseActivity {
    @BindView(R.id.replacement_info1Tv)
    TextView infoTv01;

    @BindView(R.id.replacement_info2Tv)
    TextView infoTv02;

    @BindView(R.id.replacement_info1Rl)
    RelativeLayout infoRl01;
    @BindView(R.id.relpacement_right_tv)
    TextView rightTv;

    @BindView(R.id.replacement_info2Rl)
    RelativeLayout infoRl02;
    @BindView(R.id.back_btn)
    LinearLayout backBtn;

    @BindView(R.id.replacement_ruleTv)
    TextView replacementRuleTv;

    @BindView(R.id.replacement_codeTv)
    TextView replacementCodeTv;

    @BindView(R.id.replacement_list)
    ListView replacementList;

    @BindView(R.id.replacement_returnTv)
    TextView replacementReturnTv;

    @BindView(R.id.replacement_edit)
    EditText replacementEdit;

    @BindView(R.id.logictis_ll)
    LinearLayout logictisLl;

    @BindView(R.id.replacement_iv)
    ImageView bannerIv;
    @BindView(R.id.replacement_view)
    View bannerView;

    @BindView(R.id.mengban)
    View mengban;

    TextView pickup_time;
    RelativeLayout address;
    RelativeLayout no_address;
    TextView address_detail;
    TextView contact_name;
    TextView contact_mobile;

    /**
     * Confirm response for this order. It is null until initData gets an ok status; the rule and
     * submit handlers do nothing while it is null.
     */
    NewReturnBean bean;
    /**
     * Value of the chosen courier, set by the callback passed to Rutil.setCompanyLogic. An empty
     * string means none is chosen, and the submit handler rejects that.
     */
    String express_company_string="";

    /**
     * Address whose id is sent as address_id. It comes from the first row of the address list or
     * from the AddressActivity result, and 0 is sent while it is null.
     */
    AddressBean.DataBean.RowsBean addressBean;
    /**
     * Request code used when starting AddressActivity. onActivityResult compares the returned
     * result code with the literal 66, which equals this field's starting value.
     */
    public static int resultCode = 66;
    private String order_no;
    private ReplacementActivity INSTANCE;
    /**
     * Order id from the intent extra order_id, 0 when the extra is missing. It is used only for
     * the confirm request; order_no is what result() submits.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacement);

        INSTANCE = this;
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("order_id", 0);
        order_no = getIntent().getStringExtra("order_no");

        initData();
        setViews();
        setListeners();

    }

    /**
     * Finds the address and pickup-time views by id. They are not bound by ButterKnife, so they
     * stay null until this method runs.
     */
    private void setViews() {
        //取件时间
        pickup_time = (TextView) findViewById(R.id.pickup_time);
        address = (RelativeLayout) findViewById(R.id.set_address);
        no_address = (RelativeLayout) findViewById(R.id.no_address);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        contact_mobile = (TextView) findViewById(R.id.contact_mobile);
    }

    /**
     * Fetches the exchange details and fills the screen. A loading dialog is shown first and
     * dismissed in both callbacks. On an ok status it shows the order's shipping address, or calls
     * address() when the order has none. It then fills the product list, the texts, the courier
     * choices and the banner, and last builds the time picker. A non-ok status toasts the server's
     * error message, an HTTP error toasts a busy message, and a failure toasts only on a timeout.
     */
    private void initData() {
        Eutil.show_base(dialog);
        HttpServiceClient.getInstance().sale_rentnew_confirm(MyApplication.token, id).enqueue(new Callback<NewReturnBean>() {
            @Override
            public void onResponse(Call<NewReturnBean> call, Response<NewReturnBean> response) {
                Eutil.dismiss_base(dialog);
                if (response.isSuccessful()) {
                    if ("ok".equals(response.body().getStatus())) {
                        bean = response.body();
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData().getShipping_address() == null || "".equals(bean.getData().getShipping_address())) {
                                address();
                            } else {
                                no_address.setVisibility(View.GONE);
                                address.setVisibility(View.VISIBLE);
                                address_detail.setText(bean.getData().getShipping_region_name() + " " + bean.getData().getShipping_address());
                                contact_name.setText(bean.getData().getShipping_name());
                                contact_mobile.setText(bean.getData().getShipping_mobile());
                            }
                            //数据展示
                            replacementCodeTv.setText("订单编号 " + bean.getData().getOrder_no());
                            // The pickup label starts as a prompt in normal type; the picker
                            // callback switches it to bold once a slot is chosen.
                            pickup_time.setText("请选择");
                            pickup_time.setTypeface(Typeface.DEFAULT);
                            // The products passed here are the same list whose checked flags the
                            // submit handler and getOrdeSplitItemIdsString later scan.
                            ReplacementAdapter adapter = new ReplacementAdapter(bean.getData().getProduct(), INSTANCE);
                            replacementList.setAdapter(adapter);
                            ListUtils.setListViewHeightsOmag(replacementList);

                            // The header, relet and express texts each hide their row when null or
                            // empty.
                            if (bean.getData().getHeader_text() == null || "".equals(bean.getData().getHeader_text())) {
                                replacementRuleTv.setVisibility(View.GONE);
                            } else {
                                replacementRuleTv.setVisibility(View.VISIBLE);
                                replacementRuleTv.setText(bean.getData().getHeader_text());
                            }
                            //物流
                            new Rutil().setCompanyLogic(express_company_string,INSTANCE, logictisLl, bean.getData().getCourier_company(), false, new Rutil.CompanyClick() {
                                @Override
                                public void click(CourierCompanyBean bean) {
                                    // Here bean is the clicked CourierCompanyBean parameter, which
                                    // hides the activity's bean field.
                                    express_company_string=bean.getValue();
                                }
                            });

                            //重新租用展示
                            if (bean.getData().getRelet_text() == null || "".equals(bean.getData().getRelet_text())) {
                                infoRl01.setVisibility(View.GONE);
                            } else {
                                infoRl01.setVisibility(View.VISIBLE);
                                infoTv01.setText(bean.getData().getRelet_text());
                            }
                            //展示运送规则
                            if (bean.getData().getExpress_text() == null || "".equals(bean.getData().getExpress_text())) {
                                infoRl02.setVisibility(View.GONE);
                            } else {
                                infoRl02.setVisibility(View.VISIBLE);
                                infoTv02.setText(bean.getData().getExpress_text());
                            }
                            loadFreePic(bean.getData().getBanner());
                            //时间控件创建
                            showPickerview();

                        }
                    } else {
                        // A non-ok status is read as carrying an error object whose message is
                        // shown.
                        ContentUtil.makeToast(response.body().getError().getMessage());
                    }
                } else {
                    ContentUtil.makeToast("系统太忙啦，等等再试哦");
                }

            }
            @Override
            public void onFailure(Call<NewReturnBean> call, Throwable t) {
                Eutil.dismiss_base(dialog);
                // Only failures whose text contains timeout are reported; any other failure just
                // closes the dialog.
                if (t!=null&&t.toString().contains("timeout")){
                    ContentUtil.makeToast("系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * @param entity
     * @description 初始化banner
     */
    private void loadFreePic(NewReturnBean.DataBean.Image entity) {
        // A null image hides both the banner image and the view bound next to it.
        if (entity == null) {
            bannerIv.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        } else {
            bannerIv.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            int width = DisplayUtil.getDisplayWidthPixels(MyApplication.getApp());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Height keeps the image's aspect ratio at full screen width: height = width /
            // (imageWidth / imageHeight). For example, a 1080-pixel screen and a 750x300 image
            // give 1080 / 2.5 = 432 pixels.
            params1.height = (int) (width / (entity.getWidth() * 1.0 / entity.getHeight()));
            bannerIv.setLayoutParams(params1);
            ExclusiveUtils.loadMemberImageView(INSTANCE, bannerIv, entity.getImage(), 0);
        }
    }

    /**
     * Wires the back button, the two address rows, the rule popup and the submit button. Both
     * address rows log the same event and open AddressActivity with is_order set to 1 and the same
     * request code, so onActivityResult handles them alike.
     */
    private void setListeners() {
        //返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //无地址
        findViewById(R.id.no_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_A_KEY_RETURN_GO_ADDRESS");
                Intent intent = new Intent(INSTANCE, AddressActivity.class);
                intent.putExtra("is_order", "1");
                startActivityForResult(intent, resultCode);
            }
        });
        //有地址
        findViewById(R.id.set_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(INSTANCE, "BTN_A_KEY_RETURN_GO_ADDRESS");
                Intent intent = new Intent(INSTANCE, AddressActivity.class);
                intent.putExtra("is_order", "1");
                startActivityForResult(intent, resultCode);
            }
        });
        //规则弹窗
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only once the confirm response carries a pop-up rule image.
                if (bean != null && bean.getData() != null && bean.getData().getPop_img_rule() != null) {
                    AlertDialog alertDialog = new AlertDialog(INSTANCE);
                    alertDialog
                            .builder_member(bean.getData().getPop_img_rule().getImage()).show();      //弹框类型
                }
            }
        });
        //申请换货
        replacementReturnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does nothing until the confirm response has loaded.
                if (bean != null) {
                    boolean isSelect = false;
                    // One checked product is enough; the loop does not stop early.
                    for (int k = 0; k < bean.getData().getProduct().size(); k++) {
                        if (bean.getData().getProduct().get(k).checked) {
                            isSelect = true;
                        }
                    }
                    // Checks run in order: an item is selected, a pickup time is chosen, a courier
                    // is chosen. The first that fails shows its toast and stops the submit.
                    if (isSelect == false) {
                        ContentUtil.makeToast(INSTANCE, "请选择需要换货的商品");
                    } else if (time_start == null || "".equals(time_start)) {
                        ContentUtil.makeToast(INSTANCE, "请选择取件时间");
                    } else if ("".equals(express_company_string)) {
                        ContentUtil.makeToast(INSTANCE, "请选择配送物流");
                    } else {
                        // The dialog says a courier will call ahead to collect the items for free.
                        // result() is called only when the listener receives false.
                        new Eutil().showCenterDialog(INSTANCE, "申请换货", "快递员将提前与你联系约定时间免费上门取件，\n请提前准备好所需归还的美衣。", "取消", "确认", new Eutil.ButtonClickListener() {
                            @Override public void onButtonClick(boolean is) {
                                if (!is) result();
                            }
                        });
                    }
                }
            }
        });
    }

    //时间选择器
    CharacterPickerWindow window;

    /**
     * Builds the two-level pickup time data from the confirm response. time1 holds one entry per
     * day, formatted by Eutil.getStrTime2. time2 holds each day's slots at the same index, as
     * start~end strings formatted by Eutil.getStrTime3. It then creates a picker view that logs
     * option changes, and the popup window whose selection sets time_start and time_end.
     */
    private void showPickerview() {
        ArrayData arrayData = new ArrayData();
        List<TimeBean> time1 = new ArrayList<>();
        List<List<TimeBean>> time2 = new ArrayList<>();
        TimeBean timeBean;
        for (int i = 0; i < bean.getData().getPickup_time_data().size(); i++) {
            timeBean = new TimeBean();
            timeBean.time = Eutil.getStrTime2("" + bean.getData().getPickup_time_data().get(i).getDate());
            timeBean.content = timeBean.time;
            time1.add(timeBean);
        }
        // This loop walks the same days as the first one, so time2.get(m) lines up with
        // time1.get(m).
        for (int m = 0; m < bean.getData().getPickup_time_data().size(); m++) {//拿到有多少天
            List<TimeBean> strings = new ArrayList<>();
            for (int n = 0; n < bean.getData().getPickup_time_data().get(m).getTime().size(); n++) {//拿到每天有多少个
                timeBean = new TimeBean();
                timeBean.time = Eutil.getStrTime3("" + bean.getData().getPickup_time_data().get(m).getTime().get(n).getStart_time()) +
                        "~" + Eutil.getStrTime3("" + bean.getData().getPickup_time_data().get(m).getTime().get(n).getEnd_time());
                // A slot's shown content is the server's content text when present, otherwise its
                // start~end string.
                timeBean.content = bean.getData().getPickup_time_data().get(m).getTime().get(n).content == null ? timeBean.time :
                        bean.getData().getPickup_time_data().get(m).getTime().get(n).content;
                strings.add(timeBean);
            }
            time2.add(strings);
        }
        arrayData.init(time1, time2);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        CharacterPickerView pickerView = new CharacterPickerView(this);
        OptionsWindowHelper.setPickerData(pickerView, arrayData);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                // Changing a wheel hides the mengban view that showSelect made visible.
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });
        this.window = OptionsWindowHelper.builder(INSTANCE, "取件时间", arrayData, new OptionsWindowHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(TimeBean province, TimeBean city, TimeBean area) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                // When all three values are null, the previous selection is kept.
                if (province == null && city == null && area == null) {

                } else {
                    // Slots are start~end strings, so splitting on ~ gives both ends. With day
                    // text D and slot 09:00~12:00, time_start becomes "D 09:00" and time_end "D
                    // 12:00". The third wheel value is ignored.
                    time_start = province.time + " " + city.time.split("~")[0];
                    time_end = province.time + " " + city.time.split("~")[1];
                    pickup_time.setTypeface(Typeface.DEFAULT_BOLD);
                    // The label replaces / with . in the day and ~ with - in the slot content.
                    pickup_time.setText(province.time.replaceAll("/", ".") + "  " + city.content.replaceAll("~", "-"));
                }
            }
        });

    }

    /**
     * Pickup window ends as "day time" strings. They stay null until a slot is picked; the submit
     * handler checks only time_start.
     */
    String time_start;
    String time_end;

    /**
     * Logs a click event, shows the mengban view, then shows the picker at the bottom of the
     * window. window is null until the confirm response has loaded, and any exception while
     * showing it is ignored.
     */
    public void showSelect(View view) {
        Eutil.onEvent(INSTANCE, "BTN_A_KEY_RETURN_PICKUP_TIME");
        if (mengban.getVisibility() != View.VISIBLE) {
            mengban.setVisibility(View.VISIBLE);
        }
        try {
            if (window != null) {
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);//显示在窗口底部
            }
        } catch (Exception e) {
        }
    }


    /**
     * Only hides the mengban view; the picker window is left as it is.
     */
    public void hide(View view) {
        if (mengban.getVisibility() != View.GONE) {
            mengban.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's saved addresses when the order has none. On an ok status, an empty list
     * shows the no-address row; otherwise the first row is shown and kept in addressBean for
     * submission. A non-ok response whose body still has an empty row list shows the no-address
     * row and calls address_add_select to set its prompt. Failures are ignored.
     */
    private void address() {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                    } else {
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        addressBean = response.body().getData().getRows().get(0);
                        address_detail.setText(response.body().getData().getRows().get(0).getRegion_name() + " " +
                                response.body().getData().getRows().get(0).getAddress_detail());
                        contact_name.setText(response.body().getData().getRows().get(0).getContact_name());
                        contact_mobile.setText(response.body().getData().getRows().get(0).getContact_mobile());
                    }
                } else {
                    if (response.body() != null && response.body().getData() != null
                            && response.body().getData().getRows() != null
                            && response.body().getData().getRows().size() == 0) {
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                        address_add_select();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {

            }
        });
    }

    //最终换货接口
    public void result() {
        Map map = new HashMap();
        map.put("access_token", MyApplication.token);
        // Without a chosen address, 0 is sent as address_id.
        map.put("address_id", addressBean == null ? 0 : addressBean.getId());
        map.put("express_company", express_company_string);
        map.put("order_no", order_no);
        map.put("description", replacementEdit.getText().toString());
        // This screen always sends action 2.
        map.put("action", 2);
        // The picker's day-and-time strings are converted by Eutil.getFormatDateByString before
        // sending.
        map.put("get_bag_starttime", Eutil.getFormatDateByString(time_start));
        map.put("get_bag_endtime", Eutil.getFormatDateByString(time_end));
        map.put("order_split_item_ids", getOrdeSplitItemIdsString());
        // The map is serialised by JsonUtil into a JSON body, with the access token inside the
        // body rather than passed as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().sale_rentnew(body).enqueue(new Callback<ReturnOrderBean>() {
            @Override
            public void onResponse(Call<ReturnOrderBean> call, Response<ReturnOrderBean> response) {
                Intent intent = new Intent(INSTANCE, RecordDetailsNewActivity.class);
                // On ok, WearNewClothesOrderFragment.isPrepared is set to true, then the record
                // details screen opens with the returned after-sale id and this screen finishes.
                if (response.isSuccessful()&& "ok".equals(response.body().getStatus())) {
                    WearNewClothesOrderFragment.isPrepared=true;
                    intent.putExtra("id", response.body().getData().getAfter_sale_id());
                    startActivity(intent);
                    finish();
                }else{
                    // An HTTP error shows nothing. A non-ok status shows the server message in a
                    // dialog, and the catch swallows the case where the error object is missing.
                    if (response.isSuccessful()){
                        try{
                            new Eutil().showCenterDialogOne(INSTANCE,response.body().getError().getMessage());
                        }catch (NullPointerException npe){
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ReturnOrderBean> call, Throwable t) {
                // Null is passed as the context, and only timeout failures are reported.
                if (t!=null&&t.toString().contains("timeout")){
                    ContentUtil.makeToast(null,"系统太忙啦，等等再试哦");
                }
            }
        });
    }

    /**
     * Joins the order_split_item_id of each checked product with commas. Checked ids 12, 15 and 20
     * give "12,15,20", and no checked items give an empty string.
     */
    private String getOrdeSplitItemIdsString() {
        List<Integer> idList = new ArrayList<>();
        for (int n = 0; n < bean.getData().getProduct().size(); n++) {
            if (bean.getData().getProduct().get(n).checked) {
                idList.add(bean.getData().getProduct().get(n).getOrder_split_item_id());
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < idList.size(); i++) {
            // The comma is left out after the last id, so the result never ends in a comma.
            stringBuffer.append(idList.get(i) + (i == idList.size() - 1 ? "" : ","));
        }
        return stringBuffer.toString();
    }

    /**
     * Requests the address list again only to set the no-address prompt: one text asks to add an
     * address when the list is empty, another asks to pick a saved address. Non-ok responses and
     * failures change nothing.
     */
    private void address_add_select() {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0) {
                        ((TextView) findViewById(R.id.address_txt)).setText("请点击添加地址信息");
                    } else {
                        ((TextView) findViewById(R.id.address_txt)).setText("请选择收货地址信息");
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {

            }
        });
    }

    /**
     * Reads the chosen address as JSON from the extra named by MakeOrderActivity.intent_key and
     * shows it in place of the no-address row. Only the result code is compared with 66; the
     * request code is not checked. The resultCode parameter hides the static field of the same
     * name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 66) {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name());
            contact_mobile.setText(addressBean.getContact_mobile());
        }
    }

}
