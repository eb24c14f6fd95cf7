/*
 * Shows a first-run dialog-style screen where the user picks a rental period (city, start, end,
 * days) and may receive a size tag, then commits them app-wide. A period arrives in one of two
 * ways: as the result of LabelSeleteAddressActivity (request code 66), or as a "FIRST_DATA"
 * broadcast handled by the inner receiver. Both store the same five-element array in `value` and
 * the day count in `day`, and enable the confirm button. Confirming hands `value` to
 * setApplicationData, which writes MyApplication statics and TXShareFileUtil preferences, sends
 * "file_data" broadcasts and an EventBus message, then closes every tracked activity. The receiver
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.activity.LabelSeleteAddressActivity;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.adapter.FirstSizeAdapter;
import com.solbevio.msparis.app.wardrobe.selfview.SelectBagDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 衣箱首次选择弹窗
 */
public class FirstSelectActivity extends BaseActivity {
    private TextView clearTv;
    private TextView timeTv;
    private TextView okTv;
    private RecyclerView recyclerView;
    /**
     * Holds this activity so the anonymous listeners and callbacks can use it as a Context.
     */
    private FirstSelectActivity INSTANCE;
    private FirstSizeAdapter adapter;
    private MyBroadcastReceiver receiver;
    private SelectBagDialog selectBagDialog;
    /**
     * Current period as {city name, region code, start millis, end millis, days}; null means
     * nothing is chosen yet, which is what the confirm handler checks.
     */
    String[] value;
    private View line, firstTimeRl;
    /**
     * Whole days between the start and end of `value`; it is recomputed whenever `value` is set
     * and saved as LIMIT_DAYS on confirm.
     */
    private int day;
    /**
     * Spec entity picked from the daily panel for the size adapter; it stays a fresh empty entity
     * when no panel key matches a specification.
     */
    private ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity tagsEntities;
    /**
     * Size tag received through a "size" broadcast; when it is non-null, setApplicationData
     * forwards it to other listeners.
     */
    ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_select);
        INSTANCE = this;
        // Registering with AppManager means the later finishAllActivity calls close this screen
        // along with the rest.
        AppManager.getAppManager().addActivity(INSTANCE);
        // The receiver is registered before the views are built, so a "FIRST_DATA" broadcast may
        // arrive at any point after onCreate.
        registerReceiver();
        setViews();
        setListeners();
    }

    private void setViews() {
        line = findViewById(R.id.first_line);
        clearTv = (TextView) findViewById(R.id.item_wardrobeDelteTv);
        timeTv = (TextView) findViewById(R.id.dialog_firstTime);
        okTv = (TextView) findViewById(R.id.dialog_firstOk);
        recyclerView = (RecyclerView) findViewById(R.id.dialog_first_rectcler);
        firstTimeRl = findViewById(R.id.dialog_first_timeRl);
        clearTv.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(INSTANCE);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ConfigsBean.DataEntity.ProductFilterEntity entity = MyApplication.getProductEntity();
        ConfigsBean.DataEntity.FilterPanelEntity filterPanelEntity = MyApplication.getFilterEntity();
        tagsEntities = new ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity();
        // Scans the daily filter panel for keys made of "s" plus a number of at most two digits
        // (length <= 3). Each such number is matched against the product specification ids. For
        // key "s12", the id is 12, and the matching spec is tagged with panel "s12" and the
        // panel's type. When several keys match, the last one wins.
        for (int i = 0; i < filterPanelEntity.getDaily_panel().size(); i++) {
            if ("s".equals(filterPanelEntity.getDaily_panel().get(i).getKey().substring(0, 1)) && filterPanelEntity.getDaily_panel().get(i).getKey().length() <= 3) {
                int id = Integer.parseInt(filterPanelEntity.getDaily_panel().get(i).getKey().substring(1, filterPanelEntity.getDaily_panel().get(i).getKey().length()));
                String type = filterPanelEntity.getDaily_panel().get(i).getType();
                for (int j = 0; j < entity.getSpecifications().size(); j++) {
                    if (id == entity.getSpecifications().get(j).getId()) {
                        tagsEntities = entity.getSpecifications().get(j);
                        tagsEntities.panel = "s" + id;
                        tagsEntities.type = type;
                        tagsEntities.setName(entity.getSpecifications().get(j).getName());
                        ContentUtil.makeLog("lzz", "name:" + tagsEntities.getName());
                    }
                }
            }
        }
        // The adapter receives either the matched specification or the empty placeholder built
        // above.
        adapter = new FirstSizeAdapter(INSTANCE, tagsEntities);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        findViewById(R.id.dialog_firstClose).setOnClickListener(new View.OnClickListener() {/**点击关闭按钮*/
            @Override
            public void onClick(View v) {
                // Close and "look directly" act the same way: all tracked activities are finished,
                // with no transition animation.
                AppManager.getAppManager().finishAllActivity();
                finish();
                overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
            }
        });
        findViewById(R.id.dialog_firstLook).setOnClickListener(new View.OnClickListener() {/**点击直接查看*/
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishAllActivity();
                finish();
                overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
            }
        });
        // Reset returns the screen to its unselected state. Clearing `value` matters because the
        // confirm handler relies on it, and the button is also greyed out and disabled.
        findViewById(R.id.dialog_clear).setOnClickListener(new View.OnClickListener() {/**点击清除*/
            @Override
            public void onClick(View v) {
                clearTv.setVisibility(View.GONE);
                value = null;
                timeTv.setText("请选择租期");
                okTv.setBackgroundResource(R.drawable.gary_round_shap2);
                okTv.setTextColor(ContextCompat.getColor(INSTANCE,R.color.font37));
                okTv.setEnabled(false);
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {/**点击确定*/
            @Override
            public void onClick(View v) {
                // A null `value` still gets a toast here, which covers the case where the button
                // is clicked while it is enabled but no period is stored.
                if (value != null) {
                    setApplicationData(value);
                }else {
                    ContentUtil.makeToast(INSTANCE,"请选择租期!!!");
                }
            }
        });

        firstTimeRl.setOnClickListener(new View.OnClickListener() {/**点击选择租期*/
            @Override
            public void onClick(View v) {
                // Logged-in users first fetch the rental plans; guests go straight to the
                // address/period picker. Every route ends in startActivityForResult with request
                // code 66 and extra type 1, which onActivityResult handles.
                if (MyApplication.isLogin){
                    Eutil.show_base(dialog);
                    HttpServiceClient.getInstance().filter(MyApplication.token).enqueue(new Callback<PlansFilterBean>() {
                        @Override
                        public void onResponse(Call<PlansFilterBean> call, final Response<PlansFilterBean> response) {
                            if (response.isSuccessful()){
                                if ("ok".equals(response.body().getStatus())){
                                    // The loading dialog opened before the request is dismissed on
                                    // every outcome: success, error status, HTTP failure and
                                    // network failure.
                                    Eutil.dismiss_base(dialog);
                                    PlansFilterBean.DataEntity dataEntity = response.body().getData();
                                    // When plans exist, they are shown in SelectBagDialog anchored
                                    // to `line`, and its button opens the picker. With no plans,
                                    // the picker opens at once.
                                    if (dataEntity.getPlans() != null ) {
                                        selectBagDialog = new SelectBagDialog(INSTANCE, new SelectBagDialog.OnClickListener() {
                                            @Override
                                            public void OnClick() {
                                                Intent intent = new Intent(INSTANCE, LabelSeleteAddressActivity.class);
                                                intent.putExtra("type", 1);
                                                startActivityForResult(intent, 66);
                                            }
                                        }, response.body(), 1, 1);
                                        selectBagDialog.show(line);
                                    }else {
                                        Intent intent = new Intent(INSTANCE, LabelSeleteAddressActivity.class);
                                        intent.putExtra("type", 1);
                                        startActivityForResult(intent, 66);
                                    }
                                }else {
                                    Eutil.dismiss_base(dialog);
                                    // A non-"ok" status shows the server's error message. An
                                    // unsuccessful HTTP response and a network failure both show
                                    // the generic busy toast.
                                    ContentUtil.makeToast(INSTANCE,response.body().getError().getMessage());
                                }
                            }else {
                                Eutil.dismiss_base(dialog);
                                ContentUtil.makeToast(INSTANCE,"系统太忙啦，等等再试哦");
                            }
                        }

                        @Override
                        public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                            ContentUtil.makeToast(INSTANCE,"系统太忙啦，等等再试哦");
                        }
                    });
                }else {
                    Intent intent = new Intent(INSTANCE, LabelSeleteAddressActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 66);
                }
            }
        });
    }

    /**
     * BroadcastReceiver 接收筛选通知
     */
    private void registerReceiver() {
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only the "FIRST_DATA" action is handled. MyBroadcastReceiver reads its "value" extra to
        // tell date updates from size updates.
        filter.addAction("FIRST_DATA");
        registerReceiver(receiver, filter);
    }

    /**
     * 保存数据并关闭页面
     *
     * @param value 0：城市名称  1：城市编号 2：开始时间 3：结束时间 4：天数
     */
    private void setApplicationData(String[] value) {
        // Indices follow the layout of `value`. Indices 2 and 3 must hold epoch millis as decimal
        // strings, because Long.parseLong throws otherwise.
        MyApplication.STAR_TIME_DATE = DateUtil.getDate(Long.parseLong(value[2]));
        MyApplication.END_TIME_DATE = DateUtil.getDate(Long.parseLong(value[3]));
        MyApplication.region_code = value[1];
        MyApplication.cityName = value[0];
        MyApplication.cityName_now_to_go = value[0];
        MyApplication.region_code_now_to_go = value[1];
        // An empty day string is stored as -1 in memory. The "DAYS" preference is left untouched
        // in that case, so any earlier saved value remains.
        if ("".equals(value[4])){
            MyApplication.days = -1;
        }else {
            MyApplication.days = Integer.parseInt(value[4]);
            TXShareFileUtil.getInstance().putInt("DAYS", Integer.parseInt(value[4]));
        }
        TXShareFileUtil.getInstance().putString("region_code_now_to_go", value[1]);
        TXShareFileUtil.getInstance().putString("cityName_now_to_go", value[0]);
        TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", DateUtil.getDate(Long.parseLong(value[2])));
        TXShareFileUtil.getInstance().putString("END_TIME_DATE", DateUtil.getDate(Long.parseLong(value[3])));
        TXShareFileUtil.getInstance().putString("cityName", value[0]);
        TXShareFileUtil.getInstance().putString("regionCode", value[1]);
        // LIMIT_DAYS comes from `day`, which was computed when `value` was set, not from value[4].
        MyApplication.LIMIT_DAYS = day;
        TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", day);
        // The size tag is broadcast only if a "size" broadcast was received earlier. It is sent
        // with an empty "value" so receivers can tell it apart from the date broadcast that
        // follows.
        if(bean != null){
            Intent intent = new Intent();
            intent.setAction("file_data");
            intent.putExtra("value", "");
            intent.putExtra("mode_id",1);
            intent.putExtra("data", bean);//tags
            sendBroadcast(intent);
        }
        // The date range goes out twice: once as a "file_data" broadcast with value "date", and
        // once as an EventBus message of type 55. Both carry the same formatted start/end pair.
        String[] fitler = {DateUtil.getDate(Long.parseLong(value[2])), DateUtil.getDate(Long.parseLong(value[3]))};
        Intent intent = new Intent();
        intent.setAction("file_data");
        intent.putExtra("value", "date");
        intent.putExtra("mode_id",1);
        intent.putExtra("filter", fitler);
        sendBroadcast(intent);

        EventBusBean bus = new EventBusBean();
        String[] values = {DateUtil.getDate(Long.parseLong(value[2])), DateUtil.getDate(Long.parseLong(value[3]))};
        bus.type = 55;
        bus.filter = values;
        bus.mode_id = 1;
        bus.selectType = "date";
        EventBusUtils.sendMsg(bus);

        // Eutil.updataDate runs after all the globals and preferences are written, so it reads the
        // newly chosen region.
        Eutil.updataDate(MyApplication.region_code);

        AppManager.getAppManager().finishAllActivity();
        finish();
        overridePendingTransition(R.anim.activity_null, R.anim.activity_null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unregistering when onCreate never reached registerReceiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContentUtil.makeLog("lzz", "1111111");
        if (66 == requestCode) {
            // Any result for request 66 closes the bag dialog, even a cancelled one with null
            // data.
            if (selectBagDialog != null) {
                selectBagDialog.dismiss();
            }
            if (data != null) {
                // A type-1 result carries the finished period array. It fills `value` and `day`
                // and shows "<start day> <N>天 <city>". Unlike the broadcast path, this path does
                // not reveal the clear button.
                if (1 == data.getIntExtra("type", -1)) {
                    value = data.getStringArrayExtra("data");
                    day = (int) DateUtil.getTimeDifference(Long.parseLong(value[2]), Long.parseLong(value[3]));
                    timeTv.setText(DateUtil.getDay(Long.parseLong(value[2])) + " " + day + "天 " + value[0]);
                    okTv.setBackgroundResource(R.drawable.white_round_shap2);
                    okTv.setTextColor(ContextCompat.getColor(INSTANCE,R.color.font19));
                    okTv.setEnabled(true);
                } else {
                    //日历
                    String[] value = data.getStringArrayExtra("data");
                    // Any other result type opens the calendar, tagged with this activity's name,
                    // instead of taking a period from the result.
                    CalendarShowUtil.getInstance().calendarShow(INSTANCE, line, 1, true, "FirstSelectActivity");
                }
            }

        }
    }

    /***
     * 广播修改筛选
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * "date" broadcasts replace the period just like a picker result, and also show the clear
         * button. "size" broadcasts only store the tag until confirm. Any other "value" is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("date".equals(intent.getStringExtra("value"))) {
                if (selectBagDialog != null) {
                    selectBagDialog.dismiss();
                }
                String[] values = intent.getStringArrayExtra("filter");
                value = values;
                // `day` comes from DateUtil.getTimeDifference between start and end millis, and
                // the cast truncates it to int for display and for LIMIT_DAYS.
                day = (int)DateUtil.getTimeDifference(Long.parseLong(value[2]),Long.parseLong(value[3]));
                timeTv.setText(DateUtil.getDay(Long.parseLong(value[2])) + " " + day + " 天 " + value[0]);
                clearTv.setVisibility(View.VISIBLE);
                okTv.setBackgroundResource(R.drawable.white_round_shap2);
                okTv.setTextColor(ContextCompat.getColor(INSTANCE,R.color.font19));
                okTv.setEnabled(true);
            }else if ("size".equals(intent.getStringExtra("value"))){
                bean = (ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity ) intent.getSerializableExtra("filter");
                ContentUtil.makeLog("lzz", JsonUtil.toJson(bean));
            }

        }
    }
}
