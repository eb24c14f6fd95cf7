/*
 * Lets the user choose a delivery region from a paged list of saved addresses fetched from the
 * server, from a one-shot device location fix matched against the configured delivery cities, or
 * through LocationActivity. onCreate reads the type and mode_id extras, sets up the list and the
 * refresh layout, and starts a location request. onResume and pull-to-refresh reload page 1, and
 * load-more appends the next page. A chosen region goes to setDays, which asks the server for
 * delivery days and returns the answer with result code 66 before finishing. Results that
 * LocationActivity returns with code 66 are passed back to the caller in the same shape.
 */
package com.solbevio.msparis.app.mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.AppManager;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.BaseBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.selfview.ETitleBar;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.RefreshListenerAdapter;
import com.solbevio.msparis.app.commom.selfview.tkrefreshlayout.TwinklingRefreshLayout;
import com.solbevio.msparis.app.commom.util.AddressUtil;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.RefreshUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.commom.util.iosdialog.widget.AlertDialog;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.mine.adapter.LabelAddressItemAdapter;
import com.solbevio.msparis.app.mine.bean.AddressBean;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.activity.LocationActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LabelSeleteAddressActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Assigned in onCreate and then used as the Context and listener of the location client and as
     * the Context of toasts in the day callbacks, so those paths need it set first.
     */
    public static LabelSeleteAddressActivity INSTANCE;
    @BindView(R.id.label_address_selete)
    TextView labelAddressSelete;
    @BindView(R.id.label_address_location)
    TextView labelAddressLocation;
    @BindView(R.id.label_address_location_text)
    TextView labelAddressLocationText;
    @BindView(R.id.label_address_list)
    RecyclerView labelAddressList;
    @BindView(R.id.label_address_not)
    LinearLayout labelAddressNot;
    @BindView(R.id.label_address_not_button)
    TextView labelAddressNotButton;
    /**
     * Loaded in initView with a linear interpolator and played on labelImage while a fix is
     * pending. labelImage's visibility also serves as the "locating" flag that onClick checks
     * before the located region can be picked.
     */
    Animation operatingAnim;
    @BindView(R.id.label_image)
    ImageView labelImage;
    LabelAddressItemAdapter addressItemAdapter;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Replaced on page 1 and appended to on later pages. Item clicks index into it by adapter
     * position, so it must hold the same rows that were last passed to the adapter.
     */
    List<AddressBean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Shared Intent reused by the label_address_selete button; the other launch paths build a
     * fresh one.
     */
    Intent intent = new Intent();
    private ETitleBar titleBar;
    private String token = "";
    private AddressBean bean = null;
    private BaseBean baseBean = null;
    /**
     * cityName, cityCode and name are filled only when a location fix matches an enabled district.
     * cityName holds the district, name holds the city and cityCode holds the district key, and
     * all three must be non-empty before the location text can be used.
     */
    private String cityName = "";
    private String cityCode = "";
    private String name = "";
    /**
     * 1-based page index sent with each request; page_size stays at 10 rows per page.
     */
    private int page = 1;
    private int page_size = 10;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Read from the "type" extra. 66 requests first-day content, any other value requests express
     * days, 4 also stores the region locally and posts an event, and 3 adds a "look" extra to the
     * result.
     */
    private int type = 0;
    private int mode_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_selete_address);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Defaults to 1 when the extra is absent; it is only forwarded in intents, results and the
        // event bean.
        mode_id = getIntent().getIntExtra("mode_id", 1);
        setTitleBar();
        initView();
        // Set before getAddress because the location client built in getAddress uses INSTANCE as
        // its Context and listener.
        INSTANCE = this;
        getAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager and releases the location client so a pending fix
        // cannot call back into a destroyed screen.
        AppManager.getAppManager().finishActivity(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        //内存释放工具
        MemoryReleaseUtil.memoryRelease(list, bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume, replacing the list.
        if (MyApplication.isLogin) {
            page = 1;
            // Load-more is re-enabled here because initData turns it off once every row has
            // arrived.
            refresh.setEnableLoadmore(true);
            requestData();
        } else {
            // When not logged in, only the empty placeholder is shown and no request is sent.
            labelAddressNot.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {

        //初始化定位动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.label_animation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        //设置定位位置
        if (MyApplication.New_label_location_name != null && MyApplication.New_label_location_name.length() > 0) {
            labelAddressLocationText.setText(MyApplication.New_label_location_name);
        } else {
            labelAddressLocationText.setText("定位失败");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        labelAddressList.setLayoutManager(linearLayoutManager);
        addressItemAdapter = new LabelAddressItemAdapter(this);
        labelAddressList.setAdapter(addressItemAdapter);
        RefreshUtil.setRefresh(refresh);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                //加载开启
                refresh.setEnableLoadmore(true);
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is incremented before the request and onFailure steps it back. For
                // example, if page 2 fails, page returns to 1 and the next load-more asks for page
                // 2 again.
                page = page + 1;
                requestData();
            }
        });

        addressItemAdapter.setOnItemClickListener(new LabelAddressItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Resolves the city name from the row's region code, then passes area_name, city
                // and code in the same order that the located branch uses.
                String name = AddressUtil.getInstance().getCityName(list.get(position).getRegion_code());
                setDays(list.get(position).area_name, name, list.get(position).getRegion_code());

            }
        });
    }

    public void requestData() {

        // The token is read on every request, so a login made after this screen opened takes
        // effect; with no token, the list is hidden and the placeholder shown.
        token = TXShareFileUtil.getInstance().getString("access_token", null);
        if (token != null && token.length() > 0) {
            Eutil.show_base(dialog);
            HttpServiceClient
                    .getInstance()
                    .address(token, "", "" + page, "" + page_size, 2)
                    .enqueue(new Callback<AddressBean>() {
                        @Override
                        public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                            // Both refresh and load-more states are ended because either gesture
                            // may have started this call.
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            Eutil.dismiss_base(dialog);
                            if (response.isSuccessful()) {
                                bean = response.body();
                                if ("ok".equals(bean.getStatus())) {
                                    initData();
                                } else {
                                    // A non-ok status leaves the list as it was and only shows the
                                    // server's message.
                                    ToastUtil.showAnimToast(bean.getError().getMessage());
                                }
                            } else {
                                ToastUtil.showAnimToast("网络异常");
                            }
                        }

                        @Override
                        public void onFailure(Call<AddressBean> call, Throwable t) {
                            Eutil.dismiss_base(dialog);
                            refresh.finishRefreshing();
                            refresh.finishLoadmore();
                            // Undoes the increment from onLoadMore so page never drops below 1 and
                            // a retry asks for the same page.
                            if (page > 1) {
                                page = page - 1;
                            }
                        }
                    });
        } else {

            labelAddressList.setVisibility(View.GONE);
            labelAddressNot.setVisibility(View.VISIBLE);
        }
    }

    public void initData() {
        if (page == 1) {
            // Page 1 replaces the list with the server's rows, so a refresh drops every page
            // loaded before it.
            list = bean.getData().getRows();
            addressItemAdapter.setData(list);
        } else {
            list.addAll(bean.getData().getRows());
            addressItemAdapter.setData(list);
            // Total is turned into a string and parsed. Load-more is disabled once the row count
            // reaches it; with a total of 23, pages hold 10, 20 and 23 rows, and the third page
            // turns it off.
            if (list.size() == Integer.parseInt(bean.getData().getTotal() + "")) {
                refresh.setEnableLoadmore(false);
            }
        }

        if (list.size() > 0) {
            labelAddressList.setVisibility(View.VISIBLE);
            labelAddressNot.setVisibility(View.GONE);

        } else {
            // Only the placeholder is shown here; the list's own visibility is left unchanged.
            labelAddressNot.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.label_address_selete, R.id.label_address_location_text, R.id.label_address_location, R.id.label_address_not_button})
    public void onClick(View view) {
        switch (view.getId()) {
            //地址选择
            case R.id.label_address_selete:
                intent.setClass(LabelSeleteAddressActivity.this, LocationActivity.class);
                intent.putExtra("data", type);
                intent.putExtra("mode_id", mode_id);
                // Request code 66; onActivityResult checks only the result code.
                startActivityForResult(intent, 66);
                break;
            //定位完成且有定位地址时，使用定位地址
            case R.id.label_address_location_text:
                // The located region is used only after onLocationChanged has hidden the spinning
                // icon, and only when a match filled all three fields.
                if (labelImage.getVisibility() == View.INVISIBLE || labelImage.getVisibility() == View.GONE) {
                    if (cityName.length() > 0 && cityCode.length() > 0 && name.length() > 0) {
                        setDays(cityName, name, cityCode);
                    }
                }
                break;
            //地址定位
            case R.id.label_address_location:
                // The label shows the locating text and the icon spins until onLocationChanged
                // hides it.
                labelAddressLocationText.setText("定位中");
                if (operatingAnim != null) {
                    labelImage.startAnimation(operatingAnim);
                    labelImage.setVisibility(View.VISIBLE);
                }
                getAddress();
                break;

            //地址选择
            case R.id.label_address_not_button:

                Intent intent = new Intent();
                intent.setClass(LabelSeleteAddressActivity.this, LocationActivity.class);
                intent.putExtra("data", type);
                intent.putExtra("mode_id", mode_id);
                startActivityForResult(intent, 66);
                break;
        }
    }

    public void getAddress() {
        // The first runnable starts a location request, and the second shows a non-cancelable
        // dialog asking the user to enable location. In that dialog, the negative button loads the
        // address list and the positive button does nothing.
        requestPermission(66, Manifest.permission.ACCESS_COARSE_LOCATION,
                new Runnable() {
                    @Override
                    public void run() {
                        // A client already exists while a fix is pending or after an unmatched
                        // result; in both cases that client is started again.
                        if (mlocationClient == null) {
                            mlocationClient = new AMapLocationClient(INSTANCE);
                            //初始化定位参数
                            mLocationOption = new AMapLocationClientOption();
                            //设置定位监听
                            mlocationClient.setLocationListener(INSTANCE);
                            //设置单次定位，定位模式为高精度模式
                            mLocationOption.setOnceLocation(true);
                            // Single-shot, high-accuracy mode, so each startLocation delivers one
                            // fix to onLocationChanged.
                            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                            //设置定位参数
                            mlocationClient.setLocationOption(mLocationOption);
                            mlocationClient.startLocation();
                        } else {
                            mlocationClient.startLocation();
                        }
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog(LabelSeleteAddressActivity.this).builder()
                                .setTitle("")
                                .setHasTitleMsg("请进入系统设置中打开定位开关，\n并允许" + "女神派" + "使用定位服务")
                                .setCancelable(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestData();
                                    }
                                })
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                    }
                });
    }

    //跳转到定位设置界面
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 99);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Hiding the icon before any check lets the location text be tapped even when the fix
        // fails or matches nothing; the earlier fields stay as they were.
        labelImage.setVisibility(View.INVISIBLE);
        labelImage.clearAnimation();
        if (aMapLocation != null) {
            // The one-shot client is stopped on any non-null result.
            mlocationClient.stopLocation();
            if (aMapLocation.getErrorCode() == 0) {
                // Stores city and street in MyApplication for every successful fix, even if no
                // delivery region matches.
                MyApplication.locationTv = aMapLocation.getCity() + "·" + aMapLocation.getStreet();
                // Walks provinces, then their cities, then their regions. A match needs the city
                // name equal to the located city with status 1, and the district name equal with
                // status 1. For example, city X and district Y, both enabled, give the text
                // province-X-Y, name X, cityName Y and the region key in cityCode.
                if (aMapLocation.getCity() != null && aMapLocation.getDistrict() != null && MyApplication.getSendEntity().getSend_cities() != null) {
                    List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity> entity = MyApplication.getSendEntity().getSend_cities();
                    for (int i = 0; i < entity.size(); i++) {
                        for (int j = 0; j < entity.get(i).getCities().size(); j++) {
                            if (aMapLocation.getCity().equals(entity.get(i).getCities().get(j).getName())) {
                                if (1 == entity.get(i).getCities().get(j).getStatus()) {
                                    for (int k = 0; k < entity.get(i).getCities().get(j).getRegions().size(); k++) {
                                        if (aMapLocation.getDistrict().equals(entity.get(i).getCities().get(j).getRegions().get(k).getName())) {
                                            if (1 == entity.get(i).getCities().get(j).getRegions().get(k).getStatus()) {
                                                String province = entity.get(i).getName();
                                                String city = entity.get(i).getCities().get(j).getName();
                                                String district = entity.get(i).getCities().get(j).getRegions().get(k).getName();
                                                cityCode = entity.get(i).getCities().get(j).getRegions().get(k).getKey();
                                                cityName = district;
                                                name = city;
                                                labelAddressLocationText.setText(province + "-" + city + "-" + district);
                                                // Clearing the client lets the next getAddress build
                                                // and start a new one; a callback that finds no
                                                // enabled district leaves it non-null, and getAddress
                                                // then starts that client again.
                                                mlocationClient.onDestroy();
                                                mlocationClient = null;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The cityName parameter hides the field of the same name; name is the city and key is the
     * region code. The progress dialog shown here is dismissed by whichever request callback
     * follows.
     */
    private void setDays(String cityName, String name, String key) {
        Eutil.show_base(dialog);
        // Type 4 saves the region to shared preferences and MyApplication and posts a sticky event
        // (type 55, selectType "date"). It then continues to the logisticsDay request below,
        // because the next check is a separate if.
        if (4 == type) {
            TXShareFileUtil.getInstance().putString("cityName", cityName);
            TXShareFileUtil.getInstance().putString("city", name);
            TXShareFileUtil.getInstance().putString("regionCode", key);
            MyApplication.label_location_name=cityName;
            MyApplication.label_location_code=key;
            EventBusBean bean=new EventBusBean();
            bean.type=55;
            bean.mode_id=mode_id;
            bean.selectType="date";
            EventBusUtils.sendStickyMsg(bean);
        }
        if (66 == type) {
            // On ok, returns first_day_content, city_name and key with result 66, the same extras
            // that onActivityResult passes back for type 66.
            HttpServiceClient.getInstance().logisticsFristDay(key).enqueue(new Callback<DaysBean>() {
                @Override
                public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                    Eutil.dismiss_base(dialog);
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            Intent intent = new Intent();
                            intent.putExtra("first_day_content", response.body().getData().getFirst_day_content());
                            intent.putExtra("city_name",cityName);
                            intent.putExtra("key",key);
                            setResult(66, intent);
                            finish();
                        } else {
                            // A non-ok status keeps this screen open and shows the server's
                            // message.
                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DaysBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                }
            });
        } else {
            HttpServiceClient.getInstance().logisticsDay(key).enqueue(new Callback<DaysBean>() {
                @Override
                public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            DaysBean.DataEntity data = response.body().getData();
                            Calendar calendar = Calendar.getInstance();
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            // The first two characters of order_deadline are read as an hour of
                            // the day. If the current hour is at or past it, one day is added; for
                            // a deadline of 16:00 and 2 express days, 17:05 gives 3 and 15:30
                            // gives 2.
                            int hours = Integer.valueOf(data.getOrder_deadline().substring(0, 2));
                            if (hour >= hours) {
                                MyApplication.days = data.getExpress_days() + 1;
                                TXShareFileUtil.getInstance().putInt("DAYS", data.getExpress_days() + 1);
                            } else {
                                MyApplication.days = data.getExpress_days();
                                TXShareFileUtil.getInstance().putInt("DAYS", data.getExpress_days());
                            }
                            Intent intent = new Intent();
                            intent.putExtra("mode_id", mode_id);
                            intent.putExtra("type", type);
                            // The array holds the region name, key, unadjusted express days and
                            // deadline; the adjusted count is kept only in MyApplication.days and
                            // in the "DAYS" preference.
                            intent.putExtra("data", new String[]{cityName, key, data.getExpress_days() + "", data.getOrder_deadline()});

                            // Type 3 adds a "look" marker for the caller.
                            if (3 == type) {
                                intent.putExtra("look", "look");
                            }

                            setResult(66, intent);
                            finish();
                        } else {
                            ContentUtil.makeToast(INSTANCE, response.body().getError().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DaysBean> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }


    private void setTitleBar() {
        titleBar = (ETitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("请选择收货地址");
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleColor(Color.parseColor("#000000"));
        titleBar.setLeftImageResource(R.mipmap.label_selete_black);
        titleBar.setRightImageResource(R.mipmap.label_selete_address);
        titleBar.setRightTitleVisibility(View.VISIBLE);

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Activity's back handling, which finishes this screen without setting a
                // result.
                LabelSeleteAddressActivity.super.onBackPressed();
            }
        });

        // Opens LocationActivity with the same extras and request code as the address buttons.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LabelSeleteAddressActivity.this, LocationActivity.class);
                intent.putExtra("data", type);
                intent.putExtra("mode_id", mode_id);
                startActivityForResult(intent, 66);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址选择处理
        if (resultCode == 66) {
            if (66 == type) {
                String name = data.getStringExtra("first_day_content");
                String cityName = data.getStringExtra("city_name");
                String key = data.getStringExtra("key");
                Intent intent = new Intent();
                intent.putExtra("first_day_content", name);
                intent.putExtra("city_name",cityName);
                intent.putExtra("key",key);
                setResult(66, intent);
            } else {
                String[] stringArray = data.getStringArrayExtra("data");
                Intent intent = new Intent();
                intent.putExtra("mode_id", mode_id);
                intent.putExtra("type", type);
                intent.putExtra("look",data.getStringExtra("look"));
                intent.putExtra("data", stringArray);
                setResult(66, intent);
            }
            finish();
        } else if (resultCode == 99) {
            // Result code 99 starts a new location request through getAddress.
            getAddress();
        }

    }

}
