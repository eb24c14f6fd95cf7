/*
 * Lets the user pick a rental date range, shown next to a grid of size options, and pushes the
 * choice to the rest of the app. The date row opens a calendar popup. When a logged-in user's
 * filter request returns plans, it first opens a dialog of earlier plans. The picked range comes
 * back either as a "FIRST_DATA" broadcast or as an activity result with request code 66. Both
 * paths validate the array, store it in value, cityName and regionCode, and call initStatus, which
 * enables OK. OK then runs setApplicationData, which writes static and saved state, announces the
 * change and finishes.
 */
package com.solbevio.msparis.app.commom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.adapter.ModeSizeAdapter;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.PlansFilterBean;
import com.solbevio.msparis.app.commom.model.ChangeMode;
import com.solbevio.msparis.app.commom.model.SelectMode;
import com.solbevio.msparis.app.commom.selfview.CalendarShowUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.DateUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.HomePageFragment;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.selfview.SelectBagDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModeDateActivity extends BaseActivity {

    /**
     * Holds this activity so the anonymous listeners and callbacks below can pass the activity as
     * a Context instead of themselves.
     */
    private ModeDateActivity INSTANCE;
    @BindView(R.id.mode_closeRl)
    RelativeLayout modeCloseRl;
    @BindView(R.id.mode_size_Recycler)
    RecyclerView modeSizeRecycler;
    @BindView(R.id.mode_date_Iv)
    ImageView modeDateIv;
    @BindView(R.id.mode_date_Tv)
    TextView modeDateTv;
    @BindView(R.id.mode_back_Iv)
    ImageView modeBackIv;
    @BindView(R.id.mode_date_Rl)
    RelativeLayout modeDateRl;
    @BindView(R.id.mode_ok_Iv)
    ImageView modeOkIv;
    /**
     * Size tag groups from SelectMode.initSizeMode(). Only the first group feeds the adapter, but
     * setApplicationData scans every group when matching selected ids.
     */
    private List<ConfigsBean.DataEntity.ProductFilterEntity.TagsEntity> tagsEntities;
    /**
     * Null when initSizeMode returns null or an empty list; setApplicationData then treats the
     * selection as having no sizes.
     */
    private ModeSizeAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_select);
        // Set before setViews, which hands INSTANCE to the adapter.
        INSTANCE = this;
        AppManager.getAppManager().addActivity(INSTANCE);
        // Binding has to happen before setViews and setListeners, since both use the bound views.
        ButterKnife.bind(this);
        setViews();
        setListeners();
    }

    private void setViews() {
        // Registered here and removed in onDestroy; this receiver delivers date selections into
        // value.
        registerReceiver();
        // OK stays disabled until initStatus runs after a valid date selection arrives.
        modeOkIv.setEnabled(false);
        RefreshUtil.setGridLayoutManager(modeSizeRecycler, 3);
        SelectMode selectMode = new SelectMode();
        tagsEntities = selectMode.initSizeMode();
        // With no tag groups the adapter stays null, and the grid is given a null adapter.
        if (tagsEntities != null && tagsEntities.size() > 0) {
            adapter = new ModeSizeAdapter(INSTANCE, tagsEntities.get(0));
        }
        modeSizeRecycler.setAdapter(adapter);

    }

    @BindView(R.id.first_line)
    LinearLayout firstLine;
    @BindView(R.id.mode_ll)
    LinearLayout modeLl;

    private void setListeners() {
        //关闭
        modeCloseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without saving anything and reports change(false) to
                // ChangeMode.listener when one is set.
                finish();
                if (ChangeMode.listener != null) {
                    ChangeMode.listener.change(false);
                }
            }
        });
        //选择日期
        modeDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go straight to the calendar. Logged-in users first fetch their
                // plan filter to decide whether to offer earlier plans.
                if (MyApplication.isLogin) {
                    // Every outcome of the request below calls Eutil.dismiss_base(dialog): an "ok"
                    // status, an error status, an unsuccessful HTTP response and a network
                    // failure.
                    Eutil.show_base(dialog);
                    HttpServiceClient.getInstance().filter(MyApplication.token)
                            .enqueue(new Callback<PlansFilterBean>() {
                                @Override
                                public void onResponse(Call<PlansFilterBean> call, Response<PlansFilterBean> response) {
                                    if (response.isSuccessful()) {
                                        if ("ok".equals(response.body().getStatus())) {
                                            Eutil.dismiss_base(dialog);
                                            PlansFilterBean.DataEntity filter = response.body().getData();
                                            //之前选择过档期
                                            if (filter.getPlans() != null) {
                                                // The mode layout is hidden while the plans dialog
                                                // is shown, and the dialog's dismiss listener makes
                                                // it visible again.
                                                modeLl.setVisibility(View.GONE);
                                                selectBagDialog = new SelectBagDialog(INSTANCE, new SelectBagDialog.OnClickListener() {
                                                    @Override
                                                    public void OnClick() {
                                                        // Choosing new dates from the plans dialog opens the
                                                        // same calendar call as the other branches.
                                                        CalendarShowUtil.getInstance().calendarShow(INSTANCE, firstLine, 1, true, "FirstSelectActivity");
                                                    }
                                                }, response.body(), 1, 1);
                                                selectBagDialog.show(firstLine);
                                                selectBagDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss() {
                                                        modeLl.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            } else {
                                                CalendarShowUtil.getInstance().calendarShow(INSTANCE, firstLine, 1, true, "FirstSelectActivity");
                                            }
                                        } else {
                                            Eutil.dismiss_base(dialog);
                                            // A status other than "ok" shows the server's error
                                            // message as a toast.
                                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                                        }
                                    } else {
                                        Eutil.dismiss_base(dialog);
                                    }
                                }

                                @Override
                                public void onFailure(Call<PlansFilterBean> call, Throwable t) {
                                    Eutil.dismiss_base(dialog);
                                }
                            });
                } else {
                    CalendarShowUtil.getInstance().calendarShow(INSTANCE, firstLine, 1, true, "FirstSelectActivity");
                }
            }
        });

        //确定
        modeOkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is only ever set after the array passes isValidSelection, so reaching
                // setApplicationData means indexes 2 to 4 parse.
                if (value != null) {
                    setApplicationData(value);
                } else {
                    ContentUtil.makeToast(INSTANCE, "请选择租期!!!");
                }
            }
        });

    }

    /**
     * 保存数据
     */
    private void setApplicationData(String[] selectCalendars) {
        // Selected size option ids. With no adapter this list is empty, so the size block below is
        // skipped and sizeMap and sizeName keep their old contents.
        ArrayList<String> ids = adapter != null ? adapter.getBeans() : new ArrayList<String>();
        if (tagsEntities != null && ids.size() > 0) {
            // The previous size choice is cleared only when at least one size is selected.
            MyApplication.sizeMap.clear();
            MyApplication.sizeName.clear();
            for (int i = 0; i < tagsEntities.size(); i++) {
                for (int k = 0; k < tagsEntities.get(i).getOptions().size(); k++) {
                    for (String id : ids) {
                        if (id.equals(tagsEntities.get(i).getOptions().get(k).getId())) {
                            // Each id that matches an option stores that option's id under a key
                            // built from the group's panel and the option index k, and adds the
                            // option's name. An id listed twice adds the name twice, while the map
                            // entry is simply overwritten.
                            MyApplication.sizeMap.put(tagsEntities.get(i).panel + k, tagsEntities.get(i).getOptions().get(k).getId());
                            MyApplication.sizeName.add(tagsEntities.get(i).getOptions().get(k).getName());
                        }
                    }
                }
            }
            EventBusBean eventBusBean = new EventBusBean();
            // EventBus type 66 is sent only after the size map and names have been rebuilt.
            eventBusBean.type = 66;
            EventBusUtils.sendMsg(eventBusBean);
        }
        // Indexes 2 and 3 hold the start and end times as longs, which DateUtil.getDate formats.
        MyApplication.STAR_TIME_DATE = DateUtil.getDate(Long.parseLong(selectCalendars[2]));
        MyApplication.END_TIME_DATE = DateUtil.getDate(Long.parseLong(selectCalendars[3]));

        int days = (int) DateUtil.getTimeDifference(Long.parseLong(selectCalendars[2]), Long.parseLong(selectCalendars[3]));
        // An empty index 4 sets days to -1 and leaves the saved DAYS value unchanged. Otherwise
        // the number is kept in memory and also saved.
        if ("".equals(selectCalendars[4])) {
            MyApplication.days = -1;
        } else {
            MyApplication.days = Integer.parseInt(selectCalendars[4]);
            TXShareFileUtil.getInstance().putInt("DAYS", Integer.parseInt(selectCalendars[4]));
        }
        TXShareFileUtil.getInstance().putString("STAR_TIME_DATE", DateUtil.getDate(Long.parseLong(selectCalendars[2])));
        TXShareFileUtil.getInstance().putString("END_TIME_DATE", DateUtil.getDate(Long.parseLong(selectCalendars[3])));
        // LIMIT_DAYS comes from the difference between start and end, not from index 4.
        MyApplication.LIMIT_DAYS = days;
        TXShareFileUtil.getInstance().putInt("LIMIT_DAYS", days);
        //地址选中
        if (cityName != null) {
            TXShareFileUtil.getInstance().putString("cityName", cityName);
            TXShareFileUtil.getInstance().putString("regionCode", regionCode);
            MyApplication.label_location_name = cityName;
            MyApplication.label_location_code = regionCode;
            if (HomePageFragment.title != null) {
                // Titles longer than four characters are cut short: "Marseille" shows as
                // "Mars...", while "Nice" stays whole.
                if (cityName.length() > 4) {
                    HomePageFragment.title.setText(cityName.substring(0, 4) + "...");
                } else {
                    HomePageFragment.title.setText(cityName);
                }
            }
        }
        // The same start and end strings go out twice: as a "file_data" broadcast here and as
        // EventBus type 55 below. Both are tagged "date" with mode id 1.
        String[] fitler = new String[]{DateUtil.getDate(Long.parseLong(selectCalendars[2])), DateUtil.getDate(Long.parseLong(selectCalendars[3]))};
        Intent intent = new Intent();
        intent.setAction("file_data");
        intent.putExtra("value", "date");
        intent.putExtra("mode_id", 1);
        intent.putExtra("filter", fitler);
        sendBroadcast(intent);

        EventBusBean eventBusBean = new EventBusBean();
        String[] filter2 = new String[2];
        filter2[0] = DateUtil.getDate(Long.parseLong(selectCalendars[2]));
        filter2[1] = DateUtil.getDate(Long.parseLong(selectCalendars[3]));
        eventBusBean.type = 55;
        eventBusBean.filter = filter2;
        eventBusBean.mode_id = 1;
        eventBusBean.selectType = "date";
        EventBusUtils.sendMsg(eventBusBean);
        // Runs after label_location_code may have been updated above, so it receives the newly
        // chosen region.
        Eutil.updataDate(MyApplication.label_location_code);
        // change(true) reports a saved selection, the counterpart of the change(false) sent by the
        // close button.
        if (ChangeMode.listener != null) {
            ChangeMode.listener.change(true);
        }
        finish();
    }

    /**
     * Last valid selection: index 0 is the city name, 1 the region code, 2 the start time, 3 the
     * end time, and 4 the day count or an empty string. Null until a selection arrives.
     */
    private String[] value;
    private String cityName;
    private String regionCode;

    /**
     * 状态更新
     */
    private void initStatus(String label) {
        // Turns the date row and buttons to their highlighted look and enables OK. label is the
        // summary shown in the date row.
        modeOkIv.setEnabled(true);
        modeDateIv.setImageResource(R.mipmap.mode_date_red);
        modeDateTv.setText(label);
        modeDateTv.setTextColor(ContextCompat.getColor(INSTANCE, R.color.violet));
        modeBackIv.setImageResource(R.mipmap.mode_back_red);
        modeOkIv.setImageResource(R.mipmap.mode_ok_red);
        modeDateRl.setBackgroundResource(R.drawable.violet_shap_round);
    }


    /**
     * The plans dialog opened from the date row. Both selection paths dismiss it when a new range
     * arrives.
     */
    private SelectBagDialog selectBagDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 66 carries the calendar result. The plans dialog is dismissed even when the
        // result is then rejected.
        if (66 == requestCode) {
            if (selectBagDialog != null) {
                selectBagDialog.dismiss();
            }
            // Only type 1 with an array that passes isValidSelection is accepted. Anything else
            // leaves the earlier selection and the OK state untouched.
            if (data != null && 1 == data.getIntExtra("type", -1) && isValidSelection(data.getStringArrayExtra("data"))) {
                value = data.getStringArrayExtra("data");
                cityName = value[0];
                regionCode = value[1];
                int days = (int) DateUtil.getTimeDifference(Long.parseLong(value[2]), Long.parseLong(value[3]));
                // The label joins the start day, the span followed by 天, and the city: a span of 3
                // with city "Nice" gives "<day> 3天 Nice".
                initStatus(DateUtil.getDay(Long.parseLong(value[2])) + " " + days + "天 " + value[0]);
            }
        }
    }

    /**
     * Checks a selection array before any part of it is parsed. It needs at least five entries and
     * a non-null index 4. Indexes 2 and 3 must parse as long, and index 4 must be empty or parse
     * as int. Indexes 0 and 1 are not checked. {"a","b","1000","2000",""} passes; "x" at index 2
     * or "3.5" at index 4 fails.
     */
    private static boolean isValidSelection(String[] selection) {
        if (selection == null || selection.length < 5 || selection[4] == null) {
            return false;
        }
        try {
            Long.parseLong(selection[2]);
            Long.parseLong(selection[3]);
            if (!"".equals(selection[4])) {
                Integer.parseInt(selection[4]);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private MyBroadcastReceiver receiver;
//尺寸 方式 的广播
    private void registerReceiver() {
        receiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("FIRST_DATA");
        // The receiver listens for the "FIRST_DATA" action and nothing else.
        registerReceiver(receiver, filter);
    }


    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "date" value updates the selection, and an array that fails
            // isValidSelection is dropped before the plans dialog is touched.
            if ("date".equals(intent.getStringExtra("value"))) {
                String[] filter = intent.getStringArrayExtra("filter");
                if (!isValidSelection(filter)) {
                    return;
                }
                if (selectBagDialog != null) {
                    selectBagDialog.dismiss();
                }
                value = filter;
                cityName = value[0];
                regionCode = value[1];
                int days = (int) DateUtil.getTimeDifference(Long.parseLong(value[2]), Long.parseLong(value[3]));
                initStatus(DateUtil.getDay(Long.parseLong(value[2])) + " " + days + "天 " + value[0]);
            } else if ("size".equals(intent.getStringExtra("value"))) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate stopped before setViews, since the receiver is created and
        // registered there.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
