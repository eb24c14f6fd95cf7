/*
 * Shows a list of regions built from two parallel string-array resources (region names and region
 * codes), grouped by the pinyin initial of each name, with a header row showing the province
 * reported by the Baidu location client. initView must run before initData, because initData
 * attaches the adapter to the list view it finds. initData must run before updateView, because
 * updateView sorts textList and passes it to the adapter, and both are created in initData. The
 * side bar scrolls the list to the first entry for a touched letter. Tapping a row or the
 * current-location header returns an AddressRegionBean to the caller under the "region" extra with
 * RESULT_OK and finishes the activity.
 */
package com.solbevio.msparis.activity;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solbevio.msparis.R;
import com.solbevio.msparis.adapter.TextAdapter;
import com.solbevio.msparis.bean.AddressRegionBean;
import com.solbevio.msparis.customer.SideBar;
import com.solbevio.msparis.event.HttpResponseEvent;
import com.solbevio.msparis.app.homepage.view.sortlistview.CharacterParser;
import com.solbevio.msparis.app.commom.util.TXShareFileUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 地区选择页面
 */
public class AddressRegionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private LocationClient locationClient;
    private FrameLayout btnBack;
    private TextView txtCurrentAddress, tvTitle;
    private ListView listviewRegion;
    private TextAdapter regionAdapter;
    private SideBar sidrbar;
    private ArrayList<AddressRegionBean> textList;
    private CharacterParser characterParser;// 汉字转换成拼音的类
    private PinyinComparatorUtil pinyinComparator;// 根据拼音来排列ListView里面的数据类
    /**
     * Created with the activity but registered with the location client only in initData.
     */
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * address holds the matched region name and locationAddress its code. Both stay null until the
     * first location callback reaches logMsg, so tapping the header before then returns a bean
     * whose name and code are null.
     */
    private String address, locationAddress;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                backPage();
                break;
            case R.id.txtCurrentAddress:
                AddressRegionBean bean = new AddressRegionBean();
                bean.name = address;
                bean.code = locationAddress;
                Intent intent = new Intent();
                intent.putExtra("region", bean);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the repeating requests that initData started with a 1000 ms scan span;
        // locationClient is only created in initData.
        locationClient.stop();
    }

    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    @Override
    public void requestDataOk(HttpResponseEvent httpResponseEvent, Object object) {

    }

    public class MyLocationListener implements
            BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only the province is used; a null province leaves the header and the stored value
            // unchanged.
            String address = location.getProvince();
            if (address != null) {
                // Stores the raw province text, not the matched region name.
                TXShareFileUtil.getInstance().putString("user_locate_info", address);
                logMsg(address);
            }
        }
    }

    /**
     * Matches the province text against the region names, shows the match with a current-location
     * suffix, and keeps the name and code for the header click. If no name is contained in the
     * text, both lookups return an empty string.
     */
    public void logMsg(String str) {
        try {
            if (txtCurrentAddress != null) {
                txtCurrentAddress.setText(showRegionCord(str) + "(当前位置)");
            }
            address = showRegionCord(str);
            // The code is looked up from the header text, which holds the matched name plus the
            // suffix, so showRegion finds the entry whose name that text contains.
            locationAddress = showRegion(txtCurrentAddress.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_address_region);
    }

    @Override
    public void initData() {
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(myListener);

        regionAdapter = new TextAdapter(this);
        listviewRegion.setAdapter(regionAdapter);

        textList = new ArrayList<>();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparatorUtil();

        // The two arrays are paired by index, so the code array must be at least as long as the
        // name array or the loop throws ArrayIndexOutOfBoundsException.
        String[] from = getResources().getStringArray(R.array.address_region);
        String[] code = getResources().getStringArray(R.array.address_code);
        for (int i = 0; i < from.length; i++) {
            AddressRegionBean addressRegionBean = new AddressRegionBean();
            addressRegionBean.name = from[i];
            addressRegionBean.code = code[i];
            textList.add(addressRegionBean);
        }

        // Options must be set before start so the first request already uses high accuracy and
        // address data.
        initLocation();
        locationClient.start();
    }

    /**
     * 初始化定位模式
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位模式
        option.setCoorType("bd09ll");
        //返回的定位结果是百度经纬度
        option.setScanSpan(1000);
        //设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);
        //返回的定位结果包含地址信息
        locationClient.setLocOption(option);
    }

    @Override
    public void initView() {
        btnBack = (FrameLayout) findViewById(R.id.btnBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        listviewRegion = (ListView) findViewById(R.id.listviewRegion);
        // The header takes list position 0, which is why onItemClick subtracts one before reading
        // the adapter.
        View heardView = LayoutInflater.from(this).inflate(R.layout.view_region_heardview, null);
        listviewRegion.addHeaderView(heardView);
        sidrbar = (SideBar) findViewById(R.id.sidrbar);
        txtCurrentAddress = (TextView) heardView.findViewById(R.id.txtCurrentAddress);
        tvTitle.setText("地区");
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        txtCurrentAddress.setOnClickListener(this);
        listviewRegion.setOnItemClickListener(this);
        sidrbar.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);

    }

    private SideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            // 该字母首次出现的位置
            int position = regionAdapter.getPositionForSection(s.charAt(0));
            // Only the first character of the touched string is used; a result of -1 means no
            // entry has that initial, and the scroll position stays as it is.
            if (position != -1) {
                listviewRegion.setSelection(position);
            }
        }
    };

    /**
     * 为ListView填充数据
     */
    private List<AddressRegionBean> filledData(List<AddressRegionBean> date) {

        // Changes the beans in place and returns the same list. A name whose pinyin starts with
        // "bei" gets sortId "B"; a name whose pinyin starts with anything outside A–Z gets "#".
        // Each name must give non-empty pinyin, otherwise substring(0, 1) throws.
        for (int i = 0; i < date.size(); i++) {
            // 汉字转拼音 get name,getSelling 字符转 string
            String pinyin = characterParser.getSelling(date.get(i).name.trim()).toLowerCase();
            // 取汉字的第一个字的大写
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).sortId = sortString.toUpperCase();
            } else {
                date.get(i).sortId = "#";
            }
        }
        return date;
    }

    @Override
    public void updateView() {
        // filledData returns the same ArrayList it was given, so the cast back to ArrayList holds.
        textList = (ArrayList<AddressRegionBean>) filledData(textList);
        // 根据a-z进行排序
        Collections.sort(textList, pinyinComparator);
        regionAdapter.setData(textList);
    }

    @Override
    public boolean handleAsynMsg(Message msg) {

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one to skip the header row. Row 1 maps to adapter item 0.
        AddressRegionBean bean = (AddressRegionBean) regionAdapter.getItem(position - 1);
        Intent intent = new Intent();
        intent.putExtra("region", bean);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Orders beans by the first character of sortId. Equal initials compare as 0, "@" sorts before
     * everything, "#" after everything, and other letters alphabetically. For example, "#" against
     * "B" returns 1, so "#" entries end up last. sortId must be non-empty, which filledData
     * ensures.
     */
    private class PinyinComparatorUtil implements Comparator<AddressRegionBean> {

        @Override
        public int compare(AddressRegionBean o1, AddressRegionBean o2) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序

            char s1 = o1.sortId.charAt(0);
            char s2 = o2.sortId.charAt(0);

            if (s1 == s2) {
                return 0;
            } else if (String.valueOf(s1).equals("@") || String.valueOf(s2).equals("#")) {
                return -1;
            } else if (String.valueOf(s1).equals("#")
                    || String.valueOf(s2).equals("@")) {
                return 1;
            } else {
                return String.valueOf(s1).compareTo(String.valueOf(s2));
            }
        }
    }

    /**
     * Rebuilds the name and code list from resources on every call. It returns the name of the
     * last entry whose name occurs inside the given text, or an empty string when none does.
     */
    private String showRegionCord(String code) {
        String string = "";
        String[] from = getResources().getStringArray(R.array.address_region);
        String[] code1 = getResources().getStringArray(R.array.address_code);
        ArrayList<AddressRegionBean> list = new ArrayList<>();
        for (int i = 0; i < from.length; i++) {
            AddressRegionBean addressRegionBean = new AddressRegionBean();
            addressRegionBean.name = from[i];
            addressRegionBean.code = code1[i];
            list.add(addressRegionBean);
        }

        for (int i = 0; i < list.size(); i++) {

            if (code.contains(list.get(i).name)) {
                string = list.get(i).name;
            }

        }

        return string;
    }

    /**
     * Same scan as showRegionCord, but it returns the matched entry's code instead of its name.
     */
    private String showRegion(String code) {
        String string = "";
        String[] from = getResources().getStringArray(R.array.address_region);
        String[] code1 = getResources().getStringArray(R.array.address_code);
        ArrayList<AddressRegionBean> list = new ArrayList<>();
        for (int i = 0; i < from.length; i++) {
            AddressRegionBean addressRegionBean = new AddressRegionBean();
            addressRegionBean.name = from[i];
            addressRegionBean.code = code1[i];
            list.add(addressRegionBean);
        }

        for (int i = 0; i < list.size(); i++) {

            if (code.contains(list.get(i).name)) {
                string = list.get(i).code;
            }

        }

        return string;
    }
}
