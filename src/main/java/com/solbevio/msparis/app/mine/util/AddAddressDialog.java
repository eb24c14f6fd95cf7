/*
 * Shows a bottom-anchored dialog with three wheels for picking a province, city and district from
 * the application's send-cities list, then passes the chosen region's key and display name to a
 * DataListener. The constructor may turn an incoming region code into three wheel indices with
 * getitem, and initView then fills the wheels and restores those indices. The fields pid, cid and
 * aid are the shared selection state. Each wheel listener sets its own index and resets the lower
 * ones, and updateCity and updateArea rebuild the lower wheels from these indices. Submit reads
 * the same indices to look up the region.
 */
package com.solbevio.msparis.app.mine.util;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solbevio.msparis.R;
import com.solbevio.msparis.app.application.MyApplication;
import com.solbevio.msparis.app.commom.bean.ConfigsBean;
import com.solbevio.msparis.app.commom.util.ToastUtil;
import com.solbevio.msparis.app.mine.util.loopview.LoopView;
import com.solbevio.msparis.app.mine.util.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class AddAddressDialog  extends Dialog implements View.OnClickListener {
    private TextView addressDialogExit;
    private TextView addressDialogTitle;
    private TextView addressDialogSubmit;
    private LoopView mViewProvince;
    private LoopView mViewCity;
    private LoopView mViewDistrict;
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> districtList = new ArrayList<>();
    /**
     * pid indexes dataList, cid indexes that province's cities and aid indexes that city's
     * regions; starting at 0 selects the first entry at each level.
     */
    private int pid = 0;
    private int cid = 0;
    private int aid = 0;
    /**
     * Filled only on submit, from the selected region's full name.
     */
    private String regionName = "";
    /**
     * Holds the code given to the constructor until submit replaces it with the selected region's
     * key; initView uses its length to decide whether to restore wheel positions.
     */
    private String regionCode = "";
    /**
     * Read once when the object is created, before the constructor body runs. It may be null or
     * empty: the constructor, initView and onClick check for that.
     */
    private List<ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity> dataList = MyApplication.getSendEntity().getSend_cities();
    private Context context;

    public interface DataListener {
        void AddressCode(String code, String name);
    }

    public DataListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(AddAddressDialog.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    private DataListener dataListener;

    /**
     * code must not be null, since its length is read; an empty code skips the lookup and leaves
     * all three indices at 0.
     */
    public AddAddressDialog(Context context, String code) {
        super(context, R.style.AddressDialogStyle);
        setContentView(R.layout.address_loop_view);
        this.context = context;
        regionCode = code;
        // getitem has to run before initView so that pid, cid and aid already hold the matched
        // indices when the wheels are filled and positioned.
        if (code.length() > 0 && null != dataList) {
            getitem(code);
        }

        initView();
        Window dialogWindow = getWindow();
        // Touches outside do not close the dialog; only the exit and submit views do.
        this.setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        // Full display width plus bottom gravity and zero offsets makes the dialog span the screen
        // flush with its bottom edge.
        lp.width = d.getWidth();

        lp.y = 0;
        lp.x = 0;
        dialogWindow.setAttributes(lp);
        // Creating the dialog also shows it, so a listener set right after construction is in
        // place before the user can press submit.
        this.show();
    }

    public void initView() {

        addressDialogExit = (TextView) findViewById(R.id.address_dialog_exit);
        addressDialogTitle = (TextView) findViewById(R.id.address_dialog_title);
        addressDialogSubmit = (TextView) findViewById(R.id.address_dialog_submit);
        mViewProvince = (LoopView) findViewById(R.id.address_dialog_wheel_1);
        mViewCity = (LoopView) findViewById(R.id.address_dialog_wheel_2);
        mViewDistrict = (LoopView) findViewById(R.id.address_dialog_wheel_3);
        addressDialogExit.setOnClickListener(this);
        addressDialogSubmit.setOnClickListener(this);
        if (null != dataList && dataList.size() > 0) {
            // Order matters: updateCity reads pid, and updateArea reads both pid and cid, so
            // provinces go first, then cities, then districts.
            updateProvince();
            updateCity();
            updateArea();
            if (regionCode.length() > 0) {
                // Positions are set after the items so they index the freshly filled lists.
                mViewProvince.setCurrentPosition(pid);
                mViewCity.setCurrentPosition(cid);
                mViewDistrict.setCurrentPosition(aid);
            }
        } else {
            // With no data the wheels stay empty and an error toast appears; submit checks for the
            // same case.
            ToastUtil.showAnimToast("网络连接错误");
        }
        mViewProvince.setNotLoop();
        mViewCity.setNotLoop();
        mViewDistrict.setNotLoop();
        mViewProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new province resets city and district to their first entries. updateCity must
                // run before updateArea, because updateArea reads cid within the new province.
                // Example: picking province 3 gives pid=3, cid=0, aid=0, and the district wheel
                // shows the regions of province 3's first city.
                pid = index;
                cid = 0;
                aid = 0;
                updateCity();
                updateArea();
                mViewCity.setCurrentPosition(0);
                mViewDistrict.setCurrentPosition(0);
            }
        });

        mViewCity.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A new city keeps the province, resets the district to 0 and rebuilds only the
                // district wheel.
                cid = index;
                aid = 0;
                updateArea();
                mViewDistrict.setCurrentPosition(0);
            }
        });
        mViewDistrict.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                aid = index;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_dialog_exit:
                cancel();
                break;
            case R.id.address_dialog_submit:
                if (null == dataList || dataList.size() == 0) {
                    ToastUtil.showAnimToast("网络连接错误");
                    break;
                }
                // Reads the current indices directly, so dataListener must be set before submit.
                regionCode = dataList.get(pid).getCities().get(cid).getRegions().get(aid).getKey();
                regionName = dataList.get(pid).getCities().get(cid).getRegions().get(aid).getFullname();
                String one = dataList.get(pid).getName();
                String two = dataList.get(pid).getCities().get(cid).getName();
                String three = dataList.get(pid).getCities().get(cid).getRegions().get(aid).getName();
                // When the city and district names match, the display name joins province, city
                // and district with spaces, e.g. "A", "B", "B" gives "A B B"; otherwise the
                // region's full name is used.
                if (two.equals(three)) {
                    dataListener.AddressCode(regionCode, one + " " + two + " " + three);
                } else {
                    dataListener.AddressCode(regionCode, regionName);
                }
                cancel();
                break;
            default:
                break;
        }
    }

    private void updateProvince() {
        // Cleared first so that a rebuild replaces the items rather than appending to them.
        provinceList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            provinceList.add(dataList.get(i).getName());
        }
        mViewProvince.setItems(provinceList);
    }


    private void updateCity() {
        cityList.clear();
        // Lists the cities of the province at pid; getCities is expected to return a non-null
        // list.
        for (int j = 0; j < dataList.get(pid).getCities().size(); j++) {
            cityList.add(dataList.get(pid).getCities().get(j).getName());
        }
        mViewCity.setItems(cityList);
    }

    private void updateArea() {
        districtList.clear();
        // Lists the region names of the city at cid within the province at pid.
        for (int k = 0; k < dataList.get(pid).getCities().get(cid).getRegions().size(); k++) {
            ConfigsBean.DataEntity.SendCitiesEntityX.SendCitiesEntity.CitiesEntity.RegionsEntity regionStr =
                    dataList.get(pid).getCities().get(cid).getRegions().get(k);
            districtList.add(regionStr.getName());
        }
        mViewDistrict.setItems(districtList);
    }


    /**
     * Turns a region code into wheel indices by comparing fixed two-character segments of it with
     * the same positions in each key.
     */
    private void getitem(String code) {
        Log.i("kevin", code + "----");
        // Characters 0-1 select the province, 2-3 the city and 4-5 the district, so code needs at
        // least six characters. Example: "123456" gives "12", "34" and "56".
        String one = code.substring(0, 2);
        String oneA = code.substring(2, 4);
        String oneB = code.substring(4, 6);
        for (int i = 0; i < dataList.size(); i++) {
            // The province loop does not stop on a match, so if several provinces share the
            // prefix, the last one's index stays in pid.
            if (one.equals(dataList.get(i).getKey().substring(0, 2))) {
                pid = i;
                for (int j = 0; j < dataList.get(i).getCities().size(); j++) {
                    if (oneA.equals(dataList.get(i).getCities().get(j).getKey().substring(2, 4))) {
                        cid = j;
                        // A code equal to the whole city key selects that city with district 0 and
                        // ends the city search.
                        if (code.equals(dataList.get(i).getCities().get(j).getKey())) {
                            aid = 0;
                            break;
                        }
                        if (null != dataList.get(i).getCities().get(j).getRegions() && dataList.get(i).getCities().get(j).getRegions().size() > 0) {
                            for (int k = 0; k < dataList.get(i).getCities().get(j).getRegions().size(); k++) {
                                // The first region whose characters 4-5 match is taken; with no
                                // match, aid keeps its earlier value.
                                if (oneB.equals(dataList.get(i).getCities().get(j).getRegions().get(k).getKey().substring(4, 6))) {
                                    aid = k;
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
