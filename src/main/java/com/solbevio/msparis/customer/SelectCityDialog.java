/*
 * Lets the user pick a province, a city and an optional area on three linked wheels, reading every
 * name and code from the region.json asset, and hands a code and a dash-joined label to a listener
 * when OK is pressed. initView loads the top level from the object under key "86", then fills each
 * lower wheel from the object in data keyed by the code selected one level up, sorting each list
 * with PinyinComparatorUtil. The wheel listeners keep the cur fields, regionCord and the label in
 * step: turning a wheel reloads every wheel below it and resets each to its first entry.
 */
package com.solbevio.msparis.customer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.bean.ProvinceBean;
import com.solbevio.msparis.app.homepage.view.sortlistview.CharacterParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityDialog extends Dialog {

    private Activity activity;
    private CharacterParser characterParser;
    private com.solbevio.msparis.customer.SelectCityDialog.PinyinComparatorUtil pinyinComparator;
    private com.solbevio.msparis.adapter.CityWheelAdapter cityWheelAdapter;
    private com.solbevio.msparis.adapter.AreaWheelAdapter areaWheelAdapter;
    /**
     * The object that readProvinceJson keeps from the asset; readCityJson and readAreaJson look up
     * children in it by a parent's code, so it must be loaded before either of them runs.
     */
    private JSONObject data;
    private com.solbevio.msparis.customer.SelectCityDialog.DialogInterface mDialogInterface;
    private TextView txtAdress;
    private WheelView viewProvince;
    private WheelView viewCity;
    private WheelView viewArea;
    /**
     * readProvinceJson appends to provinceList, so a list given through setProvinces before the
     * dialog is shown is extended, not replaced; readCityJson and readAreaJson clear their lists
     * before refilling them.
     */
    private ArrayList<ProvinceBean> provinceList = new ArrayList<ProvinceBean>();
    private ArrayList<ProvinceBean> cityList = new ArrayList<ProvinceBean>();
    private ArrayList<ProvinceBean> areaList = new ArrayList<ProvinceBean>();
    public String curProvince = "";
    public String curCity = "";
    public String curArea = "";
    private String curProvinceCode = "";
    private String curCityCode = "";
    private String curAreaCode = "";
    /**
     * Overwritten by every wheel change, first with the city code and then with the area code if
     * there is one, and passed to the OK listener as is.
     */
    private String regionCord = "";

    public SelectCityDialog(Context context, int theme) {
        super(context, theme);
        // The context is cast to Activity, so constructing the dialog with any other Context
        // throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_citys);

        initView();
    }

    public void setProvinces(ArrayList<ProvinceBean> provinceList) {
        this.provinceList = provinceList;
    }

    public void setCity(ArrayList<ProvinceBean> cityList) {
        this.cityList = cityList;
    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new com.solbevio.msparis.customer.SelectCityDialog.PinyinComparatorUtil();
        txtAdress = (TextView) findViewById(R.id.txtAdress);
        viewProvince = (WheelView) findViewById(R.id.viewProvince);
        viewCity = (WheelView) findViewById(R.id.viewCity);
        viewArea = (WheelView) findViewById(R.id.viewArea);
        // Province, city and area must be loaded in this order, because each reader indexes the
        // sorted list one level up.
        readProvinceJson();
        if (provinceList.size() > 0) {
            provinceList = filledData(provinceList);
            Collections.sort(provinceList, pinyinComparator);
            viewProvince.setAdapter(new com.solbevio.msparis.adapter.ProvinceWheelAdapter(provinceList));
            viewProvince.setCurrentItem(0);
            curProvince = provinceList.get(0).provinceName;
            curProvinceCode = provinceList.get(0).provinceNumber;
            // Cities are read for index 0 of the sorted list, matching the item the province wheel
            // was just set to.
            readCityJson(0);
        }

        if (cityList.size() > 0) {
            cityWheelAdapter = new com.solbevio.msparis.adapter.CityWheelAdapter(cityList);
            viewCity.setAdapter(cityWheelAdapter);
            viewCity.setCurrentItem(0);
            curCity = cityList.get(0).provinceName;
            curCityCode = cityList.get(0).provinceNumber;
            readAreaJson(0);
        }
        if (areaList.size() > 0) {
            areaWheelAdapter = new com.solbevio.msparis.adapter.AreaWheelAdapter(areaList);
            viewArea.setAdapter(areaWheelAdapter);
            viewArea.setCurrentItem(0);
            curArea = areaList.get(0).provinceName;
            curAreaCode = areaList.get(0).provinceNumber;
            regionCord = areaList.get(0).provinceNumber;
        }
        txtAdress.setText(curProvince + "-" + curCity + "-"
                + curArea);
        // When no area was loaded, curArea is still "" and the code falls back to the city; the
        // label then ends in a dash, for example "P-C-".
        if (curArea.length() == 0) {
            regionCord = curCityCode;
        }

        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogInterface != null) {
                    // The label is read from the view, so it has three parts, or two after a wheel
                    // change to a city that has no areas.
                    mDialogInterface.OnOkClickListener(regionCord, txtAdress.getText().toString());
                }
            }
        });

        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (provinceList.size() >= newValue) {
                    curProvince = provinceList.get(newValue).provinceName;
                    curProvinceCode = provinceList.get(newValue).provinceNumber;
                    // Rebuilding the city list and giving both lower wheels new adapters at item 0
                    // ensures that neither wheel keeps an index from the previous province.
                    readCityJson(newValue);
                    cityWheelAdapter = new com.solbevio.msparis.adapter.CityWheelAdapter(cityList);
                    viewCity.setAdapter(cityWheelAdapter);
                    viewCity.setCurrentItem(0);
                    if (cityList.size() > 0) {
                        curCity = cityList.get(0).provinceName;
                        // The city code is stored first and is replaced below if this city has
                        // areas.
                        regionCord = curCityCode = cityList.get(0).provinceNumber;
                    }
                    if (cityList.size() > 0) {
                        readAreaJson(0);
                    } else {
                        // With no cities there is no code to look up, so the area list is emptied
                        // instead of read.
                        areaList.clear();
                    }
                    areaWheelAdapter = new com.solbevio.msparis.adapter.AreaWheelAdapter(areaList);
                    viewArea.setAdapter(areaWheelAdapter);
                    viewArea.setCurrentItem(0);
                    int len = areaList.size();
                    Log.i("len", len + "----");
                    if (areaList.size() > 0) {
                        curArea = areaList.get(0).provinceName;
                        regionCord = curAreaCode = areaList.get(0).provinceNumber;
                        txtAdress.setText(curProvince + "-" + curCity + "-"
                                + curArea);
                    } else {
                        // Clearing both area fields keeps getAreaCode from reporting an area of
                        // the previous province; the label then drops its area part.
                        curArea = "";
                        curAreaCode = "";
                        txtAdress.setText(curProvince + "-" + curCity);
                    }

                }
            }
        });

        viewCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The province stays as it is; only the area wheel below is rebuilt for the new
                // city.
                curCity = cityList.get(newValue).provinceName;
                regionCord = curCityCode = cityList.get(newValue).provinceNumber;
                readAreaJson(newValue);
                areaWheelAdapter = new com.solbevio.msparis.adapter.AreaWheelAdapter(areaList);
                viewArea.setAdapter(areaWheelAdapter);
                viewArea.setCurrentItem(0);
                if (areaList.size() > 0) {
                    curArea = areaList.get(0).provinceName;
                    curAreaCode = areaList.get(0).provinceNumber;
                    txtAdress.setText(curProvince + "-" + curCity + "-"
                            + curArea);
                    regionCord = curAreaCode = areaList.get(0).provinceNumber;
                } else {
                    curArea = "";
                    curAreaCode = "";
                    txtAdress.setText(curProvince + "-" + curCity);
                }
            }
        });

        viewArea.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the area changes here, so the province and city parts of the label come
                // from the existing fields.
                curArea = areaList.get(newValue).provinceName;
                regionCord = curAreaCode = areaList.get(newValue).provinceNumber;
                Log.i("address", curProvince + "-" + curCity + "-"
                        + curArea);
                txtAdress.setText(curProvince + "-" + curCity + "-"
                        + curArea);
            }
        });
    }

    /**
     * Sets each bean's sortId to the first character of characterParser.getSelling for its name,
     * upper-cased, or to "#" when that character is not A to Z. For example, a result starting
     * with "b" gives "B" and one starting with "3" gives "#". The list is changed in place and the
     * same list is returned.
     */
    private ArrayList<ProvinceBean> filledData(ArrayList<ProvinceBean> data) {
        for (int i = 0; i < data.size(); i++) {
            String pinyin = characterParser.getSelling(data.get(i).provinceName);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                data.get(i).sortId = sortString.toUpperCase();
            } else {
                data.get(i).sortId = "#";
            }

        }
        return data;

    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8, keeps its
     * "data" object, and turns each key and value of the child "86" into a bean holding a code and
     * a name. Any exception is only printed, leaving provinceList with whatever was added so far,
     * which initView then treats as empty or partial.
     */
    private void readProvinceJson() {
        InputStream is = null;
        try {
            is = getContext().getAssets().open("region.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "UTF-8");
            data = new JSONObject(json).getJSONObject("data");
            JSONObject province = data.getJSONObject("86");
            Log.i("data", province.toString());
            Iterator<String> it = province.keys();
            String proNext;
            while (it.hasNext()) {
                ProvinceBean provinceBean = new ProvinceBean();
                proNext = it.next().toString();
                provinceBean.provinceNumber = proNext;
                Log.i("value", proNext);
                provinceBean.provinceName = province.getString(proNext);
                Log.i("value", province.getString(proNext));
                provinceList.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * check indexes the already sorted provinceList, and that province's code is the key of its
     * cities in data. Clearing first ensures the list never mixes cities of two provinces; a
     * missing key leaves it empty after the printed JSONException, and sorting still runs.
     */
    private void readCityJson(int check) {
        try {
            cityList.clear();
            JSONObject city = data.getJSONObject(provinceList.get(check).provinceNumber);
            Log.i("city", city.toString());
            Iterator<String> itCity = city.keys();
            String cityNext;
            while (itCity.hasNext()) {
                ProvinceBean provinceBean = new ProvinceBean();
                cityNext = itCity.next();
                provinceBean.provinceNumber = cityNext;
                Log.i("value", cityNext);
                provinceBean.provinceName = city.getString(cityNext);
                Log.i("value", city.getString(cityNext));
                cityList.add(provinceBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        cityList = filledData(cityList);
        Collections.sort(cityList, pinyinComparator);

    }

    /**
     * Mirrors readCityJson one level down: check indexes the sorted cityList, and a city with no
     * entry in data yields an empty areaList, which the callers show as a two-part label.
     */
    private void readAreaJson(int check) {
        try {
            areaList.clear();
            JSONObject area = data.getJSONObject(cityList.get(check).provinceNumber);
            Log.i("area", area.toString());
            Iterator<String> itArea = area.keys();
            String areaNext;
            while (itArea.hasNext()) {
                ProvinceBean provinceBean = new ProvinceBean();
                areaNext = itArea.next();
                provinceBean.provinceNumber = areaNext;
                Log.i("value", areaNext);
                provinceBean.provinceName = area.getString(areaNext);
                Log.i("value", area.getString(areaNext));
                areaList.add(provinceBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        areaList = filledData(areaList);
        Collections.sort(areaList, pinyinComparator);
    }

    /**
     * These getters return the codes of the latest selection, or "" if that level was never
     * chosen or the chosen city has no areas.
     */
    public String getProvinceCode() {
        return curProvinceCode;
    }

    public String getCityCode() {
        return curCityCode;
    }

    public String getAreaCode() {
        return curAreaCode;
    }

    /**
     * Orders beans only by the first character of characterParser.getSelling for their names, with
     * "@" placed before and "#" after other characters. For first characters "C" and "B" it
     * returns "C".compareTo("B"), which is 1, so B sorts first. Names sharing a first character
     * compare equal, and Collections.sort is stable, so they keep the order in which they were
     * read.
     */
    private class PinyinComparatorUtil implements Comparator<ProvinceBean> {

        @Override
        public int compare(ProvinceBean o1, ProvinceBean o2) {
            char p1 = characterParser.getSelling(o1.provinceName).charAt(0);
            char p2 = characterParser.getSelling(o2.provinceName).charAt(0);
            if (String.valueOf(p1).equals("@")
                    || String.valueOf(p2).equals("#")) {
                return -1;
            } else if (String.valueOf(p1).equals("#")
                    || String.valueOf(p2).equals("@")) {
                return 1;
            } else {
                return String.valueOf(p1).compareTo(String.valueOf(p2));
            }
        }
    }

    /**
     * Must be set before OK is pressed for the selection to be delivered; without it, OK only
     * closes the dialog.
     */
    public void setAlertDialogListener(DialogInterface dialogInterface) {
        mDialogInterface = dialogInterface;
    }

    /**
     * adress is the label text at the moment OK is pressed, and regionCord is the code that the
     * last wheel change stored.
     */
    public interface DialogInterface {
        void OnOkClickListener(String regionCord, String adress);
    }

}
