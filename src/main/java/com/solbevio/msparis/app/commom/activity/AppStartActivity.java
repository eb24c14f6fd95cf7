/*
 * Startup screen that resolves a delivery region and then moves on to the ad, guide or main
 * screen. onCreate stores any deep-link "tourl" value and asks for coarse location. One outcome
 * starts a one-shot location request, whose result onLocationChanged matches against the
 * configured delivery cities and passes to setLocation. The other outcome calls gotoMain directly.
 * setLocation compares the region with the values saved through TXShareFileUtil, updates
 * MyApplication's static location fields, may fetch delivery days, and then calls gotoMain.
 * gotoMain asks for phone-state permission and, on both outcomes, loads the advert, which picks
 * the next screen after a two-second delay.
 */
package com.solbevio.msparis.app.commom.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.AdvertBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Rutil;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 闪屏页：获取授权（获取地址授权、读取手机识别码授权）
 */

public class AppStartActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Set in onCreate, used as the Context and location listener when location starts, and
     * cleared in onDestroy.
     */
    public static AppStartActivity INSTANCE;
    private AMapLocationClient mlocationClient;// 声明mlocationClient对象
    private AMapLocationClientOption mLocationOption = null;// 声明mLocationOption对象
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appstart);
        //沉浸式状态栏
        BarTintManger.getBar(this);
        INSTANCE = this;
        imageView = (ImageView) findViewById(R.id.appstartIv);
        // Intent data is present only when the screen is opened by a URI; getQueryParameter yields
        // null when "tourl" is absent, and that null is stored as is.
        Uri uri = getIntent().getData();
        if (uri != null) {
            String toUrl = uri.getQueryParameter("tourl");

            MyApplication.toUrl = toUrl;
            //demo 取出参数
            ContentUtil.makeLog("值：" + toUrl);
        } else {
            ContentUtil.makeLog("data=null");
        }
        // Request code 66 is also used for the phone-state request in gotoMain. Both runnables end
        // in gotoMain: the first through onLocationChanged and setLocation, the second at once.
        requestPermission(66, "android.permission.ACCESS_COARSE_LOCATION", new Runnable() {
            @Override
            public void run() {
                // The client is built only once; if one already exists, no new location is
                // requested and the flow goes straight on.
                if (mlocationClient == null) {
                    //初始化定位
                    mlocationClient = new AMapLocationClient(INSTANCE);
                    //初始化AMapLocationClientOption对象
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位回调监听
                    mlocationClient.setLocationListener(INSTANCE);
                    // 设置一次性定位
                    mLocationOption.setOnceLocation(true);
                    //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //给定位客户端对象设置定位参数
                    mlocationClient.setLocationOption(mLocationOption);
                    //启动定位
                    mlocationClient.startLocation();
                } else {
                    gotoMain();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                gotoMain();
            }
        });

    }


    /**
     * Reached when location is skipped and at the end of every setLocation call. Registers the
     * device through Rutil, then asks for phone-state permission; both runnables call advert, so
     * the permission outcome doesn't change the flow.
     */
    private void gotoMain() {
        Rutil.getInstance().device_register();
        requestPermission(66, "android.permission.READ_PHONE_STATE", new Runnable() {
            @Override
            public void run() {
                advert();
            }
        }, new Runnable() {
            @Override
            public void run() {
                advert();
            }
        });
    }

    private void advert() {
        // 跳转到欢迎页
        Call<AdvertBean> call = HttpServiceClient.getInstance().advert("android");
        call.enqueue(new Callback<AdvertBean>() {
            @Override
            public void onResponse(Call<AdvertBean> call, Response<AdvertBean> response) {
                if (call != null) {
                    call.cancel();
                }
                //请求成功
                if (response.isSuccessful()) {
                    // response.body() is assumed non-null whenever the HTTP status is successful.
                    if ("ok".equals(response.body().getStatus())) {
                        final AdvertBean.DataEntity advertBean = response.body().getData();
                        if (advertBean != null) {
                            // new Handler() binds to the current thread's looper; Retrofit on
                            // Android delivers callbacks on the main thread, so the delayed start
                            // runs there after 2000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // isFirst true opens the ad screen; otherwise the guide opens
                                    // with the same JSON plus isAdvert=true. finish() removes this
                                    // screen in both branches.
                                    if (MyApplication.isFirst) {
                                        Intent intent = new Intent(AppStartActivity.this, AdvertisementActivity.class);
                                        String beanSring = JsonUtil.toJson(advertBean);
                                        intent.putExtra("data", beanSring);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(AppStartActivity.this, GuideActivity.class);
                                        String beanSring = JsonUtil.toJson(advertBean);
                                        intent.putExtra("data", beanSring);
                                        intent.putExtra("isAdvert", true);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 2000);

                        } else {
                            GO();
                        }
                    } else {
                        GO();
                    }
                } else {
                    GO();
                }
            }

            @Override
            public void onFailure(Call<AdvertBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }

                //请求失败
                if (t != null && t.toString().contains("timeout")) {//判断超时
                    ContentUtil.makeToast(getApplicationContext(), "系统太忙啦，等等再试哦");
                }
                GO();
            }
        });

    }

    /**
     * Route used when no ad is shown. After the same 2000 ms delay it opens MainActivity when
     * isFirst is true, otherwise GuideActivity, and finishes this screen.
     */
    private void GO() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MyApplication.isFirst) {
                    Intent intent = new Intent(AppStartActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(AppStartActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);

    }

    /**
     * 获取预计到达日期
     */
    private void getDays(String region_code) {
        // Requests delivery days for a region code and stores them in MyApplication.days.
        // setLocation calls it only when nothing was saved yet or when the region matches the
        // saved one. A failure leaves days at its previous value.
        Call<DaysBean> call = HttpServiceClient.getInstance().logisticsDay(region_code);
        call.enqueue(new Callback<DaysBean>() {
            @Override
            public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                if (call != null) {
                    call.cancel();
                }

                if (response.isSuccessful() && "ok".equals(response.body().getStatus())) {
                    //当前小时已到截单时间则多加一天
                    Calendar calendar = Calendar.getInstance();
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    // The first two characters of order_deadline are taken as the cutoff hour, so
                    // the value must start with two digits. Example: a deadline starting "16" with
                    // express_days 2 gives days 3 at 17:05 (17 >= 16) and 2 at 15:30.
                    int deadline = Integer.valueOf(response
                            .body().getData().getOrder_deadline().substring(0, 2));
                    if (hours >= deadline) {
                        MyApplication.days = response
                                .body().getData().getExpress_days() + 1;
                    } else {
                        MyApplication.days = response
                                .body().getData().getExpress_days();
                    }

                }
            }

            @Override
            public void onFailure(Call<DaysBean> call, Throwable t) {
                if (call != null) {
                    call.cancel();
                }

                if (t != null && t.toString().contains("timeout")) {
                    ContentUtil.makeToast(getApplicationContext(), "系统太忙啦，等等再试哦");

                }
            }
        });

    }

    /**
     * Every branch makes exactly one setLocation call, which in turn calls gotoMain. A null or
     * failed result falls back to the default region 310101 with isChoose false.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Stopped before the error code is checked, so a failed result also ends the request.
            mlocationClient.stopLocation();
            if (amapLocation.getErrorCode() == 0) {
                // Set even when the region match below fails; it joins city and street with a
                // middle dot.
                MyApplication.locationTv = amapLocation.getCity() + "·" + amapLocation.getStreet();
                //拿到地址去判断当前位置是否在可配送范围内，如果在，跳转到后台返回的配送范围的标签，如果未找到对应的位置，则跳转到默认上海黄浦区
                if (amapLocation.getCity() != null && amapLocation.getDistrict() != null) {
                    if (MyApplication.getSendEntity().getSend_cities() != null) {
                        List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity> sendCitiesEntity = MyApplication.getSendEntity().getSend_cities();
                        //初始化为上海黄浦区
                        String cityName = "上海市";
                        String regionName = "黄浦区";
                        String regionCode = "310101";
                        // isChoose becomes true only once an open region matches. It is reset here
                        // so an earlier true can't reach setLocation.
                        MyApplication.isChoose = false;
                        // Walks outer group, then city, then region. A city counts only if its
                        // name equals the located city and its status is 1; a region counts only
                        // if its name equals the located district.
                        for (int i = 0; i < sendCitiesEntity.size(); i++) {
                            for (int j = 0; j < sendCitiesEntity.get(i).getCities().size(); j++) {
                                if (amapLocation.getCity().equals(sendCitiesEntity.get(i).getCities().get(j).getName())
                                        && 1 == sendCitiesEntity.get(i).getCities().get(j).getStatus()) {//找出当前城市
                                    for (int k = 0; k < sendCitiesEntity.get(i).getCities().get(j).getRegions().size(); k++) {
                                        if (amapLocation.getDistrict().equals(sendCitiesEntity.get(i).getCities().get(j).getRegions().get(k).getName())) {
                                            // Status 1 marks an open region; the first open match
                                            // wins and returns at once.
                                            if (1 == sendCitiesEntity.get(i).getCities().get(j).getRegions().get(k).getStatus()) {//判断当前区的开关
                                                //找到开放的区域
                                                cityName = sendCitiesEntity.get(i).getCities().get(j).getName();
                                                regionName = sendCitiesEntity.get(i).getCities().get(j).getRegions().get(k).getName();
                                                regionCode = sendCitiesEntity.get(i).getCities().get(j).getRegions().get(k).getKey();
                                                MyApplication.isChoose = true;
                                                // Joins the three keys with commas; for example,
                                                // keys "31", "3101" and "310101" give
                                                // "31,3101,310101".
                                                MyApplication.REGION_CODE = sendCitiesEntity.get(i).getKey() + "," + sendCitiesEntity.get(i).getCities().get(j).getKey()
                                                        + "," + sendCitiesEntity.get(i).getCities().get(j).getRegions().get(k).getKey();
                                                setLocation(regionName, cityName, regionCode);
                                                return;
                                            } else {
                                                // A closed region resets to the defaults, but the
                                                // loop keeps scanning, so a later open match with
                                                // the same names can still win.
                                                MyApplication.isChoose = false;
                                                //这个区不开放，回到默认地址或推荐地址
                                                cityName = "上海市";
                                                regionName = "黄浦区";
                                                regionCode = "310101";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // If no region matched at all, isChoose stays false.
                        setLocation(regionName, cityName, regionCode);
                    } else {
                        // No configured delivery cities, so the default region is used.
                        MyApplication.isChoose = false;
                        setLocation("黄浦区", "上海市", "310101");
                    }
                } else {
                    MyApplication.isChoose = false;
                    setLocation("黄浦区", "上海市", "310101");
                }

            } else {
                MyApplication.isChoose = false;
                //定位失败,跳转到默认黄浦区
                setLocation("黄浦区", "上海市", "310101");


                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        } else {
            MyApplication.isChoose = false;
            //定位失败,跳转到默认黄浦区
            setLocation("黄浦区", "上海市", "310101");
        }
    }

    /**
     * Reconciles the resolved region with the values saved under "cityName" (a region name),
     * "regionCode" and "city", using MyApplication.isChoose as onLocationChanged left it. There
     * are three cases: nothing saved, an open region matched, or no open region matched. Each case
     * updates different static fields.
     */
    private void setLocation(String regionName, String cityName, String regionCode) {

        String locationName = TXShareFileUtil.getInstance().getString("cityName", "");
        String cityCode = TXShareFileUtil.getInstance().getString("regionCode", "");
        String cityname = TXShareFileUtil.getInstance().getString("city", "");
        // Nothing saved yet: the resolved region becomes both the current and the new label, is
        // persisted, and its delivery days are fetched.
        if ("".equals(locationName)) {

            MyApplication.isChoose = false;//默认没有手动选择
            MyApplication.isShowCity = false;//不显示
            TXShareFileUtil.getInstance().putString("cityName", regionName);
            TXShareFileUtil.getInstance().putString("regionCode", regionCode);
            TXShareFileUtil.getInstance().putString("city", cityName);
            MyApplication.label_location_name = regionName;
            MyApplication.label_location_code = regionCode;
            MyApplication.New_label_location_name = regionName;
            MyApplication.New_label_location_code = regionCode;
            getDays(MyApplication.label_location_code);
        } else {
            if (MyApplication.isChoose) {
                //判断定位的区域和上一次定位的区域是否一致，如果不一致并且在可配送区域提示弹框
                if (!locationName.equals(regionName)) {
                    MyApplication.New_label_location_name = regionName;
                    MyApplication.New_label_location_code = regionCode;
                    // Writes back the value just read, so the stored city stays the same.
                    TXShareFileUtil.getInstance().putString("city", cityname);
                    if (!cityname.equals(cityName)) {
                        MyApplication.isShowCity = true;
                    }
                } else {
                    //一致的话不提示
                    MyApplication.isChoose = false;
                    MyApplication.isShowCity = false;//不显示
                    MyApplication.label_location_code = cityCode;
                    MyApplication.label_location_name = locationName;
                    MyApplication.New_label_location_name = regionName;
                    MyApplication.New_label_location_code = regionCode;
                    TXShareFileUtil.getInstance().putString("cityName", locationName);
                    TXShareFileUtil.getInstance().putString("regionCode", cityCode);
                    TXShareFileUtil.getInstance().putString("city", cityname);
                    getDays(MyApplication.label_location_code);
                }
            } else {
                //显示上次保存的区域
                MyApplication.label_location_name = locationName;
                MyApplication.label_location_code = cityCode;
                MyApplication.isShowCity = false;//不显示
            }
        }
        // Runs in every case, so a location result always continues into the permission and advert
        // steps.
        gotoMain();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears INSTANCE only while it still points here, so a newer instance's reference isn't
        // wiped.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        if (null != mlocationClient) {
            // Releases the location client before the reference is dropped.
            mlocationClient.onDestroy();
        }

        if (null != mlocationClient) {
            mlocationClient = null;
        }
        if (null != mLocationOption) {
            mLocationOption = null;
        }
    }
}
