/*
 * Lets the user pick a delivery district in three steps (province, then city, then district) from
 * the send-city tree held by MyApplication, and reports the pick back to the caller.
 * getCityBeanList, getCities and getRegions turn that tree into flat CityBean lists kept in
 * fields. INDEX records which of the three lists the ListView shows, so the item click handler
 * knows which builder to call next. On the final pick the chosen codes are joined into
 * MyApplication.REGION_CODE, which onCreate later splits to reopen the picker at the district
 * level. setDays then asks the server for delivery days and returns them with result code 66.
 */
package com.solbevio.msparis.app.wardrobe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solbevio.msparis.BaseActivity;
import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.CityBean;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.bean.DaysBean;
import com.solbevio.msparis.app.commom.util.AddressUtil;
import com.solbevio.msparis.app.commom.util.BarTintManger;
import com.solbevio.msparis.app.commom.util.ContentUtil;
import com.solbevio.msparis.app.commom.util.HttpServiceClient;
import com.solbevio.msparis.app.commom.util.JsonUtil;
import com.solbevio.msparis.app.commom.util.MemoryReleaseUtil;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;
import com.solbevio.msparis.app.homepage.util.Eutil;
import com.solbevio.msparis.app.salesmall.bean.EventBusBean;
import com.solbevio.msparis.app.salesmall.util.EventBusUtils;
import com.solbevio.msparis.app.wardrobe.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationActivity extends BaseActivity {

    @BindView(R.id.cityNameTv)
    TextView cityNameTv;
    @BindView(R.id.cityQuTv)
    TextView cityQuTv;
    @BindView(R.id.cityRegionTv)
    TextView cityRegionTv;
    @BindView(R.id.cityNameView)
    View cityNameView;
    @BindView(R.id.cityNameRl)
    RelativeLayout cityNameRl;
    @BindView(R.id.cityQuTvView)
    View cityQuTvView;
    @BindView(R.id.cityQuTvRl)
    RelativeLayout cityQuTvRl;
    @BindView(R.id.cityRegionView)
    View cityRegionView;
    @BindView(R.id.cityRegionRl)
    RelativeLayout cityRegionRl;
    @BindView(R.id.location_title)
    TextView title;
    @BindView(R.id.sendList)
    ListView sendLv;
    @BindView(R.id.location_address)
    TextView address_Tv;

    /**
     * Province level; every configured province is listed, with no status filter.
     */
    private List<CityBean> SendCities;
    /**
     * City level for the province last expanded; only cities with status 1 are kept.
     */
    private List<CityBean> Cities;
    /**
     * District level for the city last expanded; only districts with status 1 are kept.
     */
    private List<CityBean> Regions;
    private CityListAdapter adapter;
    /**
     * Set in onCreate and cleared in onDestroy. The adapter uses it as its Context.
     */
    private static LocationActivity INSTANCE;
    /**
     * Config tree read once in initCofig; every builder walks it, so it must be filled before any
     * list is built.
     */
    List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity> entities;
    /**
     * Level shown in the list: 1 provinces, 2 cities, 3 districts.
     */
    private  int INDEX = 1;
    /**
     * Caller's mode from the "data" extra (default -1); setDays branches on 4, 66 and 3.
     */
    private int  type;
    /**
     * Label text: restoring builds "province - city" with each part cut to four characters, and a
     * district click overwrites it with the district name alone.
     */
    private String cityName ="";
    private String key ="";
    private String Name ="";
    /**
     * key1 and key2 keep a trailing comma and key3 does not, so their concatenation is a comma
     * list of three codes.
     */
    private String key1 ="";
    private String key2 ="";
    private String key3 ="";

    //已经选择的地址
    private String nameTv = "";
    /**
     * Names of the restored city and district, filled by getCities and getRegions when their
     * second argument matches.
     */
    private String regionTv = "";
    private String quTv = "";
    /**
     * From the "mode_id" extra (default 1); passed on to the event and the result intent.
     */
    private int mode_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        INSTANCE = this;
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        BarTintManger.getBar(this);
        // Must run before any builder, since they all read entities.
        initCofig();
        type = getIntent().getIntExtra("data",-1);
        mode_id = getIntent().getIntExtra("mode_id",1);
        // Restoring needs both a shown label and a stored REGION_CODE; otherwise the picker starts
        // at the province list.
        if("".equals(MyApplication.label_location_name) ){//上次没有显示地址
            SendCities = getCityBeanList("");
            setViews(SendCities);
            setListeners();
        }else{//已经显示地址
            if ("".equals(MyApplication.REGION_CODE)){//MyApplication.REGION_CODE没有地址
                SendCities = getCityBeanList("");
                setViews(SendCities);
                setListeners();
            }else{//MyApplication.REGION_CODE有地址
              // REGION_CODE holds "provinceKey,cityKey,districtKey" as written by the district
              // click.
              String[] list =  MyApplication.REGION_CODE.split(",");
                ContentUtil.makeLog("lzz","split:"+list[0]+','+list[1]+','+list[2]);
                // This order matters: getCityBeanList sets cityName and getCities appends to it.
                // Each builder also fills its list field and the matching name and key, so the
                // return values can be ignored.
                getCityBeanList(list[0]);
                getCities(list[0],list[1]);
              getRegions(list[1],list[2]);
                // Names longer than four characters show their first three plus "...": "ABCDE"
                // becomes "ABC...", while a four-character name is shown whole.
                cityNameTv.setText(nameTv.length()>4?nameTv.substring(0,3)+"...":nameTv);
                cityRegionTv.setText(regionTv.length()>4?regionTv.substring(0,3)+"...":regionTv);
                cityQuTv.setText(quTv.length()>4?quTv.substring(0,3)+"...":quTv);
                cityNameRl.setVisibility(View.VISIBLE);
                cityRegionRl.setVisibility(View.VISIBLE);
                cityQuTvRl.setVisibility(View.VISIBLE);
                cityQuTvView.setVisibility(View.VISIBLE);
                address_Tv.setVisibility(View.GONE);
                // Restored state opens at the district level with all three tabs visible.
                INDEX = 3 ;
                setViews(Regions);
                setListeners();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemoryReleaseUtil.memoryRelease(SendCities,Cities,Regions,entities);
        // Cleared only if it still points here, because a newer instance created before this one
        // is destroyed has already replaced it and must keep its reference.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    /**
     * getSendEntity must return non-null here, since its send cities are read directly.
     */
    private void initCofig() {
        ConfigsBean.DataEntity.SendCitiesEntityX entityX = MyApplication.getSendEntity();
        entities = entityX.getSend_cities();
    }

    /**
     * Builds the only adapter; later level changes reuse it through initMerge instead of calling
     * this again.
     */
    private void setViews(List<CityBean> list) {
        adapter = new CityListAdapter(INSTANCE, list);
        sendLv.setAdapter(adapter);
    }

    /**
     * Called once from onCreate after setViews, because the handlers use adapter.
     */
    private void setListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        //省份切换的点击
        cityNameRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to provinces hides the city and district tabs, so a city and district
                // must be picked again.
                INDEX = 1;
                cityNameView.setVisibility(View.VISIBLE);
                cityQuTvView.setVisibility(View.GONE);
                cityRegionView.setVisibility(View.GONE);
                address_Tv.setVisibility(View.VISIBLE);
                cityQuTvRl.setVisibility(View.GONE);
                cityRegionRl.setVisibility(View.GONE);
                adapter.initMerge(SendCities);
            }
        });
        //市切换的点击
        cityRegionRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to the city level; the district tab is hidden until a new district is
                // picked.
                INDEX = 2;
                cityNameView.setVisibility(View.GONE);
                cityQuTvView.setVisibility(View.GONE);
                cityRegionView.setVisibility(View.VISIBLE);
                cityQuTvRl.setVisibility(View.GONE);
                address_Tv.setVisibility(View.VISIBLE);
                adapter.initMerge(Cities);
            }
        });
        cityQuTvRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INDEX needs no change: this tab is visible only while INDEX is 3, because the
                // province and city tabs hide it when they lower INDEX.
                cityNameView.setVisibility(View.GONE);
                cityQuTvView.setVisibility(View.VISIBLE);
                cityRegionView.setVisibility(View.GONE);
                adapter.initMerge(Regions);
            }
        });

        sendLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list currently shown, which INDEX identifies as SendCities,
                // Cities or Regions.
                switch (INDEX)
                {
                    case 1:
                        // The level advances only if the province has at least one city with
                        // status 1; otherwise the click does nothing and INDEX stays 1.
                        List<CityBean> list = getCities(SendCities.get(position).getKey(),"");
                        if(list !=null && list.size()>0 ){
                            INDEX++;
                            cityNameRl.setVisibility(View.VISIBLE);
                            // Clears every flag first so only the tapped item is marked selected.
                            for (int j = 0; j <SendCities.size() ; j++) {
                                SendCities.get(j).isSelect =false;
                            }
                            SendCities.get(position).isSelect =true;
                            cityNameTv.setText(SendCities.get(position).getName());
                            key1 =  SendCities.get(position).getKey()+",";
                            adapter.initMerge(list);
                            // Scrolls back to the top of the new list.
                            sendLv.setSelection(0);
                        }

                        break;

                    case 2:
                        // Same pattern one level down; getRegions finds the city by key across all
                        // provinces.
                        List<CityBean> regionList  = getRegions(Cities.get(position).getKey(),"");
                        if(regionList !=null && regionList.size()>0 ){
                            INDEX++;
                            cityRegionRl.setVisibility(View.VISIBLE);
                            for (int j = 0; j <Cities.size() ; j++) {
                                Cities.get(j).isSelect =false;
                            }
                            Cities.get(position).isSelect =true;
                            String lestName =Cities.get(position).getName();
                            cityRegionTv.setText(lestName);
                            key2 =  Cities.get(position).getKey()+",";
                            adapter.initMerge(regionList);
                            sendLv.setSelection(0);
                        }

                        break;

                    case 3:
                        // The last level does not raise INDEX, so tapping another district simply
                        // repeats the pick and the request.
                        if(Regions.size() > 0){
                            sendLv.setSelection(0);
                            for (int j = 0; j <Regions.size() ; j++) {
                                Regions.get(j).isSelect =false;
                            }
                            Regions.get(position).isSelect =true;
                            cityQuTv.setText(Regions.get(position).getName());
                            cityQuTvRl.setVisibility(View.VISIBLE);
                            address_Tv.setVisibility(View.GONE);
                            String QuName = Regions.get(position).getName();
                            String cityNameText = cityNameTv.getText().toString();
                            String cityRegion = cityRegionTv.getText().toString();
                            // cityName becomes the district name alone, and that is what setDays
                            // receives.
                            cityName =Regions.get(position).getName();
                            key = Regions.get(position).getKey();
                            key3 = Regions.get(position).getKey();
                            Name = AddressUtil.getInstance().getCityName(key3);
                            // Stored in memory and under "region": for example key1 "P,", key2
                            // "C," and key3 "R" give "P,C,R", which onCreate splits back into
                            // three codes.
                            MyApplication.REGION_CODE =key1+key2+key3;
                            TXShareFileUtil.getInstance().putString("region",key1+key2+key3);
                            setDays(cityName,Name,key,type);

                        }

                        break;
                }

            }
        });

    }
    //先获取省份
    private List<CityBean>  getCityBeanList(String key){
        // Rebuilds SendCities from every province; the one whose key equals key is flagged and
        // also sets nameTv, key1 and cityName for restoring.
        SendCities = new ArrayList<>();
        for (int i = 0; i <entities.size() ; i++) {
            CityBean cityBean = new CityBean();
            cityBean.setKey( entities.get(i).getKey());
            cityBean.setName(entities.get(i).getName());
            if(key.equals( entities.get(i).getKey())){
                cityBean.isSelect = true;
              nameTv = entities.get(i).getName();
                key1 = entities.get(i).getKey()+",";
                // This cut keeps four characters, unlike the three used for the tab labels:
                // "ABCDE" gives "ABCD...".
                cityName= nameTv.length()>4?nameTv.substring(0,4)+"...":nameTv;
            }
            SendCities.add(cityBean);
        }
        return SendCities;
    }

    /**
     * Lists the status-1 cities of the province with key; an unknown key gives an empty list. A
     * city whose key equals key11 is flagged, fills regionTv and key2, and appends " - " plus its
     * cut name to cityName.
     */
    private List<CityBean> getCities(String key,String key11){
        Cities = new ArrayList<>();
        if(entities !=null &&  entities.size() >0){
            for (int i = 0; i <entities.size() ; i++) {
                if(key.equals(entities.get(i).getKey())){
                    List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity.CitiesEntity> citiesEntities = entities.get(i).getCities();
                    for (int j = 0; j <citiesEntities.size() ; j++) {
                        if(1==citiesEntities.get(j).getStatus()){
                            CityBean cityBean = new CityBean();
                            cityBean.setName(citiesEntities.get(j).getName());
                            cityBean.setKey(citiesEntities.get(j).getKey());
                            if(key11.equals(citiesEntities.get(j).getKey())){
                                cityBean.isSelect = true;
                               regionTv = citiesEntities.get(j).getName();
                                key2 = citiesEntities.get(j).getKey()+",";
                                cityName +=" - "+(regionTv.length()>4?regionTv.substring(0,4)+"...":regionTv) ;
                            }
                            Cities.add(cityBean);
                        }
                    }
                }
            }
        }
        ContentUtil.makeLog("lzz","city:"+ JsonUtil.toJson(Cities));
        return Cities;
    }
    /**
     * Searches every province for the city whose key equals key and lists its status-1 districts.
     * A district matching key111 fills quTv and key3, with no trailing comma.
     */
    private List<CityBean> getRegions(String key,String key111){
        Regions = new ArrayList<>();
        if(entities.size() > 0){
            for (int i = 0; i <entities.size() ; i++) {
                for (int j = 0; j <entities.get(i).getCities().size() ; j++) {
                    if(key.equals(entities.get(i).getCities().get(j).getKey() )){
                        List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity.CitiesEntity.RegionsEntity> regionsEntities = entities.get(i).getCities().get(j).getRegions();
                        for (int k = 0; k <regionsEntities.size() ; k++) {
                            if(1 == regionsEntities.get(k).getStatus()){
                                CityBean cityBean = new CityBean();
                                cityBean.setName(regionsEntities.get(k).getName());
                                cityBean.setKey(regionsEntities.get(k).getKey());
                                if(key111.equals(regionsEntities.get(k).getKey())){
                                    cityBean.isSelect = true;
                                   quTv = regionsEntities.get(k).getName();
                                  key3 = regionsEntities.get(k).getKey();
                                }
                                Regions.add(cityBean);
                            }
                        }
                    }
                }
            }

        }
        return Regions;
    }

    /**
     * Shows the loading dialog first. The type 4 branch is not exclusive: after saving the
     * location and posting the event, type 4 also falls into the logisticsDay request below.
     */
    private void setDays(final String cityName, String name, String key,int type) {
        Eutil.show_base(dialog);
        if(4 == type){
            TXShareFileUtil.getInstance().putString("cityName",cityName);
            TXShareFileUtil.getInstance().putString("city",name);
            TXShareFileUtil.getInstance().putString("regionCode",key);
            MyApplication.label_location_name = cityName;
            MyApplication.label_location_code =key;

            //发送打开的消息
           EventBusBean bean = new EventBusBean();
            bean.type = 55;
            bean.mode_id= mode_id;
            bean.selectType = "date";
            EventBusUtils.sendStickyMsg(bean);

        }

        if(66==type){
            // On "ok", returns first_day_content, the name and the code with result code 66 and
            // closes. Another status shows the server's error message. A non-successful HTTP
            // response only closes the dialog and keeps the screen open.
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
                            setResult(66,intent);
                            finish();
                        } else {
                            ContentUtil.makeToast(LocationActivity.this, response.body().getError().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DaysBean> call, Throwable t) {
                    Eutil.dismiss_base(dialog);
                    ContentUtil.makeToast(LocationActivity.this, "系统太忙啦，等等再试哦");
                }
            });



        }else{
            HttpServiceClient.getInstance().logisticsDay(key).enqueue(new Callback<DaysBean>() {
                @Override
                public void onResponse(Call<DaysBean> call, Response<DaysBean> response) {
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        if ("ok".equals(response.body().getStatus())) {
                            DaysBean.DataEntity daysEntity = response.body().getData();
                            Calendar calendar = Calendar.getInstance();
                            int h = calendar.get(Calendar.HOUR_OF_DAY);
                            // Deadline hour comes from the first two characters, so order_deadline
                            // must start with two digits: for "17:30" the hour is 17. At 18:05, h
                            // = 18 ≥ 17, so an express_days of 2 is stored as 3; at 16:59 it stays
                            // 2.
                            int  ORDER_DEADLINE = Integer.valueOf(daysEntity.getOrder_deadline().substring(0, 2));
                            if (h >= ORDER_DEADLINE) {
                                MyApplication.days = daysEntity.getExpress_days() + 1;
                                TXShareFileUtil.getInstance().putInt("DAYS",daysEntity.getExpress_days() + 1);
                            } else {
                                MyApplication.days = daysEntity.getExpress_days();
                                TXShareFileUtil.getInstance().putInt("DAYS",daysEntity.getExpress_days());
                            }
                            Intent intent = new Intent();
                            intent.putExtra("mode_id",mode_id);
                            // The array carries the unadjusted express_days; only
                            // MyApplication.days and "DAYS" get the +1.
                            intent.putExtra("data", new String[]{cityName, key, String.valueOf(daysEntity.getExpress_days()), daysEntity.getOrder_deadline()});
                                // Only type 3 adds the "look" flag.
                                if(3==type){
                                    intent.putExtra("look","look");
                                }
                            setResult(66,intent);

                            finish();

                        } else {
                            ContentUtil.makeToast(LocationActivity.this, response.body().getError().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<DaysBean> call, Throwable t) {
                    // A failed call closes the dialog and shows a toast, leaving the list open for
                    // another pick.
                    dialog.dismiss();
                    ContentUtil.makeToast(LocationActivity.this, "系统太忙啦，等等再试哦");
                }
            });

        }

    }
}
