/*
 * Runs the one-tap clothes return screen for the order id passed in the intent. init requests a
 * return-confirmation record and, from its response, fills the address block, the courier row, the
 * clothes list and a two-level pickup-time picker. The user can change the address through
 * AddressActivity, which re-requests the record with the new address id, and picks a courier and a
 * time. The submit button then validates, confirms and posts everything as JSON before opening
 * ReturnResultActivity. The shared fields bean, productList, addressBean, express_company_string
 * and time_start/time_end carry state between these steps, and nothing can be submitted until the
 * first confirmation response has set bean.
 */
package com.solbevio.msparis.app.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.msparis.CharacterPickerView;
import cn.jeesoft.widget.pickerview.msparis.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.msparis.OnOptionChangedListener;
import cn.jeesoft.widget.pickerview.msparis.TimeBean;

import com.google.gson.Gson;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.OrderDetailEntity;
import com.solbevio.msparis.app.commom.bean.ReturnOrderBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.GlobalConsts;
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

public class NewEasyReturnClothesActivity extends BaseActivity
{
    /**
     * Used as the request code when opening AddressActivity. onActivityResult compares the
     * returned result code with the literal 66, not with this field, so the address screen must
     * answer with 66 and changing this value alone breaks that match.
     */
    public static int      resultCode = 66;
    /**
     * Self reference used by listeners, the adapter and dialogs. It is assigned in onCreate before
     * setTitleBar and init, because setTitleBar calls context.getResources() and init passes
     * context to the adapter.
     */
    NewEasyReturnClothesActivity context;

    /**
     * Order id from the "id" extra, 0 when absent. It is sent with every confirmation request,
     * both the first load and each address change.
     */
    private int                    id;
    /**
     * Latest confirmation response. It stays null until the first successful load, and the submit
     * click does nothing while it is null; updataExpressCompany replaces it after an address
     * change.
     */
    private NewReturnBean          bean;
    private TextView               order_no;
    private ListView               clothes_list;
    private TextView               pickup_time, wait_tip;
    private LinearLayout           address, no_address;
    private TextView               address_detail, contact_name;
    View                           mengban;
    /**
     * Pickup-time popup built by showPickerview after the first load; showSelect skips showing it
     * while it is null.
     */
    CharacterPickerWindow          window;
    /**
     * Value of the courier the user tapped. It starts empty and is set to null after an address
     * change, so the user has to pick again; the submit check treats null and empty alike.
     */
    String                         express_company_string   = "";

    /**
     * Rows for the clothes list, each carrying a checked flag and a comment. It is an empty list
     * until the response arrives, so the submit loop never meets null.
     */
    private List<OrderDetailEntity> productList;
    Rutil                           rutil;
    /**
     * Address to return from. It comes either from the first saved address or from the address
     * screen's result. While it is null, confirmation requests send a null address id and the
     * submit sends 0.
     */
    AddressBean.DataBean.RowsBean   addressBean;
    /**
     * From the "isOldRent" extra. When true, every row is pre-checked, the submit sends
     * comment_list instead of split_item_ids, and the result screen gets no "isNew" flag.
     */
    private boolean                       isOldRent          = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_easy_return_clothes);
        // Created before init because init's response callback uses it to build the courier row.
        rutil = new Rutil();
        isOldRent = getIntent().getBooleanExtra("isOldRent", false);
        id = getIntent().getIntExtra("id", 0);
        context = this;
        setTitleBar();
        init();
        setListener();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Wires the submit button and the two address rows. The address rows behave the same, whether
     * or not an address is already shown.
     */
    private void setListener() {
        findViewById(R.id.to_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the first confirmation response has been stored.
                if (bean == null) {
                    return;
                }
                Eutil.onEvent(context, "BTN_A_KEY_RETURN_GO_RETURN_RESULT");
                // The loop only sets a flag and never stops early; one checked row is enough to
                // pass.
                boolean isSelect = false;
                for (int k = 0; k < productList.size(); k++) {
                    if (productList.get(k).checked) {
                        isSelect = true;
                    }
                }
                if (!isSelect) {
                    ContentUtil.makeToast(context, "请至少选择一件衣服");
                    return;
                }
                // The checks run in order: clothes, courier, pickup time. The first one that fails
                // shows its toast and stops the submit. time_start is only ever set by the
                // picker's select callback.
                if (express_company_string == null || "".equals(express_company_string)) {
                    ContentUtil.makeToast(context, "请选择配送物流");
                    return;
                }
                if (time_start == null || "".equals(time_start)) {
                    ContentUtil.makeToast(context, "请选择取件时间");
                    return;
                }
                // When wash_open is 1, a laundry popup opens first, given the same fields result()
                // sends plus the comments of every row (checked or not) joined with commas. For
                // example, comments a, b and c give "a,b,c". The popup's left click then leads to
                // the same confirm dialog as the other branch.
                if (1 == bean.getData().getWash_open()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < productList.size(); i++) {
                        stringBuffer.append(productList.get(i).comment + (i == productList.size() - 1 ? "" : ","));
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("access_token", MyApplication.token);
                    map.put("user_address_id", addressBean == null ? 0 : addressBean.getId());
                    map.put("express_company", express_company_string);
                    // The picker's display strings are converted by Eutil.getFormatDateByString
                    // before being sent, both here and in result().
                    map.put("get_bag_starttime", Eutil.getFormatDateByString(time_start));
                    map.put("get_bag_endtime", Eutil.getFormatDateByString(time_end));
                    map.put("split_order_id", bean.getData().getSplit_order_id());
                    map.put("comment_list", stringBuffer.toString());
                    new AlertDialog(context).builder_laundry(map, bean.getData().getPop_img().url, bean.getData().getPop_img().width, bean.getData().getPop_img().height, new AlertDialog.LeftClick() {
                        @Override
                        public void click() {
                            new Eutil().showCenterDialog(context, "一键还衣", "快递员将提前与你联系约定时间免费上门取件，\n请提前准备好所需归还的美衣。", "取消", "确认", new Eutil.ButtonClickListener() {
                                @Override
                                public void onButtonClick(boolean isCancel) {
                                    if (!isCancel) {
                                        result();
                                    }
                                }
                            });
                        }
                    }).show();
                } else {
                    // Only the confirm button (isCancel false) reaches result(); cancelling leaves
                    // the screen as it was.
                    new Eutil().showCenterDialog(context, "一键还衣", "快递员将提前与你联系约定时间免费上门取件，\n请提前准备好所需归还的美衣。", "取消", "确认", new Eutil.ButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean isCancel) {
                            if (!isCancel) {
                                result();
                            }
                        }
                    });
                }
            }
        });
        findViewById(R.id.no_address).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Eutil.onEvent(context, "BTN_A_KEY_RETURN_GO_ADDRESS");
                // The "is_order" extra and the request code go to AddressActivity; its answer is
                // handled in onActivityResult.
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                startActivityForResult(intent, resultCode);
            }
        });
        findViewById(R.id.address).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Eutil.onEvent(context, "BTN_A_KEY_RETURN_GO_ADDRESS");
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("is_order", "1");
                startActivityForResult(intent, resultCode);
            }
        });
    }

    /**
     * Binds the views, creates an adapter with no data, shows the base loading dialog and requests
     * the confirmation record. On the first launch addressBean is still null, so the request sends
     * a null address id.
     */
    private void init()
    {
        productList = new ArrayList<>();
        order_no = (TextView) findViewById(R.id.order_no);
        clothes_list = (ListView) findViewById(R.id.clothes_list);
        pickup_time = (TextView) findViewById(R.id.pickup_time);
        wait_tip = (TextView) findViewById(R.id.wait_tip);
        address = (LinearLayout) findViewById(R.id.address);
        no_address = (LinearLayout) findViewById(R.id.no_address);
        address_detail = (TextView) findViewById(R.id.address_detail);
        contact_name = (TextView) findViewById(R.id.contact_name);
        mengban = findViewById(R.id.mengban);
        clothes_list.setFocusable(false);
        // Created here and captured by the callback below; it is only attached to the list once a
        // successful response has filled productList.
        ReplacementAdapter adapter = new ReplacementAdapter<>(null, context);
        Eutil.show_base(dialog);

        HttpServiceClient.getInstance().order_return_confirm2(MyApplication.token, id, addressBean == null ? null : addressBean.getId() + "").enqueue(new Callback<NewReturnBean>()
        {

            @Override
            public void onResponse(Call<NewReturnBean> call, Response<NewReturnBean> response)
            {
                // Dismissed before anything else, so the loading dialog closes whatever the
                // outcome.
                Eutil.dismiss_base(dialog);
                try
                {
                    // Success needs both an HTTP success and status "ok". An HTTP success with
                    // another status shows the server's message and closes the screen with no
                    // animation. An HTTP error leaves the screen open and empty, with bean still
                    // null.
                    if (response.isSuccessful() && "ok".equals(response.body().getStatus()))
                    {
                        bean = response.body();
                        // With no shipping address in the response, address() fetches the user's
                        // saved addresses. Otherwise the response's own address is shown, but
                        // addressBean stays null, so the submit then sends user_address_id 0.
                        if (bean.getData().getShipping_address() == null || "".equals(bean.getData().getShipping_address()))
                        {
                            address();
                        } else
                        {
                            no_address.setVisibility(View.GONE);
                            address.setVisibility(View.VISIBLE);
                            address_detail.setText(bean.getData().getShipping_region_name() + " " + bean.getData().getShipping_address());
                            contact_name.setText(bean.getData().getShipping_name() + " " + bean.getData().getShipping_mobile());
                        }
                        setTip();
                        // Builds the courier row from the response's company list with the
                        // current, still empty, choice; each tap stores the tapped company's
                        // value.
                        rutil.setCompanyLogic(express_company_string, context, (LinearLayout) findViewById(R.id.container), bean.getData().getCourier_company(), false, new Rutil.CompanyClick()
                        {

                            @Override
                            public void click(CourierCompanyBean companyBean)
                            {
                                express_company_string = companyBean.getValue();
                            }
                        });
                        // Resets the pickup label to the placeholder in the normal typeface; the
                        // picker's select callback later makes it bold.
                        pickup_time.setText("请选择");
                        pickup_time.setTypeface(Typeface.DEFAULT);
                        // The adapter builds the rows from the order number and products. A null
                        // result is replaced by an empty list so that later loops over productList
                        // work.
                        productList = adapter.getAdapterDataOne(bean.getData().getOrder_no(), bean.getData().getProduct());
                        if (productList == null)
                        {
                            productList = new ArrayList<>();
                        }
                        // Rows are checked before the adapter gets the list, so old-rent rows
                        // appear already selected.
                        if (isOldRent) {
                            setSelect();
                        }
                        adapter.setOldRent(isOldRent);
                        adapter.setHas_price(isOldRent);
                        clothes_list.setAdapter(adapter);
                        adapter.updata(productList);
                        ListUtils.setListViewHeightsOmag(clothes_list);
                        ((TextView) findViewById(R.id.header_text)).setText(bean.getData().getHeader_text());
                        // Built last because it reads pickup_time_data from the bean stored above.
                        showPickerview();
                    } else if (response.isSuccessful()) {
                        ContentUtil.makeToast(context, response.body().getError().getMessage() + "");
                        finish();
                        NewEasyReturnClothesActivity.this.overridePendingTransition(R.anim.activity_null,R.anim.activity_null);
                    }
                } catch (NullPointerException | ArrayIndexOutOfBoundsException e)
                {
                }
            }

            @Override
            public void onFailure(Call<NewReturnBean> call, Throwable t)
            {
                // On a network failure the message is only logged; bean stays null and the submit
                // button stays inert.
                Eutil.dismiss_base(dialog);
                Eutil.makeLog(t.getMessage() + "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Checks the result code, not the request code, so any started activity that returns 66
        // lands here. The address arrives as JSON under MakeOrderActivity.intent_key and Gson
        // parses it into a RowsBean.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 66)
        {
            addressBean = new Gson().fromJson(data.getStringExtra(MakeOrderActivity.intent_key), AddressBean.DataBean.RowsBean.class);
            no_address.setVisibility(View.GONE);
            address.setVisibility(View.VISIBLE);
            address_detail.setText(addressBean.getRegion_name() + " " + addressBean.getAddress_detail());
            contact_name.setText(addressBean.getContact_name() + " " + addressBean.getContact_mobile());
            // Re-requests the confirmation with the new address id so the courier row is rebuilt
            // from the new response.
            updataExpressCompany();
        }
    }

    /**
     * Replaces bean, clears the courier choice, re-checks all rows in old-rent mode and rebuilds
     * the courier row. The clothes list and the pickup picker keep what the first load built. A
     * failed or non-ok response changes nothing, so the old bean and courier choice remain.
     */
    private void updataExpressCompany()
    {
        HttpServiceClient.getInstance().order_return_confirm2(MyApplication.token, id, addressBean == null ? null : addressBean.getId() + "").enqueue(new Callback<NewReturnBean>()
        {

            @Override
            public void onResponse(Call<NewReturnBean> call, Response<NewReturnBean> response)
            {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()))
                {
                    bean = response.body();
                    // Cleared so a courier picked for the previous address isn't submitted; the
                    // submit check then asks for a new pick.
                    express_company_string = null;
                    if (isOldRent)
                    {
                        setSelect();
                    }
                    rutil.setCompanyLogic(express_company_string, context, (LinearLayout) findViewById(R.id.container), bean.getData().getCourier_company(), false, new Rutil.CompanyClick()
                    {

                        @Override
                        public void click(CourierCompanyBean companyBean)
                        {
                            express_company_string = companyBean.getValue();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<NewReturnBean> call, Throwable t)
            {
            }
        });
    }


    /**
     * Called only when the confirmation carried no shipping address. With an "ok" response, the
     * first saved address becomes addressBean and the confirmation is re-requested for it; an
     * empty list shows the "no address" row instead.
     */
    private void address()
    {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>()
        {

            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response)
            {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()))
                {
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0)
                    {
                        no_address.setVisibility(View.VISIBLE);
                        address.setVisibility(View.GONE);
                    } else
                    {
                        no_address.setVisibility(View.GONE);
                        address.setVisibility(View.VISIBLE);
                        addressBean = response.body().getData().getRows().get(0);
                        address_detail.setText(response.body().getData().getRows().get(0).getRegion_name() + " " + response.body().getData().getRows().get(0).getAddress_detail());
                        contact_name.setText(response.body().getData().getRows().get(0).getContact_name() + " " + response.body().getData().getRows().get(0).getContact_mobile());
                        updataExpressCompany();
                    }
                } else if (response.body() != null && response.body().getData() != null
                        && response.body().getData().getRows() != null
                        && response.body().getData().getRows().size() == 0)
                {
                    // Reached when the status isn't "ok" yet the body still carries an empty row
                    // list. The "no address" row is shown and address_add_select sets its label.
                    no_address.setVisibility(View.VISIBLE);
                    address.setVisibility(View.GONE);
                    address_add_select();
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t)
            {
            }
        });
    }

    /**
     * Fetches the address list again just to choose the address row's label: the "add new address"
     * text when there are no rows, the "please select" text otherwise. A non-ok or failed response
     * leaves the label as it was.
     */
    private void address_add_select()
    {
        HttpServiceClient.getInstance().address(MyApplication.token, null, null, null).enqueue(new Callback<AddressBean>()
        {

            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response)
            {
                if (response.isSuccessful() && "ok".equals(response.body().getStatus()))
                {
                    if (response.body().getData().getRows() == null || response.body().getData().getRows().size() == 0)
                    {
                        ((TextView) findViewById(R.id.address_txt)).setText("新增我的收货地址");
                    } else
                    {
                        ((TextView) findViewById(R.id.address_txt)).setText("请选择收货地址");
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t)
            {
            }
        });
    }

    /**
     * Builds two parallel levels for the picker: one entry per pickup date, and for each date the
     * list of its time slots, so index j in two belongs to index j in one. Slots shown on screen
     * use the server's content when present and the "start~end" text otherwise.
     */
    private void showPickerview() {
        ArrayData arrayData = new ArrayData();
        List<TimeBean> one = new ArrayList<TimeBean>();
        List<List<TimeBean>> two = new ArrayList<List<TimeBean>>();
        for (int i = 0; i < bean.getData().getPickup_time_data().size(); i++) {
            TimeBean obj = new TimeBean();
            obj.time = Eutil.getStrTime2(bean.getData().getPickup_time_data().get(i).getDate() + "");
            obj.content = obj.time;
            one.add(obj);
        }
        for (int j = 0; j < bean.getData().getPickup_time_data().size(); j++) {
            List<TimeBean> list = new ArrayList<TimeBean>();
            for (int k = 0; k < bean.getData().getPickup_time_data().get(j).getTime().size(); k++) {
                TimeBean obj = new TimeBean();
                // The "~" joins start and end so the select callback can split the text back
                // apart. Index [0] of the split is the start and index [1] the end.
                obj.time = Eutil.getStrTime3(bean.getData().getPickup_time_data().get(j).getTime().get(k).getStart_time() + "") + "~"
                        + Eutil.getStrTime3(bean.getData().getPickup_time_data().get(j).getTime().get(k).getEnd_time() + "");
                // 如果存在content则使用content的， 不存在则使用time
                obj.content = (bean.getData().getPickup_time_data().get(j).getTime().get(k).content != null) ? bean.getData().getPickup_time_data().get(j).getTime().get(k).content : obj.time;
                list.add(obj);
            }
            two.add(list);
        }

        arrayData.init(one, two);//添加数据

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(13);
        CharacterPickerView pickerView = new CharacterPickerView(this);
        // This view gets the same data as the window below. Changing its options only hides the
        // overlay and logs the three indexes.
        OptionsWindowHelper.setPickerData(pickerView, arrayData);
        //两个值，一个时间，一个时间段

        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });

        // On selection, a date text D and a slot text S~E give time_start "D S" and time_end "D
        // E". The label shows D with slashes turned into dots, followed by the slot content with
        // "~" turned into "-", in bold dark grey.
        window = OptionsWindowHelper.builder(context, "取件时间", arrayData, new OptionsWindowHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(TimeBean obj1, TimeBean obj2, TimeBean obj3) {
                if (mengban.getVisibility() != View.GONE) {
                    mengban.setVisibility(View.GONE);
                }
                if (obj1 != null || obj2 != null || obj3 != null) {
                    time_start = obj1.time + " " + obj2.time.split("~")[0];
                    time_end = obj1.time + " " + obj2.time.split("~")[1];
                    pickup_time.setTypeface(Typeface.DEFAULT_BOLD);
                    pickup_time.setTextColor(Color.parseColor("#333333"));
                    pickup_time.setText(
                            obj1.time.replaceAll("/", ".") +
                                    "  " +
                                    obj2.content.replaceAll("~", "-"));
                }
            }
        });
    }

    /**
     * Filled only by the picker's select callback and null until then. The submit check looks at
     * time_start alone.
     */
    String time_start, time_end;

    /**
     * Its (View) signature matches what Android uses for click handlers declared in a layout. It
     * shows the overlay first and then the popup at the bottom; if showing throws, the exception
     * is swallowed and the overlay stays visible until hide or a picker change clears it.
     */
    public void showSelect(View view)
    {
        Eutil.onEvent(context, "BTN_A_KEY_RETURN_PICKUP_TIME");
        if (mengban.getVisibility() != View.VISIBLE)
        {
            mengban.setVisibility(View.VISIBLE);
        }
        try
        {
            if (window != null)
                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e)
        {
        }
    }

    /**
     * Only hides the overlay and leaves the popup window untouched.
     */
    public void hide(View view)
    {
        if (mengban.getVisibility() != View.GONE)
        {
            mengban.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same base fields as the laundry popup. Old-rent orders add the comments of every
     * row, joined with commas, while other orders add the ids of the checked rows only. The map is
     * serialised by JsonUtil and posted as UTF-8 JSON.
     */
    public void result()
    {
        Eutil.show_base(dialog);
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", MyApplication.token);
        map.put("user_address_id", addressBean == null ? 0 : addressBean.getId());
        map.put("express_company", express_company_string);
        map.put("get_bag_starttime", Eutil.getFormatDateByString(time_start));
        map.put("get_bag_endtime", Eutil.getFormatDateByString(time_end));
        if (isOldRent) {
            map.put("split_order_id", bean.getData().getSplit_order_id());
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < productList.size(); i++) {
                stringBuffer.append(productList.get(i).comment + (i == productList.size() - 1 ? "" : ","));
            }
            map.put("comment_list", stringBuffer.toString());
        } else {
            map.put("split_order_id", bean.getData().getSplit_order_id());
            map.put("split_item_ids", getOrdeSplitItemIdsString());
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        HttpServiceClient.getInstance().order_return(body).enqueue(
                new Callback<ReturnOrderBean>()
                {

                    @Override
                    public void onResponse(
                            Call<ReturnOrderBean> call,
                            Response<ReturnOrderBean> response)
                    {
                        // The result screen opens only for an "ok" status. It gets result true
                        // plus the order id, the comment flags and the split order id from the
                        // response, and this screen finishes. Another status shows the server
                        // message in a dialog, and an HTTP error only closes the loading dialog.
                        Eutil.dismiss_base(dialog);
                        Intent intent = new Intent(context, ReturnResultActivity.class);
                        if (response.isSuccessful()
                                && "ok".equals(response.body().getStatus()))
                        {
                            ReturnOrderBean returnOrderBean = response.body();

                            intent.putExtra("result", true);
                            if (!isOldRent) {
                                intent.putExtra("isNew", true);
                            }
                            intent.putExtra("order_id", returnOrderBean.getData().getOrder_id());
                            intent.putExtra("is_comment", returnOrderBean.getData().isIs_comment());
                            intent.putExtra("can_comment", returnOrderBean.getData().isCan_comment());
                            intent.putExtra("split_order_id", returnOrderBean.getData().getSplit_order_id());
                            startActivity(intent);
                            finish();
                        } else if (response.isSuccessful())
                        {
                            try
                            {
                                new Eutil().showCenterDialogOne(context, response.body().getError().getMessage());
                            } catch (NullPointerException e)
                            {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnOrderBean> call, Throwable t)
                    {
                        Eutil.dismiss_base(dialog);
                        // Only failures whose text contains "timeout" show the "system busy"
                        // toast; any other failure just closes the dialog.
                        if (t != null && t.toString().contains("timeout")) ContentUtil.makeToast(null, "系统太忙啦，等等再试哦");
                    }
                }
        );
    }

    /**
     * Collects the split-item ids of checked rows in list order. For example, rows 11 (checked),
     * 12 (unchecked) and 13 (checked) give [11, 13]. The result is a list of integers, not a
     * string, and goes into the map as is.
     */
    private List<Integer> getOrdeSplitItemIdsString(){
        List<Integer> list = new ArrayList<>();
        for(int i=0;i<productList.size();i++){
            if(productList.get(i).checked){
                list.add(productList.get(i).getOrder_split_item_id());
            }
        }
        return list;
    }

    /**
     * The back button logs an event and finishes. The right title opens the return explanation
     * page, built from GlobalConsts.H5APPV2 plus "return_explain.html".
     */
    private void setTitleBar() {
        ETitleBar titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("一键还衣");
        titleBar.setTitleColor(context.getResources().getColor(R.color.font19));
        titleBar.setLeftImageResource(R.mipmap.back);
        titleBar.setRightTitle("还衣说明");
        titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.onEvent(context,"BTN_A_KEY_RETURN_BACK");
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Eutil.toWebViewActivity("", GlobalConsts.H5APPV2 + "return_explain.html", false);
            }
        });
    }


    /**
     * Shows the express tip and the relet tip as HTML only when the server sent non-empty text,
     * and hides each one otherwise. It is only called after the first successful load.
     */
    private void setTip(){
        if(bean.getData().getExpress_text() == null || "".equals(bean.getData().getExpress_text())){
            wait_tip.setVisibility(View.GONE);
        }else{
            wait_tip.setVisibility(View.VISIBLE);
            wait_tip.setText(Html.fromHtml(bean.getData().getExpress_text()));
        }

        TextView relet_text = (TextView) findViewById(R.id.relet_text) ;
        if(bean.getData().getRelet_text() == null || "".equals(bean.getData().getRelet_text())){
            relet_text.setVisibility(View.GONE);
        }else{
            relet_text.setVisibility(View.VISIBLE);
            relet_text.setText(Html.fromHtml(bean.getData().getRelet_text()));
        }
    }

    /**
     * Marks every row as checked. Old-rent mode calls it after each load, so all clothes are
     * returned and the "at least one" check always passes while there are rows.
     */
    private void setSelect(){
        for(int i=0;i<productList.size();i++){
            productList.get(i).checked = true;
        }
    }
}
